package com.tortevex.sherpa.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tortevex.sherpa.util.DateUtils;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.TimeUtil;

/**
 * The app's Application. Holds the app-wide state the screens share; see each field.
 */
public class MyApplication extends Application {
    /** Login token, sent as "token" on every request. */
    public static String token = "";
    /** User juid, sent as "juid" on every request. */
    public static String juid = "";
    /** Current petId. */
    public static String currentPetId = "";
    /** Current termId. */
    public static String currentTermId = "";
    /** Id of the running voice record, "0" when none. */
    public static String runningRecordId = "0";
    /** "isReged" (Y/N) from the last verification-code reply. */
    public static String isReged = "";
    /** Topic being followed or unfollowed. */
    public static String attentionTopicId = "";
    /** true uses the test server. */
    public static boolean useTestServer;
    /** Set while a failure reply (any flag other than "0000") is being handled. */
    public static boolean handlingErrorReply;
    /** true hides the fence banner; logout sets it back to true. */
    public static boolean fenceBannerHidden = true;
    /** true while a recording cancel is in flight. */
    public static boolean recordCancelInFlight;
    /** 1 after login, 2 after logout. */
    public static int appState;
    /** App version code, sent as "version" on every request. */
    public static int versionCode;

    private static Context appContext;
    private static String topActivityName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        TimeUtil.setContext(appContext);
        com.activeandroid.ActiveAndroid.initialize(this);
        DateUtils.setAppContext(appContext);
        versionCode = NumberParser.getVersionCode(this);
        // A saved login survives a restart: the requests carry it again.
        SharedPreferences sp = getSharedPreferences("tortevex", Context.MODE_PRIVATE);
        token = sp.getString(PreferenceUtils.tokenKey, "");
        juid = sp.getString(PreferenceUtils.juidKey, "");
        // So does the server chosen in the login screen's hidden dialog.
        useTestServer = sp.getBoolean(PreferenceUtils.testServerKey, false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                topActivityName = activity.getClass().getName();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Class name of the activity in the foreground, "" before any has resumed.
     */
    public static String getTopActivityName(Context context) {
        return topActivityName;
    }
}
