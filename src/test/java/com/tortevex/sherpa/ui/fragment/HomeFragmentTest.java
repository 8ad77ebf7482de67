package com.tortevex.sherpa.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.standin.DeviceApi;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFragmentTest {

    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        String petId = AppDriver.post(MyApplication.userAccount, "pet/addPetApi", "name", "Rex", "breeds", "DOG", "typeId", "101",
                "gender", "M", "birthday", "2020-01-01", "weight", "12.0", "kidney", "Lively").getJSONObject("result").getString("petId");
        DeviceApi.bind(petId, "Sherpa", "Collar", "");
        DeviceApi.bind(petId, "SaturnPro", "Leash", "C0:FF:EE:00:00:01");
        driver.app.getSharedPreferences("tortevex", 0).edit().putBoolean(PreferenceUtils.firstRunKey, false).commit();
        driver.launch();
        driver.settle(2100);
        Activity main = driver.follow();
        driver.settle(1000);
        for (String t : AppDriver.texts(main)) System.out.println("  " + t);
        AppDriver.screenshot(main, new File("target/home.png"));
    }
}
