package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.ui.dialog.datadialog.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J43: pet-care reminders, from the Me tab's reminders row: the calendar, its types, a reminder's details. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void aReminderNeedsADateAndAPeriodAndOnlyLinksToAPetTheUserHas() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        newBathReminder(driver);

        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.select_add_calendar_time), AppDriver.toast());
        pickDateNextYear(driver);
        driver.realTime(2100);   // the save button ignores a second tap within two seconds
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.hint_add_calendar_period), AppDriver.toast());
        driver.tap(R.id.ll_relevance);
        driver.answered("petpost/qryListPetAuthApi");
        assertEquals(driver.app.getString(R.string.no_pet), AppDriver.toast());
        assertTrue(driver.top() instanceof NoticeDetailsActivity);
    }

    /** From the launcher: Me, reminders, add, the "Bath" type. */
    static void newBathReminder(AppDriver driver) {
        driver.launch();
        driver.settle(2100);
        assertTrue(driver.follow() instanceof MainActivity);
        driver.tap(R.id.rb_me);
        driver.tapItem(R.id.noListView, 2);
        assertTrue(driver.follow() instanceof NoticeActivity);
        driver.tap(R.id.iv_Add);
        assertTrue(driver.follow() instanceof NoticeTypeActivity);
        driver.answered("mgj/qryListMgjLabelApi");
        driver.tapItem(R.id.listView, 2);
        assertTrue(driver.follow() instanceof NoticeDetailsActivity);
    }

    /** Opens the date row's picker, turns its year wheel one year on and confirms. */
    static void pickDateNextYear(AppDriver driver) {
        driver.tap(R.id.ll_date);
        ViewGroup root = (ViewGroup) ((ViewGroup) AppDriver.dialog().findViewById(android.R.id.content)).getChildAt(0);
        WheelView year = (WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        year.setCurrentItem(year.getCurrentItem() + 1);
        ((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();
        driver.settle(0);
    }
}
