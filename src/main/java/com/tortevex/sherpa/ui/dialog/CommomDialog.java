/*
 * Bottom-anchored, full-width dialog offering camera, album and cancel choices. The five-argument
 * constructor positions the window and stores two optional listeners. onCreate inflates the layout
 * and routes clicks on the three rows to onClick. onClick notifies the matching listener, if one
 * is set, and then dismisses. The one-argument constructor leaves both listeners null, so its rows
 * only close the dialog.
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

public class CommomDialog extends Dialog implements View.OnClickListener{

    private AutoRelativeLayout cameraLayout;
    private AutoRelativeLayout photoLayout; // 相册
    private  CameraListener cameraListener;
    private  PhotoListener photoListener;
    private  AutoRelativeLayout cancelLayout;

    private int flag;

    public CommomDialog(@NonNull Context context) {
        super(context);
    }

    public  CommomDialog(Context context, int themID,
                         CameraListener listener, PhotoListener listener1, int falg) {
        super(context, themID);

        Window dialogWindow = getWindow();
        // 外层背景透明的弹框距离屏幕的距离
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // Width MATCH_PARENT plus the zeroed decor padding above lets the dialog span the screen
        // edge to edge, and the gravity pins it to the bottom.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // Writing the modified params back is what applies the width and gravity to the window.
        dialogWindow.setAttributes(lp);
        this.cameraListener = listener;
        this.photoListener = listener1;
        this.flag = falg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pic_action);
        // initViews must run after setContentView, because findViewById only searches the inflated
        // layout and would return null before it.
        initViews();

    }

    private void initViews() {
        cameraLayout = findViewById(R.id.camera_layout);
        cancelLayout = findViewById(R.id.cancel_layout);
        photoLayout = findViewById(R.id.picture_layout);
        photoLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

    }




    @Override
    public void onClick(View view) {
        // The listener is always called before dismiss(), and a null listener just skips straight
        // to dismissal.
        switch (view.getId()){
            case R.id.camera_layout:
                if(cameraListener!=null){
                    cameraListener.onCameraClick();
                }
                this.dismiss();
                break;
            case R.id.picture_layout:
                if(photoListener!=null){
                    photoListener.onPhotoClick();
                }
                this.dismiss();
                break;
            // Cancel only dismisses; being the last case, it needs no break.
            case R.id.cancel_layout:
                this.dismiss();

        }
    }

    /**
     * Callback for a tap on the camera row, fired just before the dialog closes.
     */
    public interface CameraListener{
        public void onCameraClick();
    }

    public interface PhotoListener{
        public void onPhotoClick();
    }
}
