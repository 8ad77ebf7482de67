package com.tortevex.sherpa.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.RopeInfoBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.DeviceApi;
import com.tortevex.sherpa.standin.Leash;
import com.tortevex.sherpa.ui.activity.DeviceListActivity;
import com.tortevex.sherpa.view.HomeTermMap;

import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Working bound devices from the start: remote control from Home, settings and unbinding, firmware updates. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

    private final AppDriver driver = new AppDriver();

    /** J23: the collar's control panel on Home turns its light and (drawn) fence on; SOS mode, reported back by push, brings up the map page. */
    @Test
    public void lightFenceAndSosFromHome() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        String termId = DeviceApi.bind(petId, "Sherpa", "Collar", "C0:11:A2:00:00:06");
        RetrofitFactory.getInstence().API().submitFence(termId, petId, "30.01,120.0", "30.01,120.01", "30.0,120.01", "30.0,120.0").blockingFirst();
        Activity main = driver.startHome();
        driver.tap(R.id.controlButton);
        driver.until(() -> AppDriver.dialog() != null);
        Dialog panel = AppDriver.dialog();
        String on = driver.app.getString(R.string.btn_text_open_on);
        panel.findViewById(R.id.light_btn).performClick();
        driver.until(() -> on.equals(text(panel, R.id.light_status)));
        panel.findViewById(R.id.enclosure_btn).performClick();
        driver.until(() -> on.equals(text(panel, R.id.enclosure_status)));
        panel.findViewById(R.id.sos_btn).performClick();
        driver.until(() -> shownTermPage(main) == HomeTermMap.class);
    }

    /** J23 for a kennel: its control panel on Home turns on its light, of which it has reported nothing yet. */
    @Test
    public void aKennelsLightFromHome() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        String termId = DeviceApi.bind(petId, "Orion", "Kennel", "");
        driver.startHome();
        driver.tap(R.id.controlButton);
        driver.until(() -> AppDriver.dialog() != null);
        Dialog panel = AppDriver.dialog();
        driver.tapInDialog(R.id.ib_light);
        String on = driver.app.getString(R.string.switch_open);
        driver.until(() -> on.equals(text(panel, R.id.tv_light)));
        assertEquals("Y", RetrofitFactory.getInstence().API().getTermStatus(termId, petId).blockingFirst().getResult().getLight());
    }

    /** J28: from Me's device list, the collar is renamed, the kennel's weighing is reset and the leash is unbound. */
    @Test
    public void settingsOfEachDeviceAndUnbind() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        DeviceApi.bind(petId, "Sherpa", "Collar", "C0:11:A2:00:00:07");
        DeviceApi.bind(petId, "Orion", "Kennel", "C0:4E:00:00:00:07");
        DeviceApi.bind(petId, "SaturnPro", "Leash", "C0:FF:EE:00:00:07");
        driver.startHome();
        driver.tap(R.id.rb_me);
        driver.tapItem(R.id.noListView, 0);
        driver.follow();
        driver.until(() -> ((ListView) driver.view(R.id.lv_rope)).getChildCount() == 1);

        driver.tapItem(R.id.lv_circle, 0);
        driver.follow();
        driver.answered("term/qryTermSettingsApi");
        driver.tap(R.id.ll_circle_name);
        driver.follow();
        driver.type(R.id.edt_name, "Buddy");
        driver.tap(R.id.tv_add);
        driver.top();
        driver.answered("term/editTermSettingsApi");
        driver.top().onBackPressed();
        driver.until(() -> driver.top() instanceof DeviceListActivity && "Buddy".equals(rowText(R.id.lv_circle)));

        driver.tapItem(R.id.lv_house, 0);
        driver.follow();
        driver.answered("term/qryTermSettingsApi");
        driver.tap(R.id.ll_weightReset);
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> driver.<TextView>view(R.id.tv_weightReset).getText().toString().contains(java.time.LocalDate.now().toString()));
        driver.top().onBackPressed();

        driver.until(() -> driver.top() instanceof DeviceListActivity);
        driver.tapItem(R.id.lv_rope, 0);
        driver.follow();
        driver.answered("term/qryTermSettingsApi");
        driver.tap(R.id.btn_unbind);
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> driver.top() instanceof DeviceListActivity && driver.view(R.id.ll_rope).getVisibility() == View.GONE);
        assertEquals(2, RetrofitFactory.getInstence().API().getAllBindTrem(null).blockingFirst().getResult().size());
    }

    /** J29 from the server: the collar's hardware info offers the new firmware; the collar upgrades while the screen polls, and reports it. */
    @Test
    public void upgradeACollarThroughTheServer() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        String termId = DeviceApi.bind(petId, "Sherpa", "Collar", "C0:11:A2:00:00:08");
        driver.openCollarSettings();
        driver.tap(R.id.ll_hardware_info);
        driver.follow();
        driver.answered("term/qryTermSettingsApi");
        assertEquals("V1.00.00", driver.<TextView>view(R.id.tv_version).getText().toString());
        driver.tap(R.id.btn_upgrade);
        driver.follow();
        driver.answered("term/termUpgradeStatusApi");
        driver.tap(R.id.btn_upgrade);
        driver.until(() -> driver.<TextView>view(R.id.tv_title).getText().toString().equals("The firmware is up to date"));
        assertEquals(View.GONE, driver.view(R.id.btn_upgrade).getVisibility());
        assertEquals("V1.01.00", RetrofitFactory.getInstence().API().getTermInfo(termId, petId).blockingFirst().getResult().getTermVersion());
    }

    /** J29 directly: the leash's new firmware is downloaded by BleService and written to the leash over Bluetooth, which runs it. */
    @Test
    public void upgradeALeashOverBluetooth() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        Leash leash = new Leash("C0:FF:EE:00:00:08");
        AppDriver.nearby(leash);
        driver.bluetooth(true);
        DeviceApi.bind(petId, "SaturnPro", "Leash", leash.address);
        driver.startHome();
        driver.tap(R.id.rb_me);
        driver.tapItem(R.id.noListView, 0);
        driver.follow();
        driver.until(() -> ((ListView) driver.view(R.id.lv_rope)).getChildCount() == 1);
        driver.tapItem(R.id.lv_rope, 0);
        driver.follow();
        driver.answered("term/qryTermSettingsApi");
        driver.tap(R.id.ll_hardwareInfo);
        driver.follow();
        driver.answered("term/qryTermSettingsApi");
        driver.tap(R.id.btn_upgrade);
        driver.follow();
        assertEquals(driver.app.getString(R.string.firmware_update_need_upgrade, "V1.01.00"), driver.<TextView>view(R.id.tv_content).getText().toString());
        driver.until(() -> driver.<TextView>view(R.id.tv_title).getText().toString().equals(driver.app.getString(R.string.firmware_update_no_need_upgrade)));
        assertArrayEquals(new int[]{1, 1, 0}, leash.version);
    }

    /**
     * J19 on Home, BleService reads the leash's frames: Home's leash page shows its torch on, its panel that it charges at 37%;
     * its firmware and battery reach the server, and its light keeps the settings it had; a walk it kept, read off it through the server, and one it counts while Home is open show on its card and chart.
     */
    @Test
    public void theLeashsFramesReachHome() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        Leash leash = new Leash("C0:FF:EE:00:00:09");
        leash.torch = true;
        leash.charging = true;
        leash.power = 37;
        leash.version[1] = 2;
        leash.version[2] = 3;
        leash.mode = 2;
        leash.color = 0x00FF00;
        leash.freq = 5;
        leash.walk(240, 120);   // two minutes with the pet before the app is opened
        AppDriver.nearby(leash);
        driver.bluetooth(true);
        String termId = DeviceApi.bind(petId, "SaturnPro", "Leash", leash.address);
        Activity main = driver.startHome();
        driver.until(() -> "V1.02.03".equals(RetrofitFactory.getInstence().API().getRopeInfo(termId, petId).blockingFirst().getResult().getTermVersion()));
        assertArrayEquals(new int[]{2, 0x00FF00, 5}, new int[]{leash.mode, leash.color, leash.freq});   // asked for, not overwritten
        RopeInfoBean.ResultBean rope = RetrofitFactory.getInstence().API().getRopeInfo(termId, petId).blockingFirst().getResult();
        assertEquals(37, rope.getPower());
        assertEquals("Y", rope.getCharge());
        assertEquals(driver.app.getString(R.string.switch_state_on), ((TextView) main.findViewById(R.id.tv_torch_switch)).getText().toString());
        driver.until(() -> "2".equals(((TextView) main.findViewById(R.id.tv_walking_minute)).getText().toString()));
        leash.walk(60, 30);
        LineChartView week = main.findViewById(R.id.walking_host_line_chart);
        driver.until(() -> week.getLineChartData().getLines().get(0).getValues().get(6).getY() == 300);   // today
        assertEquals(300 / 7 + "  " + driver.app.getString(R.string.steps_per_day_average), ((TextView) main.findViewById(R.id.tv_walking_host_average)).getText().toString());
        driver.tap(R.id.controlButton);
        assertEquals(driver.app.getString(R.string.battery_charging) + " 37%", text(AppDriver.dialog(), R.id.tv_battery));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String rowText(int list) {
        View row = ((ListView) driver.view(list)).getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_term_name)).getText().toString();
    }

    /** The class of the device page the term pager shows. */
    private static Class<?> shownTermPage(Activity main) {
        ViewPager pager = main.findViewById(R.id.vp_term);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.getClass();
        }
        return null;
    }
}
