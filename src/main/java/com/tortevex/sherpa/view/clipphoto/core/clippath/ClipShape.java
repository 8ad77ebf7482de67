package com.tortevex.sherpa.view.clipphoto.core.clippath;

import android.graphics.Rect;

/**
 * A square clip area of the given side in pixels, centred in its view and shrunk to fit it.
 */
public class ClipShape {
    private final int size;

    public ClipShape(int size) {
        this.size = size;
    }

    public Rect getFrame(int width, int height) {
        int side = Math.min(size, Math.min(width, height));
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
