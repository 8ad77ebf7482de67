/*
 * Runs login through WeChat or Weibo and then against the app's own server. A Weibo login goes
 * from authorize to WeiboAuthListener to fetchWeiboUser, then to the static loginCallback with the
 * Weibo id. A WeChat login only sends an authorization request to the WeChat app. loginToServer
 * sends the platform id and, by the reply flag, opens the main screen, opens phone binding or
 * shows the server message. The activity, preferences and callback are static, so the constructor
 * and setLoginCallback must run before a login, and the latest constructed instance's activity
 * serves every instance.
 */
package com.tortevex.sherpa.util.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.biz.bean.WBBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.listener.DataListener;
import com.tortevex.sherpa.listener.KeyConstants;
import com.tortevex.sherpa.ui.activity.BindPhoneActivity;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Set;

public class ThirdPartyLogin {
    /**
     * fetchWeiboUser's onNext calls it, so it must be set before a Weibo login finishes.
     */
    public static DataListener loginCallback;
    /**
     * Static, so each constructor call replaces it for every instance; all toasts, dialogs and
     * screen changes use the latest one.
     */
    private static Activity activity;
    private static LoginBean.Results loginResults;
    /**
     * Replaced by each Weibo login in loginByPlatform.
     */
    public static SsoHandler ssoHandler;
    /**
     * Opened by the constructor; read for the Weibo binding status and the device id, and written
     * with the login result.
     */
    private static SharedPreferences preferences;

    public ThirdPartyLogin(Activity activity){
        this.activity=activity;
        preferences=activity.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
    }

    public static void setLoginCallback(DataListener loginCallback){
        ThirdPartyLogin.loginCallback = loginCallback;
    }

    //微信登录
    private void loginWithWechat() {
        // Registers the app, then sends an authorization request with scope snsapi_userinfo only
        // if the WeChat app is installed; otherwise it shows a toast. Nothing in this class
        // receives the reply. The progress dialog is closed on both paths.
        IWXAPI api;
        api= WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID",true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        if(api!=null&&api.isWXAppInstalled()){
            ProgressDialog.cancle();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }else{
            ProgressDialog.cancle();
            Toast.makeText(activity,R.string.Intent_weixin,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Type 1 selects WeChat; any other value starts Weibo authorization with KeyConstants.SCOPE.
     */
    public void loginByPlatform(int type){
        if(type == 1){
            loginWithWechat();
        }else{
            AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", KeyConstants.SCOPE);
            WbSdk.install(activity,authInfo);
            // A new handler per login; its result goes to WeiboAuthListener.
            ssoHandler = new SsoHandler(activity);
            ssoHandler.authorize(new WeiboAuthListener());
        }


    }
    class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
            // The copy parsed from the token's bundle is what gets saved, while the session check
            // and the user fetch read the token the SDK passed in.
            final Oauth2AccessToken mAccessToken =  Oauth2AccessToken.parseAccessToken(oauth2AccessToken.getBundle());
            // Handled on the UI thread because both branches show toasts or start a request that
            // opens a dialog.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (oauth2AccessToken.isSessionValid()) {
                        // 保存 Token
                        AccessTokenKeeper.writeAccessToken(activity, mAccessToken);
                        fetchWeiboUser(oauth2AccessToken.getToken(), oauth2AccessToken.getUid());
                    } else {
                        // An invalid session shows the failure toast, with the bundle's code
                        // appended when present.
                        String code = oauth2AccessToken.getBundle().getString("code");
                        String message = activity.getString(R.string.weibosdk_toast_auth_failed);
                        if (!TextUtils.isEmpty(code)) {
                            message = message + ","+activity.getString(R.string.weibosdk_demo_toast_auth_failed_code) + code;
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * A cancelled authorization is ignored, with no toast and no dialog change.
         */
        @Override
        public void cancel() {}

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Toast.makeText(activity, activity.getString(R.string.weibosdk_demo_toast_auth_failed) + errorMessage.getErrorCode() + ":" + errorMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
            Logger.info("error====" + errorMessage.getErrorCode() + " " + errorMessage.getErrorMessage());
        }
    }

    /**
     * 线程调度
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Work runs on Schedulers.io() and results arrive on the main thread, so observers
                // may touch views directly.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 获取微博用户信息
     */
    private void fetchWeiboUser(final String accessToken, String uid) {
        // The token and uid go into the query string of the Weibo users/show endpoint, and the
        // whole URL is passed to getWBUserInfo.
        String url = "https://api.weibo.com/2/users/show.json?access_token=" + accessToken + "&uid=" + uid;
        RetrofitFactory.getInstence().API().getWBUserInfo(url)
                .compose(applySchedulers())
                .subscribe(new Observer<WBBean>() {

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialog.cancle();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opens on subscribe; onError closes it, and onNext closes it
                        // only for an already bound account.
                        ProgressDialog.show(activity, false, "");
                    }

                    @Override
                    public void onNext(WBBean wbBean) {
                        Logger.info("sssssssss==="+preferences.getString(PreferenceUtils.bindWbStatusKey, ""));
                        // Binding status "Y" sends just the Weibo id and "wb". Any other value,
                        // including a missing key read as "", also sends the HD avatar and the
                        // name.
                        if(preferences.getString(PreferenceUtils.bindWbStatusKey,"").equals("Y")){
                            ProgressDialog.cancle();
                            loginCallback.onData("","",wbBean.getIdstr(),"wb","","","");
                        }else{
                            loginCallback.onData("","",wbBean.getIdstr(),"wb",wbBean.getAvatar_hd(),wbBean.getName(),"");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册或者登录
     * With an openId the user is WeChat's ("WX"), logid its unionid; without, Weibo's ("WB"), logid its uid.
     */
    public void loginToServer(final String openId, final String logid, final String imgurl, final String nickname, final String introduce){
        // TextUtils.isEmpty treats null like "", so either one picks Weibo. Example: openId ""
        // with logid "123" sends "WB" with an empty fourth field and "123" as the fifth. openId
        // "o1" with the same logid sends "WX" with "123" fourth and the fifth empty.
        final boolean weChat = !TextUtils.isEmpty(openId);
        // Flag "0000" enters the app, "err.user.5" opens phone binding with the profile, and
        // any other flag shows the server message. Only the success path closes the dialog on a
        // response. The device id is "" when none was saved.
        RetrofitFactory.getInstence().API()
                .getLoginInfo("ANRD",weChat?"WX":"WB",openId,weChat?logid:"",weChat?"":logid,preferences.getString(PreferenceUtils.deviceIdKey,""))
                .compose(applySchedulers())
                .subscribe(new Observer<BaseEntity<LoginBean.Results>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<LoginBean.Results> loginResultBaseEntity) {
                        // Saved in a static field before the flag is checked, so it holds the last
                        // reply even after a failed login.
                        loginResults = loginResultBaseEntity.getResult();
                        if(loginResultBaseEntity.getFlag().equals("0000")){
                            MyApplication.handlingErrorReply = false;
                            MyApplication.appState = 1;
                            String tag = loginResults.getUserInfo().getToken();
                            // The user's token doubles as a push tag beside "app_android", and the
                            // juid becomes the push alias.
                            Set<String> set = new HashSet<>();
                            set.add(tag);
                            set.add("app_android");
                            JPushInterface.setTags(activity,1,set);
                            JPushInterface.setAlias(activity, loginResults.getUserInfo().getJuid(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                    Logger.info(i + "  nnnnnn+++++" + s);
                                }
                            });

                            // The token and juid held here match the keys saved below.
                            MyApplication.token = loginResults.getUserInfo().getToken();
                            MyApplication.juid = loginResults.getUserInfo().getJuid();
                            // Each value is committed on its own and synchronously, before the
                            // main screen opens.
                            preferences.edit().putString(PreferenceUtils.accountKey, loginResults.getUserInfo().getPhone()).commit();
                            preferences.edit().putString(PreferenceUtils.idKey,loginResults.getUserInfo().getId()).commit();
                            preferences.edit().putString(PreferenceUtils.juidKey,loginResults.getUserInfo().getJuid()).commit();
                            preferences.edit().putString(PreferenceUtils.nicknameKey,loginResults.getUserInfo().getNickName()).commit();
                            preferences.edit().putString(PreferenceUtils.tokenKey,loginResults.getUserInfo().getToken()).commit();
                            preferences.edit().putString(PreferenceUtils.headImgUrlKey,loginResults.getUserInfo().getHeadImgUrl()).commit();

                            ProgressDialog.cancle();
                            Intent intent = new Intent(activity,MainActivity.class);
                            activity.startActivity(intent);
                            // finish removes the login screen from the back stack, so Back does
                            // not return to it.
                            activity.finish();
                        }else if(loginResultBaseEntity.getFlag().equals("err.user.5")){
                            // The id extra is named unionid for WeChat and uid for Weibo, openId
                            // is added only for WeChat, and the login screen stays open.
                            Intent intent = new Intent(activity, BindPhoneActivity.class);
                            intent.putExtra(weChat?"unionid":"uid",logid);
                            if(weChat) intent.putExtra("openId",openId);
                            intent.putExtra("userName",nickname);
                            intent.putExtra("imgurl",imgurl);
                            intent.putExtra("introduction",introduce);
                            activity.startActivity(intent);

                        }else{
                            Toast.makeText(activity,loginResultBaseEntity.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }   

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error closes the dialog and lets NetworkErrorToaster show the
                        // message.
                        ProgressDialog.cancle();
                       NetworkErrorToaster.showNetworkError(e, activity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
