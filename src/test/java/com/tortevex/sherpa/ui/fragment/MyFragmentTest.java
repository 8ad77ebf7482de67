/*
 * Drives the main screen under Robolectric through AppDriver: each test signs in a fresh phone
 * number, adds two pets with the token kept in MyApplication, then opens Home. The first test taps
 * the bottom tabs and checks the main pager's page, then reads the Me tab's name and pet strip.
 * The second opens the sort screen from Me, drags the first row below the second, saves, and
 * checks that Me's strip and Home's pet name follow the new order.
 */
package com.tortevex.sherpa.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tortevex.sherpa.AppDriver;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.ui.activity.PetSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J46 and J17: the Me tab of a user with two pets. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /** The pet names of the Me tab's pet strip, in order (the last cell adds a pet). */
    private static List<String> petStrip(Activity main) {
        RecyclerView strip = main.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Reads the RecyclerView's laid-out child views, not its adapter, so every cell, the add
        // cell included, must carry a pet_name TextView.
        for (int i = 0; i < strip.getChildCount(); i++) names.add(((TextView) strip.getChildAt(i).findViewById(R.id.pet_name)).getText().toString());
        return names;
    }

    /** J46: the tabs switch the main pager; Me shows the user's name and pets. */
    @Test
    public void theTabsSwitchAndMeSummarizesTheUser() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        AppDriver.addPet(MyApplication.token, "Bella", "CAT", "205");
        Activity main = driver.startHome();
        ViewPager tabs = main.findViewById(R.id.vp_main);
        driver.tap(R.id.rb_circle);
        // Main pager pages as the taps show them: 0 Home, 1 circle, 2 Me.
        assertEquals(1, tabs.getCurrentItem());
        driver.tap(R.id.rb_me);
        assertEquals(2, tabs.getCurrentItem());
        // Lets Me load the user and pets before its views are read.
        driver.settle(500);
        // The expected name is whatever sign-in stored under nickname, so the check holds for any
        // name the server returns.
        String nickName = driver.app.getSharedPreferences("tortevex", 0).getString("nickname", "");
        assertEquals(nickName, ((TextView) driver.view(R.id.tv_name)).getText().toString());
        // Two pets give three cells: the pets in the order they were added, then the add cell
        // showing the add_new_pet string.
        assertEquals(List.of("Rex", "Bella", driver.app.getString(R.string.add_new_pet)), petStrip(main));
        assertEquals(View.VISIBLE, driver.view(R.id.iv_btnSort).getVisibility());
        driver.tap(R.id.rb_home);
        assertEquals(0, tabs.getCurrentItem());
    }

    /** J17: the sort button lists the pets; the first dragged below the second and saved, Me and Home show the new order. */
    @Test
    public void theUserReordersTheirPets() {
        AppDriver driver = new AppDriver();
        driver.signedIn(AppDriver.newPhone(), "secret1");
        AppDriver.addPet(MyApplication.token, "Rex", "DOG", "101");
        AppDriver.addPet(MyApplication.token, "Bella", "CAT", "205");
        Activity main = driver.startHome();
        driver.tap(R.id.rb_me);
        driver.settle(500);
        driver.tap(R.id.iv_btnSort);
        assertTrue(driver.follow() instanceof PetSortActivity);
        RecyclerView rows = driver.view(R.id.rv_pet_sort);
        View first = rows.getChildAt(0);
        // Drags from the middle of the first row straight down by one and a half row heights, past
        // the second row's middle, so the two rows swap.
        driver.drag(rows, first.getWidth() / 2f, first.getHeight() / 2f, 1000, 0, first.getHeight() * 1.5f);
        assertEquals("Bella", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        driver.tap(R.id.tv_add);
        driver.settle(500);
        // tv_add saves the order and closes the sort screen, leaving main on top again.
        assertTrue(driver.top() == main);
        // A second settle gives Me and Home time to reload the pets after the return.
        driver.settle(500);
        assertEquals(List.of("Bella", "Rex", driver.app.getString(R.string.add_new_pet)), petStrip(main));
        // Home's name view shows the first pet, so the new order reaches Home too.
        assertEquals("Bella", ((TextView) main.findViewById(R.id.name)).getText().toString());
    }
}
