package com.tortevex.sherpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tortevex.sherpa.biz.bean.SleepDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep bars on a 24-hour axis (labels every 4 hours). Each SleepDataBean is a bar from its start
 * to its end time of day ("yyyy-MM-dd HH:mm:ss"); sleepStatus 1 is drawn full height and dark (deep
 * sleep), any other status half height and light.
 */
public class SleepChartView extends View {
    private final List<SleepDataBean> dataList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SleepChartView(Context context) {
        this(context, null);
    }

    public SleepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xffdedee4);
        linePaint.setStrokeWidth(2);
        textPaint.setColor(0xff999999);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 10);
    }

    /**
     * Shows the given records; date is the day they belong to and only labels the data (null for
     * today). A null list clears the chart.
     */
    public void setData(List<SleepDataBean> data, String date) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        invalidate();
    }

    private float timeToX(String time, float left, float width) {
        // Only the time of day counts: 06:00:00 lies a quarter along the axis.
        String[] hms = time.substring(time.indexOf(' ') + 1).split(":");
        float seconds = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        return left + width * seconds / (24 * 3600);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = textPaint.getTextSize() * 1.5f;
        float left = textPaint.getTextSize() * 1.5f;
        float width = getWidth() - 2 * left;
        float bottom = getHeight() - textHeight;
        canvas.drawLine(left, bottom, left + width, bottom, linePaint);
        for (int i = 0; i <= 6; i++) {
            float x = left + width * i / 6;
            canvas.drawLine(x, bottom, x, bottom + textHeight / 4, linePaint);
            canvas.drawText((i * 4 < 10 ? "0" : "") + i * 4 + ":00", x, getHeight() - textHeight / 6, textPaint);
        }
        for (SleepDataBean bean : dataList) {
            try {
                float start = timeToX(bean.getStartTime(), left, width);
                float end = timeToX(bean.getEndTime(), left, width);
                boolean deep = bean.getSleepStatus() == 1;
                barPaint.setColor(deep ? 0xff5b6fd6 : 0xffa9b4f0);
                // A record crossing midnight is drawn to the end of the axis.
                canvas.drawRect(start, deep ? 0 : bottom / 2, end < start ? left + width : end, bottom, barPaint);
            } catch (RuntimeException e) {
                // A record with an unreadable time is left out.
            }
        }
    }
}
