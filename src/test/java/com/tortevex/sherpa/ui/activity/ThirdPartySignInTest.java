/*
 * Exercises third-party sign-in and account binding end to end. Tests go from the launcher to the
 * login screen and hand a Weibo or WeChat user straight to the app's own sign-in code. They then
 * follow the screens it starts and check the outcome in the tortevex preferences or through the
 * account details API. New accounts are made on the phone binding screen with the verification
 * code that StandInServer.code returns for the phone under the REGISTER_THIRD purpose. Third-party
 * ids are built from AppDriver.newPhone so each test uses a different user.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.biz.bean.WXLoginBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.StandInServer;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.login.ThirdPartyLogin;
import com.tortevex.sherpa.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J7 sign in with WeChat or Weibo and bind a phone, J11 bind or unbind them on the account. The
 * sign-in stand-ins answer as apps that are not installed; where a sign-in would go on, the test
 * hands on the user as the platform's user lookup does.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    private final AppDriver driver = new AppDriver();
    /**
     * The app's preferences file; the tests read the saved nickname, token and juid from it.
     */
    private final SharedPreferences prefs = driver.app.getSharedPreferences("tortevex", 0);

    private String string(int id) {
        return driver.app.getString(id);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the launcher to the login screen, then on as after a Weibo sign-in of this Weibo user: the phone binding screen on first use. */
    private Activity weiboUserAtBindPhone(String weiboId) {
        // The settle gives the launcher time to start its next screen before follow() takes it.
        driver.launch();
        driver.settle(2100);
        Activity login = driver.follow();
        // Calls the server sign-in step with only a Weibo id and a nickname, skipping the Weibo
        // SDK authorisation, which fails here as the first test shows.
        new ThirdPartyLogin(login).loginToServer("", weiboId, "", "Weibo Name", "");
        // peekNextStartedActivity leaves the intent queued, so follow() can still take it
        // afterwards.
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        return driver.follow();
    }

    /** WeChat brings up WXEntryActivity, which hands on the user its profile lookup found. */
    private void weChatUser(String openId) {
        WXEntryActivity entry = (WXEntryActivity) driver.open(new Intent(driver.app, WXEntryActivity.class));
        // Builds the WeChat profile from JSON; the unionid is derived from the openId, so openId
        // wx1 gives unionid union-wx1, and the same openId always maps to the same WeChat user.
        entry.handOn(new Gson().fromJson("{\"openid\":\"" + openId + "\",\"unionid\":\"union-" + openId + "\",\"nickname\":\"WeChat Name\"}", WXLoginBean.class), "");
        // Finishes the entry activity so the screen it started is the one the driver sees next.
        entry.finish();
    }

    /** On the phone binding screen, a phone of no account yet, its code and a password: a new account, which says more about itself next. */
    private void bindNewPhone() {
        String phone = AppDriver.newPhone();
        driver.type(R.id.edtPhone, phone);
        driver.tap(R.id.tvAuthCode);
        // The code request is sent asynchronously; the loop waits until the server holds a code
        // for this phone and purpose.
        driver.until(() -> StandInServer.code(phone, "REGISTER_THIRD") != null);
        driver.type(R.id.edtAuthCode, StandInServer.code(phone, "REGISTER_THIRD"));
        driver.type(R.id.edtNewPwd, "secret1");
        driver.tap(R.id.tvAdd);
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        // Binding a phone with no account ends on AboutYouActivity; an existing account goes to
        // MainActivity instead, as bindPhoneOfAnExistingAccountAsksForNoPassword shows.
        assertTrue(driver.follow() instanceof AboutYouActivity);
    }

    @Test
    public void signInWithWeiboBindsAPhoneOnFirstUse() {
        driver.launch();
        driver.settle(2100);
        assertTrue(driver.follow() instanceof LoginActivity);
        // This tap goes through the real Weibo SDK, whose authorisation fails; only the prefix of
        // the failure toast is checked.
        driver.tap(R.id.iv_microblog);
        driver.until(() -> toast().startsWith(string(R.string.weibosdk_demo_toast_auth_failed)));
        // Closes the login screen so weiboUserAtBindPhone can start over from the launcher.
        driver.top().finish();

        String weiboId = "wb" + AppDriver.newPhone();
        assertTrue(weiboUserAtBindPhone(weiboId) instanceof BindPhoneActivity);
        bindNewPhone();
        // The nickname given with the Weibo sign-in becomes the account's stored nickname once the
        // phone is bound.
        assertEquals("Weibo Name", prefs.getString(PreferenceUtils.nicknameKey, ""));

        // The next Weibo sign-in of that user goes straight in.
        driver.top().finish();
        driver.launch();
        driver.settle(2100);
        // The same Weibo id with an empty nickname: a known user goes straight to MainActivity,
        // with no binding screen.
        new ThirdPartyLogin(driver.follow()).loginToServer("", weiboId, "", "", "");
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        assertTrue(driver.follow() instanceof MainActivity);
    }

    @Test
    public void signInWithWeChatBindsAPhoneUnderWeChatOnFirstUse() {
        driver.launch();
        driver.settle(2100);
        assertTrue(driver.follow() instanceof LoginActivity);
        driver.tap(R.id.iv_wx);
        // The WeChat tap shows this toast at once; what WeChat would send back is then played by
        // weChatUser.
        assertEquals(string(R.string.Intent_weixin), toast());
        weChatUser("wx" + AppDriver.newPhone());
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        assertTrue(driver.follow() instanceof BindPhoneActivity);
        bindNewPhone();
        MyInfoBean.ResultBean account = RetrofitFactory.getInstence().API().getMyInfoDetails("").blockingFirst().getResult();
        // The account signed in through WeChat is marked as WeChat-bound and not Weibo-bound.
        assertEquals("Y", account.getWx());
        assertEquals("N", account.getWb());
    }

    @Test
    public void bindPhoneChecksItsFields() {
        String phone = AppDriver.newPhone();
        weiboUserAtBindPhone("wb" + phone);
        // Each tap reports the first rule that fails, in this order: an empty phone, then an empty
        // code, then a phone of the wrong length.
        driver.tap(R.id.tvAdd);
        assertEquals(string(R.string.toast_phone), toast());
        driver.type(R.id.edtPhone, "1390000");
        driver.tap(R.id.tvAdd);
        assertEquals(string(R.string.ver_code_hint), toast());
        driver.type(R.id.edtAuthCode, "123456");
        driver.tap(R.id.tvAdd);
        assertEquals(string(R.string.toast_phone_one), toast());

        driver.type(R.id.edtPhone, phone);
        driver.tap(R.id.tvAuthCode);
        // MyApplication.isReged is set from the code request's reply; N means the phone has no
        // account, which makes the password required.
        driver.until(() -> "N".equals(MyApplication.isReged));   // the code's reply: a new account
        driver.settle(100);
        driver.tap(R.id.tvAdd);
        assertEquals(string(R.string.toast_pwd_hint), toast());
        // Five characters fail the length rule; the six-character password typed next passes it.
        driver.type(R.id.edtNewPwd, "12345");
        driver.tap(R.id.tvAdd);
        assertEquals(string(R.string.input_6_simble_of_account_id), toast());
        driver.type(R.id.edtNewPwd, "123456");
        // With code and password valid, an 11-digit number starting with 2 still fails the phone
        // format check.
        driver.type(R.id.edtPhone, "23900000001");
        driver.tap(R.id.tvAdd);
        assertEquals(string(R.string.login_input_phone), toast());
    }

    @Test
    public void bindPhoneOfAnExistingAccountAsksForNoPassword() {
        String phone = AppDriver.newPhone();
        // Registers the phone and then clears the token, so the app starts signed out while the
        // account already exists.
        driver.signedIn(phone, "secret1");
        prefs.edit().putString(PreferenceUtils.tokenKey, "").commit();
        weiboUserAtBindPhone("wb" + phone);
        driver.type(R.id.edtPhone, phone);
        driver.tap(R.id.tvAuthCode);
        // For an existing account the code reply shows this hint and hides the password block, so
        // only phone and code are sent.
        driver.until(() -> driver.view(R.id.tvHint).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.wb_exist_hint), ((TextView) driver.view(R.id.tvHint)).getText().toString());
        assertEquals(View.GONE, driver.view(R.id.llPwd).getVisibility());
        driver.type(R.id.edtAuthCode, StandInServer.code(phone, "REGISTER_THIRD"));
        driver.tap(R.id.tvAdd);
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        assertTrue(driver.follow() instanceof MainActivity);
    }

    @Test
    public void accountBindsWeChatForSigningInAndUnbindsWeibo() {
        // Reuses the sign-in and navigation helpers of UserInfoActivityTest.
        UserInfoActivityTest.toMe(driver);
        // What the account screen sends once Weibo has signed its user in.
        RetrofitFactory.getInstence().API().bindThird("WB", "", "", "wb-bound").blockingFirst();
        UserInfoActivityTest.meToUserInfo(driver);
        driver.answered("user/qryUserBaseInfoApi");
        driver.tap(R.id.ll_set);
        assertTrue(driver.follow() instanceof AccountManagerActivity);
        TextView wx = driver.view(R.id.tv_wx), wb = driver.view(R.id.tv_wb);
        // The bind states load from the server, so the test waits on the Weibo label; the WeChat
        // label has been set by then.
        driver.until(() -> wb.getText().toString().equals(string(R.string.have_bind)));
        assertEquals(string(R.string.not_bind), wx.getText().toString());

        driver.tap(R.id.ll_wx);
        assertEquals(string(R.string.Intent_weixin), toast());
        // Keeps the current juid so the final WeChat sign-in can be shown to land in this same
        // account.
        String weChatId = "wx" + AppDriver.newPhone(), juid = prefs.getString(PreferenceUtils.juidKey, "");
        weChatUser(weChatId);
        driver.until(() -> wx.getText().toString().equals(string(R.string.have_bind)));
        driver.tap(R.id.ll_wb);
        // Unbinding asks for confirmation before it is sent.
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> wb.getText().toString().equals(string(R.string.not_bind)));

        // Reopening the account screen reloads the bind states from the server, so the unbind is
        // checked as stored, not only as shown.
        driver.top().finish();
        driver.tap(R.id.ll_set);
        driver.follow();
        TextView wbAgain = driver.view(R.id.tv_wb);
        driver.until(() -> wbAgain.getText().toString().equals(string(R.string.not_bind)));

        // Logged out, the same WeChat user signs in from the login screen into this account.
        driver.top().finish();
        driver.tap(R.id.rl_outLogin);
        driver.tapInDialog(R.id.sureLayout);
        // follow() is polled inside until, so the loop keeps taking started screens until the
        // login screen appears.
        driver.until(() -> driver.follow() instanceof LoginActivity);
        driver.tap(R.id.iv_wx);
        weChatUser(weChatId);
        driver.until(() -> driver.follow() instanceof MainActivity);
        // The same WeChat openId now signs into the account it was bound to, as the unchanged juid
        // shows.
        assertEquals(juid, prefs.getString(PreferenceUtils.juidKey, ""));
    }
}
