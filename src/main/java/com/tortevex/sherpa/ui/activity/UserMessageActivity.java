/*
 * Collects user feedback: a problem type, a description, a required email address and an optional
 * phone number. Tapping the type row opens UserMessageTypeActivity with request code 5, and its
 * answer becomes messageType. The submit button runs submitMessage, which checks the fields in a
 * fixed order, stops at the first failure with a toast, and otherwise posts the feedback and
 * closes the screen on success.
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
import com.tortevex.sherpa.util.NumberParser;
import com.zhy.autolayout.AutoLinearLayout;

/***
 * 意见反馈
 */
public class UserMessageActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_type)
    AutoLinearLayout llType;
    @BindView(R.id.edt_desc)
    EditText edtDesc;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_phone)
    EditText edtPhone;


    /**
     * Holds the label returned by the type screen. It stays null until one is chosen, and
     * submission is refused while it is null.
     */
    private String messageType;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.setting_recommend);
        llType.setOnClickListener(this);
        // The submit button's label comes from R.string.hand_success, and the button runs
        // submitMessage through onClick.
        tvAdd.setText(R.string.hand_success);
        tvAdd.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 5 with RESULT_OK is handled. The type label comes back in the bian extra
        // and is both shown and stored.
        if (requestCode == 5 && resultCode == RESULT_OK) {

            String typeName = data.getStringExtra("bian");
            tv_type.setText(typeName);
            messageType = typeName;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_type://问题类型

                startActivityForResult(new Intent(context, UserMessageTypeActivity.class), 5);
                break;
            case R.id.tv_add:
                submitMessage();

                break;
        }
    }

    /**
     * 提交意见反馈
     */

    private void submitMessage() {
        // The checks run in this order: type, description, email, phone. The first failure shows
        // its own message and nothing is sent.
        if (messageType == null) {
            toast(R.string.ple_choose_type);
            return;
        }
        // A description made only of spaces counts as empty.
        if (TextUtils.isEmpty(edtDesc.getText().toString().trim())) {
            toast(R.string.to_descble);
            return;
        }
        // The email is checked untrimmed by NumberParser.isEmail, so any failing value blocks
        // submission. The email field is not optional.
        if (!NumberParser.isEmail(edtEmail.getText().toString())) {
            toast(R.string.ple_e_email);
            return;
        }

        String phone = edtPhone.getText().toString().trim();
        // The phone number is optional. Empty passes, but any non-empty value needs at least 11
        // characters, so 1380013 (7 characters) is rejected.
        if (!TextUtils.isEmpty(phone) && phone.length() < 11) {
            toast(R.string.tv_phone_error);
            return;
        }

        // Sends the fixed platform code ANRD, with the description and phone as typed (untrimmed),
        // the chosen type and the email.
        RetrofitFactory.getInstence().API().idea("ANRD", edtDesc.getText().toString(),
                messageType, edtPhone.getText().toString(), edtEmail.getText().toString())
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {

                        // Only a successful response shows the toast and closes the screen, so the
                        // form stays open after a failed request.
                        toast(R.string.success);
                        finish();
                    }
                });
    }
}
