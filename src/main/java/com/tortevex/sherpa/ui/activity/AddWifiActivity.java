/*
 * Screen that joins a terminal to a network by sending a network name and password through
 * submitWifiInfo, then opens MainActivity. The terminal id comes in the "termId" extra and is used
 * both in the request and in the MainActivity launch. Tapping the type label or its row starts
 * WifiTypeActivity with request code 5. Its "bian" result becomes authType, which decides whether
 * the password row is shown and whether the join button requires a password. The join button's
 * text colour tracks whether the name field has text.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.zhy.autolayout.AutoLinearLayout;

public class AddWifiActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.ll_pwd)
    AutoLinearLayout llPwd;
    @BindView(R.id.ll_auth_type)
    AutoLinearLayout ll_auth_type;

    /**
     * The literal "无" marks the type that needs no password; the click handler and
     * onActivityResult compare against the same literal, so all three must change together.
     */
    private String authType = "无";

    private String termId;
    private Intent typeIntent;


    @Override
    public int getLayoutID() {
        return R.layout.activity_add_wifi;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        initToolBar(toolbar, "");

        // Stays null if the extra is absent and is passed on unchanged to the request and to
        // MainActivity.
        termId = getIntent().getStringExtra("termId");

        titleTxt.setText("查找网络");
        tvAdd.setText("加入");

        // Both views route to this activity's onClick, which treats them the same way.
        tv_type.setOnClickListener(this);

        ll_auth_type.setOnClickListener(this);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is checked and sent exactly as typed, without trimming, while the
                // password is trimmed before both the check and the submission.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    toast("请输入网络名称");
                    return;
                }
                // With authType "无" the password is not required, but whatever the now hidden
                // field holds is still sent, trimmed.
                if (!authType.equals("无")) {
                    if (TextUtils.isEmpty(edtPwd.getText().toString().trim())) {
                        toast("请输入无线密码");
                        return;
                    }
                }
                submitWifi(termId, edtName.getText().toString(), edtPwd.getText().toString().trim());


            }
        });

        //edittext添加监听事件
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the colour changes; the button stays clickable, and the empty-name case is
                // caught by the check in its click handler.
                if (s.length() > 0) {
                    tvAdd.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvAdd.setTextColor(getResources().getColor(R.color.transparent_white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
            case R.id.ll_auth_type:
                typeIntent = new Intent(context, WifiTypeActivity.class);
                // Request code 5 must match the check in onActivityResult, or the chosen type is
                // ignored.
                startActivityForResult(typeIntent, 5);
                break;

        }
    }

    //加入wifi
    public void submitWifi(String termid, String ssid, String pwd) {
        RetrofitFactory.getInstence().API()
                .submitWifiInfo(termid, ssid, pwd, "")
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean>
                                                     t) throws Exception {
                        // After a successful submit the same termId is forwarded to MainActivity,
                        // and finish removes this screen from the back stack.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("termId", termId);

                        startActivity(intent);
                        finish();
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or different result leaves the previous authType and password-row visibility
        // in place.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            authType = data.getStringExtra("bian");
            tv_type.setText(authType);
            // "无" hides the password row; any other returned value shows it.
            if (authType.equals("无")) {
                llPwd.setVisibility(View.GONE);
            } else {
                llPwd.setVisibility(View.VISIBLE);
            }

        }


    }

}
