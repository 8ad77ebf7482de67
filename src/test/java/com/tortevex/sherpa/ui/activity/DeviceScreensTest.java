/*
 * Runs four Robolectric tests against device screens, each started by an explicit Intent that
 * carries the extras its caller would pass. The constructor signs a fresh phone account in through
 * AppDriver and keeps the Retrofit API client. The tests use that client to seed server data such
 * as fences and recordings, and to read back what a screen saved. collar gives each test its own
 * pet bound to a device, so the server calls and the screen extras refer to the same collar.
 * Asynchronous results are awaited with driver.until rather than fixed delays.
 */
package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.FenceBean;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.DataApi;
import com.tortevex.sherpa.standin.DeviceApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The older device screens (AddWifi with WifiType, SettingRail, ExercisePost, HistoryDetails), each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver and a
     * newly signed-in user with a fresh phone number.
     */
    private final AppDriver driver = new AppDriver();
    private final APIFunction api;

    public DeviceScreensTest() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        api = RetrofitFactory.getInstence().API();
    }

    @Test
    public void addWifiAsksForThePasswordOfASecuredNetworkAndSendsIt() {
        // Index 1 of collar's pair is the termId; only the device id is needed here.
        String termId = collar()[1];
        driver.open(new Intent(driver.app, AddWifiActivity.class).putExtra("termId", termId));
        driver.tap(R.id.tv_type);
        ListView types = driver.follow().findViewById(R.id.listView);
        // Position 3 of the type list is the entry shown as "WPA2" in the next assertion, a
        // secured type whose choice reveals the password row.
        types.performItemClick(null, 3, 3);
        assertTrue(driver.top() instanceof AddWifiActivity);
        assertEquals("WPA2", driver.<TextView>view(R.id.tv_type).getText().toString());
        assertEquals(View.VISIBLE, driver.view(R.id.ll_pwd).getVisibility());
        driver.type(R.id.edt_name, "Home");
        // The first save has only a network name, and the screen rejects it with a toast because a
        // secured type also needs a password.
        driver.tap(R.id.tv_add);
        assertEquals("请输入无线密码", ShadowToast.getTextOfLatestToast());
        driver.type(R.id.edt_pwd, "garden42");
        driver.tap(R.id.tv_add);
        // On success the screen finishes, so the test waits until no activity is on top before it
        // inspects the intent that was started.
        driver.until(() -> driver.top() == null);
        Intent main = shadowOf(driver.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(termId, main.getStringExtra("termId"));
    }

    /** A pet of the signed-in user with a collar; returns {petId, termId}. */
    private static String[] collar() {
        // addPet reads the static token set by the sign-in in the constructor, and
        // DeviceApi.bind's return value becomes the termId half of the pair.
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        return new String[]{petId, DeviceApi.bind(petId, "Sherpa", "Collar", "")};
    }

    @Test
    public void railShowsTheSavedFenceAndSavesANewOne() {
        String[] ids = collar();
        // Seeds a saved fence with four corners; its first corner, "30.01,120.0", is what the
        // drawn polygon is checked against and what the new fence must no longer match.
        api.submitFence(ids[1], ids[0], "30.01,120.0", "30.01,120.01", "30.0,120.01", "30.0,120.0").blockingFirst();
        Activity rail = driver.open(new Intent(driver.app, SettingRailActivity.class)
                .putExtra("petId", ids[0]).putExtra("termId", ids[1]).putExtra("status", "setting"));
        MapView map = driver.view(R.id.map);
        // The overlays appear only after the screen loads the fence asynchronously, so reading
        // index 0 before this wait could fail.
        driver.until(() -> !map.getMap().getOverlays().isEmpty());
        Polygon saved = (Polygon) map.getMap().getOverlays().get(0);
        assertEquals(new LatLng(30.01, 120.0).latitude, saved.getPoints().get(0).latitude, 1e-9);
        driver.tap(R.id.tv_add);
        View marker = driver.view(R.id.markerSizeView);
        // Drags from 2 px inside the marker view's top-left corner to 2 px inside its
        // bottom-right, marking an area over nearly the whole view; after this the add button
        // shows the finish label.
        drag(marker, 2, 2, marker.getWidth() - 2, marker.getHeight() - 2);
        assertEquals("完成", driver.<TextView>view(R.id.tv_add).getText().toString());
        driver.tap(R.id.tv_add);
        driver.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen reports "isSet" to its caller in the result intent's "value" extra.
        assertEquals("isSet", shadowOf(rail).getResultIntent().getStringExtra("value"));
        FenceBean.ResultBean fence = api.getFenceData(ids[1], ids[0]).blockingFirst().getResult();
        // Read back from the server, the top-left corner differs from the seeded one, so the drawn
        // fence replaced the saved one.
        assertTrue(!fence.getEnclosureTl().equals("30.01,120.0"));
    }

    /**
     * Sends down, move and up events that share the downTime t, with event times 0, 50 and 100 ms
     * after it, so the view receives them as one drag ending at (x2, y2).
     */
    private static void drag(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void exerciseShowsTheCaloriesTheCollarReportedToday() {
        String[] ids = collar();
        // Reports 120 calories against a 300 goal for today's date; the screen shows them as "120"
        // and "/ 300Kcal".
        DataApi.calories(ids[1], LocalDate.now(), 120, 300);
        driver.open(new Intent(driver.app, ExercisePostActivity.class).putExtra("petId", ids[0]).putExtra("termId", ids[1]).putExtra("imgUrl", ""));
        // The value is fetched after the screen opens, so the test waits for it before asserting
        // both labels.
        driver.until(() -> driver.<TextView>view(R.id.tv_current_kilocalorie).getText().toString().equals("120"));
        assertEquals("120", driver.<TextView>view(R.id.tv_current_kilocalorie).getText().toString());
        assertEquals("/ 300Kcal", driver.<TextView>view(R.id.tv_sum_kilocalorie).getText().toString());
    }

    @Test
    public void recordingsAreListedAndCleared() {
        String[] ids = collar();
        // Starts a recording and uploads one WAV, which leaves exactly one entry for the history
        // list.
        api.startRecord(ids[1], ids[0]).blockingFirst();
        DataApi.recorded(ids[1], AppDriver.wav(1));
        driver.open(new Intent(driver.app, HistoryDetailsActivity.class));
        driver.until(() -> driver.<ListView>view(R.id.listView).getAdapter().getCount() == 1);
        driver.tap(R.id.tv_clear);
        // The clear button asks for confirmation in a dialog, and clicking its sureLayout confirms
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureLayout).performClick();
        driver.until(() -> driver.<ListView>view(R.id.listView).getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, driver.view(R.id.emptyLayout).getVisibility());
        // The server's record list is empty as well, so clearing removed the entries there and not
        // only from the list view.
        assertEquals(0, api.getRecordList("9", 1).blockingFirst().getResult().size());
    }
}
