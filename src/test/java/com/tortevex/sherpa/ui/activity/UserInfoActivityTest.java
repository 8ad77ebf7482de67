/*
 * Covers logging out and editing the profile by walking the real screens from the launcher. toMe
 * and meToUserInfo are public and static so that other tests can take the same route. Results are
 * checked on screen, in the tortevex preferences and in the server's account details.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** J8 log out and J12 edit my profile, from the Me tab through my page to my info. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private final AppDriver driver = new AppDriver();
    private final SharedPreferences sp = driver.app.getSharedPreferences("tortevex", 0);

    /** A returning user opens the app and the Me tab. */
    public static void toMe(AppDriver driver) {
        // Registers and signs in a new phone before launch, so the launcher ends on MainActivity.
        driver.signedIn(AppDriver.newPhone(), "secret1");
        driver.launch();
        driver.settle(2100);
        assertTrue(driver.follow() instanceof MainActivity);
        driver.tap(R.id.rb_me);
    }

    /** From the Me tab: my page, then its "edit profile". */
    public static void meToUserInfo(AppDriver driver) {
        driver.tap(R.id.ll_info);
        assertTrue(driver.follow() instanceof UserHomePageActivity);
        // My page fills tv_msg asynchronously; waiting for the edit_profile text makes sure the
        // tap reaches that button.
        driver.until(() -> driver.app.getString(R.string.edit_profile).equals(((TextView) driver.view(R.id.tv_msg)).getText().toString()));
        driver.tap(R.id.tv_msg);
        assertTrue(driver.follow() instanceof UserInfoActivity);
    }

    @Test
    public void j8_theUserLogsOutAfterConfirming() {
        toMe(driver);
        meToUserInfo(driver);
        driver.tap(R.id.rl_outLogin);
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> driver.follow() instanceof LoginActivity);
        assertEquals(driver.app.getString(R.string.successfully_cancel_account), AppDriver.toast());
        // The default "-" tells a missing key from an empty one: the token and juid are still
        // stored, as empty strings.
        assertEquals("", sp.getString(PreferenceUtils.tokenKey, "-"));
        assertEquals("", sp.getString(PreferenceUtils.juidKey, "-"));
        driver.settle(2100);   // a later start opens the login screen
        driver.launch();
        driver.settle(2100);
        assertTrue(driver.follow() instanceof LoginActivity);
    }

    @Test
    public void j12_theUserEditsNicknameSignatureAndAvatar() throws Exception {
        toMe(driver);
        meToUserInfo(driver);
        // The name row is filled from the server; it must match the nickname saved at sign-in
        // before any edit is made.
        driver.until(() -> sp.getString(PreferenceUtils.nicknameKey, "").equals(((TextView) driver.view(R.id.tv_name)).getText().toString()));
        driver.tap(R.id.ll_name);
        assertTrue(driver.follow() instanceof EditInfoActivity);
        // EditInfoActivity serves both the nickname and the signature; in both cases the text goes
        // in edt_name.
        driver.type(R.id.edt_name, "Rex_owner");
        driver.tap(R.id.tv_add);
        driver.until(() -> driver.top() instanceof UserInfoActivity);
        assertEquals("Rex_owner", ((TextView) driver.view(R.id.tv_name)).getText().toString());

        driver.tap(R.id.ll_jianjie);
        assertTrue(driver.follow() instanceof EditInfoActivity);
        driver.type(R.id.edt_name, "Walks twice a day");
        driver.tap(R.id.tv_add);
        driver.until(() -> driver.top() instanceof UserInfoActivity);
        // The signature is shown in edt_jianjie on the info screen.
        assertEquals("Walks twice a day", ((TextView) driver.view(R.id.edt_jianjie)).getText().toString());

        driver.tap(R.id.ll_ivhead);
        driver.tapInDialog(R.id.albumLayout);
        // pickPhoto answers the album picker with a file and returns that file for the size check
        // below.
        File photo = driver.pickPhoto();
        // The avatar upload counts as done once a head image URL is stored in the preferences.
        driver.until(() -> !sp.getString(PreferenceUtils.headImgUrlKey, "").isEmpty());

        MyInfoBean.ResultBean me = RetrofitFactory.getInstence().API().getMyInfoDetails("").blockingFirst().getResult();
        assertEquals("Rex_owner", me.getNickName());
        assertEquals("Walks twice a day", me.getIntroduction());
        assertEquals(me.getHeadImgUrl(), sp.getString(PreferenceUtils.headImgUrlKey, ""));
        // Downloads the avatar from the URL the server reports and compares its byte count with
        // the picked file's.
        assertEquals(Files.readAllBytes(photo.toPath()).length, new URL(me.getHeadImgUrl()).openStream().readAllBytes().length);
    }
}
