/*
 * Pans and zooms a bitmap under a crop frame by editing one Matrix from bitmap pixels to view
 * pixels, shown through an ImageView in MATRIX mode. Drags and pinches change the matrix, then
 * applyMatrix clamps it when restrict is on and pushes it to the view. The first layout after a
 * new image or layer fits the image to the frame. The frame comes from the layer view, or is the
 * whole layout when none is set.
 */
package com.tortevex.sherpa.view.clipphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tortevex.sherpa.view.clipphoto.core.BaseLayerView;

/**
 * Crop area: the picture can be moved with one finger and zoomed with two under a layer view that
 * marks the crop frame. With restrict on, the picture always covers the frame. getCropBitmap
 * returns the frame's part of the picture.
 */
public class EnjoyCropLayout extends FrameLayout {
    private final ImageView imageView;
    /**
     * Maps bitmap pixels to view pixels; both the displayed image and getCropBitmap draw with it.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private BaseLayerView layerView;
    private Bitmap bitmap;
    private boolean restrict;
    /**
     * Set when a new bitmap or layer arrives; the fit waits for onLayout because the frame size is
     * known only after layout.
     */
    private boolean fitPending;
    private float lastX, lastY;

    public EnjoyCropLayout(Context context) {
        this(context, null);
    }

    public EnjoyCropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point so the spot between them stays put;
                // applyMatrix may then undo part of the change.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        fitPending = true;
        requestLayout();
    }

    public void setLayerView(BaseLayerView layerView) {
        if (this.layerView != null) {
            removeView(this.layerView);
        }
        this.layerView = layerView;
        addView(layerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fitPending = true;
        requestLayout();
    }

    public void setRestrict(boolean restrict) {
        this.restrict = restrict;
        applyMatrix();
    }

    private Rect frame() {
        return layerView == null ? new Rect(0, 0, getWidth(), getHeight()) : layerView.getFrame();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (fitPending && bitmap != null && getWidth() > 0) {
            fitPending = false;
            // The picture starts centred on the frame, just large enough to cover it.
            Rect frame = frame();
            // Takes the larger ratio so the image covers the frame: a 600x400 bitmap on a 300x300
            // frame gets 0.75, i.e. 450x300.
            float scale = Math.max(frame.width() / (float) bitmap.getWidth(), frame.height() / (float) bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate(frame.exactCenterX() - bitmap.getWidth() * scale / 2, frame.exactCenterY() - bitmap.getHeight() * scale / 2);
            applyMatrix();
        }
    }

    private void applyMatrix() {
        if (bitmap == null) {
            return;
        }
        if (restrict) {
            Rect frame = frame();
            RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(image);
            // The factor needed for the mapped image to cover the frame; above 1 means the image
            // is too small on at least one side.
            float minScale = Math.max(frame.width() / image.width(), frame.height() / image.height());
            if (minScale > 1) {
                matrix.postScale(minScale, minScale, frame.exactCenterX(), frame.exactCenterY());
                image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(image);
            }
            // Pulls back whichever edge has moved inside the frame: an image left edge at 10 over
            // a frame starting at 0 is shifted by -10.
            float dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0;
            float dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event here keeps the image and layer children from receiving touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves pan; two fingers zoom through the scale detector.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // With two fingers down, track the one that stays, so the next move does not jump
                // by the distance between them.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }

    /**
     * The part of the picture under the crop frame, at the frame's size on screen.
     */
    public Bitmap getCropBitmap() {
        Rect frame = frame();
        // The output has the frame's on-screen size, so its resolution follows the current zoom
        // rather than the bitmap's.
        Bitmap crop = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(crop);
        // Shifting the canvas puts the frame's top-left corner at the origin, so drawing with the
        // view matrix lands exactly the framed part.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, null);
        return crop;
    }
}
