/*
 * Draws concentric circles that grow outward from the centre of the view and redraws itself on
 * every frame to animate them. The constructor reads colour, growth speed, fill, spacing and fade
 * settings from XML attributes, then builds the paint and the first circle. onMeasure records the
 * size, and half its width is the largest radius a circle reaches. drawRipples grows each circle,
 * drops those that pass that radius, and starts a new circle once the newest one has grown past
 * the spacing.
 */
package com.tortevex.sherpa.view.rippingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tortevex.sherpa.R;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {

    private Paint paint;
    /**
     * speed is added to every radius once per drawn frame. spacing is read in dp and holds pixels
     * after initPaint has run.
     */
    private int color, speed, spacing;
    private boolean filled, fadeOut;
    /**
     * Set only in onMeasure; drawing uses them for the centre and for the half-width at which
     * circles are removed.
     */
    private float width, height;
    private List<Ripple> circles;
    private Context context;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mRippleView);
        //颜色
        color = typedArray.getColor(0, 0xff0000ff);
        //速度
        speed = typedArray.getInt(4, 1);
        //是否填充
        filled = typedArray.getBoolean(3,false);
        //间距
        spacing = typedArray.getInt(1,4);
        //渐变
        fadeOut = typedArray.getBoolean(2,false);
        typedArray.recycle();
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        context = getContext();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(2);
        if(filled) {
            paint.setStyle(Paint.Style.FILL);
        } else{
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        circles = new ArrayList<Ripple>();
        // The list starts with one circle of radius 0 at full opacity, so drawing always has a
        // newest circle to measure the spacing against.
        circles.add(new Ripple(0, 255));
        // drawRipples compares this pixel spacing against the newest radius to decide when to
        // start another circle.
        spacing = DensityUtils.dpToPx(context, spacing);

        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 绘制新圈时添加画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipples(canvas);
    }

    /**
     * 获取控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        float width;
        float height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact size the view falls back to 120 dp on each axis, even under an
            // AT_MOST limit.
            width = DensityUtils.dpToPx(context, 120.0f);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = DensityUtils.dpToPx(context, 120.0f);
        }
        this.width = width;
        this.height = height;
        setMeasuredDimension((int) width, (int) height);
    }

    class Ripple {
        int radius;
        int alpha;

        Ripple(int radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }

    private void drawRipples(Canvas canvas) {
        canvas.save();
        for (int i = 0; i < circles.size(); i++) {
            Ripple rippling = circles.get(i);
            paint.setAlpha(rippling.alpha);
            canvas.drawCircle(width / 2, height / 2, rippling.radius - paint.getStrokeWidth(), paint);
            //超过最大半径，清除缓存
            if (rippling.radius > width / 2) {
                // A circle is drawn one last time once its radius passes half the width, then
                // taken out of the list.
                circles.remove(i);
            } else {
                // With fading on, alpha falls linearly from 255 at the centre to 0 at the
                // half-width. With width 200 and radius 50 it becomes 255 - 50 * 2.55, truncated
                // to 127. It is set before the radius grows, so it shows on the next frame.
                if (fadeOut)
                    rippling.alpha = (int) (255.0 - rippling.radius * (255.0 / (width / 2.0)));
                rippling.radius += speed;
            }
        }
        if (circles.size() > 0) {
            // The newest circle is last in the list and a new one starts when its radius exceeds
            // spacing. With speed 1 and spacing 10 px, a circle starts every 11 frames.
            if (circles.get(circles.size() - 1).radius > spacing) {
                circles.add(new Ripple(0, 255));
            }
        }
        // Requesting another draw from inside drawing keeps the animation running for as long as
        // the view is shown.
        invalidate();
        canvas.restore();
    }
}
