package com.tortevex.sherpa.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.radarview.RadarLayout;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.biz.bean.CircleInfoBean;
import com.tortevex.sherpa.biz.bean.HouseInfoBean;
import com.tortevex.sherpa.biz.bean.RopeInfoBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.Collar;
import com.tortevex.sherpa.standin.DeviceApi;
import com.tortevex.sherpa.standin.Kennel;
import com.tortevex.sherpa.standin.Leash;
import com.tortevex.sherpa.standin.Peripheral;
import com.tortevex.sherpa.ui.activity.BindCircleSuccessActivity;
import com.tortevex.sherpa.ui.activity.BindHouseSuccessActivity;
import com.tortevex.sherpa.ui.activity.BindRopeSuccessActivity;
import com.tortevex.sherpa.ui.activity.CircleInfoActivity;
import com.tortevex.sherpa.ui.activity.WifiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Binding devices from the start: the device list, a collar, a leash, a kennel or toilet, a collar's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private final AppDriver driver = new AppDriver();

    /** J31: from the Home page of a pet without devices, the list offers the other pet's kennel; binding it and unbinding it again. */
    @Test
    public void deviceListBindsAnotherPetsKennelAndUnbindsIt() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String rex = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        DeviceApi.bind(rex, "Orion", "Kennel", "");
        AppDriver.addPet(MyApplication.token, "Bella", "CAT", "205");
        Activity main = driver.startHome();
        ((ViewPager) main.findViewById(R.id.vp_pet)).setCurrentItem(1);
        driver.settle(1500);
        driver.tap(R.id.ll_add_term);
        driver.follow();
        ListView kennels = driver.view(R.id.lv_house);
        driver.until(() -> kennels.getChildCount() == 1);
        TextView button = kennels.getChildAt(0).findViewById(R.id.bt_bind);
        assertEquals("Bind", button.getText().toString());
        button.performClick();
        driver.until(() -> AppDriver.toasted(driver.app.getString(R.string.bind_success)));
        driver.until(() -> "Unbind".equals(((TextView) kennels.getChildAt(0).findViewById(R.id.bt_bind)).getText().toString()));
        kennels.getChildAt(0).findViewById(R.id.bt_bind).performClick();
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> AppDriver.toasted(driver.app.getString(R.string.unbind_success)));
        driver.until(() -> "Bind".equals(((TextView) kennels.getChildAt(0).findViewById(R.id.bt_bind)).getText().toString()));
    }

    /** J18: from Home's "add device", the collar found by the scan takes the activation key; the push opens the success screen. */
    @Test
    public void bindACollarFoundByTheScan() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        AppDriver.nearby(new Collar("860000000000017", "C0:11:A2:00:00:01"));
        driver.bluetooth(true);
        chooseDevice();
        RadarLayout radar = searchForCollars();
        driver.answerPermissions(true);
        driver.until(() -> radarItem(radar) != null);
        radarItem(radar).performClick();
        driver.until(() -> driver.follow() instanceof BindCircleSuccessActivity);
        String termId = driver.top().getIntent().getStringExtra("termId");
        driver.answered("term/qryTermSettingsApi");
        driver.tap(R.id.llName);
        driver.follow();
        driver.type(R.id.edt_name, "RexCollar");
        driver.tap(R.id.tv_add);
        driver.tap(R.id.llColor);
        driver.follow();
        driver.tapItem(R.id.listView, 2);
        assertEquals("Blue", driver.<TextView>view(R.id.tvColor).getText().toString());
        driver.tap(R.id.tvAdd);
        driver.until(() -> driver.follow() instanceof WifiActivity);
        CircleInfoBean.ResultBean collar = RetrofitFactory.getInstence().API().getTermInfo(termId, petId).blockingFirst().getResult();
        assertEquals("RexCollar", collar.getName());
        assertEquals("0000FF", collar.getLightColor());
        assertEquals("860000000000017", collar.getTermImei());
    }

    /** J19: the leash, found through BleService, reports itself; the phone binds it, names it and sets its light, which the leash takes; Home shows it at once. */
    @Test
    public void bindALeashThroughBleService() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        Leash leash = new Leash("C0:FF:EE:00:00:02");
        AppDriver.nearby(leash);
        driver.bluetooth(true);
        chooseDevice();
        openProcess(R.id.ll_device_rope);
        driver.answerPermissions(true);
        driver.until(() -> driver.follow() instanceof BindRopeSuccessActivity);
        String termId = driver.top().getIntent().getStringExtra("termId");
        driver.until(() -> driver.view(R.id.tv_add).getVisibility() == View.VISIBLE);   // its settings are read
        driver.tap(R.id.ll_light_mode);
        ListView modes = AppDriver.dialog().findViewById(R.id.lv);
        modes.performItemClick(null, 1, 1);
        driver.tap(R.id.tv_add);
        driver.until(() -> leash.mode == 3);
        while (!(driver.top() instanceof MainActivity)) driver.top().finish();   // back to Home
        driver.until(() -> driver.top().findViewById(R.id.tv_walking_minute) != null);   // the leash's page
        RopeInfoBean.ResultBean rope = RetrofitFactory.getInstence().API().getRopeInfo(termId, petId).blockingFirst().getResult();
        assertEquals("FLASH", rope.getLightMode());
        assertEquals("C0:FF:EE:00:00:02", rope.getBluetoothMac());
        assertEquals("V1.00.00", rope.getTermVersion());
    }

    /** J20 over Bluetooth: the kennel lists the Wi-Fi it sees; given the password it joins and registers; the success screen sets its temperature. */
    @Test
    public void bindAKennelOverBluetoothAndGiveItWifi() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        Kennel kennel = new Kennel("C0:4E:00:00:00:02", "Home", "garden42");
        AppDriver.nearby(kennel);
        driver.bluetooth(true);
        chooseDevice();
        openProcess(R.id.ll_device_house);
        joinTheFirstNetwork();
        driver.until(() -> driver.follow() instanceof BindHouseSuccessActivity);
        String termId = driver.top().getIntent().getStringExtra("termId");
        driver.answered("term/qryTermSettingsApi");
        driver.tap(R.id.ll_temperature);
        ListView temperatures = AppDriver.dialog().findViewById(R.id.lv_menu);
        temperatures.performItemClick(null, 12, 12);
        driver.tap(R.id.tv_cancel);
        driver.tapInDialog(R.id.sureLayout);
        driver.until(() -> driver.top() instanceof MainActivity);
        HouseInfoBean.ResultBean house = RetrofitFactory.getInstence().API().getHouseInfo(termId, petId).blockingFirst().getResult();
        assertEquals("Home", house.getWifiName());
        assertEquals("22", house.getTemperatureSet());
        assertEquals("https://dev.petdevice.example/pet-device", kennel.host);
    }

    /** J20 from the kennel's info screen (config_wifi): a bound kennel is given new Wi-Fi over Bluetooth; its "connected" reply is a success. */
    @Test
    public void giveABoundKennelNewWifi() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        Kennel kennel = new Kennel("C0:4E:00:00:00:05", "Home", "garden42");
        DeviceApi.bind(petId, "Orion", "Kennel", kennel.address);
        AppDriver.nearby(kennel);
        driver.bluetooth(true);
        driver.startHome();
        driver.tap(R.id.rb_me);
        driver.tapItem(R.id.noListView, 0);
        driver.follow();
        driver.until(() -> ((ListView) driver.view(R.id.lv_house)).getChildCount() == 1);
        driver.tapItem(R.id.lv_house, 0);
        driver.follow();
        driver.answered("term/qryTermSettingsApi");
        openProcess(R.id.ll_wifi);
        joinTheFirstNetwork();
        driver.until(() -> AppDriver.toasted(driver.app.getString(R.string.bind_house_config_wifi_success)));
        assertEquals("Home", kennel.joined);
    }

    /** J20 by ESP-Touch: the toilet takes the phone's Wi-Fi, then the activation key over TCP on this machine, and registers. */
    @Test
    public void bindAToiletByEspTouch() throws Exception {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        sendAToiletTheWifi("C0:4E:00:00:00:03", true);
        driver.until(() -> driver.follow() instanceof BindHouseSuccessActivity);
        String termId = driver.top().getIntent().getStringExtra("termId");
        assertEquals("Home", RetrofitFactory.getInstence().API().getHouseInfo(termId, petId).blockingFirst().getResult().getWifiName());
    }

    /** J20's cancel: while the toilet is being contacted, the button that reads cancel stops the bind. */
    @Test
    public void cancelAToiletsBindWhileItIsContacted() throws Exception {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        Activity process = sendAToiletTheWifi("C0:4E:00:00:00:04", true);
        String connecting = driver.app.getString(R.string.bind_house_connecting_device);
        driver.until(() -> connecting.equals(((TextView) driver.view(R.id.tv_status)).getText().toString()));
        driver.tap(R.id.btn_start);
        driver.realTime(5000);
        assertTrue(driver.top() == process);   // the toilet never got the key, so nothing registered
    }

    /** J20's cancel while the toilet refuses the first attempts: the retrying attempts stop too, and no failure follows. */
    @Test
    public void cancelAToiletsBindWhileItIsRetried() throws Exception {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        sendAToiletTheWifi("C0:4E:00:00:00:05", false);
        String connecting = driver.app.getString(R.string.bind_house_connecting_device);
        driver.until(() -> connecting.equals(((TextView) driver.view(R.id.tv_status)).getText().toString()));
        driver.realTime(4500);   // the first attempt, at 3 s, was refused
        driver.tap(R.id.btn_start);
        for (int second = 0; second < 9; second++) driver.realTime(1000);   // past the ten seconds after which attempts report failure
        assertEquals(connecting, ((TextView) driver.view(R.id.tv_status)).getText().toString());
    }

    /** J21: from the collar's settings, the phone's Wi-Fi is given to the collar once the password has 8 characters. */
    @Test
    public void giveACollarWifi() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        String termId = DeviceApi.bind(petId, "Sherpa", "Collar", "C0:11:A2:00:00:05");
        driver.wifi("Home", "a0:b1:c2:d3:e4:f5");
        driver.openCollarSettings();
        driver.tap(R.id.ll_wifi);
        driver.follow();
        ListView networks = driver.view(R.id.listview);
        driver.until(() -> networks.getAdapter() != null && networks.getAdapter().getCount() == 1);
        driver.tapItem(R.id.listview, 0);
        EditText password = AppDriver.dialog().findViewById(R.id.password_edit);
        password.setText("garden4");
        driver.tapInDialog(R.id.dialog_confirm);
        assertEquals(driver.app.getString(R.string.sherpa_please_sure), AppDriver.toast());
        password.setText("garden42");
        driver.tapInDialog(R.id.dialog_confirm);
        driver.until(() -> driver.top() instanceof CircleInfoActivity);
        assertEquals("Home", driver.<TextView>view(R.id.tv_wifi).getText().toString());
        assertEquals("Home", RetrofitFactory.getInstence().API().getTermInfo(termId, petId).blockingFirst().getResult().getWifiName());
    }

    /** J21's checks: a collar that is off gets no networks listed; with the phone's location off, its settings open instead. */
    @Test
    public void aCollarsWifiNeedsTheCollarOnAndLocation() throws Exception {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        String termId = DeviceApi.bind(petId, "Sherpa", "Collar", "C0:11:A2:00:00:06");
        DeviceApi.switchedOff(termId, true);
        driver.wifi("Home", "a0:b1:c2:d3:e4:f5");
        shadowOf((LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        driver.openCollarSettings();
        driver.tap(R.id.ll_wifi);
        driver.follow();
        driver.until(() -> driver.app.getString(R.string.this_term_status_off).equals(AppDriver.toast()));
        assertEquals(0, driver.<ListView>view(R.id.listview).getCount());
        DeviceApi.switchedOff(termId, false);
        driver.tap(R.id.refresh);
        driver.until(() -> driver.app.getString(R.string.sherpa_please_open_gps).equals(AppDriver.toast()));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(driver.app).getNextStartedActivity().getAction());
        assertEquals(0, driver.<ListView>view(R.id.listview).getCount());
    }

    /** A phone without Bluetooth: Home (a BleService screen, as the leash's are), the collar's and the kennel's binding screens say so. */
    @Test
    public void aPhoneWithoutBluetooth() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        chooseDevice();
        assertTrue(AppDriver.toasted(driver.app.getString(R.string.device_not_support_bluetooth)));
        driver.tap(R.id.ll_device_circle);
        driver.follow();
        assertEquals(driver.app.getString(R.string.not_support), AppDriver.toast());
        back(1);
        openProcess(R.id.ll_device_house);
        assertEquals(driver.app.getString(R.string.no_ble_support), AppDriver.toast());
    }

    /** Bluetooth off: each binding screen asks to turn it on; refused, the leash's and the kennel's say so; allowed, the collar's scan goes on and finds the collar. */
    @Test
    public void bluetoothOffIsAskedFor() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        AppDriver.nearby(new Collar("860000000000018", "C0:11:A2:00:00:02"));
        chooseDevice();
        openProcess(R.id.ll_device_rope);
        driver.answerPermissions(true);
        driver.answerBluetoothRequest(false);
        assertEquals(driver.app.getString(R.string.app_open_bluetooth_fail), driver.<TextView>view(R.id.tvStatus).getText().toString());
        back(2);
        openProcess(R.id.ll_device_house);
        driver.answerBluetoothRequest(false);
        assertEquals(driver.app.getString(R.string.dialog_fail_enable), driver.<TextView>view(R.id.tv_status).getText().toString());
        back(2);
        RadarLayout radar = searchForCollars();
        driver.answerBluetoothRequest(true);
        driver.until(() -> radarItem(radar) != null);
    }

    /** A device of the right name without its service: the collar's screen says so and gives up when its minute to bind is out; the leash's and the kennel's say so. */
    @Test
    public void aDeviceWithoutItsService() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        AppDriver.nearby(withoutServices("Sherpa", "C0:11:A2:00:00:03"));
        AppDriver.nearby(withoutServices("SaturnPro-000003", "C0:FF:EE:00:00:03"));
        AppDriver.nearby(withoutServices("Orion", "C0:4E:00:00:00:04"));
        driver.bluetooth(true);
        chooseDevice();
        RadarLayout radar = searchForCollars();
        driver.answerPermissions(true);
        driver.until(() -> radarItem(radar) != null);
        radarItem(radar).performClick();
        driver.until(() -> AppDriver.toasted(driver.app.getString(R.string.service_not_found)));
        driver.settle(61_000);
        assertEquals(driver.app.getString(R.string.bluetooth_connect_time_out), AppDriver.toast());
        back(1);
        openProcess(R.id.ll_device_rope);
        driver.until(() -> driver.app.getString(R.string.ble_service_not_found).equals(driver.<TextView>view(R.id.tvStatus).getText().toString()));
        back(2);
        openProcess(R.id.ll_device_house);
        driver.until(() -> driver.app.getString(R.string.err_noservice).equals(driver.<TextView>view(R.id.tv_status).getText().toString()));
    }

    /** No device in reach: the leash's and the kennel's scans give up after a minute and say so. */
    @Test
    public void noDeviceInReach() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        driver.bluetooth(true);
        chooseDevice();
        openProcess(R.id.ll_device_rope);
        driver.answerPermissions(true);
        driver.settle(61_000);
        assertEquals(driver.app.getString(R.string.ble_scan_no_device), driver.<TextView>view(R.id.tvStatus).getText().toString());
        back(2);
        openProcess(R.id.ll_device_house);
        driver.settle(61_000);
        assertEquals(driver.app.getString(R.string.dialog_fail_connect), driver.<TextView>view(R.id.tv_status).getText().toString());
    }

    /** A collar bound to another user's pet answers the activation that it is paired already; the phone says so. */
    @Test
    public void aCollarBoundAlready() {
        String other = AppDriver.addPet(driver.registered(AppDriver.newPhone(), "secret1").getToken(), "Max", "DOG", "101");
        DeviceApi.bind(other, "Sherpa", "Collar", "C0:11:A2:00:00:04");
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        AppDriver.nearby(new Collar("860000000000019", "C0:11:A2:00:00:04"));
        driver.bluetooth(true);
        chooseDevice();
        RadarLayout radar = searchForCollars();
        driver.answerPermissions(true);
        driver.until(() -> radarItem(radar) != null);
        radarItem(radar).performClick();
        driver.until(() -> AppDriver.toasted(driver.app.getString(R.string.device_paired)));
    }

    /** From the choice of device, a leash's or kennel's guide and its binding screen. */
    private void openProcess(int device) {
        driver.tap(device);
        driver.follow();
        driver.tap(R.id.btnStart);
        driver.follow();
    }

    /** The process screen, allowed its permissions, sends the kennel the first network found and its password. */
    private void joinTheFirstNetwork() {
        driver.answerPermissions(true);
        driver.until(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.listview) != null);
        ListView networks = AppDriver.dialog().findViewById(R.id.listview);
        networks.performItemClick(networks.getAdapter().getView(0, null, networks), 0, 0);
        ((EditText) AppDriver.dialog().findViewById(R.id.wifipwd)).setText("garden42");
        driver.tapInDialog(R.id.dig_tv_title_confirm);
    }

    /** From the choice of device, the collar's binding screen, searching. */
    private RadarLayout searchForCollars() {
        driver.tap(R.id.ll_device_circle);
        driver.follow();
        RadarLayout radar = driver.view(R.id.radar_view);
        radar.getAvatarView().performClick();
        return radar;
    }

    /** Back from this many screens. */
    private void back(int screens) {
        for (int i = 0; i < screens; i++) driver.top().onBackPressed();
        driver.top();
    }

    /** A device advertising this name that offers only a battery service. */
    private static Peripheral withoutServices(String name, String address) {
        return new Peripheral(name, address) {
            @Override
            public List<BluetoothGattService> services() {
                return Collections.singletonList(new BluetoothGattService(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"),
                        BluetoothGattService.SERVICE_TYPE_PRIMARY));
            }

            @Override
            protected void written(BluetoothGattCharacteristic c, byte[] value) {
            }
        };
    }

    /** A toilet near the phone's Wi-Fi, chosen from Home and sent the Wi-Fi's password: the screen that binds it by ESP-Touch. Unless answering, nothing answers on the port the phone is told. */
    private Activity sendAToiletTheWifi(String address, boolean answering) throws Exception {
        new Kennel(address, "Home", "garden42").listen();
        if (!answering) {
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            System.setProperty("sherpa.devicePort", String.valueOf(closed.getLocalPort()));
        }
        driver.wifi("Home", "a0:b1:c2:d3:e4:f5");
        chooseDevice();
        driver.tap(R.id.ll_device_tiolet);
        driver.follow();
        driver.type(R.id.edt_pwd, "garden42");
        driver.tap(R.id.tv_add);
        return driver.follow();
    }

    /** From Home, the pet without devices: "add device" lists none and goes on to the choice of device. */
    private void chooseDevice() {
        driver.startHome();
        driver.tap(R.id.ll_add_term);
        driver.follow();
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        driver.follow();
    }

    private static View radarItem(RadarLayout radar) {
        for (int i = 0; i < radar.getChildCount(); i++) {
            View child = radar.getChildAt(i);
            if (child.getClass().getSimpleName().equals("RadarItemView")) return child;
        }
        return null;
    }
}
