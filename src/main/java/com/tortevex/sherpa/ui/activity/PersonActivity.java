/*
 * Runs the signed-in user's profile screen. On start it draws a placeholder avatar, fetches the
 * profile from the server, and fills the name, introduction, birthday and avatar views. Taps lead
 * to logout, account settings, the edit screens, an avatar picker or a date picker. Name and
 * introduction edits come back through onActivityResult under request codes 1 and 2. A picked
 * birthday is shown and then sent to editUserInfo. A picked image is kept in avatarFile, sent to
 * JMessage first when a user info exists, then uploaded by uploadHeadImg, and its success is
 * broadcast through EventBus2.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.biz.bean.UploadPerInfoBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.CommomDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.AppConstants;
import com.tortevex.sherpa.util.ChooseTimeUtil;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.GlideRoundTransform;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.PrefKeys;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 */
public class PersonActivity extends BaseActivity implements ChooseTimeUtil.OnTimeChosenListener {

    /**
     * The view fields below stay null until ButterKnife.bind runs in initAllMembersView, which
     * fills them by resource id.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.edt_jianjie)
    TextView edtJianjie;

    @BindView(R.id.ll_set)
    AutoLinearLayout llSet;
    @BindView(R.id.rl_out_login)
    AutoRelativeLayout rlOutLogin;

    @BindView(R.id.ll_name)
    AutoLinearLayout ll_name;
    @BindView(R.id.ll_jianjie)
    AutoLinearLayout ll_jianjie;
    @BindView(R.id.ll_ivhead)
    AutoLinearLayout ll_ivhead;
    @BindView(R.id.ll_birth)
    AutoLinearLayout ll_birth;

    /**
     * The profile returned by loadMyInfo. It is null until that request succeeds, so the settings
     * and birthday taps check it first.
     */
    private MyInfoBean.ResultBean myInfo;

    /**
     * The JMessage user read at startup. When it is null, updateAvatar skips the JMessage avatar
     * update and uploads straight to the server.
     */
    private UserInfo userInfo;
    private ImageLoaderUtil imageLoader;
    /**
     * The image chosen in onActivityResult. updateAvatar and uploadHeadImg both read it, so it
     * must be set before the avatar flow starts.
     */
    private File avatarFile;
    private ChooseTimeUtil timePicker;
    private ArrayList<ImageItem> selectedImages = null;
    @Override
    public int getLayoutID() {
        return R.layout.activity_person;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must run before any view field is touched below, or those calls would hit null
        // fields.
        ButterKnife.bind(this);
        titleTxt.setText("我的资料");
        registerClose();
        initToolBar(toolbar, "我的");
        toolbar.setTitle("我的");
        // Each row registers this activity as its listener, and onClick picks the action by view
        // id.
        rlOutLogin.setOnClickListener(this);
        llSet.setOnClickListener(this);
        ll_birth.setOnClickListener(this);
        ll_ivhead.setOnClickListener(this);
        ll_jianjie.setOnClickListener(this);
        ll_name.setOnClickListener(this);

        userInfo = JMessageClient.getMyInfo();
        imageLoader = new ImageLoaderUtil(context);
        imageLoader.openSingleImagePicker();

        timePicker = new ChooseTimeUtil(context);
        // A chosen date comes back through onTimeChosen.
        timePicker.setListener(this);

        // Draws the bundled head image with rounded corners (radius 10) as a placeholder.
        // loadMyInfo replaces it only when the server returns a non-empty URL.
        com.bumptech.glide.DrawableTypeRequest glideRequest = com.bumptech.glide.Glide
                .with(context.getApplicationContext())
                .load(R.mipmap.ic_head);
        glideRequest.transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)});
        glideRequest.into(ivHead);
        // Called last, after every view and helper above is ready for the response callback.
        loadMyInfo();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_out_login:
                // Ignores a fast repeated tap on the same row, so one confirmation dialog opens
                // rather than several.
                if (DoubleClickGuard.isFastDoubleClick(R.id.rl_out_login)) {
                    return;
                }
                new AllDialog(context, R.style.Dialog_Fullscreen, "确定要退出登录吗？", "取消", "确定", new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        // Logout runs only after the user confirms in the dialog.
                        setRlOutLogin();
                    }
                }, true).show();

                break;
            case R.id.ll_set:
                // The account screen needs the wx and wb values from the fetched profile, so
                // without a profile the user gets a toast instead.
                if (myInfo == null) {
                    toast("网络连接失败");
                    return;
                }
                intent = new Intent(context, AccountManagerActivity.class);
                intent.putExtra("wx", myInfo.getWx());
                intent.putExtra("wb", myInfo.getWb());
                startActivity(intent);
                break;
            case R.id.ll_ivhead://头像
                showAvatarPickDialog();
                break;
            case R.id.ll_name://姓名
                intent = new Intent(context, EditInfoActivity.class);
                // The "value" extra tells the edit screen which field it edits. Request code 1
                // matches case 1 in onActivityResult.
                intent.putExtra("value", "userName");
                intent.putExtra("name", tvName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_jianjie://自我介绍
                intent = new Intent(context, EditInfoActivity.class);
                // Request code 2 routes the returned text to the introduction view.
                intent.putExtra("value", "perintro");
                intent.putExtra("myintro", edtJianjie.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_birth:
                if (myInfo != null) {
                    // Passes the current birthday text as the starting date and "before" as given.
                    // If the profile has not loaded, the tap does nothing.
                    timePicker.showDatePicker(DateType.TYPE_YMD, tvBirth.getText().toString().trim(), "before");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 选择头像
     */
    private void showAvatarPickDialog() {
        // Both choices open ImageGridActivity with request code 100. The camera choice only adds
        // TAKE=true, so both results arrive in the same branch of onActivityResult.
        new CommomDialog(context, R.style.dialog, new CommomDialog.CameraListener() {
            @Override
            public void onCameraClick() {
                Intent intent1 = new Intent(context, ImageGridActivity.class);
                intent1.putExtra("TAKE", true);
                PersonActivity.this.startActivityForResult(intent1, 100);
            }
        }, new CommomDialog.PhotoListener() {
            @Override
            public void onPhotoClick() {
                Intent intent1 = new Intent(context, ImageGridActivity.class);
                PersonActivity.this.startActivityForResult(intent1, 100);


            }
        }, 2).show();

    }

    /***
     * 获取个人信息
     */
    private void loadMyInfo() {
        // Requests the profile with an empty string argument. On success it stores the result and
        // writes it into the views.
        RetrofitFactory.getInstence()
                .API()
                .getMyInfoDetails("")
                .compose(setThread())
                .subscribe(new BaseObserver<MyInfoBean.ResultBean>(context) {

                    @Override
                    protected void onSuccees(BaseEntity<MyInfoBean.ResultBean> t) throws Exception {
                        // Kept so that later taps (settings, birthday) can use the profile.
                        myInfo = t.getResult();

                        // With an empty URL the placeholder drawn at startup stays in place.
                        if (!TextUtils.isEmpty(t.getResult().getHeadImgUrl()))
                        {
                            com.bumptech.glide.DrawableTypeRequest glideRequest = com.bumptech.glide.Glide
                                    .with(context.getApplicationContext())
                                    .load(t.getResult().getHeadImgUrl());
                            glideRequest.transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)});
                            glideRequest.into(ivHead);
                        }
                        tvName.setText(t.getResult().getNickName());
                        edtJianjie.setText(t.getResult().getIntroduction());
                        tvBirth.setText(t.getResult().getBirthday());
                    }
                });

    }

    /**
     * 头像处理
     */
    private void updateAvatar() {
        // With no file it does nothing. With a JMessage user it updates that avatar first and
        // uploads to the server only when the status is 0. Otherwise it uploads directly.
        if (avatarFile != null) {
            if (userInfo != null) {
                // The offline case must close the progress dialog opened in onActivityResult,
                // since no callback will close it.
                if (!NetworkUtils.isConnected()) {
                    ProgressDialog.cancle();
                    toast(getString(R.string.network_disable));
                    return;
                }
                JMessageClient.updateUserAvatar(avatarFile, new BasicCallback() {
                    @Override
                    public void gotResult(int status, String desc) {
                        if (status == 0) {
                            uploadHeadImg();
                        } else {
                            // On failure the dialog is closed here, because uploadHeadImg, which
                            // would otherwise close it, is not reached.
                            ProgressDialog.cancle();
                            toast("头像上传失败");
                            LogUtils.log("更新失败：" + status + ":" + desc);
                        }
                    }
                });
            } else {
                uploadHeadImg();
            }
        }
    }

    /**
     * 更新出生日期
     */
    private void updateBirthday() {
        // An empty birthday text leaves the map empty, and the request is still sent.
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(tvBirth.getText().toString()))
            map.put("birthday", tvBirth.getText().toString());

        RetrofitFactory.getInstence()
                .API()
                .editUserInfo(map)
                .compose(this.<BaseEntity<BaseResultBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        // Tells other listeners that the profile changed.
                        EventBus2.getInstance().dispatch(AppConstants.UPDATE_INFO, 0);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the name and introduction this activity only copies the returned text into the
        // views. It assumes data is present whenever the result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String name = data.getStringExtra("value");
                    tvName.setText(name);
                    break;
                case 2:
                    String jianjie = data.getStringExtra("value");
                    edtJianjie.setText(jianjie);
                    break;

            }
        }
        // The image picker reports with its own result code, so this is checked apart from
        // RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //Image Picker
            if (data != null && requestCode == 100) {
                // Only the first selected item is used as the avatar.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                avatarFile = new File(selectedImages.get(0).path);
                if (avatarFile == null) {
                    toast("此图片文件无效");
                    return;
                }
                // The dialog shown here is closed later by updateAvatar's failure paths or by
                // uploadHeadImg's observer.
                ProgressDialog.show(context, false, "");
                updateAvatar();
            }
            else
            {
                LogUtils.log("无数据");
            }
        }
    }

    /***
     * 上传照片
     */
    private void uploadHeadImg()
    {
        // The multipart body stays null when no file is set.
        MultipartBody.Part body = null;
        if (avatarFile != null) {
            // Sends the file as image/jpg under the form field "headImg", with the file's own
            // name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
            body = MultipartBody.Part.createFormData("headImg", avatarFile.getName(), requestFile);
        }

        RetrofitFactory.getInstence()
                .API()
                .uploadFile(body)
                .compose(this.<BaseEntity<UploadPerInfoBean.ResultBean>>setThread())
                .subscribe(new Observer<BaseEntity<UploadPerInfoBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<UploadPerInfoBean.ResultBean> baseResultBeanBaseEntity) {
                        // The dialog is closed before the result is checked, so it closes on both
                        // success and failure flags.
                        ProgressDialog.cancle();

                        // A flag of "0000" counts as success. Any other flag shows the server's
                        // message.
                        if (baseResultBeanBaseEntity.getFlag().equals("0000")) {
                            toast("提交成功");

                            if (avatarFile != null)
                            {
                                // Shows the local file at once with the same rounded transform,
                                // rather than reloading from the returned URL.
                                com.bumptech.glide.DrawableTypeRequest glideRequest = com.bumptech.glide.Glide
                                        .with(context.getApplicationContext())
                                        .load(avatarFile);
                                glideRequest.transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)});
                                glideRequest.into(ivHead);
                            }
                            // commit writes synchronously, so the new URL is stored before
                            // UPDATE_HEAD is dispatched.
                            sp.edit().putString(PrefKeys.HEAD_IMG_URL, baseResultBeanBaseEntity.getResult().getHeadImgUrl()).commit();
                            /**修改自己头像成功，发消息通知更新头像*/
                            EventBus2.getInstance().dispatch(AppConstants.UPDATE_HEAD, 0);
                        } else {
                            toast(baseResultBeanBaseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closing here and in onComplete clears the dialog however the stream
                        // ends.
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onComplete() {
                        ProgressDialog.cancle();
                    }
                });

    }

    @Override
    public void onTimeChosen(String date) {
        // The view is set first because updateBirthday reads the date back from tvBirth.
        tvBirth.setText(date);
        updateBirthday();
    }
}
