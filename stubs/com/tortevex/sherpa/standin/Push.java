// Stand-in for the app's server: its pushes, sent through JPush to the install whose alias is the user's juid (the JPush stand-in delivers them).
package com.tortevex.sherpa.standin;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.Map;

final class Push {

    private Push() {
    }

    /** A custom message with these extras (msgflag, ...) to the user, if this install is logged in as that user; delivered on the main thread. */
    static void to(Store.User u, Map<String, Object> extras) {
        Application app = ActivityThread.currentApplication();
        if (app == null || !u.juid.equals(JPushInterface.currentAlias())) return;
        String json = new Gson().toJson(extras);
        new Handler(Looper.getMainLooper()).post(() -> JPushInterface.deliverCustomMessage(app, String.valueOf(extras.get("msgflag")), json));
    }
}
