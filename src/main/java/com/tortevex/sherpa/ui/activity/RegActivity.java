/*
 * Registers the account saved in preferences, which is either a phone number or an email address,
 * using a server auth code. It then registers and logs in to the JMessage IM service under the
 * returned juid, sets push tags and an alias, caches profile data and the nickname, saves the user
 * fields to preferences and opens AboutYouActivity. The call chain is submitRegister → registerIm
 * → loginIm → updateMyInfo, and every step runs inside the previous step's success callback.
 * regStep records how far that chain got, so that a later press of the register button resumes
 * from that stage instead of submitting the registration again.
 */
package com.tortevex.sherpa.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.jgim.util.LoginFailCode;
import com.tortevex.sherpa.jgim.util.SharePreferenceManager;
import com.tortevex.sherpa.util.AuthCodeRequester;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PhoneUtils;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.SmsCountdownTimer;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RegActivity extends BaseActivity {
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.edt_auth_code)
    EditText edtAuthCode;
    @BindView(R.id.tv_authCode)
    TextView tvAuthCode;
    @BindView(R.id.btn_reg)
    Button btnReg;
    /**
     * Wraps tvAuthCode so that auth-code requests can drive its countdown display.
     */
    private SmsCountdownTimer authCodeTimer;
    private AuthCodeRequester verifyCodeSender;
    private String account;
    /**
     * Server result from a successful registration. It is set only in submitRegister's onNext, and
     * registerIm and loginIm dereference it, so they must not run before a "0000" response.
     */
    private LoginBean.Results results;
    /**
     * Null when the pre-O branch of fetchDeviceId lacks READ_PHONE_STATE, and that null is what
     * submitRegister passes to the server.
     */
    private String deviceId;
    private Intent intent;
    /**
     * Null until the first IM callback. "1" means the IM register succeeded and login was started.
     * "2" means login succeeded. "3" means login failed. "4" means the IM register failed. onClick
     * maps each value to the step it retries.
     */
    private String regStep;

    /**
     * Logs in to the IM service with the juid from results. On success it tags and aliases the
     * device for push, caches the avatar path and pushes the server nickname into the IM profile.
     * Only when that profile update succeeds are the user fields persisted and the next screen
     * opened.
     */
    private void loginIm() {
        JMessageClient.login(results.getUserInfo().getJuid(), "111111", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int i, String s, List<DeviceInfo> deviceInfos) {
                if (i == 0) {
                    Set<String> set = new HashSet<String>();
                    set.add("app_android");
                    // The tag set holds a fixed platform tag plus the user's token.
                    set.add(results.getUserInfo().getToken());
                    JPushInterface.setTags(getApplicationContext(), 1, set);  //设置标签
                    JPushInterface.setAlias(context, results.getUserInfo().getJuid(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Logger.info(i + "  " + s);
                        }
                    });
                    SharePreferenceManager.setCachedPsw("222222");
                    // 缓存头像路径
                    File file = JMessageClient.getMyInfo().getAvatarFile();
                    // An absent avatar file stores null, so a path cached for an earlier user does
                    // not survive.
                    if (file != null) {
                        SharePreferenceManager.setCachedAvatarPath(file.getAbsolutePath());
                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }

                    // 设置昵称
                    UserInfo userInfo = JMessageClient.getMyInfo();
                    userInfo.setNickname(results.getUserInfo().getNickName());
                    // Only the nickname field is sent, taken from the userInfo object that was
                    // just modified.
                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {

                        @Override
                        public void gotResult(int code, String s) {
                            if (code == 0) {
                                ProgressDialog.cancle();
                                MyApplication.token = results.getUserInfo().getToken();
                                MyApplication.juid = results.getUserInfo().getJuid();
                                // Each field is written and committed with its own editor, so the
                                // six keys are saved one after another rather than atomically.
                                RegActivity.this.sp.edit().putString(PreferenceUtils.accountKey, results.getUserInfo().getAccount()).commit();
                                RegActivity.this.sp.edit().putString(PreferenceUtils.idKey, results.getUserInfo().getId()).commit();
                                RegActivity.this.sp.edit().putString(PreferenceUtils.juidKey, results.getUserInfo().getJuid()).commit();
                                RegActivity.this.sp.edit().putString(PreferenceUtils.nicknameKey, results.getUserInfo().getNickName()).commit();
                                RegActivity.this.sp.edit().putString(PreferenceUtils.tokenKey, results.getUserInfo().getToken()).commit();
                                RegActivity.this.sp.edit().putString(PreferenceUtils.headImgUrlKey, results.getUserInfo().getHeadImgUrl()).commit();
                                Intent intent = new Intent(context, AboutYouActivity.class);
                                startActivity(intent);
                                finish();
                                // Runs after finish(), so this activity does not stay on the back
                                // stack.
                                RegActivity.this.close();
                            } else {
                                ProgressDialog.cancle();
                                LoginFailCode.getCode(code, context);
                            }
                        }
                    });
                    // Assigned right after updateMyInfo is started, not in its callback. A button
                    // press after a failed nickname update therefore goes straight to
                    // AboutYouActivity without retrying the update or saving preferences.
                    regStep = "2";
                } else {
                    // A failed login leads onClick to call registerIm again, which re-enters
                    // loginIm on success.
                    regStep = "3";
                    ProgressDialog.cancle();
                    LoginFailCode.getCode(i, context);
                }
            }
        });
    }

    /**
     * Called once from initAllMembersView, so deviceId is ready before the user can submit. On API
     * 26 and above it reads ANDROID_ID. Below that it uses the telephony device id, but only if
     * READ_PHONE_STATE is already granted, since this method never requests the permission.
     */
    private void fetchDeviceId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = Settings.System.getString(getContentResolver(),
                    Settings.System.ANDROID_ID);
        } else {
            TelephonyManager phone = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            deviceId = phone.getDeviceId();
        }
    }

    /**
     * Sends the registration request with the account, the password saved under pwdKey (an empty
     * string if none is saved), the typed auth code and deviceId. The endpoint is chosen by the
     * account's format.
     */
    private void submitRegister() {
        // An empty account is rejected before the progress dialog is shown.
        if (TextUtils.isEmpty(account)) {
            toast(R.string.please_input_account_str);
            return;
        }
        ProgressDialog.show(context, false, getString(R.string.registering_str));
        String authCode = edtAuthCode.getText().toString();
        Observable<BaseEntity<LoginBean.Results>> observable;
        if (PhoneUtils.isPhone(account)) {
            observable = RetrofitFactory.getInstence().API().regUser(account, "REGISTER", sp.getString(PreferenceUtils.pwdKey, ""), "ANRD", authCode, deviceId);
        } else if (NumberParser.isEmail(account)) {
            observable = RetrofitFactory.getInstence().API().registerEmail(account, "REGISTER", sp.getString(PreferenceUtils.pwdKey, ""), "ANRD", authCode, deviceId);
        } else {
            ProgressDialog.cancle();
            return;
        }
        observable.compose(setThread())
                .subscribe(new Observer<BaseEntity<LoginBean.Results>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseEntity<LoginBean.Results> entity) {
                        ProgressDialog.cancle();
                        // Only the flag "0000" counts as success. Any other flag shows the server
                        // message and leaves regStep null.
                        if (entity.getFlag().equals("0000")) {
                            results = entity.getResult();
                            registerIm();
                        } else {
                            toast(entity.getMsg());
                        }
                    }
                });
    }

    /**
     * Creates the IM account for the returned juid with a fixed password.
     */
    private void registerIm() {
        JMessageClient.register(results.getUserInfo().getJuid(), "111111", new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // Besides 0, the two listed result codes also go on to login, just as success
                // does. Any other code sets regStep to "4", so the next press tries loginIm
                // directly.
                if (i == 0 || i == 898001 || i == 899001) {
                    regStep = "1";
                    loginIm();
                } else {
                    regStep = "4";
                    ProgressDialog.cancle();
                    LoginFailCode.getCode(i, context);
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The account comes from preferences under accountNoKey and is shown read-only, so it must
        // have been stored before this activity opens.
        account = sp.getString(PreferenceUtils.accountNoKey, "");
        tvAccount.setText(account);
        tvAuthCode.setOnClickListener(this);
        btnReg.setOnClickListener(this);
        authCodeTimer = new SmsCountdownTimer(tvAuthCode);
        verifyCodeSender = new AuthCodeRequester();
        // The base layout's fence area is hidden on this screen.
        getRl_fence_layout().setVisibility(View.GONE);
        fetchDeviceId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_authCode:
                // The same phone-or-email test as in submitRegister picks the SMS or the email
                // code request. Both share authCodeTimer, which runs the countdown on tvAuthCode.
                if (PhoneUtils.isPhone(account)) {
                    verifyCodeSender.requestAuthCode(account, "REGISTER", context, authCodeTimer);
                } else if (NumberParser.isEmail(account)) {
                    verifyCodeSender.requestAuthEmailCode(account, "REGISTER", context, authCodeTimer);
                } else {
                    toast(R.string.toast_invalid_account_string);
                }
                break;
            case R.id.btn_reg:
                // With no regStep the full registration is submitted. Otherwise the press resumes
                // the IM chain at the stage that regStep records.
                if (regStep == null) {
                    submitRegister();
                } else {
                    if (regStep.equals("1")) {
                        loginIm();
                    } else if (regStep.equals("2")) {
                        intent = new Intent(context, AboutYouActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (regStep.equals("3")) {
                        registerIm();
                    } else if (regStep.equals("4")) {
                        loginIm();
                    }
                }
                break;
        }
    }
}
