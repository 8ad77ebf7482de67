package com.tortevex.sherpa.util.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view laid over the camera preview in CameraActivity.
 */
public class CameraView extends View {

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops whatever the view still animates; CameraActivity calls it when it is destroyed.
     */
    public void c() {
        clearAnimation();
    }
}
