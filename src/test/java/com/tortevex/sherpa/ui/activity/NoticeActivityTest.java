/*
 * Walks the pet-care reminder screens from the launcher through the Me tab. newBathReminder
 * reaches a new reminder's details screen, pickDateNextYear sets the date through the picker's
 * wheels, and chooseInSheet picks rows from the bottom sheets the detail rows open. One test fills
 * in every setting for a pet the user added through the API, then checks each value on the saved
 * reminder's details. The other checks which missing field each save attempt reports, and that a
 * user with no pets cannot link one.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.ui.dialog.datadialog.view.WheelView;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J43: pet-care reminders, from the Me tab's reminders row: the calendar, its types, a reminder's details. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void aRepeatingReminderForAPetIsListedWithItsSettings() {
        // The driver is made inside each test, and the pet is added with the token saved by the
        // sign-in just before.
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.tokenKey, ""), "Rex", "DOG", "101");
        newBathReminder(driver);
        pickDateNextYear(driver);
        // The date text is captured here so that the same string can be looked for on the saved
        // reminder's details.
        String date = text(driver, R.id.tv_date);
        driver.tap(R.id.ll_time);
        chooseInSheet(driver, 2);   // 2 hours before
        driver.tap(R.id.ll_period);
        chooseInSheet(driver, 3);   // every few months
        chooseInSheet(driver, 1);   // 2
        driver.tap(R.id.ll_relevance);
        // The relevance sheet's rows come from the pet list request, so the test waits for that
        // answer before choosing a row.
        driver.answered("petpost/qryListPetAuthApi");
        chooseInSheet(driver, 1);   // after "none": Rex
        driver.type(R.id.edt_desc, "Use the blue shampoo");
        driver.tap(R.id.tv_add);
        // Waits for the success toast, since the reminder is saved asynchronously.
        driver.until(() -> AppDriver.toasted(driver.app.getString(R.string.add_calendar_succsess)));
        assertTrue(driver.top() instanceof NoticeActivity);

        // rl_ivtoolbar opens the list of saved reminders, where the new "Bath" reminder is row 0.
        driver.tap(R.id.rl_ivtoolbar);
        assertTrue(driver.follow() instanceof NoticeListActivity);
        driver.until(() -> AppDriver.texts(driver.top()).contains("Bath"));
        driver.tapItem(R.id.listView, 0);
        assertTrue(driver.follow() instanceof NoticeDetailsActivity);
        driver.until(() -> AppDriver.texts(driver.top()).contains("Rex"));
        // Every value chosen earlier appears on the details screen, including the labels for the
        // "2 hours before" and "2 month(s)" choices.
        assertTrue(AppDriver.texts(driver.top()).containsAll(Arrays.asList(date, "2 hours before", "2 month(s)", "Rex", "Use the blue shampoo")));
    }

    @Test
    public void aReminderNeedsADateAndAPeriodAndOnlyLinksToAPetTheUserHas() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        newBathReminder(driver);

        // With nothing filled in, the save refuses first for the missing date; once the date is
        // set it refuses for the missing period.
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.select_add_calendar_time), AppDriver.toast());
        pickDateNextYear(driver);
        driver.realTime(2100);   // the save button ignores a second tap within two seconds
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.hint_add_calendar_period), AppDriver.toast());
        driver.tap(R.id.ll_relevance);
        driver.answered("petpost/qryListPetAuthApi");
        // A user with no pets gets the no_pet toast instead of a sheet and stays on the details
        // screen.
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
        // Row 2 of the type list is "Bath"; the list is filled by the label request, so the tap
        // comes after its answer.
        driver.tapItem(R.id.listView, 2);
        assertTrue(driver.follow() instanceof NoticeDetailsActivity);
    }

    private static String text(AppDriver driver, int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /** Chooses a row of the bottom sheet shown last (a list with the id listView). */
    private static void chooseInSheet(AppDriver driver, int position) {
        ListView list = AppDriver.dialog().findViewById(R.id.listView);
        // A row view is built through the adapter so the click passes a real view, as the list's
        // item listener would receive.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // settle(0) runs the pending main-looper tasks so that the choice takes effect before the
        // next step.
        driver.settle(0);
    }

    /** Opens the date row's picker, turns its year wheel one year on and confirms. */
    static void pickDateNextYear(AppDriver driver) {
        driver.tap(R.id.ll_date);
        // The picker's content root holds the wheels in child 1, with the year wheel first, and
        // the buttons in child 2, where button 1 confirms.
        ViewGroup root = (ViewGroup) ((ViewGroup) AppDriver.dialog().findViewById(android.R.id.content)).getChildAt(0);
        WheelView year = (WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // Moves the year one step past where the wheel started, so the date is a year ahead of its
        // starting value.
        year.setCurrentItem(year.getCurrentItem() + 1);
        ((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();
        driver.settle(0);
    }
}
