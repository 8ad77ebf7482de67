/*
 * Puts a leash reporting 10% power in Bluetooth range and binds it to a new pet, so that opening
 * Home leads to a NOTIFY_FACILITY_ENERGY push. The test then opens the inbox from row 1 of the Me
 * tab's list and follows the notice through its details. It checks that the read dot stays off
 * after reopening, and that the notice still opens after the server has cleared it. Finally it
 * clears the inbox from the screen.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.standin.DeviceApi;
import com.tortevex.sherpa.standin.Leash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: the system notifications inbox, from the Me tab's "information" row; J23: a device's low battery is told there. */
@RunWith(RobolectricTestRunner.class)
public class AllNotificationActivityTest {

    @Test
    public void aNotificationIsReadInItsDetailsAndTheInboxCanBeCleared() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        Leash leash = new Leash("C0:FF:EE:00:00:0A");
        // This power of 10 is what the details page later shows as 10% battery left.
        leash.power = 10;
        AppDriver.nearby(leash);
        driver.bluetooth(true);
        // Bound by its address, which ties the nearby leash to the pet's device entry.
        DeviceApi.bind(AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101"), "SaturnPro", "Leash", leash.address);
        driver.startHome();   // the leash's battery reaches the server through Home
        driver.until(() -> driver.pushed("NOTIFY_FACILITY_ENERGY"));
        driver.tap(R.id.rb_me);
        driver.tapItem(R.id.noListView, 1);
        assertTrue(driver.follow() instanceof AllNotificationActivity);
        driver.settle(300);
        assertTrue(AppDriver.texts(driver.top()).contains("Low battery"));
        // The first row's dot is visible while the notice is still unread.
        assertEquals(View.VISIBLE, dotOfFirstRow(driver));

        driver.tapItem(R.id.listView, 0);
        assertTrue(driver.follow() instanceof NotificationDetailsActivity);
        driver.settle(300);
        assertTrue(AppDriver.texts(driver.top()).contains("Leash has 10% battery left"));

        driver.top().finish();
        driver.top().finish();
        driver.tapItem(R.id.noListView, 1);
        driver.follow();
        driver.settle(300);
        assertEquals(View.GONE, dotOfFirstRow(driver));   // the server keeps it read

        // Clears the server's notices while the inbox stays open. The list keeps its row, and its
        // details still open from it.
        AppDriver.post(MyApplication.token, "app/readedNotifyApi", "notifyId", "", "doType", "CLEAR");   // cleared on another phone
        driver.tapItem(R.id.listView, 0);
        assertTrue(driver.follow() instanceof NotificationDetailsActivity);
        driver.settle(300);
        assertTrue(AppDriver.texts(driver.top()).contains("Leash has 10% battery left"));   // though the server no longer has it
        driver.top().finish();

        driver.tap(R.id.tv_add);
        driver.tapInDialog(R.id.sureLayout);
        driver.settle(300);
        assertFalse(AppDriver.texts(driver.top()).contains("Low battery"));
        assertEquals(0, ((ListView) driver.view(R.id.listView)).getAdapter().getCount());
    }

    private static int dotOfFirstRow(AppDriver driver) {
        // Reads child 0 of the ListView, which is the first row only while the list is scrolled to
        // the top.
        return ((ListView) driver.view(R.id.listView)).getChildAt(0).findViewById(R.id.dot_iv).getVisibility();
    }
}
