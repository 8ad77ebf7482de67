/*
 * Runs the sign-in screen: a password login or register-and-login by phone number or email, plus
 * hidden third-party sign-in buttons. Each edit to the account field calls checkAccount, which
 * asks the server whether the account exists and switches the password hint, button text and
 * forgot-password link to match. The login button, and the third-party icons, set loginType and
 * then go through requestPhonePermission and obtainDeviceId. That path stores a device id before
 * dispatching to validateAndLogin or ThirdPartyLogin, so the device id is always read before any
 * login request. A successful login stores the user's identity in preferences and MyApplication
 * statics, registers push tags and alias, and opens MainActivity.
 */
package com.tortevex.sherpa.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.IsRegBean;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.RetrofitFactoryForMap;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.display.Md5Util;
import com.tortevex.sherpa.listener.DataListener;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.util.PhoneUtils;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.login.ThirdPartyLogin;
import com.tortevex.sherpa.view.InputDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity {

    /**
     * Result of the last login response, kept so the success branch of login2 can read the user
     * info from it.
     */
    private LoginBean.Results loginResult;

    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_microblog)
    ImageView ivMicroblog;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.tv_pwd_tag)
    TextView tvPwdTag;
    @BindView(R.id.ll_pwd)
    AutoLinearLayout llPwd;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_regLogin)
    Button btnRegLogin;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_checkBox)
    TextView tv_checkBox;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.rl_third_login)
    AutoRelativeLayout rlThirdLogin;
    /**
     * Created in initAllMembersView and used by obtainDeviceId for platform logins.
     */
    private ThirdPartyLogin thirdPartyLogin;

    /**
     * Set to 1 when checkAccount finds the account registered and to 0 when it does not.
     */
    private int accountState;
    /**
     * Chooses what obtainDeviceId does after the id is stored: 1 is password login, 2 is the iv_wx
     * platform, 3 is the iv_microblog platform.
     */
    private int loginType;
    /**
     * Read in obtainDeviceId, persisted under deviceIdKey, and sent with every password-login
     * request.
     */
    private String deviceId;
    private String[] permissions = { 
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Handed to PermissionHelper by requestPhonePermission. Only a grant continues to
     * obtainDeviceId, so a refusal ends the login attempt with a toast.
     */
    PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void forbidPermissions() {
            toast(R.string.no_phone_permission);
        }

        @Override
        public void passPermissons() {
            obtainDeviceId();
        }
    };
    /**
     * Uptime timestamps of the last five logo taps, oldest at index 0, used by onLogoClick.
     */
    long[] clickTimes = new long[5];


    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();

        ivMicroblog.setOnClickListener(this);
        ivWx.setOnClickListener(this);
        btnRegLogin.setOnClickListener(this);
        ivLogo.setOnClickListener(this);

        thirdPartyLogin = new ThirdPartyLogin(this);
        tvForgetPwd.setOnClickListener(this);
        tv_checkBox.setMovementMethod(LinkMovementMethod.getInstance());

        // The watcher is attached before the saved account is restored, so the setText below
        // already triggers checkAccount and the password row matches the restored account.
        edtAccount.addTextChangedListener(accountWatcher);

        if (!TextUtils.isEmpty(sp.getString(PreferenceUtils.accountKey, ""))) {
            //切换账号回显
            edtAccount.setText(sp.getString(PreferenceUtils.accountKey, ""));
            edtAccount.setSelection(edtAccount.getText().length());

        }

        // Static callback for third-party sign-in results; each result is passed to
        // ThirdPartyLogin.loginToServer with its openid, unionid, avatar, gender and token.
        ThirdPartyLogin.setLoginCallback(new DataListener() {
            @Override
            public void onData(String type, String openid, String unionid, String nickname, String headImgUrl, String gender, String token) {
                thirdPartyLogin.loginToServer(openid, unionid, headImgUrl, gender, token);
            }
        });
        // The privacy dialog appears only while no account is saved, which in practice means
        // before the first successful login stores one.
        if ("".equals(sp.getString(PreferenceUtils.accountKey, ""))) {

            showPrivacyDialog();
        }
        getRl_fence_layout().setVisibility(View.GONE);
        rlThirdLogin.setVisibility(View.GONE);//隐藏第三方登录
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is the one used when opening ChangePwdActivity from the forgot-password
        // link; every other code is passed to the static SSO handler of ThirdPartyLogin when one
        // exists.
        switch (requestCode) {
            case 9://忘记密码返回账号
                if (resultCode == RESULT_OK) {
                    // Filling the field fires accountWatcher, so the returned account is
                    // re-checked against the server at once.
                    edtAccount.setText(data.getStringExtra("account"));
                    edtAccount.setSelection(edtAccount.getText().length());
                }
                break;
            default:
                if (ThirdPartyLogin.ssoHandler != null) {
                    ThirdPartyLogin.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_wx:
                // The platform buttons check connectivity before the double-click guard, while
                // btn_regLogin skips the connectivity check and relies on onError in login2.
                if (!NetworkUtils.isConnected()) {
                    toast(getResources().getString(R.string.network_not_connect));
                    return;
                }
                if (DoubleClickGuard.isFastDoubleClick(R.id.iv_wx)) {
                    return;
                }
                loginType = 2;
                // Resets the stored bind status for this platform to "N" before the sign-in
                // starts.
                sp.edit().putString(PreferenceUtils.bindWxStatusKey, "N").commit();
                requestPhonePermission();
                break;
            case R.id.iv_microblog:
                if (!NetworkUtils.isConnected()) {
                    toast(getResources().getString(R.string.network_not_connect));
                    return;
                }
                if (DoubleClickGuard.isFastDoubleClick(R.id.iv_microblog)) {
                    return;
                }
                loginType = 3;
                sp.edit().putString(PreferenceUtils.bindWbStatusKey, "N").commit();
                requestPhonePermission();
                break;
            case R.id.btn_regLogin:
                if (DoubleClickGuard.isFastDoubleClick(R.id.btn_regLogin)) {
                    return;
                }
                // Clears any leftover error-handling flag before a new password login begins.
                MyApplication.handlingErrorReply = false;
                loginType = 1;
                requestPhonePermission();
                break;
            case R.id.iv_logo:
                onLogoClick();
                break;
            case R.id.tv_forget_pwd:
                if (DoubleClickGuard.isFastDoubleClick(R.id.tv_forget_pwd)) {
                    return;
                }
                String account = edtAccount.getText().toString().trim();
                intent = new Intent(context, ChangePwdActivity.class);
                // The trimmed account goes out as "phone" only when it parses as a phone number;
                // anything else, including an empty string, is sent as "email".
                if (PhoneUtils.isPhoneNumber(account)) {
                    intent.putExtra("phone", account);
                } else {
                    intent.putExtra("email", account);
                }

                startActivityForResult(intent, 9);
                break;
        }
    }

    public void onLogoClick() //3秒内连续点击logo五次弹出服务器切换框
    {
        // Shifts the five timestamps left by one and appends the current time. The dialog opens
        // when the oldest of the five is under 3000 ms old. For example, taps at 10000, 10400,
        // 10800, 11200 and 11600 ms give 10000 > 11600 - 3000 = 8600, so the dialog shows. The
        // array is then cleared, so five new taps are needed next time.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] > SystemClock.uptimeMillis() - 3000) {
            showServerDialog();
            clickTimes = new long[5];
        }
    }

    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Runs on every keystroke, so each change that forms a valid phone number or email
            // sends a new isReg request.
            checkAccount();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Picks the isReg endpoint for a phone number and isRegEmail for an email. Any other text only
     * hides the password row. The row is shown right after subscribing, before the reply arrives;
     * the reply then sets the hint, button text and forgot-password link.
     */
    private void checkAccount() {
        String account = edtAccount.getText().toString().trim();
        Observable<BaseEntity<IsRegBean.ResultBean>> isRegObservable = null;
        if (PhoneUtils.isPhoneNumber(account)) {
            isRegObservable = RetrofitFactory.getInstence().API().isReg(account);
        } else if (NumberParser.isEmail(account)) {
            isRegObservable = RetrofitFactory.getInstence().API().isRegEmail(account);
        } else {
            llPwd.setVisibility(View.GONE);
            return;
        }
        isRegObservable.compose(setThread()).subscribe(new Observer<BaseEntity<IsRegBean.ResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseEntity<IsRegBean.ResultBean> entity) {
                // Only the literal "Y" counts as registered; any other value, including null, is
                // treated as a new account and shows the set-password wording.
                if ("Y".equals(entity.getResult().getIsReg())) {
                    accountState = 1;
                    // The password is cleared on both branches, so text typed for one account
                    // never carries over to another.
                    edtPwd.setText("");
                    edtPwd.setHint(R.string.enter_pwd);
                    btnRegLogin.setText(R.string.login);
                    tvForgetPwd.setVisibility(View.VISIBLE);
                } else {
                    accountState = 0;
                    edtPwd.setText("");
                    edtPwd.setHint(R.string.set_pwd);
                    btnRegLogin.setText(R.string.register_login);
                    tvForgetPwd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                NetworkErrorToaster.showNetworkError(e, context);
            }

            @Override
            public void onComplete() {

            }
        });
        llPwd.setVisibility(View.VISIBLE);
    }

    private void showServerDialog() {
        // Index 0 is the formal server and index 1 the test server; the click handler treats any
        // index other than 0 as test.
        String[] items = new String[]{getString(R.string.formal_debugging), getString(R.string.test_debugging)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    sp.edit().putBoolean(PreferenceUtils.testServerKey, false).commit();//设置服务器标识
                    MyApplication.useTestServer = false;
                    Logger.info("正式服务器======" +MyApplication.useTestServer);
                } else {
                    MyApplication.useTestServer = true;
                    sp.edit().putBoolean(PreferenceUtils.testServerKey, true).commit();
                    Logger.info("测试服务器======" +MyApplication.useTestServer);
                }
                // Rebuilds both Retrofit factories so that later requests use the server just
                // chosen. The account is then re-checked against that server.
                RetrofitFactory.newInstence();
                RetrofitFactoryForMap.newInstence();
                checkAccount();
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the system result to PermissionHelper, which was given permissionCallback in
        // requestPhonePermission.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
    }

    /**
     * 权限申请
     */
    private void requestPhonePermission() {
        // A runtime prompt is made only on API 23 to 25. Below 23 the permission comes with
        // install, and from 26 on obtainDeviceId reads ANDROID_ID, which needs no phone
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PermissionHelper.getInstance().requestPermissions(this, permissions, permissionCallback);
        } else {
            obtainDeviceId();
        }
    }

    private void obtainDeviceId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = Settings.System.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the method returns before saving an id or dispatching, so
            // the login silently does not start.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            deviceId = telephonyManager.getDeviceId();
        }
        sp.edit().putString(PreferenceUtils.deviceIdKey, deviceId).commit();

        // A loginType of 0, set by no click yet, matches no branch, so only the id is stored.
        if (loginType == 1) {
            validateAndLogin();
        } else if (loginType == 2) {
            thirdPartyLogin.loginByPlatform(1);
        } else if (loginType == 3) {
            thirdPartyLogin.loginByPlatform(2);
        }
    }

    /**
     * Opens a dialog whose confirm button ends the local session. It blanks the stored juid,
     * token, avatar and account number, sets appState to 2, logs out of JMessage, and replaces the
     * push tags and alias with empty values. setRlOutLogin is then called. Reached from login2 on
     * the err.sys.8 and err.sys.9 flags.
     */
    private void showLogoutDialog() {
        new AllDialog(context, R.style.CustomProgressDialog, getString(R.string.tip), "", getString(R.string.ok), new AllDialog.SureListener() {
            @Override
            public void sureClick() {
                sp.edit().putString(PreferenceUtils.juidKey, "").commit();
                sp.edit().putString(PreferenceUtils.tokenKey, "").commit();
                sp.edit().putString(PreferenceUtils.headImgUrlKey, "").commit();
                sp.edit().putString(PreferenceUtils.accountNoKey, "").commit();
                MyApplication.appState = 2;
                JMessageClient.logout();
                Set<String> set = new HashSet<>();
                set.add("");
                JPushInterface.setTags(getApplicationContext(), 1, set);
                JPushInterface.setAlias(context, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Logger.info(i + "  nnnnnn+++++" + s);
                    }
                });
                setRlOutLogin();
            }
        }, false).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty account, then not a phone
     * or email, then empty password, then a password under 6 characters after trimming, then an
     * unchecked agreement box. Only input that passes every check reaches login2.
     */
    private void validateAndLogin() {
        Logger.info("LoginMyApplication===" +MyApplication.useTestServer);
        String account = edtAccount.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            toast(R.string.hint_account_tw);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(account)) {
            if (!NumberParser.isEmail(account)) {
                toast(R.string.hint_phone);
                return;
            }
        }

        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.enter_pwd);
            return;
        }
        if (pwd.length() < 6) {
            toast(R.string.invalid_pwd);
            return;
        }

        if (!checkBox.isChecked()) {
            toast(context.getString(R.string.checkBox_ok));
            return;
        }

        login2(account, pwd);
    }

    private void login2(String account, String pwd) {
        // The account and the MD5 of the password are saved before the request is sent, so they
        // persist even if the login fails.
        sp.edit().putString(PreferenceUtils.accountNoKey, account).commit();
        sp.edit().putString(PreferenceUtils.pwdKey, Md5Util.md5(pwd)).commit();

        Observable<BaseEntity<LoginBean.Results>> observableLogin;
        // 如果账号为邮箱,调用邮箱登录接口
        if (NumberParser.isEmail(account)) {
            observableLogin = RetrofitFactory.getInstence().API()
                    .loginEmail(account, Md5Util.md5(pwd), "ANRD", deviceId);
        } else {
            observableLogin = RetrofitFactory.getInstence().API()
                    .login(account, Md5Util.md5(pwd), "ANRD", deviceId);
        }

        observableLogin.compose(setThread())
                .subscribe(new Observer<BaseEntity<LoginBean.Results>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog opens on subscribe, and each path below, whether
                        // success, error flag or onError, cancels it.
                        ProgressDialog.show(context, false, "");
                    }

                    @Override
                    public void onNext(BaseEntity<LoginBean.Results> entity) {
                        loginResult = entity.getResult();
                        // Only flag "0000" counts as success. Any other flag takes the error
                        // branch, where handlingErrorReply stays true only while that reply is
                        // handled.
                        if (entity.getFlag().equals("0000")) {
                            sp.edit().putString(PreferenceUtils.bindWbStatusKey, "N").commit();
                            sp.edit().putString(PreferenceUtils.bindWxStatusKey, "N").commit();
                            MyApplication.handlingErrorReply = false;

                            MyApplication.appState = 1;
                            Set<String> set = new HashSet<>();
                            // Push tags are the session token plus "app_android", and the push
                            // alias is the juid.
                            set.add(loginResult.getUserInfo().getToken());
                            set.add("app_android");
                            JPushInterface.setTags(getApplicationContext(), 1, set);
                            JPushInterface.setAlias(context, loginResult.getUserInfo().getJuid(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                    Logger.info(i + "  nnnnnn+++++" + s);
                                }
                            });
                            ProgressDialog.cancle();
                            // Token and juid go into MyApplication statics for use in memory, and
                            // the user fields are also written to preferences so they outlive the
                            // process.
                            MyApplication.token = loginResult.getUserInfo().getToken();
                            MyApplication.juid = loginResult.getUserInfo().getJuid();

                            sp.edit().putString(PreferenceUtils.accountKey, loginResult.getUserInfo().getAccount()).commit();
                            sp.edit().putString(PreferenceUtils.idKey, loginResult.getUserInfo().getId()).commit();
                            sp.edit().putString(PreferenceUtils.juidKey, loginResult.getUserInfo().getJuid()).commit();
                            sp.edit().putString(PreferenceUtils.nicknameKey, loginResult.getUserInfo().getNickName()).commit();
                            sp.edit().putString(PreferenceUtils.tokenKey, loginResult.getUserInfo().getToken()).commit();
                            sp.edit().putString(PreferenceUtils.headImgUrlKey, loginResult.getUserInfo().getHeadImgUrl()).commit();

                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            // close() is called before finish() once MainActivity has been
                            // started.
                            close();
                            finish();
                        } else {
                            ProgressDialog.cancle();
                            MyApplication.handlingErrorReply = true;
                            // "err.user.3" opens RegActivity, "err.sys.8" and "err.sys.9" open the
                            // logout dialog, and any other flag shows the server's message as a
                            // toast.
                            if (entity.getFlag().equals("err.user.3")) {
                                Intent intent = new Intent(context, RegActivity.class);
                                context.startActivity(intent);
                            } else if (entity.getFlag().equals("err.sys.8") || entity.getFlag().equals("err.sys.9")) {
                                showLogoutDialog();
                            } else {
                                Toast.makeText(context, entity.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            MyApplication.handlingErrorReply = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialog.cancle();
                        NetworkErrorToaster.showNetworkError(e, context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the privacy text in a dialog sized to the full screen width. Cancel closes both the
     * dialog and this activity, while agree ticks checkBox, which validateAndLogin requires.
     */
    private void showPrivacyDialog() {
        InputDialog inputDialog = new InputDialog(context, R.style.CustomProgressDialog);
        final AutoLinearLayout localView = (AutoLinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_privacy_layout, null);
        inputDialog.setCancelable(true);
        inputDialog.setContentView(localView);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancle);
        TextView tv_agree = (TextView) inputDialog.findViewById(R.id.tv_agree);
        TextView tv_desc = inputDialog.findViewById(R.id.tv_desc);
        // LinkMovementMethod makes the links in the description text respond to taps.
        tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                LoginActivity.this.finish();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(true);
                inputDialog.dismiss();
            }
        });
        Window dialogWindow = inputDialog.getWindow();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);// 设置生效.
        inputDialog.show();
    }
}
