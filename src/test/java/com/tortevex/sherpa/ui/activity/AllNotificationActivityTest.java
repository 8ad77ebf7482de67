package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.standin.NoticeApi;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: the system notifications inbox, from the Me tab's "information" row. */
@RunWith(RobolectricTestRunner.class)
public class AllNotificationActivityTest {

    @Test
    public void aNotificationIsReadInItsDetailsAndTheInboxCanBeCleared() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String juid = driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.juidKey, "");
        NoticeApi.notify(juid, "COMM", "Low battery", "The collar has 10% left", "POWER", "", "");
        driver.launch();
        driver.settle(2100);
        assertTrue(driver.follow() instanceof MainActivity);
        driver.tap(R.id.rb_me);
        driver.tapItem(R.id.noListView, 1);
        assertTrue(driver.follow() instanceof AllNotificationActivity);
        driver.settle(300);
        assertTrue(AppDriver.texts(driver.top()).contains("Low battery"));
        assertEquals(View.VISIBLE, dotOfFirstRow(driver));

        driver.tapItem(R.id.listView, 0);
        assertTrue(driver.follow() instanceof NotificationDetailsActivity);
        driver.settle(300);
        assertTrue(AppDriver.texts(driver.top()).contains("The collar has 10% left"));

        driver.top().finish();
        driver.top().finish();
        driver.tapItem(R.id.noListView, 1);
        driver.follow();
        driver.settle(300);
        assertEquals(View.GONE, dotOfFirstRow(driver));   // the server keeps it read

        driver.tap(R.id.tv_add);
        driver.tapInDialog(R.id.sureLayout);
        driver.settle(300);
        assertFalse(AppDriver.texts(driver.top()).contains("Low battery"));
        assertEquals(0, ((ListView) driver.view(R.id.listView)).getAdapter().getCount());
    }

    private static int dotOfFirstRow(AppDriver driver) {
        return ((ListView) driver.view(R.id.listView)).getChildAt(0).findViewById(R.id.dot_iv).getVisibility();
    }
}
