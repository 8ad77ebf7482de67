/*
 * Receives the WeChat SDK's callback intents, runs the code-for-token exchange and then the
 * profile fetch as two chained RxJava requests, and hands the profile to one of two static
 * listeners. Control runs from onCreate or onNewIntent through handleIntent to onResp, then
 * requestAccessToken, requestUserInfo and handOn; each failing branch simply calls finish(). The
 * static authListener is shared state set through setAuthListener before the callback arrives, and
 * the bind-or-login choice reads a shared preference only when the profile has arrived.
 */
package com.tortevex.sherpa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortevex.sherpa.biz.bean.WXLoginBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.listener.DataListener;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.login.ThirdPartyLogin;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * WeChat calls this screen back after an authorization request. An accepted request's code is
 * traded for an access token and then for the user's profile, which handOn passes on. The screen
 * shows nothing and closes once the callback is handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Static, so a listener set before this screen exists reaches the instance created for the
     * callback; it stays set until replaced, and while it is null handOn drops a bind result
     * without telling anyone.
     */
    private static DataListener authListener;

    private IWXAPI api;

    public static void setAuthListener(DataListener listener) {
        authListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // handleIntent parses the callback intent and calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent() calls in step with the callback now
        // being handled, not the one that created the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; closing keeps the invisible screen from
        // staying on the stack.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an accepted authorization carries a code; a cancelled or denied one, or any
        // response that is not an auth response, closes the screen without calling either
        // listener.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            requestAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void requestAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        // The network call runs on the io scheduler and the reply is observed on the main thread,
        // so finish() and the follow-up request start from the UI thread.
        RetrofitFactory.getInstence().API().getAccessToken(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object reply) {
                        Map<?, ?> token = (Map<?, ?>) reply;
                        // A reply lacking access_token or openid ends the flow here, before any
                        // profile request is made.
                        if (token.get("access_token") == null || token.get("openid") == null) {
                            finish();
                            return;
                        }
                        // String.valueOf turns whatever value types the parsed map holds into text
                        // for the next URL.
                        requestUserInfo(String.valueOf(token.get("access_token")), String.valueOf(token.get("openid")));
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * accessToken is final so the anonymous observer can pass it on to handOn.
     */
    private void requestUserInfo(final String accessToken, String openId) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        RetrofitFactory.getInstence().API().getWXUserInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WXLoginBean user) {
                        // handOn runs before finish(), so the listeners receive the profile while
                        // this activity still exists.
                        handOn(user, accessToken);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed profile request ends the flow silently; neither listener hears
                        // of it.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Routes the WeChat user as ThirdPartyLogin routes a Weibo user: bindWxStatus "Y" (the account
     * screen asked) goes to the bind listener, anything else to the login callback, which signs in.
     */
    public void handOn(WXLoginBean user, String accessToken) {
        // The flag is read when the profile arrives, not when authorization started; an unset key
        // reads as "" and takes the login route.
        if (getSharedPreferences("tortevex", MODE_PRIVATE).getString(PreferenceUtils.bindWxStatusKey, "").equals("Y")) {
            if (authListener != null) {
                // Arguments are positional for DataListener.onData: openid, avatar URL, sex,
                // nickname, unionid, city, then the access token.
                authListener.onData(user.getOpenid(), user.getHeadimgurl(), user.getSex(), user.getNickname(),
                        user.getUnionid(), user.getCity(), accessToken);
            }
        } else {
            // The login route passes empty first and last slots and "wx" as the source tag; the
            // access token is not passed on.
            ThirdPartyLogin.loginCallback.onData("", user.getOpenid(), user.getUnionid(), "wx", user.getHeadimgurl(), user.getNickname(), "");
        }
    }
}
