package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.standin.DataApi;
import com.tortevex.sherpa.standin.DeviceApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

import lecho.lib.hellocharts.view.LineChartView;

/** J24 and J30: recordings asked of a collar, and the days' data the devices report (through the stand-in's DataApi). */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {

    private final AppDriver driver = new AppDriver();
    private final String petId, collar;

    public DeviceDataTest() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        collar = DeviceApi.bind(petId, "Sherpa", "Collar", "");
        shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String text(int id) {
        return driver.<TextView>view(id).getText().toString();
    }

    /** Asks the collar shown on Home to record, from its control panel (record_btn on the collar page, btn_record on the SOS page). */
    private void record(int button) {
        if (AppDriver.dialog() == null || AppDriver.dialog().findViewById(button) == null) {
            driver.tap(R.id.controlButton);
            driver.until(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(button) != null);
        }
        driver.tapInDialog(button);
        driver.answered("media/startPetRecordApi");
    }

    /** J24: the collar records what it was asked to; the push opens the recordings, and one plays for as long as it lasts. */
    @Test
    public void aRecordingAskedOfTheCollarIsListedWhenDoneAndPlays() {
        driver.startHome();
        record(R.id.record_btn);
        DataApi.recorded(collar, AppDriver.wav(2));
        driver.until(() -> driver.follow() instanceof RecordListActivity);
        ListView list = driver.view(R.id.listView);
        driver.until(() -> list.getAdapter().getCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("2'", ((TextView) row.findViewById(R.id.tvTapeDuration)).getText().toString());
        row.findViewById(R.id.ivStartOrPause).performClick();
        ImageView icon = row.findViewById(R.id.icon);
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
        driver.settle(2100);
        assertFalse(icon.getDrawable() instanceof AnimationDrawable);
    }

    /** What each page says 30 s on of a recording the collar ended without a file: the collar page and the SOS page read the status differently. */
    @Test
    public void eachPageTellsTheRecordingStatusItsOwnWay() {
        driver.startHome();
        String[] statuses = {"2", "3", "4"};
        int[] collarPage = {R.string.record_finish_text, R.string.record_abort_text, R.string.record_cancel_text};
        int[] sosPage = {R.string.device_tape_queue_busy, R.string.device_tape_busy, R.string.device_tape_offline};
        for (int i = 0; i < statuses.length; i++) {
            record(R.id.record_btn);
            DataApi.recordEnded(collar, statuses[i]);
            driver.settle(30_000);
            assertEquals(driver.app.getString(collarPage[i]), AppDriver.toast());
        }
        DataApi.sos(collar, true);
        driver.until(() -> driver.top().findViewById(R.id.map_view1) != null);
        for (int i = 0; i < statuses.length; i++) {
            record(R.id.btn_record);
            DataApi.recordEnded(collar, statuses[i]);
            driver.settle(30_000);
            assertEquals(driver.app.getString(sosPage[i]), AppDriver.toast());
        }
    }

    /** The page of the Home device pager now showing. */
    private static View shownPage(Activity main) {
        ViewPager pager = main.findViewById(R.id.vp_term);
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no device page shown");
    }

    /** A text of the device page Home shows. */
    private static String onCard(Activity main, int id) {
        return ((TextView) shownPage(main).findViewById(id)).getText().toString();
    }

    /** Taps a day of the shown month in the calendar. */
    private void pickDay(LocalDate day) {
        ViewGroup calendar = driver.view(R.id.calendarView);
        View grid = calendar.getChildAt(1);   // the month grid, under the weekday names
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        LocalDate first = day.withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        int cell = (int) ChronoUnit.DAYS.between(first, day);
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7, y = (cell / 7 + 0.5f) * grid.getHeight() / 6;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.settle(0);
    }

    /**
     * J22 and J30: each device's Home card and details page show what the device reported: the collar's time active and asleep today, and on its page its
     * calories, steps and sleep (and another day picked in its calendar); the kennel's sleep and weights; the leash's walks.
     */
    @Test
    public void theDetailsPagesShowWhatTheDevicesReported() {
        LocalDate today = LocalDate.now(), other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        String kennel = DeviceApi.bind(petId, "Orion", "Kennel", ""), leash = DeviceApi.bind(petId, "SaturnPro", "Leash", "C0:FF:EE:00:00:01");
        DataApi.calories(collar, today, 120, 300);
        DataApi.calories(collar, other, 300, 300);
        DataApi.steps(collar, today.atTime(8, 0), today.atTime(8, 30), 1500);
        DataApi.sleep(collar, today.atTime(1, 0), today.atTime(2, 30), 3);
        DataApi.sleep(kennel, today.atTime(0, 0), today.atTime(7, 30), 3);
        DataApi.weight(kennel, today.atTime(7, 0), 4200);
        DataApi.weight(kennel, other.atTime(7, 0), 4400);
        DataApi.steps(leash, today.atTime(9, 0), today.atTime(9, 45), 3100);
        Activity main = driver.startHome();
        driver.until(() -> "0.5h".equals(onCard(main, R.id.tv_sport)));
        assertEquals("1.5h", onCard(main, R.id.tv_sleep));

        driver.tap(R.id.ll_activity);
        assertTrue(driver.follow() instanceof CircleDetailsActivity);
        driver.until(() -> "120".equals(text(R.id.tv_current_kilocalorie)));
        assertEquals("1", text(R.id.tv_sleep_hour));
        assertEquals("30", text(R.id.tv_sleep_minute));
        assertEquals(1500, driver.<LineChartView>view(R.id.line_chart).getLineChartData().getLines().get(0).getValues().get(0).getY(), 0);
        pickDay(other);
        driver.until(() -> "300".equals(text(R.id.tv_current_kilocalorie)));
        driver.top().finish();

        ((ViewPager) main.findViewById(R.id.vp_term)).setCurrentItem(1, false);
        driver.settle(1500);
        driver.until(() -> "4.2Kg".equals(onCard(main, R.id.tv_weight)));
        assertEquals("7", onCard(main, R.id.tv_sleep_hour));
        assertEquals("30", onCard(main, R.id.tv_sleep_minute));
        shownPage(main).findViewById(R.id.ll_sleep).performClick();
        assertTrue(driver.follow() instanceof HouseDetailsActivity);
        driver.until(() -> "4.3Kg".equals(text(R.id.tvWeightAverage)));
        assertEquals("7", text(R.id.tvSleepHour));
        assertEquals("30", text(R.id.tvSleepMinute));
        driver.top().finish();

        ((ViewPager) main.findViewById(R.id.vp_term)).setCurrentItem(2, false);
        driver.settle(1500);
        driver.until(() -> "45".equals(onCard(main, R.id.tv_walking_minute)));
        assertEquals(3100 / 7 + "  " + driver.app.getString(R.string.steps_per_day_average), onCard(main, R.id.tv_walking_host_average));
        shownPage(main).findViewById(R.id.ll_walking_time).performClick();
        assertTrue(driver.follow() instanceof RopeDetailsActivity);
        driver.until(() -> "45".equals(text(R.id.tv_walking_minute)));
        assertEquals((3100 / today.lengthOfMonth()) + "  " + driver.app.getString(R.string.second_unit_str), text(R.id.tv_walking_host_average));
    }
}
