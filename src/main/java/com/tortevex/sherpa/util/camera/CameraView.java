package com.tortevex.sherpa.util.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent layer over the camera preview of CameraActivity.
 */
public class CameraView extends View {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the layer when the screen closes: stops any animation on it.
     */
    public void clear() {
        clearAnimation();
    }
}
