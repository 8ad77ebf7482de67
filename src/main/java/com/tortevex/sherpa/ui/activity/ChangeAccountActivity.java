/*
 * Lets a signed-in user move their account to a new phone number or email address after confirming
 * a verification code. Tapping the code label asks AuthCodeRequester to send a code to the entered
 * address, using the tag RESET_PHONE or RESET_EMAIL and the shared SmsCountdownTimer on that
 * label. Tapping OK validates the fields and calls the matching reset endpoint with the stored
 * account, the new account, the same tag and the code. On success the new account replaces the
 * stored one under PreferenceUtils.accountKey and the screen closes. Phone format is tested before
 * email, so input that passes both checks goes the phone route.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.tortevex.sherpa.util.AuthCodeRequester;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PhoneUtils;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.SmsCountdownTimer;

/**
 * 更换账号
 */
public class ChangeAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_account)
    TextView tvAccount;//用户的邮箱或手机号
    @BindView(R.id.edt_account)
    EditText edtAccount;//手机或邮箱
    @BindView(R.id.edt_auth_code)
    EditText edtAuthCode;//验证码
    @BindView(R.id.tv_auth_code)
    TextView tvAuthCode;//获取验证码
    @BindView(R.id.btn_ok)
    Button btnOk;//确定发起修改

    /**
     * Both are created in initAllMembersView, and onClick relies on them being set there.
     */
    private AuthCodeRequester authCodeSender;
    private SmsCountdownTimer authCodeCountDown;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.t_36);
        btnOk.setOnClickListener(this);

        tvAuthCode.setOnClickListener(this);
        // The timer is tied to the same label the user taps, and it is handed to each code
        // request.
        authCodeCountDown = new SmsCountdownTimer(tvAuthCode);

        authCodeSender = new AuthCodeRequester();

        // Shows the current account, read from preferences, after the t_83 label; it shows only
        // the label if nothing is stored.
        tvAccount.setText(getString(R.string.t_83)+sp.getString(PreferenceUtils.accountKey, ""));
    }

    /**
     * Ids other than the code label and the OK button are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auth_code:
                String account= edtAccount.getText().toString();
                boolean isPhone= PhoneUtils.isPhoneNumber(account);

                // Input matching neither the phone nor the email format gets a toast and no
                // request; the return in that branch and the break below both just end the click.
                if (isPhone){
                    authCodeSender.requestAuthCode(account, "RESET_PHONE", context, authCodeCountDown);
                }else {
                    if (NumberParser.isEmail(account))
                        authCodeSender.requestAuthEmailCode(account,"RESET_EMAIL",context, authCodeCountDown);
                    else toast(2131690192);
                    return;
                }
                break;
            case R.id.btn_ok:
                submitAccountChange();
                break;
        }
    }

    /**
     * Checks run in order: account, then code, then format, each stopping at the first failure
     * with its own toast. The code is not passed on; the reset methods read the field again.
     */
    private void submitAccountChange(){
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

        //验证用户提交的是邮箱还是手机号
        boolean isPhone= PhoneUtils.isPhoneNumber(account);
        if (isPhone){
            resetPhoneAccount(account);
        }else {
            if (NumberParser.isEmail(account))
                resetEmailAccount(account);
            else toast(R.string.t_81);
            return;
        }
    }

    /**
     *重置邮箱账号
     */
    private void resetEmailAccount(final String account) {
        // Sends the old account from preferences first, then the new one. Only success is handled
        // here; other outcomes are left to BaseObserver.
        RetrofitFactory.getInstence().API().resetEmail(sp.getString(PreferenceUtils.accountKey, ""), account, "RESET_EMAIL", edtAuthCode.getText().toString()
        )
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.t_29);
                        // commit writes the new account synchronously, so it is stored before the
                        // activity finishes.
                        sp.edit().putString(PreferenceUtils.accountKey, account).commit();
                        finish();
                    }
                });

    }

    private void resetPhoneAccount(final String account) {

        // Same shape as resetEmailAccount, but with the phone endpoint and the same RESET_PHONE
        // tag that onClick used when requesting the code.
        RetrofitFactory.getInstence().API().resetPhone(sp.getString(PreferenceUtils.accountKey, ""), account, "RESET_PHONE", edtAuthCode.getText().toString()
        )
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.t_29);
                        sp.edit().putString(PreferenceUtils.accountKey, account).commit();
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_change_account;
    }
}
