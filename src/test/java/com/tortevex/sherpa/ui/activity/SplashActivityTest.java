/*
 * Tests the launcher's splash screen in two cases. Without a token, the first launch leads to
 * login after its delay and writes the first-run flag and twoValue. With a token and a past run
 * recorded, it leads to the main screen on its first tab.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher's splash waits two seconds, then opens login without a token and the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutTokenTheLauncherOpensLogin() {
        AppDriver driver = new AppDriver();
        assertTrue(driver.launch() instanceof SplashActivity);
        // The two waits bracket the two-second delay: nothing follows at 1.5 s, but login does by
        // 2.1 s.
        driver.settle(1500);
        assertEquals(null, driver.follow());
        driver.settle(600);
        assertTrue(driver.follow() instanceof LoginActivity);
        SharedPreferences sp = driver.app.getSharedPreferences("tortevex", 0);
        // The default is true, so reading false proves the splash wrote the flag.
        assertFalse(sp.getBoolean(PreferenceUtils.firstRunKey, true));
        assertEquals("1", sp.getString(PreferenceUtils.twoValue, ""));
    }

    @Test
    public void withTokenALaterLaunchOpensTheHomeTab() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        // Clearing the first-run flag makes this launch a later one.
        driver.app.getSharedPreferences("tortevex", 0).edit().putBoolean(PreferenceUtils.firstRunKey, false).commit();
        driver.launch();
        driver.settle(2100);
        Activity main = driver.follow();
        assertTrue(main instanceof MainActivity);
        // Page 0 of vp_main is the Home tab, and twoValue is now "2", where the launch without a
        // token left "1".
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals("2", driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.twoValue, ""));
    }
}
