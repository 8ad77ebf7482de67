/*
 * Shows the signed-in account and lets the user bind or unbind WeChat ("WX") and Weibo ("WB")
 * logins, and opens the password, account-change and unregister screens. loadMyInfo fetches the
 * profile and fills wxStatus and wbStatus, and onClick reads those fields to pick an action.
 * Binding starts a third-party login; the listeners registered in initAllMembersView then call
 * bindThird2 with the returned ids. Unbinding goes through a confirm dialog to cancelBind2. Each
 * success updates the status field, the label text and the label color together, so the screen
 * stays in step without reloading.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.listener.DataListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.login.ThirdPartyLogin;
import com.tortevex.sherpa.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.BaseSsoHandler;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 账号管理页面
 */
public class AccountManagerActivity extends BaseActivity {

    /**
     * Bind state per platform: null until loadMyInfo succeeds, "N" when unbound, and any other
     * value is treated as bound. Bind and unbind successes overwrite it with "Y" or "N".
     */
    private String wxStatus;
    private String wbStatus;

    /**
     * Set only by loadMyInfo's success; the password and unregister clicks read phone and email
     * from it, so they toast a loading message while it is still null.
     */
    MyInfoBean.ResultBean userInfo;

    private ThirdPartyLogin thirdLoginHelper;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title_txt) TextView titleTxt;

    @BindView(R.id.ll_pwd) AutoLinearLayout llPwd;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_wx) TextView tvWx;
    @BindView(R.id.tv_wb) TextView tvWb;


    @BindView(R.id.ll_account) AutoLinearLayout llAccount;
    @BindView(R.id.ll_wx) AutoLinearLayout llWx;
    @BindView(R.id.ll_wb) AutoLinearLayout llWb;
    @BindView(R.id.ll_third_login) AutoLinearLayout llThirdLogin;
    @BindView(R.id.rl_unregister) AutoRelativeLayout rlUnregister;

    @Override
    public int getLayoutID() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.account_manager);
        thirdLoginHelper = new ThirdPartyLogin(this);
        // The account text comes from preferences with an empty default; onResume reads it again.
        tvAccount.setText(sp.getString(PreferenceUtils.accountKey, ""));
        // The third-party section is hidden here, although the WX and WB rows still get click
        // listeners below.
        llThirdLogin.setVisibility(View.GONE);

        llPwd.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        llWb.setOnClickListener(this);
        llWx.setOnClickListener(this);

        rlUnregister.setOnClickListener(this);
        loadMyInfo();

        //微信绑定回调
        WXEntryActivity.setAuthListener(new DataListener() {
            @Override
            public void onData(String openId, String iconurl, String gender, String nickname, String unionid, String city, String accessToken) {
                // The WeChat callback sends the fifth and first values (unionid, openId) and
                // leaves the uid argument empty.
                bindThird2("WX", unionid, openId, "");
            }
        });
        //微博绑定回调
        ThirdPartyLogin.setLoginCallback(new DataListener() {
            @Override
            public void onData(String oauth_token, String oauth_token_secret, String uid, String screen_name, String gender, String iconurl, String reserved) {
                // The Weibo callback sends only its third value as uid and leaves unionid and
                // openId empty, so the server can tell the two kinds apart by bindFlag and by
                // which ids are filled.
                bindThird2("WB", "", "", uid);
            }
        });

    }

    /**
     * 加载用户信息
     */
    private void loadMyInfo() {
        // The request runs on the threads set by setThread; on success the profile is stored, and
        // each platform label is set from its status string.
        RetrofitFactory.getInstence().API().getMyInfoDetails("").compose(this.setThread()).subscribe(new BaseObserver<MyInfoBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<MyInfoBean.ResultBean> investBeanBaseEntity) throws Exception {
                userInfo = investBeanBaseEntity.getResult();
                wxStatus = userInfo.getWx();
                wbStatus = userInfo.getWb();

                // For example, wx "N" gives the not-bound text in the grey hint color, while "Y"
                // gives the bound text in the chat_frame color.
                if (wxStatus.equals("N")) {
                    tvWx.setText(R.string.not_bind);
                    setBindColorOff("WX");
                } else {
                    tvWx.setText(R.string.have_bind);
                    setBindColorOn("WX");
                }
                if (wbStatus.equals("N")) {
                    tvWb.setText(R.string.not_bind);
                    setBindColorOff("WB");
                } else {
                    tvWb.setText(R.string.have_bind);
                    setBindColorOn("WB");
                }
            }
        });
    }

    /**
     * 类型 WX, WB 绑定
     */
    private void bindThird2(final String bindFlag, String unionid, String openId, String uId) {
        // bindFlag is final so the success callback can use it to pick which label and status
        // field to update.
        RetrofitFactory.getInstence().API().bindThird(bindFlag, unionid, openId, uId)
                .compose(this.setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> homeInfoBeanBaseEntity) throws Exception {
                toast(R.string.bind_success);
                // The color, status field and text change only after the server confirms, so a
                // failed request leaves the screen showing the old state.
                setBindColorOn(bindFlag);
                if (bindFlag.equals("WX")) {
                    wxStatus = "Y";
                    tvWx.setText(R.string.have_bind);
                } else {
                    wbStatus = "Y";
                    tvWb.setText(R.string.have_bind);
                }
            }
        });
    }

    /**
     * 设置绑定颜色
     */
    private void setBindColorOn(String bindFlag) {
        // Any flag other than "WX" colors the Weibo label, and setBindColorOff works the same way.
        if (bindFlag.equals("WX")) {
            tvWx.setTextColor(getResources().getColor(R.color.chat_frame));
        } else {
            tvWb.setTextColor(getResources().getColor(R.color.chat_frame));
        }
    }

    /**
     * 设置解绑颜色
     */
    private void setBindColorOff(String bindFlag) {
        if (bindFlag.equals("WX")) {
            tvWx.setTextColor(getResources().getColor(R.color.textHintgrey));
        } else {
            tvWb.setTextColor(getResources().getColor(R.color.textHintgrey));
        }
    }

    /**
     * 解绑操作
     */
    private void showUnbindDialog(String logoType, final String loginFlag) {
        // logoType only fills the confirmation message; loginFlag is what cancelBind2 sends, and
        // it runs only when the user confirms.
        new AllDialog(context, R.style.dialog, getString(R.string.sure_cancel_bind, logoType), getString(R.string.text_cancel), getString(R.string.text_ok),
                new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        cancelBind2(loginFlag);
                    }
                }, true).show();
    }

    /**
     * 微信, 微博第三方登录类型 解绑
     */
    private void cancelBind2(final String cancelFlag) {
        RetrofitFactory.getInstence().API().cancelBind(cancelFlag).compose(this.setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> homeInfoBeanBaseEntity) throws Exception {
                // On success the label goes back to grey and not-bound text, and the status is set
                // to "N", so the next tap on that row starts binding again.
                setBindColorOff(cancelFlag);
                if (cancelFlag.equals("WX")) {
                    tvWx.setText(R.string.not_bind);
                    wxStatus = "N";
                } else {
                    tvWb.setText(R.string.not_bind);
                    wbStatus = "N";
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pwd:
                if (userInfo == null) {
                    toast(R.string.info_loading);
                    return;
                }
                //修改密码界面,传递状态 change
                Intent intent = new Intent(context, ChangePwdActivity.class);
                intent.putExtra("phone", userInfo.getPhone());
                intent.putExtra("email", userInfo.getEmail());
                intent.putExtra("status", "change");
                startActivity(intent);
                break;
            case R.id.ll_account:
                startActivity(new Intent(context, ChangeAccountActivity.class));
                break;
            case R.id.ll_wx://微信绑定或解绑
            {
                // The guard is keyed by the view id, so a quick second tap on this row is ignored
                // without affecting the other rows.
                if (DoubleClickGuard.isFastDoubleClick(R.id.ll_wx))
                    return;
                // A null status means the profile has not loaded yet, and nothing is started until
                // it has.
                if (wxStatus == null) {
                    toast(R.string.info_loading);
                    return;
                }
                if (wxStatus.equals("N")) {
                    // commit writes the flag synchronously, so the value is stored before the
                    // login flow begins.
                    sp.edit().putString(PreferenceUtils.bindWxStatusKey, "Y").commit();
                    thirdLoginHelper.loginByPlatform(1);
                } else {
                    showUnbindDialog(getString(R.string.text_wx), "WX");
                }
                break;
            }
            case R.id.ll_wb:
            {
                if (DoubleClickGuard.isFastDoubleClick(R.id.ll_wb))
                    return;
                if (wbStatus == null) {
                    toast(R.string.info_loading);
                    return;
                }
                if (wbStatus.equals("N")) {
                    sp.edit().putString(PreferenceUtils.bindWbStatusKey, "Y").commit();
                    thirdLoginHelper.loginByPlatform(2);
                } else {
                    showUnbindDialog(getString(R.string.text_wb), "WB");
                }
                break;
            }
            case R.id.rl_unregister:
            {
                // Unregistering needs the phone and email from userInfo, so it waits for the
                // profile the same way the password row does.
                if (DoubleClickGuard.isFastDoubleClick(R.id.rl_unregister))
                    return;
                if (userInfo == null) {
                    toast(R.string.info_loading);
                    return;
                }
                //确认注销账户弹框
                new AllDialog(context, R.style.dialog, getString(R.string.sure_unregister), getString(R.string.text_cancel), getString(R.string.text_ok),
                        new AllDialog.SureListener() {
                            @Override
                            public void sureClick() {
                                // Runs only after the user confirms, reading userInfo when the
                                // button is pressed.
                                Intent intent = new Intent(context, UnregisterActivity.class);
                                intent.putExtra("phone", userInfo.getPhone());
                                intent.putExtra("email", userInfo.getEmail());
                                startActivity(intent);
                            }
                        }, true).show();

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler is read from a static field of ThirdPartyLogin; when it is set, the activity
        // result is passed to it so that Weibo authorization can finish and reach the login
        // callback.
        BaseSsoHandler ssoHandler = ThirdPartyLogin.ssoHandler;
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the stored account again on every return to the foreground shows a value that
        // was saved while another screen was on top.
        tvAccount.setText(sp.getString(PreferenceUtils.accountKey,""));
    }
}
