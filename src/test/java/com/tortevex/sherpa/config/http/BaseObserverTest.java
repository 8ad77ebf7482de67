package com.tortevex.sherpa.config.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.display.Md5Util;
import com.tortevex.sherpa.ui.activity.ChangePwdActivity;
import com.tortevex.sherpa.ui.activity.LoginActivity;
import com.tortevex.sherpa.ui.activity.RegActivity;
import com.tortevex.sherpa.ui.activity.UserInfoActivityTest;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the screens' BaseObserver routes the server's reply flags. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private final AppDriver driver = new AppDriver();

    /** J8's forced logout: a login elsewhere makes this device's token stale (err.sys.8). */
    @Test
    public void aStaleLoginAsksToLogInAgainAndLogsOut() {
        UserInfoActivityTest.toMe(driver);
        String phone = driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.accountKey, "");
        // This login goes through the API directly, so the server issues a new token while the app
        // keeps its old one.
        RetrofitFactory.getInstence().API().login(phone, Md5Util.md5("secret1"), "ANRD",
                Settings.Secure.getString(driver.app.getContentResolver(), Settings.Secure.ANDROID_ID)).blockingFirst();
        driver.tap(R.id.ll_info);   // my page asks the server with the stale token
        driver.follow();
        // The follow before this moves to the screen that made the request; until then polls until
        // its dialog with the confirm button is up.
        driver.until(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.sureLayout) != null);
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> driver.follow() instanceof LoginActivity);
        // The "-" default tells the cases apart: the assertion passes only if the token key holds
        // an empty string, while a removed key would read "-".
        assertEquals("", driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.tokenKey, "-"));
    }

    @Test
    public void anUnknownAccountOpensSignUpAndOtherFlagsShowTheServersMessage() {
        String phone = AppDriver.newPhone();
        driver.registered(phone, "secret1");
        driver.open(new Intent(driver.app, ChangePwdActivity.class).putExtra("phone", phone));
        driver.type(R.id.edt_auth_code, "not-sent");
        driver.type(R.id.edt_new_pwd, "secret2");
        driver.tap(R.id.tv_add);
        driver.until(() -> "wrong verification code".equals(AppDriver.toast()));   // err.user.2
        // The wrong-code reply leaves the user on the same screen instead of moving on.
        assertTrue(driver.top() instanceof ChangePwdActivity);

        // A fresh, never-registered phone makes the same submit fail on the account instead of the
        // code.
        driver.type(R.id.edt_account, AppDriver.newPhone());
        driver.tap(R.id.tv_add);
        driver.until(() -> driver.follow() instanceof RegActivity);   // err.user.3
    }
}
