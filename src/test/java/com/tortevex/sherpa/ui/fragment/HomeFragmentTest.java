package com.tortevex.sherpa.ui.fragment;

import static org.junit.Assert.assertEquals;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.HomeBean;
import com.tortevex.sherpa.standin.DataApi;
import com.tortevex.sherpa.standin.DeviceApi;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.ControlButton;
import com.tortevex.sherpa.view.HomeTermCircle;
import com.tortevex.sherpa.view.HomeTermEmpty;
import com.tortevex.sherpa.view.HomeTermHouse;
import com.tortevex.sherpa.view.HomeTermMap;
import com.tortevex.sherpa.view.HomeTermRope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J22: the Home tab, a page per pet with a page per device of the chosen pet. The devices are bound through the stand-in's
 * DeviceApi.bind, the hand-over point of the binding flows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The class of the device page the term pager shows. */
    private static Class<?> shownTermPage(Activity main) {
        ViewPager pager = main.findViewById(R.id.vp_term);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.getClass();
        }
        return null;
    }

    private static Class<?> termPageAt(AppDriver driver, Activity main, int position) {
        ((ViewPager) main.findViewById(R.id.vp_term)).setCurrentItem(position, false);
        driver.settle(1500);
        return shownTermPage(main);
    }

    /** J22: each pet has its page and its devices' pages; swiping to a pet loads its devices; the first pet's page is kept for offline starts. */
    @Test
    public void homeShowsEachPetWithItsDevicesAndKeepsTheFirstForOffline() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        DeviceApi.bind(AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101"), "Sherpa", "Collar", "");
        AppDriver.addPet(MyApplication.token, "Bella", "CAT", "205");
        Activity main = driver.startHome();
        ViewPager pets = main.findViewById(R.id.vp_pet);
        assertEquals(2, pets.getAdapter().getCount());
        assertEquals("Rex", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals(HomeTermCircle.class, shownTermPage(main));

        pets.setCurrentItem(1);
        driver.settle(1500);
        assertEquals(1, pets.getCurrentItem());
        assertEquals(HomeTermEmpty.class, shownTermPage(main));

        HomeBean.ResultBean kept = JSON.parseObject(driver.app.getSharedPreferences("tortevex", 0).getString(PreferenceUtils.homeListKey, ""),
                HomeBean.ResultBean.class);
        assertEquals("Rex", kept.getPetList().get(0).getName());
        assertEquals("Collar", kept.getTermList().get(0).getName());
    }

    /** Which page a device gets: a collar ("Sherpa") the collar page, or the map page while in SOS; a kennel ("Orion") the house page; a leash ("SaturnPro") the rope page. */
    @Test
    public void eachDeviceModelGetsItsPage() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        String collar = DeviceApi.bind(petId, "Sherpa", "Collar", "");
        DeviceApi.bind(petId, "Orion", "Kennel", "");
        DeviceApi.bind(petId, "SaturnPro", "Leash", "C0:FF:EE:00:00:01");
        Activity main = driver.startHome();
        assertEquals(HomeTermCircle.class, shownTermPage(main));
        assertEquals(HomeTermHouse.class, termPageAt(driver, main, 1));
        assertEquals(HomeTermRope.class, termPageAt(driver, main, 2));
        assertEquals(HomeTermCircle.class, termPageAt(driver, main, 0));
        // The collar's page drives the control button; the kennel's, with no light yet, would hide its bar.
        assertEquals(View.VISIBLE, ((ControlButton) main.findViewById(R.id.controlButton)).getProgressBar().getVisibility());

        DataApi.sos(collar, true);   // its SOS button
        driver.settle(500);
        assertEquals(HomeTermMap.class, termPageAt(driver, main, 0));
    }
}
