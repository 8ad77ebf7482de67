/*
 * Shows a full-width dialog pinned to the bottom of the screen, with camera, album and cancel
 * rows. The themed constructor sets the window layout at once. onCreate inflates the layout and
 * binds the three rows. A tap on camera or album calls its listener, if one is set, and then
 * dismisses; a tap on cancel only dismisses.
 */
package com.tortevex.sherpa.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Function :通过照相机获取
 */

public class CameraDialog extends Dialog implements View.OnClickListener {
    private AutoRelativeLayout cameraLayout;
    private AutoRelativeLayout albumLayout;
    private AutoRelativeLayout cancelLayout;


    private int mode;

    private CameraListener cameraListener;
    private AlbumListener albumListener;


    public interface CameraListener {
        public void onCameraSelected();
    }

    public interface AlbumListener {
        public void onAlbumSelected();
    }

    /**
     * Sets no listeners and keeps the default window layout, so the camera and album rows only
     * dismiss the dialog.
     */
    public CameraDialog(@NonNull Context context) {
        super(context);
    }

    public CameraDialog(Context context, int themeResId, CameraListener cameraListener, AlbumListener albumListener, int mode) {
        super(context, themeResId);
        // The window exists as soon as the Dialog constructor returns. Clearing the decor padding
        // lets MATCH_PARENT reach both screen edges.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);

        this.cameraListener = cameraListener;
        this.albumListener = albumListener;
        this.mode = mode;
    }

    private void initViews() {
        cameraLayout = findViewById(R.id.cameraLayout);
        // The cancel row is looked up by a numeric id, and onClick matches that same value.
        cancelLayout = findViewById(2131296967);
        albumLayout = findViewById(R.id.albumLayout);

        albumLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch calls its callback before dismiss, so the caller acts while the dialog is
        // still attached.
        switch (v.getId()) {
            case R.id.cameraLayout:
                if (cameraListener != null) {
                    cameraListener.onCameraSelected();
                }
                dismiss();
                break;
            case R.id.albumLayout:
                if (albumListener != null) {
                    albumListener.onAlbumSelected();
                }
                dismiss();
                break;
            case 2131296967:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * setContentView has to come before initViews, because initViews finds the rows in this
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera);
        initViews();
    }
}
