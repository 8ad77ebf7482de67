/*
 * Builds a three-page pager from fixed fragment instances and lets only the radio tab bar switch
 * pages. Pushes that BleActivity delivers through its callbacks are passed on to whichever
 * listener a fragment has registered. Each listener slot holds one object, so a later setter call
 * replaces the earlier one. Until a fragment sets its listener, those pushes are dropped.
 * onNewIntent needs initAllMembersView to have run first, because it uses rgTab.
 */
package com.tortevex.sherpa.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.listener.PetInfoListener;
import com.tortevex.sherpa.ui.fragment.CircleFragment;
import com.tortevex.sherpa.ui.fragment.HomeFragment;
import com.tortevex.sherpa.ui.fragment.MyFragment;
import com.tortevex.sherpa.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with the Home, Circle and Me tabs (HomeFragment, CircleFragment, MyFragment) in a
 * pager that only the tab bar moves. It binds BleService through BleActivity for the leash panel
 * on Home, and hands location and device-state pushes and new-version notices on to HomeFragment.
 */
public class MainActivity extends BleActivity {

    private NoScrollViewPager viewPager;
    private RadioGroup rgTab;

    /**
     * Null until a fragment calls the setter; while it is null, getSosLatLong ignores incoming
     * locations.
     */
    private PetInfoListener sosLocationListener;
    private NewVersionListener newVersionListener;

    /**
     * Callback with no arguments, called by onNewVersion only when one has been set.
     */
    public interface NewVersionListener {
        void onNewVersionAvailable();
    }

    /**
     * Replaces any listener set before; passing null stops forwarding.
     */
    public void setSosLocationListener(PetInfoListener sosLocationListener) {
        this.sosLocationListener = sosLocationListener;
    }

    public void setNewVersionListener(NewVersionListener newVersionListener) {
        this.newVersionListener = newVersionListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Both views must be found before the adapter and the tab listener are attached below.
        viewPager = findViewById(R.id.vp_main);
        rgTab = findViewById(R.id.rg_tab);

        // The order in this list fixes the page indexes 0, 1 and 2 that the switch below uses.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new CircleFragment());
        fragments.add(new MyFragment());

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // All three tabs stay alive, so CircleFragment's pages exist before it is first shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With paging off, the radio listener below is the only code here that changes the page.
        viewPager.setPagingEnabled(false);

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the three below leaves the page as it is; false makes
                // the pager jump without a scroll animation.
                switch (checkedId) {
                    case R.id.rb_home:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_circle:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_me:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    /**
     * Screens that end a flow start this screen again; it comes back on the Home tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first created the activity.
        setIntent(intent);
        // Checking the button runs the listener above, which moves the pager to page 0.
        rgTab.check(R.id.rb_home);
    }

    @Override
    protected void getSosLatLong(double sosLat, double sosLon, String notify_gps, String termId, String time, String gpsType, int accuracy, String petId) {
        if (sosLocationListener != null) {
            sosLocationListener.onSelect(sosLat, sosLon, notify_gps, termId, time, gpsType, accuracy, petId);
        }
    }

    @Override
    protected void onNewVersion() {
        if (newVersionListener != null) {
            newVersionListener.onNewVersionAvailable();
        }
    }

    /**
     * Hands back the instances built in initAllMembersView instead of creating fragments, so
     * getCount is the list size, 3.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() minus 1; each call for a position returns the
            // same instance.
            return fragments.get(position);
        }
    }
}
