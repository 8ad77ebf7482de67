/*
 * Resets a login password using a verification code sent to a phone number or email address. The
 * account field can be prefilled from the phone or email intent extras, and it is locked when a
 * status extra is present. The code label requests a RESET_PWD code through AuthCodeRequester, and
 * the toolbar text tv_add submits. Submission checks the account, the code and a new password of
 * at least six characters, then calls the phone or email reset endpoint with the trimmed account
 * and Md5Util.md5 of the new password. On success the screen returns RESULT_OK with the trimmed
 * account under "account" and closes.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.Md5Util;
import com.tortevex.sherpa.util.AuthCodeRequester;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PhoneUtils;
import com.tortevex.sherpa.util.SmsCountdownTimer;

/**
 * 修改登录密码
 */
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_auth_code)
    EditText edtAuthCode;
    @BindView(R.id.tv_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;

    private AuthCodeRequester authCodeSender;
    private SmsCountdownTimer authCodeCountDown;
    /**
     * These intent extras are read once in initAllMembersView; status is only tested for null, and
     * its value is never read.
     */
    private String phone,email;
    private String status;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        phone=getExtra("phone");
        email=getExtra("email");
        status=getExtra("status");

        titleTxt.setText(R.string.t_44);
        // The toolbar text tv_add acts as the submit button.
        tvAdd.setText(R.string.t_93);
        tvAdd.setOnClickListener(this);
        tvAdd.setTextColor(getResources().getColor(R.color.blue));

        tvAuthCode.setOnClickListener(this);
        authCodeCountDown = new SmsCountdownTimer(tvAuthCode);

        authCodeSender = new AuthCodeRequester();

        /**
         * phone传进来了，就默认使用手机号；如果为空，那就取email
         * 都为空，不处理
         */
        if(!TextUtils.isEmpty(phone)){
            edtAccount.setText(phone);
        }else {
            if(!TextUtils.isEmpty(email)){
                edtAccount.setText(email);
            }else {
                return;
            }
        }
        // Puts the cursor after the prefilled text.
        edtAccount.setSelection(edtAccount.getText().length());
        // Making the field unfocusable is what blocks typing; the grey colour only signals it.
        if(status!=null){ //传入status时账号不可编辑
            edtAccount.setTextColor(getResources().getColor(R.color.gray4));
            edtAccount.setFocusable(false);
            edtAccount.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auth_code://验证码
                String account= edtAccount.getText().toString();
                boolean isPhone= PhoneUtils.isPhoneNumber(account);
                // Phone and email requests use the same RESET_PWD tag. Input that matches neither
                // format gets the t_81 toast and no request.
                if (isPhone){
                    authCodeSender.requestAuthCode(account, "RESET_PWD", context, authCodeCountDown);
                }else {
                    if (NumberParser.isEmail(account))
                        authCodeSender.requestAuthEmailCode(account,"RESET_PWD",context, authCodeCountDown);
                    else toast(R.string.t_81);
                    return;
                }
                break;
            case R.id.tv_add://提交按钮
                submitPwdReset();
                break;
        }
    }


    /**
     * 检查信息是否完整以及正确
     */
    private void submitPwdReset() {
        String account = edtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast(R.string.t_38);
            return;
        }

        String code = edtAuthCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast(R.string.t_46);
            return;
        }

        String pwd = edtNewPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.t_62);
            return;
        }

        // The length rule counts raw characters, spaces included, because no trimming is applied
        // here.
        pwd = edtNewPwd.getText().toString(); //新密码
        if (pwd.length() < 6) {
            toast(R.string.t_92);
            return;
        }
        //验证用户提交的是邮箱还是手机号
        boolean isPhone= PhoneUtils.isPhoneNumber(account);

        if (isPhone){
            resetPwdByPhone(account);
        }else {
            if (NumberParser.isEmail(account))
                resetPwdByEmail2(account);
            else toast(R.string.t_81);
            return;
        }

    }


    /**
     * 修改手机登录密码
     */
    private void resetPwdByPhone(final String account) {
        // The account is trimmed here, but the format checks above ran on the untrimmed text. The
        // password argument is Md5Util.md5 of the field text rather than the text itself.
        RetrofitFactory.getInstence().API().resetPwd(account.trim(), Md5Util.md5(edtNewPwd.getText().toString()), "RESET_PWD", edtAuthCode.getText().toString())
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.t_29);
                        Intent i = new Intent();
                        i.putExtra("account", account.trim());
                        // The caller gets the trimmed account back under "account" with RESULT_OK.
                        // Failures set no result, so if the user then backs out the caller sees
                        // the default RESULT_CANCELED.
                        setResult(RESULT_OK, i);
                        finish();
                    }
                });

    }

    /**
     * 修改邮箱登录密码
     */
    private void resetPwdByEmail2(final String account) {
        // Email counterpart of resetPwdByPhone: same arguments and same result, different
        // endpoint.
        RetrofitFactory.getInstence().API().resetPwdByEmail(account.trim(), Md5Util.md5(edtNewPwd.getText().toString()), "RESET_PWD", edtAuthCode.getText().toString())
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.t_29);
                        Intent i = new Intent();
                        i.putExtra("account", account.trim());
                        setResult(RESULT_OK, i);
                        finish();
                    }
                });
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_change_pwd;
    }
}
