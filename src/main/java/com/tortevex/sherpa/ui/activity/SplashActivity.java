/*
 * Shows a launch screen and, after a two-second delay, records in shared preferences whether this
 * is the first launch. It then opens LoginActivity or MainActivity depending on whether a token is
 * stored. The activity finishes itself after starting the next screen, so going back does not
 * return here.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.util.PreferenceUtils;

/**
 * 闪屏界面
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return 2131492974;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        getRl_fence_layout().setVisibility(View.GONE);
        // The no-argument Handler posts to the looper of the calling thread, so the Runnable runs
        // on that thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // firstRunKey defaults to true when absent, so only the first launch takes this
                // branch; it then stores false and twoValue "1", while every later launch writes
                // "2".
                if(sp.getBoolean(PreferenceUtils.firstRunKey,true)){
                    sp.edit().putBoolean(PreferenceUtils.firstRunKey,false).commit();
                    sp.edit().putString(PreferenceUtils.twoValue,"1").commit();
                }else{
                    sp.edit().putString(PreferenceUtils.twoValue,"2").commit();
                }
                // A missing token reads as "" and sends the user to login; any non-empty token
                // goes straight to MainActivity.
                if (TextUtils.isEmpty(sp.getString(PreferenceUtils.tokenKey,""))){
                    Intent intent = new Intent(context,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(context,MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }
}
