/*
 * Installs a Toolbar as the activity's action bar with a back-arrow home button and a title.
 */
package com.tortevex.sherpa.ui.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortevex.sherpa.R;

public class ToolbarUtil {

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar returns what setSupportActionBar just set, so this order is
        // required.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setTitle(title);
    }

}
