/*
 * Draws a circular progress indicator in layers: a background ring, an optional filled centre, a
 * percentage label, then a progress arc or sector. The constructor reads colours, sizes, maximum,
 * style and start angle once from XML attributes. onDraw reuses one Paint for every layer and
 * resets its style, colour and stroke width before each one. setProgress clamps the value and
 * schedules a redraw, while the other setters only store values for the next draw.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tortevex.sherpa.R;

public class RoundProgressBar extends View {
    private Paint paint = new Paint();
    private int circleColor;//圆环颜色
    private int circleProgressColor;//圆环进度颜色
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean showText;
    private int style;
    private int startAngle;
    private int centerColor;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the RoundProgressBar styleable array, so each number
        // below must match the position of the declared attribute. The second argument of each
        // call is the value used when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        /*
        第一个参数：属性的集合
        第二个参数：指定属性的集合的名称为RoundProgressBar
         */

        circleColor = typedArray.getColor(2, Color.RED);//获取圆环颜色
        circleProgressColor = typedArray.getColor(3, Color.GREEN);//获取进度颜色
        textColor = typedArray.getColor(7, Color.GREEN);//获取文字颜色
        textSize = typedArray.getDimension(9, 15);//获取文字大小
        roundWidth = typedArray.getDimension(4, 5);//获取圆环宽度像素
        max = typedArray.getInteger(1, 100);//获取圆环总进度
        showText = typedArray.getBoolean(8, true);//是否显示中间文字百分比
        style = typedArray.getInt(6, 0);//得到进度样式
        startAngle = typedArray.getInt(5, -90);// 得到进度起始角度
        centerColor = typedArray.getColor(0, Color.TRANSPARENT);//得到背景颜色
        typedArray.recycle();//释放掉typedArray
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width is used for both the x and y of the centre, so the ring is laid out as if
        // the view were square.
        int center = getWidth() / 2;
        // Example: a width of 200 and roundWidth of 10 give center 100 and radius 95, so the
        // stroke spans 90 to 100 and its outer edge touches the view edge.
        int radius = (int) (center - roundWidth / 2);//画圆的半径 真实半径 - 宽度/2，当宽度刚好等于真实半径的时候 画到圆心

        //画外圆环
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);//消除锯齿
        canvas.drawCircle(center, center, radius, paint);

        //画圆心
        if (centerColor != Color.TRANSPARENT) {
            paint.setAntiAlias(true);//消除锯齿
            paint.setColor(centerColor);
            paint.setStyle(Paint.Style.FILL);
            // This fill uses the same radius as the ring, so it reaches the middle of the ring's
            // stroke.
            canvas.drawCircle(center, center, radius, paint);
        }

        //画字
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Float division before scaling keeps the fraction: progress 30 of max 120 gives 0.25 *
        // 100 = 25.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%");
        // The label is drawn only for style 0, only when showText is set and only when the
        // percentage is not zero. Adding textSize / 2 to the baseline roughly centres the text
        // vertically.
        if (showText && percent != 0 && style == 0) {
            canvas.drawText(percent + "%", center - textWidth / 2, center + textSize / 2, paint);
        }

        //画圆弧
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        //新建矩形
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        switch (style){
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic: progress 30 of max 120 gives 360 * 30 / 120 =
                // 90 degrees from startAngle. The default start of -90 begins at the top. A max of
                // zero draws no arc.
                if (max != 0)
                    canvas.drawArc(rectF, startAngle, 360 * progress / max, false, paint);
                break;
            case 1:
                // Style 1 draws a filled sector joined to the centre, and only when progress is
                // above zero. Any other style value draws no arc.
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(rectF, startAngle, 360 * progress / max, true, paint);
                break;
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    /**
     * Zero is accepted; only negative values are rejected.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * Synchronized with getProgress and getMax, so the clamp compares against a consistent max.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so the stored progress never exceeds max.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate schedules the redraw, so progress can be set from a non-UI thread.
            postInvalidate();
        }
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
