package com.tortevex.sherpa.view.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * One ripple ring of a RippleAnimationView: a circle filling this view, drawn with the parent's
 * paint and inset by its stroke width.
 */
public class RippleCircleView extends View {
    private final RippleAnimationView rippleView;

    public RippleCircleView(RippleAnimationView rippleView, Context context) {
        super(context);
        this.rippleView = rippleView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(radius, radius, radius - rippleView.strokeWidth, rippleView.paint);
    }
}
