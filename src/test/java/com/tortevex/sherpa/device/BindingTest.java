package com.tortevex.sherpa.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.example.radarview.RadarLayout;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.CircleInfoBean;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.standin.Collar;
import com.tortevex.sherpa.ui.activity.BindCircleSuccessActivity;
import com.tortevex.sherpa.ui.activity.WifiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding devices from the start: the device list, a collar, a leash, a kennel or toilet, a collar's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private final AppDriver driver = new AppDriver();
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    /** J18: from Home's "add device", the collar found by the scan takes the activation key; the push opens the success screen. */
    @Test
    public void bindACollarFoundByTheScan() {
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.userAccount, "Rex", "DOG", "101");
        AppDriver.nearby(new Collar("860000000000017", "C0:11:A2:00:00:01"));
        driver.bluetooth(true);
        driver.startHome();
        driver.tap(R.id.ll_add_term);
        driver.follow();
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        driver.follow();
        driver.tap(R.id.ll_device_circle);
        driver.follow();
        RadarLayout radar = driver.view(R.id.radar_view);
        radar.getAvatarView().performClick();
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

    private static View radarItem(RadarLayout radar) {
        for (int i = 0; i < radar.getChildCount(); i++) {
            View child = radar.getChildAt(i);
            if (child.getClass().getSimpleName().equals("RadarItemView")) return child;
        }
        return null;
    }
}
