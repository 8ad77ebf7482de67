// Stand-in for the lzy ImagePicker fork's IMGColorRadio: a radio button drawn as a dot of its colour,
// ringed while checked.
package com.lzy.imagepicker.editphoto.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class IMGColorRadio extends RadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked() ? Color.WHITE : Color.GRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (isChecked() ? 0.9f : 0.7f), paint);
        paint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.6f, paint);
    }
}
