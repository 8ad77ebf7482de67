/*
 * Completes a third-party sign-up by binding a phone number. The extras carry the account data,
 * and thirdFrom is "WB" when openId is empty and "WX" otherwise. Submitting runs validateInput,
 * which hands off to prepareAvatar: a pool thread downloads the avatar to a file and posts
 * register back to the UI thread, which sends a multipart thirdReg request. On success the user is
 * tagged in JPush, the session is stored in MyApplication and in preferences, and the next screen
 * depends on whether the account is new. notifyAllActivity shows or hides the password row
 * according to MyApplication.isReged.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.Md5Util;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.jgim.util.SharePreferenceManager;
import com.tortevex.sherpa.util.BitmapUtil;
import com.tortevex.sherpa.util.AuthCodeRequester;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PhoneUtils;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.SmsCountdownTimer;
import com.tortevex.sherpa.util.ThreadPoolHelper;
import com.zhy.autolayout.AutoLinearLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own click listener for the code view and the confirm view.
 */
public class BindPhoneActivity extends BaseActivity implements EventListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleTxt;
    @BindView(R.id.tv_cancel)
    TextView tvAdd;
    @BindView(R.id.edt_account)
    EditText edtPhone;
    @BindView(R.id.ll_pwd)
    AutoLinearLayout llPwd;
    @BindView(R.id.edt_pwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_code)
    EditText edtAuthCode;
    @BindView(R.id.tv_code)
    TextView tvAuthCode;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Account data taken from the extras; uid, openId and introduction are added to the request
     * only when they are non-null.
     */
    private String openId, uid, avatarUrl, nickName, unionId, introduction, thirdFrom;
    private LoginBean.Results loginResults;
    /**
     * The avatar part of the request. It is assigned only when an avatar file exists and is
     * otherwise left as it is, starting at null.
     */
    MultipartBody.Part avatarPart = null;
    /**
     * Kept so that onDestroy can pass it to ThreadPoolHelper.removeTask.
     */
    private Runnable uploadTask;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(getResources().getString(R.string.bind_phone));
        tvAdd.setText(R.string.ensure);
        uid = getExtra("uid");
        openId = getExtra("openId");
        nickName = getExtra("userName");
        avatarUrl = getExtra("imgurl");
        unionId = getExtra("unionid");
        introduction = getExtra("introduction");
        // An empty or null openId selects "WB", and anything else selects "WX"; the choice also
        // picks the hint text in notifyAllActivity.
        if (TextUtils.isEmpty(openId)) {
            thirdFrom = "WB";
        } else {
            thirdFrom = "WX";
        }
        ProgressDialog.cancle();
        tvAuthCode.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // The countdown is tied to tvAuthCode and is handed to each code request.
        countdownHelper = new SmsCountdownTimer(tvAuthCode);
        verifyCodeSender = new AuthCodeRequester();

    }

    /**
     * 获取验证码器
     */
    private AuthCodeRequester verifyCodeSender;

    /**
     * 获取验证码按钮
     */
    private SmsCountdownTimer countdownHelper;

    /**
     * The download runs off the UI thread, but register always runs on the UI thread. It gets a
     * null file when there is no URL or when the download returns null.
     */
    private void prepareAvatar() {
        uploadTask = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(avatarUrl)) {

                    Bitmap avatar = BitmapUtil.downloadBitmap(avatarUrl);
                    final File bitmapFile = avatar != null ? BitmapUtil.saveBitmapToFile(avatar) : null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            register(bitmapFile);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            register(null);
                        }
                    });
                }
            }
        };
        ThreadPoolHelper.executeTask(uploadTask);
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, empty code, phone shorter
     * than 11, then the password rules, then the mobile-number format. For example, a 10-digit
     * phone stops at the length toast.
     */
    private void validateInput() {
        //验证内容是否已填写 内容规范 密码格式是否正确
        //手机号
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            toast(getResources().getString(R.string.toast_phone));
            return;
        }
        // 验证码
        if (TextUtils.isEmpty(edtAuthCode.getText().toString())) {
            toast(getResources().getString(R.string.ver_code_hint));
            return;
        }

        if (edtPhone.getText().length() < 11) {
            toast(getResources().getString(R.string.toast_phone_one));
            return;
        }
        // An existing account ("Y") needs no new password, which matches notifyAllActivity hiding
        // the password row in that case.
        if(MyApplication.isReged.equals("N")){
            //密码
            if (TextUtils.isEmpty(edtNewPwd.getText().toString())) {
                toast(getResources().getString(R.string.toast_pwd_hint));
                return;
            }
            if (edtNewPwd.getText().toString().length() < 6) {
                toast(getResources().getString(R.string.input_6_simble_of_account_id));
                return;
            }
        }

        if (PhoneUtils.isMobileNumber(edtPhone.getText().toString())) {
            prepareAvatar();
        } else {
            toast(getResources().getString(R.string.login_input_phone));
        }
    }

    /**
     * Builds the form from the current inputs and the extras, with each field as a RequestBody
     * that has no media type.
     */
    private void register(File file) {
        if (file != null) {
            // The file is sent as part "img1" with media type image/jpg and its own file name.
            RequestBody requestFileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            avatarPart = MultipartBody.Part.createFormData("img1", file.getName(), requestFileBody);
        }
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("phone", RequestBody.create(null, edtPhone.getText().toString()));
        maps.put("flag", RequestBody.create(null, "REGISTER_THIRD"));
        maps.put("rfrom", RequestBody.create(null, "ANRD"));
        // The password is sent as the MD5 hash from Md5Util, not as the typed text.
        maps.put("password", RequestBody.create(null, Md5Util.md5(edtNewPwd.getText().toString())));
        maps.put("verifyCode", RequestBody.create(null, edtAuthCode.getText().toString()));
        maps.put("deviceId", RequestBody.create(null, sp.getString(PreferenceUtils.deviceIdKey, "")));
        maps.put("thirdFrom", RequestBody.create(null, thirdFrom));
        maps.put("nickname", RequestBody.create(null, nickName));
        // openId and unionid are added together; uId and introduction are each added only when
        // present.
        if (openId != null) {
            maps.put("openId", RequestBody.create(null, openId));
            maps.put("unionid", RequestBody.create(null, unionId));
        }
        if (uid != null) {
            maps.put("uId", RequestBody.create(null, uid));
        }
        if (introduction != null) {
            maps.put("introduction", RequestBody.create(null, introduction));
        }
        RetrofitFactory.getInstence().API()
                .thirdReg(maps, avatarPart)
                .compose(this.<BaseEntity<LoginBean.Results>>setThread())
                .subscribe(new BaseObserver<LoginBean.Results>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<LoginBean.Results> t) throws Exception {
                        loginResults = t.getResult();
                        ProgressDialog.show(context, false, "");
                        Set<String> set = new HashSet<>();
                        set.add(loginResults.getUserInfo().getToken());
                        set.add("app_android");
                        // The device is tagged with the returned token and "app_android" and given
                        // juid as its alias; the alias callback only logs the result code and
                        // alias.
                        JPushInterface.setTags(getApplicationContext(), 1, set);
                        JPushInterface.setAlias(context, loginResults.getUserInfo().getJuid(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                Logger.info(i + "  " + s);
                            }
                        });
                        // Must run before pwdKey is blanked below, because it reads the stored
                        // password.
                        SharePreferenceManager.setCachedPsw(sp.getString(PreferenceUtils.pwdKey, ""));
                        MyApplication.token = loginResults.getUserInfo().getToken();
                        MyApplication.juid = loginResults.getUserInfo().getJuid();
                        // Stores the returned id, juid, nickname, token and head image URL, then
                        // blanks the stored password and account number, committing each edit.
                        sp.edit().putString(PreferenceUtils.idKey, loginResults.getUserInfo().getId()).commit();
                        sp.edit().putString(PreferenceUtils.juidKey, loginResults.getUserInfo().getJuid()).commit();
                        sp.edit().putString(PreferenceUtils.nicknameKey, loginResults.getUserInfo().getNickName()).commit();
                        sp.edit().putString(PreferenceUtils.tokenKey, loginResults.getUserInfo().getToken()).commit();
                        sp.edit().putString(PreferenceUtils.headImgUrlKey, loginResults.getUserInfo().getHeadImgUrl()).commit();
                        sp.edit().putString(PreferenceUtils.pwdKey, "").commit();
                        sp.edit().putString(PreferenceUtils.accountNoKey, "").commit();
                        // "Y" sends a new account to AboutYouActivity, and any other value sends
                        // the user to MainActivity.
                        if (loginResults.getIsNewReg().equals("Y")) {
                            Intent intent = new Intent(context, AboutYouActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                        }
                        close();
                        finish();
                    }
                });
    }

    @Override
    public void notifyAllActivity(String notifyTag, int sheBeiUid) {
        super.notifyAllActivity(notifyTag, sheBeiUid);
        if (notifyTag.equals(EventKeys.eventBindPhone)) {
            if(MyApplication.isReged.equals("Y")){
                // The hint wording follows the thirdFrom value chosen in initAllMembersView.
                if(thirdFrom.equals("WX")){
                    tvHint.setText(getResources().getString(R.string.wx_exist_hint));
                }else{
                    tvHint.setText(getResources().getString(R.string.wb_exist_hint));
                }
                tvHint.setVisibility(View.VISIBLE);
                llPwd.setVisibility(View.GONE);
                edtNewPwd.setText("");
            }else{
                tvHint.setVisibility(View.GONE);
                llPwd.setVisibility(View.VISIBLE);
                edtNewPwd.setText("");
            }

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                validateInput();
                break;
            case R.id.tvAuthCode:
                // 获取验证码
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    toast(getResources().getString(R.string.toast_phone));
                    return;
                }
                // Only emptiness of the phone is checked before the request; the flag
                // "REGISTER_THIRD" is the same one sent later with thirdReg.
                verifyCodeSender.requestAuthCode(edtPhone.getText().toString(), "REGISTER_THIRD", context, countdownHelper);

                break;
        }
    }
    @Override
    protected void onDestroy() {
        // uploadTask stays null when prepareAvatar never ran, so there is nothing to remove.
        if (uploadTask != null) {
            ThreadPoolHelper.removeTask(uploadTask);
        }
        super.onDestroy();
    }
}
