/*
 * Draws a round avatar: a child CircleImageView fills the layout minus a margin, and onDraw paints
 * beneath it a disc in the border colour and, when isprogress is on, a grey track with a coloured
 * progress arc in the outer ring. updateInset sets that margin to borderWidth plus paintWidth each
 * time either width changes, so the image leaves both the ring and the band uncovered. Each setter
 * stores its value and then triggers a redraw, so they can be called in any order.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Round avatar with an activity ring. From the edge inwards: a ring of mPaintWidth pixels whose
 * arc shows progress / progressMax (starting at angle degrees from the top, clockwise), a band of
 * borderWidth pixels in the border colour, then the circular image. Colours are given as colour
 * resource ids.
 */
public class IdentityImageView extends FrameLayout {
    /**
     * Added in the constructor to fill the layout; its margins are the only layout state this
     * class changes.
     */
    private final CircleImageView bigCircleImageView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int borderColor = 0xffffffff;
    private int progressColor = 0xff62c9c1;
    private int borderWidth;
    private int paintWidth;
    private int progress;
    private int progressMax = 100;
    private int angle;
    private boolean isprogress;

    public IdentityImageView(Context context) {
        this(context, null);
    }

    public IdentityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, so without this line the disc and ring would never
        // be painted.
        setWillNotDraw(false);
        bigCircleImageView = new CircleImageView(context);
        addView(bigCircleImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CircleImageView getBigCircleImageView() {
        return bigCircleImageView;
    }

    public void setBorderColor(int colorRes) {
        borderColor = getResources().getColor(colorRes);
        invalidate();
    }

    public void setProgressColor(int colorRes) {
        progressColor = getResources().getColor(colorRes);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        updateInset();
    }

    public void setmPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        updateInset();
    }

    public void setIsprogress(boolean isprogress) {
        this.isprogress = isprogress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    private void updateInset() {
        int inset = borderWidth + paintWidth;
        LayoutParams params = (LayoutParams) bigCircleImageView.getLayoutParams();
        params.setMargins(inset, inset, inset, inset);
        bigCircleImageView.setLayoutParams(params);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring fits the shorter side: a 200x100 view gets radius 50, centred at (100, 50).
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(borderColor);
        // The disc stops at the ring's inner edge; with isprogress off, the outer paintWidth
        // pixels stay transparent.
        canvas.drawCircle(cx, cy, radius - paintWidth, paint);
        if (isprogress && paintWidth > 0) {
            // A stroke is centred on its path, so the path sits half a stroke width in from the
            // edge to keep the ring inside the view.
            float ringRadius = radius - paintWidth / 2f;
            ringRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(paintWidth);
            paint.setColor(0xffdedee4);
            canvas.drawCircle(cx, cy, ringRadius, paint);
            // A maximum of 0 or less draws an empty ring; progress beyond it fills the ring.
            float sweep = progressMax <= 0 ? 0 : 360f * Math.min(progress, progressMax) / progressMax;
            paint.setColor(progressColor);
            // Subtracting 90 moves the start from the 3 o'clock position to 12 o'clock: progress
            // 25 of 100 with angle 0 sweeps 90 degrees, from the top round to the right.
            canvas.drawArc(ringRect, angle - 90, sweep, false, paint);
        }
    }
}
