/*
 * Collects a nickname, a birthday and an optional avatar, sends them to the server, and on success
 * opens AddPetActivity. Tapping the avatar opens a camera or album dialog; the picker result
 * returns through onActivityResult under request code 13 and is kept in avatarFile. Tapping the
 * birthday field opens a date picker that writes back through onTimeChosen. submitProfile
 * validates both fields. When JMessageClient.getMyInfo returns a user, it first updates that
 * user's nickname and avatar and then calls submitToServer; otherwise it calls submitToServer
 * directly. hasJMessageUser tells submitToServer whether a progress dialog is already showing.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.jgim.util.LoginFailCode;
import com.tortevex.sherpa.ui.dialog.CameraDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.ChooseTimeUtil;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AboutYouActivity extends BaseActivity implements ChooseTimeUtil.OnTimeChosenListener{
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_birth)
    EditText edtBirth;
    private ImageLoaderUtil imageLoader;
    /**
     * Holds the latest picker result; only its first item is used.
     */
    private ArrayList<ImageItem> selectedImages = null;
    /**
     * Stays null until an image is picked. While it is null, no file part is uploaded and the
     * JMessage avatar is not updated.
     */
    private File avatarFile;
    private ChooseTimeUtil timePicker;
    @Override
    public int getLayoutID() {
        return 2131492895;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        ivHeadImg.setOnClickListener(this);
        edtBirth.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        imageLoader = new ImageLoaderUtil(context);
        imageLoader.openSingleImagePicker();

        timePicker = new ChooseTimeUtil(context);
        timePicker.setListener(this);
        // Stored preference values prefill the avatar and nickname only when they are non-empty.
        if(!TextUtils.isEmpty(sp.getString(PreferenceUtils.headImgUrlKey,""))) {
            Glide.with(context).load(sp.getString(PreferenceUtils.headImgUrlKey, "")).into(ivHeadImg);
        }
        if(!TextUtils.isEmpty(sp.getString(PreferenceUtils.nicknameKey,""))) {
            edtName.setText(sp.getString(PreferenceUtils.nicknameKey, ""));
        }
        if(!TextUtils.isEmpty(sp.getString(PreferenceUtils.nicknameKey,""))) {
            edtName.setText(sp.getString(PreferenceUtils.nicknameKey, ""));
        }
    }

    @Override
    public void onTimeChosen(String targetTime) {
        edtBirth.setText(targetTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the picker's result code are handled. Within those, a null data
        // intent or a request code other than 13 just logs "No data".
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 13) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                avatarFile = new File(selectedImages.get(0).path);
                if(avatarFile == null){
                    toast(2131690194);
                    return ;
                }
                Glide.with(context)
                        .load(avatarFile)
                        .into(ivHeadImg);
            } else {
                Logger.info("No data");
            }
        }
    }

    private boolean hasJMessageUser;
    /**
     * Checks run in order: a name that trims to empty, such as "  ", shows the first toast and
     * stops; an empty birthday shows the second. Only when both pass is anything submitted.
     */
    private void submitProfile(){
        if(TextUtils.isEmpty(edtName.getText().toString().trim())){
            toast(2131690420);
        }else if(TextUtils.isEmpty(edtBirth.getText().toString().trim())){
            toast(2131690393);
        }else{
            UserInfo myInfo = JMessageClient.getMyInfo();
            if(myInfo == null){//同步到服务器
                hasJMessageUser = false;
                submitToServer();
            }else{
                // The network check is made only on the JMessage path; the direct path relies on
                // the request's onError.
                if(!NetworkUtils.isConnected()){
                    toast(2131690054);
                    return ;
                }
                hasJMessageUser = true;
                myInfo.setNickname(edtName.getText().toString());
                ProgressDialog.show(context,false,"");
                // Callbacks chain in order: nickname update, then avatar upload if avatarFile is
                // set, then submitToServer. A result code of 0 continues; any other code cancels
                // the progress dialog, shows a toast and stops.
                JMessageClient.updateMyInfo(UserInfo.Field.nickname,myInfo,new BasicCallback(){
                    @Override
                    public void gotResult(int i, String s) {
                        if(i == 0){
                            if(avatarFile != null) {
                                JMessageClient.updateUserAvatar(avatarFile, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            submitToServer();
                                        } else {
                                            ProgressDialog.cancle();
                                            toast(2131689816);
                                        }
                                    }
                                });
                            }else{
                                submitToServer();
                            }
                        }else{
                            LoginFailCode.getCode(i, context);
                            ProgressDialog.cancle();
                            toast(2131689543);
                        }
                    }
                });
            }
        }
    }
    /**
     * Builds a multipart request with nickname and birthday as text parts that have no media type.
     * A "headImg" file part typed image/jpg is added only when avatarFile is set; otherwise
     * filePart is passed as null.
     */
    private void submitToServer(){
        Map<String, RequestBody> petinfo = new HashMap<>();
        petinfo.put("nickname", RequestBody.create(null, edtName.getText().toString()));
        petinfo.put("birthday", RequestBody.create(null, edtBirth.getText().toString()));
        MultipartBody.Part filePart = null;
        if (avatarFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
            filePart = MultipartBody.Part.createFormData(  "headImg", avatarFile.getName(), requestFile);
        }
        RetrofitFactory.getInstence().API()
                .editNonInfo(filePart,petinfo)
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<BaseResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // On the JMessage path the progress dialog is already open from
                        // submitProfile, so it is only shown here on the direct path.
                        if(!hasJMessageUser) {
                            ProgressDialog.show(context, false, "");
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<BaseResultBean> baseEntity) {
                        ProgressDialog.cancle();
                        // The "0000" flag opens AddPetActivity with the isFirstReg and status
                        // extras; any other flag toasts the server message and stays on this
                        // screen.
                        if(baseEntity.getFlag().equals("0000")){
                            Intent intent=new Intent(context,AddPetActivity.class);
                            intent.putExtra("isFirstReg","yes");
                            intent.putExtra("status","about");
                            startActivity(intent);
                        } else {
                            toast(baseEntity.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ProgressDialog.cancle();
                        NetworkErrorToaster.showNetworkError(e,context);
                    }

                    @Override
                    public void onComplete() {
                        ProgressDialog.cancle();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_complete:
                submitProfile();
                break;
            case R.id.iv_headImg:
                showPhotoDialog();
                break;
            case R.id.edt_birth:
                // The field's current trimmed text is passed as the picker's starting value.
                timePicker.showDatePicker(DateType.TYPE_YMD,edtBirth.getText().toString().trim(),"before");
                break;
        }
    }

    private void showPhotoDialog() {
        // Both choices start ImageGridActivity with request code 13, which must match the check in
        // onActivityResult; the camera choice also sets the TAKE extra to true.
        CameraDialog cameraDialog = new CameraDialog(context, 2131755009, new CameraDialog.CameraListener() {
            @Override
            public void onCameraSelected() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                // 是否是直接打开相机
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 13);
            }
        }, new CameraDialog.AlbumListener() {
            @Override
            public void onAlbumSelected() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, 13);
            }
        },1);
        cameraDialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts MainActivity and finishes this activity without calling super, so the
        // default back handling does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(context,MainActivity.class);
            startActivity(intent);
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
