package com.tortevex.sherpa.view.clipphoto.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.tortevex.sherpa.view.clipphoto.core.clippath.ClipShape;

/**
 * Layer drawn over the picture in an EnjoyCropLayout: it masks everything outside its shape's
 * frame, and the frame is the part that gets cropped.
 */
public abstract class BaseLayerView extends View {
    protected int mask;
    protected ClipShape shape;

    public BaseLayerView(Context context) {
        super(context);
    }

    public void setMask(int mask) {
        this.mask = mask;
        invalidate();
    }

    public void setShape(ClipShape shape) {
        this.shape = shape;
        invalidate();
    }

    /**
     * The crop frame in this view's pixels; without a shape, the whole view.
     */
    public Rect getFrame() {
        return shape == null ? new Rect(0, 0, getWidth(), getHeight()) : shape.getFrame(getWidth(), getHeight());
    }
}
