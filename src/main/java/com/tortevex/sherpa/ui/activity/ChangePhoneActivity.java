/*
 * Screen that replaces the account's phone number. It shows the current number stored under
 * PrefKeys.PHONE and asks AuthCodeRequester for an SMS code with the purpose "RESET_PHONE". It
 * then submits the old number, the new number, that purpose and the code through resetPhone. On
 * success the new number is saved back under PrefKeys.PHONE and the screen closes.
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
import com.tortevex.sherpa.util.SmsCountdownTimer;
import com.tortevex.sherpa.util.PhoneUtils;
import com.tortevex.sherpa.util.PrefKeys;
import com.tortevex.sherpa.util.AuthCodeRequester;

public class ChangePhoneActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_authCode)
    EditText edtAuthCode;
    @BindView(R.id.tv_authCode)
    TextView tvAuthCode;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Built around tvAuthCode in initAllMembersView and handed to smsSender on every code request,
     * so repeated requests share one timer.
     */
    private SmsCountdownTimer codeTimer;
    private AuthCodeRequester smsSender;


    @Override
    public int getLayoutID() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        initToolBar(toolbar, "");
        titleTxt.setText("更换手机号");

        btnOk.setOnClickListener(this);
        tvAuthCode.setOnClickListener(this);

        codeTimer = new SmsCountdownTimer(tvAuthCode);
        smsSender = new AuthCodeRequester();

        // Shows an empty number when nothing is stored under PrefKeys.PHONE.
        tvPhone.setText("当前手机号为：" + sp.getString(PrefKeys.PHONE, ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                checkAndResetPhone();
                break;

            case R.id.tv_authCode://获取验证码
                // Requesting a code needs only a non-empty entry; the length and format checks run
                // only at submit.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // The purpose string must match the one sent in resetPhone2.
                smsSender.requestAuthCode(edtPhone.getText().toString(), "RESET_PHONE", context, codeTimer);
                break;
        }
    }

    /**
     * Checks run in order (phone empty, code empty, length, PhoneUtils format), and the first
     * failure shows a toast and stops; a 7-digit entry, for example, stops at the length check.
     */
    private void checkAndResetPhone() {
        //校验输入后修改手机号
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(edtAuthCode.getText().toString())) {
            toast("请输入验证码");
            return;
        }

        // Shorter than 11 characters is refused here; longer input goes on to PhoneUtils.
        if (edtPhone.getText().length() < 11) {
            toast("请输入十一位手机号");
            return;
        }
        if (PhoneUtils.isPhoneNumber(edtPhone.getText().toString())) {
            resetPhone2();
        } else {
            toast("手机号格式不正确");
        }


    }

    private void resetPhone2() {
        // The old number is read from preferences at call time, not from the text shown in
        // tvPhone.
        RetrofitFactory.getInstence().API()
                .resetPhone(sp.getString(PrefKeys.PHONE, ""), edtPhone.getText().toString(), "RESET_PHONE", edtAuthCode.getText().toString())
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean>
                                                     t) throws Exception {
                        toast("修改成功");
                        // The saved number is read from edtPhone when the response arrives, and
                        // commit writes it synchronously before finish.
                        sp.edit().putString(PrefKeys.PHONE, edtPhone.getText().toString()).commit();
                        finish();
                    }
                });
    }
}
