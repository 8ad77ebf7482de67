/*
 * Drives the login screen from launcher start-up. toLogin waits past the launch screen and accepts
 * the privacy dialog, and typeAccount waits for the server's registered-check before the test goes
 * on. One test logs a registered user in and checks what is kept in the "tortevex" shared
 * preferences. A second switches servers with five taps on the logo and checks that the choice
 * survives a simulated restart. A third walks through the input checks in the order the screen
 * applies them, reading server traffic through StandInServer.lastPath.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.Md5Util;
import com.tortevex.sherpa.standin.StandInServer;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** J2 log in, J3 the hidden server switch, and the login screen's input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final AppDriver driver = new AppDriver();

    /** From the launcher to the login screen, with the privacy terms accepted. */
    private void toLogin() {
        driver.launch();
        // Advances the clock 2100 ms so the launch screen has moved on before LoginActivity is
        // expected.
        driver.settle(2100);
        assertTrue(driver.follow() instanceof LoginActivity);
        driver.tapInDialog(R.id.tv_agree);
    }

    /** Types the account and waits for the live registered-check's answer, which clears the password box and labels the button. */
    static void typeAccount(AppDriver driver, String account, int label) {
        // Putting "-" in the password box first gives the wait a signal, because the check's
        // answer empties the box; a box that was already empty would make the wait pass at once.
        driver.type(R.id.edt_pwd, "-");
        driver.type(R.id.edt_account, account);
        driver.until(() -> ((EditText) driver.view(R.id.edt_pwd)).length() == 0);
        // label is the string resource the button should show after the check: R.string.login for
        // a registered account.
        assertEquals(driver.app.getString(label), ((Button) driver.view(R.id.btn_regLogin)).getText().toString());
    }

    @Test
    public void j2_aRegisteredUserLogsInWithPhoneAndPassword() {
        String phone = AppDriver.newPhone();
        LoginBean.Results.UserInfoBean user = driver.registered(phone, "secret1");
        toLogin();
        typeAccount(driver, phone, R.string.login);
        driver.type(R.id.edt_pwd, "secret1");
        driver.tap(R.id.btn_regLogin);
        driver.until(() -> driver.follow() instanceof MainActivity);

        SharedPreferences sp = driver.app.getSharedPreferences("tortevex", 0);
        assertEquals(phone, sp.getString(PreferenceUtils.accountNoKey, ""));
        assertEquals(Md5Util.md5("secret1"), sp.getString(PreferenceUtils.pwdKey, ""));   // never the password itself
        assertEquals(phone, sp.getString(PreferenceUtils.accountKey, ""));
        // The juid and nickname come from the user record that driver.registered returned, so the
        // stored values must match what the server holds.
        assertEquals(user.getJuid(), sp.getString(PreferenceUtils.juidKey, ""));
        assertEquals(user.getNickName(), sp.getString(PreferenceUtils.nicknameKey, ""));
        assertTrue(sp.getString(PreferenceUtils.tokenKey, "").length() > 0);
        // A newly registered account is stored with "N" under this key.
        assertEquals("N", sp.getString(PreferenceUtils.bindWxStatusKey, ""));
    }

    @Test
    public void j3_fiveTapsOnTheLogoSwitchBetweenProductionAndTestServer() {
        toLogin();
        // Five taps on the logo open the server chooser; option 1 is the test server, as the v2
        // path and the saved flag below show.
        for (int i = 0; i < 5; i++) driver.tap(R.id.iv_logo);
        driver.chooseInDialog(1);
        driver.type(R.id.edt_account, AppDriver.newPhone());   // the registered-check now asks the test server
        // The test server is recognised by the v2 path of the registered-check and production by
        // v3.
        driver.until(() -> "/pet-app/v2/user/registerCheckApi".equals(StandInServer.lastPath()));
        assertTrue(driver.app.getSharedPreferences("tortevex", 0).getBoolean(PreferenceUtils.testServerKey, false));

        // A restart (a new process: nothing chosen in memory, no client built yet) keeps the test server.
        MyApplication.useTestServer = false;
        // Clearing the static instance makes RetrofitFactory build a new client, and onCreate runs
        // again with nothing chosen in memory, so the v2 request that follows can only come from
        // the saved preference.
        ReflectionHelpers.setStaticField(RetrofitFactory.class, "mRetrofitFactory", null);
        driver.app.onCreate();
        toLogin();
        driver.type(R.id.edt_account, AppDriver.newPhone());
        driver.until(() -> "/pet-app/v2/user/registerCheckApi".equals(StandInServer.lastPath()));

        for (int i = 0; i < 5; i++) driver.tap(R.id.iv_logo);
        // Option 0 returns to production, which shows in the v3 path and in the cleared flag.
        driver.chooseInDialog(0);
        driver.type(R.id.edt_account, AppDriver.newPhone());
        driver.until(() -> "/pet-app/v3/user/registerCheckApi".equals(StandInServer.lastPath()));
        assertFalse(driver.app.getSharedPreferences("tortevex", 0).getBoolean(PreferenceUtils.testServerKey, true));
    }

    @Test
    public void loginChecksEachFieldBeforeAsking() {
        String phone = AppDriver.newPhone();
        driver.registered(phone, "secret1");
        toLogin();
        driver.type(R.id.edt_pwd, "secret1");
        // Each tapLoginExpecting checks the toast for the first failing rule: missing account, an
        // account that is neither a phone nor an e-mail, an empty password, a password that is too
        // short (the five-character "12345" is refused), and the privacy box.
        tapLoginExpecting(R.string.hint_account_tw);   // no account
        driver.type(R.id.edt_account, "pet@example");
        tapLoginExpecting(R.string.hint_phone);        // neither a phone nor an e-mail
        typeAccount(driver, phone, R.string.login);
        tapLoginExpecting(R.string.enter_pwd);
        driver.type(R.id.edt_pwd, "12345");
        tapLoginExpecting(R.string.invalid_pwd);
        driver.type(R.id.edt_pwd, "secret1");
        driver.view(R.id.checkBox).performClick();     // the privacy box unticked
        tapLoginExpecting(R.string.checkBox_ok);
        // None of the refused taps moved the app on from the login screen.
        assertTrue(driver.top() instanceof LoginActivity);
    }

    private void tapLoginExpecting(int toast) {
        driver.realTime(2100);   // the button ignores a second tap within two seconds
        driver.tap(R.id.btn_regLogin);
        // Reads the newest toast, so each call checks only the message that its own tap produced.
        assertEquals(driver.app.getString(toast), AppDriver.toast());
    }
}
