/*
 * Closes a user account after confirming it with a verification code sent by SMS or email. The
 * account field is prefilled and locked when a "phone" or "email" extra is supplied. The code view
 * requests a code through AuthCodeRequester. The submit view validates input, shows a confirmation
 * dialog and then calls the phone or email unregister endpoint. In both places the account is
 * classified the same way: phone number first, then email, otherwise an error toast.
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
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.AuthCodeRequester;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PhoneUtils;
import com.tortevex.sherpa.util.SmsCountdownTimer;

/**
 * 注销界面
 */
public class UnregisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_account)
    EditText edtAccount;
    @BindView(R.id.edt_authCode)
    EditText edtAuthCode;
    @BindView(R.id.tv_authCode)
    TextView tvAuthCode;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    private SmsCountdownTimer authCodeTimer;
    private AuthCodeRequester authCodeSender;
    /**
     * Extras from the caller; phone wins when both are set.
     */
    private String phone,email;

    @Override
    public int getLayoutID() {
        return 2131492977;
    }

    /**
     * Checks in order: a non-empty account, a non-empty code, then the account type. The request
     * runs only from the dialog's confirm callback.
     */
    private void submit() {
        final String account = edtAccount.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast(2131689527);
            return;
        }
        if (TextUtils.isEmpty(edtAuthCode.getText().toString())) {
            toast(2131689548);
            return;
        }
        if (PhoneUtils.isPhoneNumber(account)) {
            new AllDialog(context, 2131755549, getString(2131690386), getString(2131689619),
                    getString(2131690102), new AllDialog.SureListener() {
                @Override
                public void sureClick() {
                    unregisterByPhone(account);
                }
            }, true).show();
        } else if (NumberParser.isEmail(account)) {
            new AllDialog(context, 2131755549, getString(2131690386), getString(2131689619),
                    getString(2131690102), new AllDialog.SureListener() {
                @Override
                public void sureClick() {
                    unregisterByEmail2(account);
                }
            }, true).show();
        } else {
            toast(2131689526);
        }
    }

    /**
     * 手机账户注销
     */
    private void unregisterByPhone(final String account) {
        // The account is trimmed but the code is sent as typed. On success the trimmed account
        // goes back to the caller with RESULT_OK.
        RetrofitFactory.getInstence().API().unregister(account.trim(),"UNREGISTER",edtAuthCode.getText().toString())
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(2131690387);
                        Intent intent = new Intent();
                        intent.putExtra("account",account.trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * 邮箱账户注销
     */
    private void unregisterByEmail2(final String account) {
        RetrofitFactory.getInstence().API().unregisterByEmail(account.trim(),"UNREGISTER",edtAuthCode.getText().toString())
                .compose(setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                // Restarts at LoginActivity with NEW_TASK and CLEAR_TASK, which removes the
                // existing task stack, this screen included.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        phone = getExtra("phone");
        email = getExtra("email");
        titleTxt.setText(2131690385);
        tvAdd.setText(2131690102);
        tvAdd.setOnClickListener(this);
        tvAdd.setTextColor(getResources().getColor(2131099697));
        tvAuthCode.setOnClickListener(this);
        // Created once and reused for every code request; the timer is built on tvAuthCode.
        authCodeTimer = new SmsCountdownTimer(tvAuthCode);
        authCodeSender = new AuthCodeRequester();
        if (!TextUtils.isEmpty(phone)){
            edtAccount.setText(phone);
        }else if(!TextUtils.isEmpty(email)){
            edtAccount.setText(email);
        }else{
            // With neither extra, the method returns early, so the account field stays editable
            // and keeps its default colour.
            return;
        }
        edtAccount.setTextColor(getResources().getColor(2131099970));
        edtAccount.setFocusable(false);
        edtAccount.setFocusableInTouchMode(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_auth_code:
                // Uses the same phone-then-email check as submit; the "UNREGISTER" purpose and
                // authCodeTimer are passed along with the account.
                if (PhoneUtils.isPhoneNumber(edtAccount.getText().toString())) {
                    authCodeSender.requestAuthCode(edtAccount.getText().toString(), "UNREGISTER", context, authCodeTimer);
                } else if (NumberParser.isEmail(edtAccount.getText().toString())) {
                    authCodeSender.requestAuthEmailCode(edtAccount.getText().toString(), "UNREGISTER", context, authCodeTimer);
                } else {
                    toast(2131689526);
                }
                break;
            case R.id.tv_add:
                submit();
                break;
        }
    }
}
