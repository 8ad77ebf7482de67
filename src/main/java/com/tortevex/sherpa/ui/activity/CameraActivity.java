/*
 * Takes one photo with a live camera preview, offers in-place editing, and returns the resulting
 * file path to the caller. On start it requests the camera and storage permissions. The preview
 * then begins on the TextureView, either right away or once its surface exists. A capture is saved
 * to a file, decoded at reduced size and shown both as a plain preview and in the IMGView editor.
 * The editor supports doodle, mosaic, clip and text modes. photoPath is the shared state: when
 * null, the screen is in capture mode; when set, a photo is pending. It decides what back, pause,
 * discard and confirm do. Confirming returns the path and the petId extra with result code 100.
 */
package com.tortevex.sherpa.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.util.camera.CameraController;
import com.tortevex.sherpa.util.camera.CameraFiles;
import com.tortevex.sherpa.util.camera.CameraView;
import com.lzy.imagepicker.editphoto.core.IMGMode;
import com.lzy.imagepicker.editphoto.core.IMGText;
import com.lzy.imagepicker.editphoto.core.IMGTextEditDialog;
import com.lzy.imagepicker.editphoto.core.file.IMGDecoder;
import com.lzy.imagepicker.editphoto.core.file.IMGFileDecoder;
import com.lzy.imagepicker.editphoto.core.util.IMGUtils;
import com.lzy.imagepicker.editphoto.view.IMGColorGroup;
import com.lzy.imagepicker.editphoto.view.IMGColorRadio;
import com.lzy.imagepicker.editphoto.view.IMGView;
import com.lzy.imagepicker.util.Utils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Besides clicks, the activity listens for text from the edit dialog, colour changes in the colour
 * group, and the dialog's show and dismiss events.
 */
public class CameraActivity extends BaseActivity
        implements IMGTextEditDialog.Callback, RadioGroup.OnCheckedChangeListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {


    @BindView(R.id.rb_doodle)
    RadioButton rbDoodle;
    @BindView(R.id.rb_mosaic)
    RadioButton rbMosaic;
    @BindView(R.id.btn_text)
    ImageButton btnText;

    @BindView(R.id.btn_undo)
    ImageButton btnUndo;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.vs_op)
    ViewSwitcher vsOp;
    @BindView(R.id.vs_op_sub)
    ViewSwitcher vsOpSub;
    @BindView(R.id.ib_clip_cancel)
    ImageButton ibClipCancel;
    @BindView(R.id.ib_clip_rotate)
    ImageButton ibClipRotate;
    @BindView(R.id.ib_clip_done)
    ImageButton ibClipDone;
    @BindView(R.id.ll_edit)
    AutoLinearLayout llEdit;
    /**
     * Created on first use by showMoreDialog and reused afterwards, so its listeners are
     * registered only once.
     */
    private IMGTextEditDialog moreDialog;
    @BindView(R.id.tv_clip_reset)
    TextView tvClipReset;
    @BindView(R.id.btn_clip)
    ImageButton btnClip;
    @BindView(R.id.fl_edit_img)
    FrameLayout flEditImg;

    @BindView(R.id.cg_colors)
    IMGColorGroup cgColors;
    @BindView(R.id.layout_op_sub)
    LinearLayout mLayoutOpSub;

    @BindView(R.id.camera_textureView)
    TextureView cameraTextureView;
    @BindView(R.id.camera_emp)
    CameraView cameraView;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.rl_cut)
    AutoRelativeLayout rlCut;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.image)
    IMGView image;
    @BindView(R.id.cr_red)
    IMGColorRadio crRed;
    /**
     * Editor view that holds the captured bitmap and whose rendering is saved on confirm. The
     * image field shows the same bitmap unedited.
     */
    @BindView(2131296557)
    IMGView mImgView;
    private Bitmap editedBitmap;

    protected boolean fromItems = false;

    private CameraController cameraManager;
    /**
     * Null while in capture mode. It is set on capture and replaced by the edited file's path in
     * confirmEdit.
     */
    private String photoPath;
    private String petId;
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by a click on the rl_cut view. It makes a successful permission result call switchCamera
     * instead of opening the camera anew.
     */
    private boolean cutPending;
    /** Set when onPause releases the camera, so onResume opens it again. */
    private boolean cameraReleasedOnPause;

    /**
     * Invoked by PermissionHelper after the request finishes. A denial shows a message and closes
     * the screen, because the activity cannot work without the camera.
     */
    PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void passPermissons() {
            if (cutPending) {
                startCamera();
            } else
                openCamera();
        }

        @Override
        public void forbidPermissions() {
            toast(2131689617);
            finish();
        }
    };

    /**
     * Uses the TextureView's current surface and size, so it relies on the surface already being
     * available.
     */
    private void startCamera() {
        cameraManager.switchCamera(cameraTextureView.getSurfaceTexture(), cameraTextureView.getWidth(), cameraTextureView.getHeight());
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", photoPath);
        intent.putExtra("petId",petId);
        setResult(100, intent);
        finish();
    }

    /**
     * If the surface is not ready yet, the listener starts the preview as soon as
     * onSurfaceTextureAvailable reports it, using the reported width and height.
     */
    private void openCamera() {
        if (cameraTextureView.isAvailable()) {
            startPreview(cameraTextureView.getSurfaceTexture(), cameraTextureView.getWidth(), cameraTextureView.getHeight());
        } else {
            cameraTextureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            startPreview(surface, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself when it is
            // destroyed.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * A RuntimeException while opening the camera, such as the camera being busy, is turned into a
     * short message. The activity stays open without a preview.
     */
    private void startPreview(SurfaceTexture surface, int width, int height) {
        try {
            cameraManager.openCamera(surface, width, height);
        } catch (RuntimeException e) {
            Toast.makeText(context, 2131689617, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the JPEG data with the front-camera flag, swaps the capture controls for the edit
     * controls, and loads a downsampled copy into both the preview and the editor.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            photoPath = CameraFiles.createPhotoPath(context);
            CameraFiles.savePhoto(context, photoPath, data, cameraManager.isFrontCamera());

            ivCamera.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            rlCut.setVisibility(View.GONE);

            editedBitmap = decodeEditBitmap();
            image.setImageBitmap(editedBitmap);
            image.setVisibility(View.VISIBLE);
            mImgView.setImageBitmap(editedBitmap);
        }
    };

    /**
     * Returns to capture mode: it clears the pending path, resumes the preview and restores the
     * capture controls.
     */
    private void discardPhoto() {
        image.setVisibility(View.GONE);
        photoPath = null;
        cameraManager.restartPreview();
        rlCut.setVisibility(View.VISIBLE);
        llEdit.setVisibility(View.GONE);
        ivCamera.setVisibility(View.VISIBLE);
    }

    /**
     * When no runtime request is needed, the camera is opened directly without going through
     * permissionCallback.
     */
    private void requestPermission() {
        if (PermissionHelper.needsRuntimePermission()) {
            PermissionHelper.getInstance().requestPermissions(this, permissions, permissionCallback);
        } else {
            openCamera();
        }
    }

    /**
     * Decodes the saved photo in two passes. The first pass only reads the dimensions. The second
     * decodes with a sample size chosen so that neither side greatly exceeds 1024. For example,
     * for 4000x3000, the width gives 4000/1024≈3.91, which rounds to 4, and the height gives
     * ≈2.93, which rounds to 3. Each rounded value goes through IMGUtils.inSampleSize, and the
     * larger result is used.
     */
    public Bitmap decodeEditBitmap() {
        Uri uri = Uri.parse(photoPath);
        if (uri == null) {
            return null;
        }
        String uriPath = uri.getPath();
        Log.d("uriPath=", uriPath);
        IMGDecoder uriSource = TextUtils.isEmpty(uriPath) ? null : new IMGFileDecoder(uri);
        if (uriSource == null) {
            return null;
        }
        int size = 1024;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        decodeOptions.inJustDecodeBounds = true;
        uriSource.decode(decodeOptions);
        if (decodeOptions.outWidth > size) {
            float scale = 1.f * decodeOptions.outWidth / size;
            decodeOptions.inSampleSize = IMGUtils.inSampleSize(Math.round(scale));
        }
        if (decodeOptions.outHeight > size) {
            float scale = 1.f * decodeOptions.outHeight / size;
            decodeOptions.inSampleSize = Math.max(decodeOptions.inSampleSize, IMGUtils.inSampleSize(Math.round(scale)));
        }
        decodeOptions.inJustDecodeBounds = false;
        Bitmap decodedBitmap = uriSource.decode(decodeOptions);
        if (decodedBitmap == null) {
            return null;
        }
        return decodedBitmap;
    }

    /**
     * Saves what the editor currently shows, not the original capture, and returns that new file's
     * path.
     */
    public void confirmEdit() {
        File file = Utils.saveBitmap(mImgView.saveBitmap());
        photoPath = file.getAbsolutePath();
        returnResult();
    }


    /**
     * Acts as a toggle: choosing the mode that is already active switches to NONE. For example,
     * tapping doodle twice leaves no mode selected. Entering CLIP also shows page 1 of the
     * operations switcher.
     */
    public void setEditMode(IMGMode mode) {
        if (mImgView.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        mImgView.setMode(mode);
        updateModeChecks();
        if (mode == IMGMode.CLIP) {
            showOpPage(1);
        }
    }

    public void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new IMGTextEditDialog(this, this);
            moreDialog.setOnShowListener(this);
            moreDialog.setOnDismissListener(this);
        }
        moreDialog.show();
    }

    /**
     * Undo applies only to the active doodle or mosaic layer. In any other mode it does nothing.
     */
    public void undoEdit() {
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    /**
     * A negative index leaves the current page unchanged.
     */
    public void showOpPage(int pageIndex) {
        if (pageIndex >= 0) {
            vsOp.setDisplayedChild(pageIndex);
        }
    }

    /**
     * A negative index hides the whole sub-options area instead of selecting a page.
     */
    public void showOpSubPage(int pageIndex) {
        if (pageIndex < 0) {
            mLayoutOpSub.setVisibility(View.GONE);
        } else {
            vsOpSub.setDisplayedChild(pageIndex);
            mLayoutOpSub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the radio group and the sub-options in step with the editor's mode. Doodle shows
     * sub-page 0 and mosaic sub-page 1, while NONE clears the check and hides the area. CLIP
     * leaves both as they are.
     */
    public void updateModeChecks() {
        IMGMode mode = mImgView.getMode();
        switch (mode) {
            case DOODLE:
                rgModes.check(R.id.rb_doodle);
                showOpSubPage(0);
                break;
            case MOSAIC:
                rgModes.check(R.id.rb_mosaic);
                showOpSubPage(1);
                break;
            case NONE:
                rgModes.clearCheck();
                showOpSubPage(-1);
                break;
            case CLIP:
                break;
            default:
                break;
        }
    }

    @Override
    public void onText(IMGText action) {
        mImgView.addStickerText(action);
    }

    @BindView(R.id.rg_modes)
    RadioGroup rgModes;

    /**
     * Order matters here. Views are bound first, and the camera controller is obtained before
     * requestPermission runs, because the permission result can open the camera immediately.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        petId = getExtra("petId");
        getExtra("type");

        ivCamera.setOnClickListener(this);
        rlCut.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        ivSure.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvClipReset.setOnClickListener(this);
        tvDone.setOnClickListener( this);
        rbDoodle.setOnClickListener(this);
        rbMosaic.setOnClickListener(this);
        btnText.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        ibClipCancel.setOnClickListener(this);
        ibClipDone.setOnClickListener(this);
        ibClipRotate.setOnClickListener(this);
        cgColors.setOnCheckedChangeListener(this);
        tvClipReset.setOnClickListener(this);

        btnClip.setOnClickListener(this);

        // The edit bars start hidden and appear only through mode selection once a photo exists.
        bottomBar.setVisibility(View.GONE);
        mLayoutOpSub.setVisibility(View.GONE);

        cameraManager = CameraController.getInstance(getApplication());
        cameraManager.setFocusMode(0);

        fromItems = getIntent().getBooleanExtra("extra_from_items", false);
        if (fromItems) {
            ArrayList<String> imageItems = (ArrayList<String>) getIntent().getSerializableExtra("extra_image_items");
        } else {
            ArrayList<String> imageItems = (ArrayList<String>) com.lzy.imagepicker.DataHolder.getInstance().retrieve("dh_current_image_folder_items");
        }

        requestPermission();
    }


    /**
     * Any colour change, from any radio in the group, becomes the editor's pen colour.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mImgView.setPenColor(cgColors.getCheckColor());
    }

    /**
     * Routes every registered click by view id to the matching capture, edit or clip action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_camera_photo) {
            cameraManager.takePicture(pictureCallback);
        } else if (id == R.id.iv_back_left) {
            if (photoPath != null) {
                discardPhoto();
            }
        } else if (id == R.id.iv_edit) {
            image.setVisibility(View.GONE);
            flEditImg.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_sure) {
            returnResult();
        } else if (id == R.id.rl_cut) {
            cutPending = true;
            requestPermission();
        } else if (id == R.id.main_btn_cancel) {
            photoPath = null;
            llEdit.setVisibility(View.GONE);
            rlCut.setVisibility(View.VISIBLE);
            ivCamera.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            flEditImg.setVisibility(View.GONE);
        } else if (id == R.id.main_btn_done) {
            confirmEdit();
        }else if (id == R.id.btn_text) {
            showMoreDialog();
        }else if (id == R.id.btn_undo) {
            undoEdit();
        }else if (id == R.id.rb_doodle) {
            setEditMode(IMGMode.DOODLE);
        }else if (id == R.id.rb_mosaic) {
            setEditMode(IMGMode.MOSAIC);
        }else if (id == R.id.btn_clip) {
            setEditMode(IMGMode.CLIP);
        } else if (id == R.id.ib_clip_cancel) {
            mImgView.cancelClip();
            // After cancelling or applying a clip, the page shown follows the editor's resulting
            // mode: page 1 if it is still in CLIP, otherwise page 0.
            showOpPage(mImgView.getMode() == IMGMode.CLIP ? 1 : 0);
        } else if (id == R.id.ib_clip_done) {
            mImgView.doClip();
            showOpPage(mImgView.getMode() == IMGMode.CLIP ? 1 : 0);
        } else if (id == R.id.ib_clip_rotate) {
            mImgView.doRotate();
        } else if (id == R.id.tv_clip_reset) {
            mImgView.resetClip();
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is released before the view is cleared and the superclass teardown runs.
        cameraManager.releaseCamera();
        cameraView.clear();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The operations bar is hidden while the text dialog is shown (see onShow) and is restored
        // here on dismiss.
        vsOp.setVisibility(View.VISIBLE);
    }

    /**
     * Back first discards a pending photo and only closes the screen from capture mode. Returning
     * false after handling it keeps the default back handling from also running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (photoPath != null) {
                discardPhoto();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In capture mode the camera is released and marked for reopening. With a photo pending, the
     * camera is not released here and the edit controls are restored as they were.
     */
    @Override
    protected void onPause() {
        if (photoPath == null) {
            ivCamera.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            rlCut.setVisibility(View.VISIBLE);
            cameraManager.releaseCamera();
            cameraReleasedOnPause = true;
        } else {
            llEdit.setVisibility(View.VISIBLE);
            rlCut.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper evaluates the grant results and calls permissionCallback.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reopening, so later resumes without a matching release do not
        // open the camera again.
        if (cameraReleasedOnPause) {
            cameraReleasedOnPause = false;
            openCamera();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        vsOp.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutID() {
        return 2131492914;
    }

}
