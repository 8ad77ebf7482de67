/*
 * Walks a signed-in user from the Me tab to the account manager. From there, one test deletes the
 * account with an UNREGISTER code and the other moves the login to a new phone with a RESET_PHONE
 * code. Codes are read from StandInServer once tapping the code button has produced one. Each
 * outcome is checked on screen and by asking the server through isReg whether a phone is
 * registered.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.StandInServer;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9 delete the account and J10 change the login phone, from the account manager under my info. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    /** Me tab → my page → my info → account manager, once the profile has loaded. Returns the account. */
    private String toAccountManager() {
        UserInfoActivityTest.toMe(driver);
        // Read before leaving the Me tab. The account stored at sign-in is the phone the tests
        // compare against.
        String account = driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.accountKey, "");
        UserInfoActivityTest.meToUserInfo(driver);
        driver.answered("user/qryUserBaseInfoApi");
        driver.tap(R.id.ll_set);
        assertTrue(driver.follow() instanceof AccountManagerActivity);
        // Waits until tv_wx shows the not_bind text, which is taken as the sign that the page has
        // loaded before any tap.
        driver.until(() -> driver.app.getString(R.string.not_bind).equals(((TextView) driver.view(R.id.tv_wx)).getText().toString()));
        return account;
    }

    private boolean registered(String phone) {
        // Only a result of exactly "Y" counts as registered. Any other value, including null,
        // gives false.
        return "Y".equals(RetrofitFactory.getInstence().API().isReg(phone).blockingFirst().getResult().getIsReg());
    }

    @Test
    public void j9_theUserDeletesTheAccountWithACode() {
        String phone = toAccountManager();
        driver.tap(R.id.rl_unregister);
        driver.tapInDialog(R.id.sureLayout);
        assertTrue(driver.follow() instanceof UnregisterActivity);
        assertEquals(phone, ((TextView) driver.view(R.id.edt_account)).getText().toString());
        driver.tap(R.id.tv_auth_code);
        // Polls until the server holds a code for this phone and this purpose, so the code typed
        // next is never null.
        driver.until(() -> StandInServer.code(phone, "UNREGISTER") != null);
        driver.type(R.id.edt_auth_code, StandInServer.code(phone, "UNREGISTER"));
        driver.tap(R.id.tv_add);
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> driver.top() instanceof AccountManagerActivity);
        assertEquals(driver.app.getString(R.string.toast_unregister_success), AppDriver.toast());
        assertTrue(!registered(phone));
    }

    @Test
    public void j10_theUserChangesTheLoginPhoneWithACodeSentToTheNewOne() {
        String old = toAccountManager();
        String phone = AppDriver.newPhone();
        driver.tap(R.id.ll_account);
        assertTrue(driver.follow() instanceof ChangeAccountActivity);
        driver.type(R.id.edt_account, phone);
        driver.tap(R.id.tv_auth_code);
        // The code is sent to the new phone, so it is looked up under phone, not old.
        driver.until(() -> StandInServer.code(phone, "RESET_PHONE") != null);
        driver.type(R.id.edt_auth_code, StandInServer.code(phone, "RESET_PHONE"));
        driver.tap(R.id.btn_ok);
        driver.until(() -> driver.top() instanceof AccountManagerActivity);
        assertEquals(phone, ((TextView) driver.view(R.id.tv_account)).getText().toString());
        assertEquals(phone, driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.accountKey, ""));
        assertTrue(registered(phone));
        // The old phone must no longer be registered once the change has gone through.
        assertTrue(!registered(old));
    }
}
