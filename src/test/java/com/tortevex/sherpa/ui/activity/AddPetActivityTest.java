package com.tortevex.sherpa.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddPetActivityTest {

    @Test
    public void explore() throws Exception {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        driver.app.getSharedPreferences("tortevex", 0).edit().putBoolean(PreferenceUtils.firstRunKey, false).commit();
        driver.launch();
        driver.settle(2100);
        driver.follow();
        driver.settle(500);
        driver.tap(R.id.ll_add_pet);
        System.out.println("-> " + driver.follow());
        driver.tap(R.id.ll_dog);
        System.out.println("-> " + driver.follow());
        driver.settle(500);
        System.out.println(AppDriver.texts(driver.top()));
        driver.tapItem(R.id.lv_pet_kind, 0);
        System.out.println("-> " + driver.follow());
        driver.tap(R.id.ll_add_name);
        System.out.println("-> " + driver.follow());
        driver.type(R.id.edt_name, "Rex");
        driver.tap(R.id.tv_add);
        System.out.println("top " + driver.top() + " " + AppDriver.texts(driver.top()));
        driver.tap(R.id.ll_birth);
        driver.tapInDialog("OK");
        System.out.println("top " + driver.top() + " " + AppDriver.texts(driver.top()));
        driver.tap(R.id.tv_add);
        System.out.println("-> " + driver.follow());
        driver.settle(500);
        ViewGroup tags = driver.view(R.id.flowLayout);
        System.out.println("tags " + tags.getChildCount());
        tags.getChildAt(1).performClick();
        android.view.View ruler = driver.view(R.id.ruler);
        System.out.println("ruler " + ruler.getWidth() + "x" + ruler.getHeight() + " " + ((android.widget.TextView) driver.view(R.id.tv_weight)).getText());
        driver.drag(ruler, 100, 10, 0, 300, 0);
        System.out.println("after " + ((android.widget.TextView) driver.view(R.id.tv_weight)).getText());
        driver.tap(R.id.tv_add);
        System.out.println("toast " + AppDriver.toast());
        driver.drag(ruler, 100, 10, 0, -100, 0);
        System.out.println("after " + ((android.widget.TextView) driver.view(R.id.tv_weight)).getText());
        driver.tap(R.id.tv_add);
        driver.settle(500);
        System.out.println("-> " + driver.follow() + " toast " + AppDriver.toast());
        driver.tap(R.id.tv_not_add);
        System.out.println("top " + driver.top());
        driver.settle(1000);
        System.out.println(AppDriver.texts(driver.top()));
    }
}
