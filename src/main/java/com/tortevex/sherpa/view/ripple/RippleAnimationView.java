/*
 * Shows a pulsing ripple made of several identical circle views stacked at the centre of a
 * relative layout, each one growing and fading out over and over. init reads count, size, colour,
 * scale, duration and style from XML attributes and sets up one shared paint. It then adds the
 * circle children and gives each one its own endlessly repeating scale-X, scale-Y and alpha
 * animators, staggered evenly across one duration. The animators play together in one set, which
 * starts when the view is attached to a window and is cancelled when it is detached.
 */
package com.tortevex.sherpa.view.ripple;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.tortevex.sherpa.R;

import java.util.ArrayList;

public class RippleAnimationView extends RelativeLayout {

    /**
     * style 1 means filled circles; any other value draws outlines.
     */
    private int count, duration, style;
    private float scale, radius;
    /**
     * paint and strokeWidth are public, and the layout itself is passed to each RippleCircleView.
     */
    public float strokeWidth;
    public Paint paint;
    private int color;
    private TypedArray attributes;
    private ArrayList<RippleCircleView> rippleCircles = new ArrayList<>();
    private AnimatorSet animatorSet;

    /**
     * This constructor skips init, so animatorSet stays null and the attach and detach handlers do
     * nothing.
     */
    public RippleAnimationView(Context context) {
        super(context);
    }

    public RippleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no children or animators are built, which leaves animatorSet null.
        if (isInEditMode())
            return;
        attributes = context.obtainStyledAttributes(attrs, R.styleable.RippleAnimationView);
        style = attributes.getInt(6, 1);
        color = attributes.getColor(1, context.getResources().getColor(2131099977));
        count = attributes.getInt(0, 5);
        scale = attributes.getFloat(4, 5.0f);
        radius = attributes.getDimension(3, 32);
        duration = attributes.getInt(2, 2500);
        strokeWidth = attributes.getDimension(5, 2);
        attributes.recycle();
        // count must not be zero, since integer division by zero throws. With the defaults, 2500 /
        // 5 gives 500, so the circles start at 0, 500, 1000, 1500 and 2000.
        int rippleDelay = duration / count;

        paint = new Paint();
        paint.setAntiAlias(true);
        if (style == 1) {
            // Filled circles carry no stroke, so strokeWidth is set to zero before it is used to
            // size the children.
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(color);

        // Each child is a square with side 2 * (radius + strokeWidth), so outlined circles with
        // radius 32 and stroke 2 get 68 px. All children share this one params object.
        LayoutParams rippleParams = new LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        rippleParams.addRule(CENTER_IN_PARENT, TRUE);
        ArrayList<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RippleCircleView rippleCircle = new RippleCircleView(this,context);
            addView(rippleCircle, rippleParams);
            rippleCircles.add(rippleCircle);
            // ObjectAnimator resolves these property names to the view's setScaleX, setScaleY and
            // setAlpha setters.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * rippleDelay);
            scaleXAnimator.setDuration(duration);
            animatorList.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            scaleYAnimator.setDuration(duration);
            animatorList.add(scaleYAnimator);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleCircle, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            alphaAnimator.setDuration(duration);
            animatorList.add(alphaAnimator);
        }

        animatorSet = new AnimatorSet();
        // The interpolator set on the group applies to every child animator.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animatorList);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The started check stops a re-attach from restarting a set that is still running.
        if (animatorSet != null && !animatorSet.isStarted())
            animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null)
            animatorSet.cancel();
        super.onDetachedFromWindow();
    }
}
