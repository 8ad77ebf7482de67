/*
 * Binds CameraActivity's view fields to views in a layout and later releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by resource id
 * under the given root view, checks it against the expected class, and stores it straight into the
 * activity's package-visible fields, so the activity must not read those fields before this runs.
 * unbind reverses the work once: it drops its own reference to the activity, then nulls every
 * field it set. The fields cover a camera preview, a cropping overlay, and an image editor with
 * colour, doodle, mosaic, text and clip controls.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.util.camera.CameraView;
import com.lzy.imagepicker.editphoto.view.IMGColorGroup;
import com.lzy.imagepicker.editphoto.view.IMGColorRadio;
import com.lzy.imagepicker.editphoto.view.IMGView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CameraActivity target;

  /**
   * Runs on the UI thread. Every id below must be found under source, otherwise ButterKnife's
   * lookup throws IllegalStateException naming the field from the quoted description string, and
   * binding stops part-way with only the earlier fields set.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a view of the wrong type fails here with an
    // IllegalStateException instead of a later ClassCastException in the activity.
    target.cameraTextureView = Utils.findRequiredViewAsType(source, R.id.textureview_pilotconnect, "field 'cameraTextureView'", TextureView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera_photo, "field 'ivCamera'", ImageView.class);
    target.rlCut = Utils.findRequiredViewAsType(source, R.id.rl_cut, "field 'rlCut'", AutoRelativeLayout.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'cameraView'", CameraView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBack'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'ivSure'", ImageView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", AutoLinearLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar_wrapper, "field 'bottomBar'", LinearLayout.class);
    // mImgView and image (bound further down) are both IMGView fields looked up under different
    // ids, so the layout has to hold an IMGView under each id.
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'mImgView'", IMGView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.main_btn_cancel, "field 'tvCancel'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.main_btn_done, "field 'tvDone'", TextView.class);
    target.crRed = Utils.findRequiredViewAsType(source, R.id.cr_red, "field 'crRed'", IMGColorRadio.class);
    target.cgColors = Utils.findRequiredViewAsType(source, R.id.cg_colors, "field 'cgColors'", IMGColorGroup.class);
    target.vsOpSub = Utils.findRequiredViewAsType(source, R.id.view_switcher_op_sub, "field 'vsOpSub'", ViewSwitcher.class);
    target.btnUndo = Utils.findRequiredViewAsType(source, R.id.btn_undo, "field 'btnUndo'", ImageButton.class);
    target.rbDoodle = Utils.findRequiredViewAsType(source, R.id.rb_doodle, "field 'rbDoodle'", RadioButton.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btnText'", ImageButton.class);
    target.rbMosaic = Utils.findRequiredViewAsType(source, R.id.rb_mosaic, "field 'rbMosaic'", RadioButton.class);
    target.btnClip = Utils.findRequiredViewAsType(source, R.id.btn_clip, "field 'btnClip'", ImageButton.class);
    target.rgModes = Utils.findRequiredViewAsType(source, R.id.rg_modes, "field 'rgModes'", RadioGroup.class);
    target.ibClipRotate = Utils.findRequiredViewAsType(source, R.id.ib_clip_rotate, "field 'ibClipRotate'", ImageButton.class);
    target.ibClipCancel = Utils.findRequiredViewAsType(source, R.id.ib_clip_cancel, "field 'ibClipCancel'", ImageButton.class);
    target.tvClipReset = Utils.findRequiredViewAsType(source, R.id.tv_clip_reset, "field 'tvClipReset'", TextView.class);
    target.ibClipDone = Utils.findRequiredViewAsType(source, R.id.ib_clip_done, "field 'ibClipDone'", ImageButton.class);
    target.vsOp = Utils.findRequiredViewAsType(source, R.id.view_switcher_op, "field 'vsOp'", ViewSwitcher.class);
    target.flEditImg = Utils.findRequiredViewAsType(source, R.id.fl_edit_img, "field 'flEditImg'", FrameLayout.class);
    // This id value comes from the Material Components R class, not the app's R, and the view
    // found under it must still be an IMGView.
    target.image = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.image, "field 'image'", IMGView.class);
    target.mLayoutOpSub = Utils.findRequiredViewAsType(source, R.id.layout_op_sub, "field 'mLayoutOpSub'", LinearLayout.class);
  }

  /**
   * CallSuper: a subclass that overrides unbind must call this so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling the views, so a second call
    // sees null and throws instead of silently repeating.
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; after this, any code in the
    // activity that reads them gets null.
    target.cameraTextureView = null;
    target.ivCamera = null;
    target.rlCut = null;
    target.cameraView = null;
    target.ivBack = null;
    target.ivEdit = null;
    target.ivSure = null;
    target.llEdit = null;
    target.tvEdit = null;
    target.bottomBar = null;
    target.mImgView = null;
    target.tvCancel = null;
    target.tvDone = null;
    target.crRed = null;
    target.cgColors = null;
    target.vsOpSub = null;
    target.btnUndo = null;
    target.rbDoodle = null;
    target.btnText = null;
    target.rbMosaic = null;
    target.btnClip = null;
    target.rgModes = null;
    target.ibClipRotate = null;
    target.ibClipCancel = null;
    target.tvClipReset = null;
    target.ibClipDone = null;
    target.vsOp = null;
    target.flEditImg = null;
    target.image = null;
    target.mLayoutOpSub = null;
  }
}
