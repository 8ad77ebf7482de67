package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.FenceBean;
import com.tortevex.sherpa.biz.bean.FindPetBean;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.service.MyService;
import com.tortevex.sherpa.standin.DataApi;
import com.tortevex.sherpa.standin.DeviceApi;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.view.marker.MarkSizeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;

/** J25, J26, J27: a collar's pet on the map (live position and track, the SOS map, the lost-pet notice) and its fence. The collar reports through the stand-in's DataApi. */
@RunWith(RobolectricTestRunner.class)
public class PetLocationTest {

    private final AppDriver driver = new AppDriver();
    private final String petId, collar;

    public PetLocationTest() {
        AMapLocationClient.setDeviceLocation(30.2700, 120.1500);   // where the phone is
        driver.signedIn(AppDriver.newPhone(), "secret1");
        petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        collar = DeviceApi.bind(petId, "Sherpa", "Collar", "");
    }

    @After
    public void phoneLeaves() {
        AMapLocationClient.clearDeviceLocation();
    }

    /** Whether the map shows a marker at the point the collar reported (a GPS fix, placed in the map's coordinates). */
    private boolean petAt(AMap map, double latitude, double longitude) {
        LatLng p = CoordinateUtil.gpsToAmap(driver.app, latitude, longitude);
        for (Object o : map.getOverlays()) {
            if (o instanceof Marker && AMapUtils.calculateLineDistance(((Marker) o).getPosition(), p) < 0.01) return true;
        }
        return false;
    }

    private static void tapMiddle(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 3f, v.getHeight() / 3f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 3f, v.getHeight() / 3f, 0));
    }

    /** J25: Home's map opens the pet's map with its track; the collar's next report moves the pet; refresh asks for the position (MyService). */
    @Test
    public void theMapShowsThePetsTrackAndFollowsItsReports() {
        DataApi.gps(collar, 30.2705, 120.1505, 80, "WIFI");   // no GPS fix: not in the track
        DataApi.gps(collar, 30.2710, 120.1510, 20, "GPS");
        DataApi.gps(collar, 30.2720, 120.1520, 20, "GPS");
        driver.startHome();
        driver.hostOnBind(MyService.class);
        driver.tap(R.id.ll_map);
        assertTrue(driver.follow() instanceof MapActivity);
        AMap map = driver.<MapView>view(R.id.map).getMap();
        driver.until(() -> petAt(map, 30.2720, 120.1520));
        Polyline track = null;
        Circle accuracy = null;
        for (Object o : map.getOverlays()) {
            if (o instanceof Polyline) track = (Polyline) o;
            if (o instanceof Circle) accuracy = (Circle) o;
        }
        assertEquals(3, track.getOptions().getPoints().size());   // the two fixes, ending where the pet is
        assertEquals(track.getOptions().getPoints().get(2), accuracy.getCenter());
        assertEquals(20, accuracy.getRadius(), 0);

        DataApi.gps(collar, 30.2730, 120.1530, 15, "GPS");
        driver.until(() -> petAt(map, 30.2730, 120.1530));

        driver.tap(R.id.rl_refresh);
        driver.answered("data/qryPetGpsDataApi");
        driver.until(() -> driver.view(R.id.iv_refresh).getAnimation() == null);
    }

    /** J26: the collar's SOS turns its Home page into the SOS map; its map opens full screen, which follows the collar and leads to the lost-pet notice. */
    @Test
    public void anSosOpensTheFullMapAndTheLostPetNoticeIsPublished() throws Exception {
        DataApi.gps(collar, 30.2720, 120.1520, 20, "GPS");
        driver.startHome();
        DataApi.sos(collar, true);
        driver.until(() -> driver.top().findViewById(R.id.map_view1) != null);
        tapMiddle(driver.view(R.id.map_view1));
        assertTrue(driver.follow() instanceof MapFullActivity);
        AMap map = driver.<MapView>view(R.id.map).getMap();
        driver.until(() -> petAt(map, 30.2720, 120.1520));
        DataApi.gps(collar, 30.2800, 120.1600, 20, "GPS");
        driver.until(() -> petAt(map, 30.2800, 120.1600));

        driver.tap(R.id.rl_share);
        assertTrue(driver.follow() instanceof FindPetActivity);
        driver.until(() -> "Rex".equals(driver.<TextView>view(R.id.tv_name).getText().toString()));
        assertEquals("30.28, 120.16", driver.<TextView>view(R.id.tv_address).getText().toString());
        driver.type(R.id.edt_content, "Brown, red collar");
        driver.tap(R.id.btn_share);
        driver.until(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.weiboLayout) != null);
        APIFunction api = RetrofitFactory.getInstence().API();
        FindPetBean.ResultBean notice = api.getFindDate(petId, collar).blockingFirst().getResult();
        String page = api.checkFindPet(notice.getFindId()).blockingFirst().getResult().getFindUrl();
        try (java.io.InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), UTF_8).contains("Brown, red collar"));
        }
    }

    /** J27 and its rules: switching the fence on without one (err.term.16) opens its drawing; a side under 200 m is refused, a larger one saved; it alerts once switched on. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void switchingOnAMissingFenceOpensItsDrawingWhichWantsSidesOf200m() {
        driver.startHome();
        driver.tap(R.id.controlButton);
        driver.until(() -> AppDriver.dialog() != null);
        Dialog panel = AppDriver.dialog();
        driver.tapInDialog(R.id.enclosure_btn);
        driver.until(() -> driver.follow() instanceof FenceSettingActivity);
        assertEquals("please draw the fence first", AppDriver.toast());
        MarkSizeView marker = driver.view(R.id.markerSizeView);
        driver.until(() -> marker.getVisibility() == View.VISIBLE);

        driver.drag(marker, 100, 100, 0, 250, 250);
        driver.tap(R.id.tv_add);
        assertEquals(driver.app.getString(R.string.fence_small), AppDriver.toast());
        driver.drag(marker, 10, 10, 0, marker.getWidth() - 20, marker.getHeight() - 20);
        driver.tap(R.id.tv_add);
        driver.until(() -> driver.app.getString(R.string.submit_success).equals(AppDriver.toast()));

        FenceBean.ResultBean fence = RetrofitFactory.getInstence().API().getFenceData(collar, petId).blockingFirst().getResult();
        LatLng tl = latLng(fence.getEnclosureTl()), tr = latLng(fence.getEnclosureTr()), bl = latLng(fence.getEnclosureBl());
        assertTrue(AMapUtils.calculateLineDistance(tl, tr) >= 200 && AMapUtils.calculateLineDistance(tl, bl) >= 200);

        // The pet leaves the fence: no alert while it has never been switched on; once it is, every screen shows the alert.
        driver.until(() -> driver.top() instanceof MainActivity);
        DataApi.gps(collar, 30.2900, 120.1700, 20, "GPS");
        driver.until(() -> driver.pushed("NOTIFY_GPS"));
        assertFalse(driver.pushed("NOTIFY_FACILITY_RAIL") || driver.view(R.id.rl_fence_layout).isShown());
        panel.findViewById(R.id.enclosure_btn).performClick();
        driver.until(() -> driver.pushed("NOTIFY_FACILITY_IDEA"));   // switched on
        DataApi.gps(collar, 30.2910, 120.1710, 20, "GPS");
        driver.until(() -> driver.view(R.id.rl_fence_layout).isShown());
        assertEquals("Rex has left its fence", driver.<TextView>view(R.id.tv_fence_title).getText().toString());
    }

    private static LatLng latLng(String text) {
        String[] parts = text.split(",");
        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }
}
