/*
 * Resets a password from the login screen's forgot link with a RESET_PWD code, then checks that
 * the new password signs in. A second test submits with the fields filled in one at a time and
 * checks the validation toast at each step. JUnit builds a new instance for each test, so the
 * driver field is fresh every time.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6 reset a forgotten password, and the reset screen's input checks. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    private final AppDriver driver = new AppDriver();

    @Test
    public void j6_aForgottenPasswordIsResetWithACodeAndTheNewOneLogsIn() {
        String phone = AppDriver.newPhone();
        driver.registered(phone, "secret1");
        driver.launch();
        // The 2100 ms wait lets the launch screen hand over before the agreement dialog is
        // accepted.
        driver.settle(2100);
        driver.follow();
        driver.tapInDialog(R.id.tv_agree);
        LoginActivityTest.typeAccount(driver, phone, R.string.login);
        driver.type(R.id.edt_pwd, "-");   // cleared when the account handed back is checked
        driver.tap(R.id.tv_forget_pwd);
        assertTrue(driver.follow() instanceof ChangePwdActivity);
        // The account typed on the login screen carries over into the reset screen.
        assertEquals(phone, ((EditText) driver.view(R.id.edt_account)).getText().toString());
        driver.tap(R.id.tv_auth_code);
        driver.until(() -> StandInServer.code(phone, "RESET_PWD") != null);
        driver.type(R.id.edt_auth_code, StandInServer.code(phone, "RESET_PWD"));
        driver.type(R.id.edt_new_pwd, "newpass1");
        driver.tap(R.id.tv_add);
        driver.until(() -> driver.top() instanceof LoginActivity);
        assertEquals(phone, ((EditText) driver.view(R.id.edt_account)).getText().toString());   // handed back to login
        driver.until(() -> ((EditText) driver.view(R.id.edt_pwd)).length() == 0);
        driver.type(R.id.edt_pwd, "newpass1");
        driver.tap(R.id.btn_regLogin);
        driver.until(() -> driver.follow() instanceof MainActivity);
    }

    @Test
    public void theResetChecksEachFieldBeforeAsking() {
        driver.open(new Intent(driver.app, ChangePwdActivity.class));
        // Each submit leaves one field missing or invalid: the account, then the code, then the
        // new password, then the password 12345, then an account that is neither a phone number
        // nor an e-mail address.
        submitExpecting(R.string.t_38);
        driver.type(R.id.edt_account, "pet@example");
        submitExpecting(R.string.t_46);
        driver.type(R.id.edt_auth_code, "123456");
        submitExpecting(R.string.t_62);
        driver.type(R.id.edt_new_pwd, "12345");
        submitExpecting(R.string.t_92);
        driver.type(R.id.edt_new_pwd, "secret1");
        submitExpecting(R.string.t_81);   // neither a phone nor an e-mail
        // The code button checks the account the same way and the app stays on this screen.
        driver.tap(R.id.tv_auth_code);
        assertEquals(driver.app.getString(R.string.t_81), AppDriver.toast());
        assertTrue(driver.top() instanceof ChangePwdActivity);
    }

    private void submitExpecting(int toast) {
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(toast), AppDriver.toast());
    }
}
