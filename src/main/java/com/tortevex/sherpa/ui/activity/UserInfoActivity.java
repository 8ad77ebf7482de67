/*
 * Shows the signed-in user's profile (avatar, nickname, introduction, birthday) and lets the user
 * edit each part, open account settings or log out. On setup, the activity binds its views, routes
 * every row click to onClick, reads the messaging user, prepares the date chooser and shows a
 * placeholder avatar. It then calls loadMyInfo, which fills myInfo and the labels. Name and
 * introduction edits come back through onActivityResult with request codes 1 and 2. A chosen
 * birthday goes to saveBirthday. A picked image (request code 15) goes to uploadAvatar, which
 * updates the messaging avatar first, when a messaging user exists, and then calls uploadHeadImage
 * for the server. The progress dialog opened in onActivityResult is closed on each branch of that
 * upload chain.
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

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.biz.bean.UploadPerInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.CameraDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.ChooseTimeUtil;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.GlideRoundTransform;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity implements ChooseTimeUtil.OnTimeChosenListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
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
    @BindView(R.id.rl_outLogin)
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
     * Date chooser whose result comes back through onTimeChosen.
     */
    private ChooseTimeUtil timePicker;
    /**
     * Items returned by the image picker. Only the first one is used.
     */
    private ArrayList<ImageItem> selectedImages = null;
    /**
     * Set in onActivityResult before uploadAvatar runs. Both upload steps read it, so it must stay
     * unchanged until the chain finishes.
     */
    private File imageFile;
    private ImageLoaderUtil imageLoader;
    /**
     * Stays null until loadMyInfo succeeds. The birthday row and the settings row both check it
     * before doing anything.
     */
    private MyInfoBean.ResultBean myInfo;
    /**
     * When null, uploadAvatar skips the messaging service and uploads straight to the server.
     */
    private UserInfo jmUserInfo;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must come first, because every line below uses the bound view fields.
        ButterKnife.bind(this);
        registerClose();
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.info);

        // The activity itself is the click listener, so each of these rows lands in onClick,
        // switched on the view id.
        rlOutLogin.setOnClickListener(this);
        llSet.setOnClickListener(this);
        ll_birth.setOnClickListener(this);
        ll_ivhead.setOnClickListener(this);
        ll_jianjie.setOnClickListener(this);
        ll_name.setOnClickListener(this);

        // Read once here. Whether it is null decides which path uploadAvatar takes.
        jmUserInfo = JMessageClient.getMyInfo();

        imageLoader = new ImageLoaderUtil(context);
        imageLoader.openSingleImagePicker();
        timePicker = new ChooseTimeUtil(context);
        // Registers this activity, so a chosen date arrives in onTimeChosen.
        timePicker.setListener(this);

        // Placeholder with corners rounded by 10. loadMyInfo replaces it only when the server
        // returns a non-empty image URL.
        Glide.with(context.getApplicationContext()).load(R.mipmap.img_loading_user)
                .transform(new GlideRoundTransform(context, 10))
                .into(ivHead);
        loadMyInfo();
    }

    @Override
    public void onTimeChosen(String time) {
        tvBirth.setText(time);
        saveBirthday();
    }

    /**
     * Expects the progress dialog to be open already, as onActivityResult leaves it. Each early
     * exit and failure cancels it here, and the server step cancels it on success. The network
     * check runs only on the messaging path.
     */
    private void uploadAvatar() {
        if (imageFile == null) {
            return;
        }
        if (jmUserInfo != null) {
            if (!NetworkUtils.isConnected()) {
                ProgressDialog.cancle();
                toast(getString(R.string.net_error));
                return;
            }
            JMessageClient.updateUserAvatar(imageFile, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    // Result code 0 counts as success. The server upload runs only after the
                    // messaging avatar has been accepted.
                    if (i == 0) {
                        uploadHeadImage();
                    } else {
                        ProgressDialog.cancle();
                        toast(R.string.avater_update_failed);
                    }

                }
            });
        } else {
            uploadHeadImage();
        }
    }

    /**
     * The request is sent with an empty string as its argument. On success, myInfo is stored,
     * which unlocks the birthday and settings rows, and the avatar, nickname, introduction and
     * birthday labels are filled in.
     */
    private void loadMyInfo() {
        RetrofitFactory.getInstence().API().getMyInfoDetails("").compose(setThread())
                .subscribe(new BaseObserver<MyInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<MyInfoBean.ResultBean> t) throws Exception {
                        myInfo = t.getResult();
                        // With no image URL, the placeholder set during setup stays in place.
                        if (!TextUtils.isEmpty(t.getResult().getHeadImgUrl())) {
                            Glide.with(UserInfoActivity.this.context.getApplicationContext()).load(t.getResult().getHeadImgUrl())
                                    .transform(new GlideRoundTransform(UserInfoActivity.this.context, 10))
                                    .into(ivHead);
                        }
                        tvName.setText(t.getResult().getNickName());
                        edtJianjie.setText(t.getResult().getIntroduction());
                        tvBirth.setText(t.getResult().getBirthday());
                    }
                });
    }

    /**
     * 弹出拍照对话框
     */
    private void showPhotoPicker() {
        // Both choices open ImageGridActivity with request code 15, the code onActivityResult
        // checks for picker results.
        new CameraDialog(context, 2131755009, new CameraDialog.CameraListener() {
            @Override
            public void onCameraSelected() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                // Setting TAKE to true asks the picker to open the camera directly instead of the
                // album grid.
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intent, 15);
            }
        }, new CameraDialog.AlbumListener() {
            @Override
            public void onAlbumSelected() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, 15);
            }
        }, 2).show();
    }

    /**
     * 上传头像到自己的服务器
     */
    private void uploadHeadImage() {

        // The part stays null when no file is set, and the request is still sent.
        MultipartBody.Part image = null;
        if (imageFile != null) {
            // The file is sent as form field headImg with media type image/jpg.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
            image = MultipartBody.Part.createFormData("headImg", imageFile.getName(), requestFile);
        }

        RetrofitFactory.getInstence().API().uploadFile(image)
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<UploadPerInfoBean.ResultBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onNext(BaseEntity<UploadPerInfoBean.ResultBean> baseEntity) {
                        ProgressDialog.cancle();
                        // A flag of 0000 means success. Any other flag shows the server's message
                        // instead.
                        if (baseEntity.getFlag().equals("0000")) {
                            toast(R.string.hand_success);
                            if (imageFile != null) {
                                // Shows the local file just uploaded, not the returned URL, so the
                                // new avatar appears without a second download.
                                Glide.with(context.getApplicationContext()).load(imageFile)
                                        .transform(new GlideRoundTransform(context, 10))
                                        .into(ivHead);
                            }
                            // commit writes synchronously, so the stored head image URL is updated
                            // before the event below is dispatched.
                            sp.edit().putString(PreferenceUtils.headImgUrlKey, baseEntity.getResult().getHeadImgUrl()).commit();
                            // Tells listeners of eventUpdateHeadImg that the avatar changed.
                            EventBus2.getInstance().dispatch(EventKeys.eventUpdateHeadImg, 0);
                        } else {
                            toast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void saveBirthday() {
        // The map holds a birthday entry only when the label has text. An empty label sends an
        // empty map.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tvBirth.getText().toString())) {
            map.put("birthday", tvBirth.getText().toString());
        }
        RetrofitFactory.getInstence().API().editUserInfo(map).compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        // On success, listeners of eventRefreshPersonDate are told to reload the
                        // profile data.
                        EventBus2.getInstance().dispatch(EventKeys.eventRefreshPersonDate, 0);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two separate checks follow. RESULT_OK covers the edit screens, and
        // ImagePicker.RESULT_CODE_ITEMS covers the image picker, so one result never matches both.
        super.onActivityResult(requestCode, resultCode, data);
        // 单击保存按钮,修改姓名等
        if (resultCode == RESULT_OK) {

            // Request 1 is the name edit and request 2 is the introduction edit. Each reads the
            // extra value and only updates the label shown here.
            switch (requestCode) {
                case 1:
                    String userName = data.getStringExtra("value");
                    tvName.setText(userName);

                    break;
                case 2:
                    String qianming = data.getStringExtra("value");
                    edtJianjie.setText(qianming);
                    break;

            }
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only request 15, started by showPhotoPicker, is handled as an avatar choice. Other
            // codes fall through to the log line.
            if (data != null && requestCode == 15) {
                // The picker returns its choices under extra_result_items, and the first item's
                // path becomes imageFile.
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imageFile = new File(selectedImages.get(0).path);
                if (imageFile == null) {
                    toast(R.string.experience_image_not_exist);
                    return;
                }
                // Opened here and closed by whichever step of uploadAvatar or uploadHeadImage ends
                // the chain.
                ProgressDialog.show(context, false, "");
                uploadAvatar();
            } else {
                Logger.info("No data");
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each case starts a flow whose result comes back through onActivityResult, onTimeChosen
        // or the logout dialog.
        switch (v.getId()) {
            case R.id.ll_name:// 修改姓名
                Intent intent = new Intent(context, EditInfoActivity.class);
                // The value extra tells EditInfoActivity which field to edit (userName here), and
                // name carries the current text. Request code 1 matches the name case in
                // onActivityResult.
                intent.putExtra("value", "userName");
                intent.putExtra("name", tvName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_jianjie:

                Intent intent1 = new Intent(context, EditInfoActivity.class);
                // Value perintro selects the introduction editor, and myintro carries the current
                // text. Request code 2 matches onActivityResult.
                intent1.putExtra("value", "perintro");
                intent1.putExtra("myintro", edtJianjie.getText().toString());
                startActivityForResult(intent1, 2);
                break;
            case R.id.ll_ivhead://修改头像

                showPhotoPicker();
                break;
            case R.id.ll_birth://修改birthday
                // Does nothing until the profile has loaded. The current birthday text is passed
                // to the date chooser, together with the other arguments shown.
                if (myInfo != null) {
                    timePicker.showDatePicker(DateType.TYPE_YMD, tvBirth.getText().toString().trim(), "before");
                }

                break;
            // 点击跳转到设置页面
            case R.id.ll_set:
                // Settings needs the wx and wb values from the loaded profile, so the user is
                // asked to reload instead.
                if (myInfo == null) {
                    toast(R.string.reload);
                    return;
                }
                Intent intent3 = new Intent(context, AccountManagerActivity.class);
                intent3.putExtra("wx", myInfo.getWx());
                intent3.putExtra("wb", myInfo.getWb());
                startActivity(intent3);
                break;
            // 单击退出账号
            case R.id.rl_outLogin:
                // A rapid repeat tap on this row is ignored, so only one confirmation dialog
                // opens.
                if (DoubleClickGuard.isFastDoubleClick(R.id.rl_outLogin)) {
                    return;
                }
                // Logging out happens only after the user confirms, when sureClick calls
                // setRlOutLogin.
                new AllDialog(context, R.style.MyDialog, getString(R.string.outlogin), getString(R.string.cancle_),
                        getString(R.string.accep), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        setRlOutLogin();

                    }
                }, true).show();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
