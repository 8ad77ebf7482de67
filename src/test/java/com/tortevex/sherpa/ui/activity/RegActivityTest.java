/*
 * Tests sign-up through the real screens and then the profile form that follows it. signUp
 * launches the app and waits past the splash delay. It accepts the agreement dialog, types an
 * account and password on the login screen and moves to the sign-up screen. There it asks for a
 * code, types the code that StandInServer.code returns for the account and "REGISTER", and ends on
 * the profile screen. The third test opens the sign-up screen directly. It feeds the screen its
 * account through shared preferences and checks the refusals for an empty account, a malformed
 * account and a missing code.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.Md5Util;
import com.tortevex.sherpa.standin.StandInServer;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.jpush.im.android.api.JMessageClient;

/** J4 sign-up with a code, J5 the profile after it, and the sign-up screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {

    private final AppDriver driver = new AppDriver();
    /**
     * Mode 0 is MODE_PRIVATE. This is the preferences file the app's keys are read from below.
     */
    private final SharedPreferences sp = driver.app.getSharedPreferences("tortevex", 0);

    /** A new user types an account and a password on the login screen, gets a code and signs up. */
    private void signUp(String account, String codeFlagAccount) {
        driver.launch();
        // 2100 ms runs past the splash's two-second delay, after which follow picks up the next
        // screen.
        driver.settle(2100);
        driver.follow();
        driver.tapInDialog(R.id.tv_agree);
        driver.type(R.id.edt_account, account);
        // The password is typed only once its field's hint reads set_pwd.
        driver.until(() -> driver.app.getString(R.string.set_pwd).equals(String.valueOf(((EditText) driver.view(R.id.edt_pwd)).getHint())));
        driver.type(R.id.edt_pwd, "secret1");
        driver.tap(R.id.btn_regLogin);
        driver.until(() -> driver.follow() instanceof RegActivity);
        driver.tap(R.id.tv_authCode);
        driver.until(() -> driver.app.getString(R.string.verification_sended).equals(AppDriver.toast()));
        // The code is looked up for codeFlagAccount; both tests pass the account they typed.
        driver.type(R.id.edt_auth_code, StandInServer.code(codeFlagAccount, "REGISTER"));
        driver.tap(R.id.btn_reg);
        driver.until(() -> driver.follow() instanceof AboutYouActivity);
    }

    @Test
    public void j4_aNewUserSignsUpWithAnEmailCode() {
        // Building the email from newPhone keeps it unique across runs.
        String email = "pet" + AppDriver.newPhone() + "@example.com";
        signUp(email, email);
        assertEquals(email, sp.getString(PreferenceUtils.accountKey, ""));
        assertTrue(sp.getString(PreferenceUtils.tokenKey, "").length() > 0);
        String juid = sp.getString(PreferenceUtils.juidKey, "");
        // The stored juid must match the JMessage user, and the stored nickname its nickname.
        assertEquals(juid, JMessageClient.getMyInfo().getUserName());   // registered and logged in with JMessage
        assertEquals(sp.getString(PreferenceUtils.nicknameKey, ""), JMessageClient.getMyInfo().getNickname());
        // Logging in again with the MD5 of the same password must give flag "0000".
        assertEquals("0000", RetrofitFactory.getInstence().API().loginEmail(email, Md5Util.md5("secret1"), "ANRD", "").blockingFirst().getFlag());   // with the password typed
    }

    @Test
    public void j5_theNewUserFillsInNicknameBirthdayAndAvatar() throws Exception {
        String phone = AppDriver.newPhone();
        signUp(phone, phone);
        driver.tap(R.id.iv_headImg);
        driver.tapInDialog(R.id.albumLayout);
        // pickPhoto returns the chosen file, which is used later to compare against the uploaded
        // avatar.
        File photo = driver.pickPhoto();
        assertTrue(driver.top() instanceof AboutYouActivity);

        driver.type(R.id.edt_name, "Rex owner " + phone);
        driver.tap(R.id.edt_birth);
        driver.tapInDialog(driver.app.getString(android.R.string.ok));
        driver.tap(R.id.tv_complete);
        driver.until(() -> driver.follow() instanceof AddPetActivity);

        MyInfoBean.ResultBean me = RetrofitFactory.getInstence().API().getMyInfoDetails("").blockingFirst().getResult();
        assertEquals("Rex owner " + phone, me.getNickName());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), me.getBirthday());
        // Only the byte lengths of the uploaded avatar and the picked file are compared.
        assertEquals(Files.readAllBytes(photo.toPath()).length, new URL(me.getHeadImgUrl()).openStream().readAllBytes().length);
        assertEquals("Rex owner " + phone, JMessageClient.getMyInfo().getNickname());
    }

    @Test
    public void signUpNeedsAnAccountAndTheCodeSent() {
        // The sign-up screen takes its account from accountNoKey, so each case writes it before
        // opening the screen.
        sp.edit().putString(PreferenceUtils.accountNoKey, "").commit();
        driver.open(new Intent(driver.app, RegActivity.class));
        driver.tap(R.id.btn_reg);
        assertEquals(driver.app.getString(R.string.please_input_account_str), AppDriver.toast());

        // "pet@example" lacks a domain ending and is refused when a code is requested, before any
        // request is sent.
        sp.edit().putString(PreferenceUtils.accountNoKey, "pet@example").commit();
        driver.open(new Intent(driver.app, RegActivity.class));
        driver.tap(R.id.tv_authCode);
        assertEquals(driver.app.getString(R.string.toast_invalid_account_string), AppDriver.toast());

        sp.edit().putString(PreferenceUtils.accountNoKey, AppDriver.newPhone()).putString(PreferenceUtils.pwdKey, "secret1").commit();
        driver.open(new Intent(driver.app, RegActivity.class));
        // The account and password are valid but no code is typed; the server's refusal shows as a
        // toast, and the screen stays open.
        driver.tap(R.id.btn_reg);   // no code typed: the server refuses it
        driver.until(() -> "wrong verification code".equals(AppDriver.toast()));
        assertTrue(driver.top() instanceof RegActivity);
    }
}
