// Stand-in for JPush's JPushInterface: keeps this install's registration id, alias and tags, and
// hands pushes to the app's JPush receivers the way JPush does (deliverCustomMessage, openNotification:
// the hand-over points for a test or a local server stand-in). No JPush server is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
    }

    /** Gives this install a registration id on first use and announces it to the app's receivers. */
    public static void init(Context context) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_REGISTRATION_ID, getRegistrationID(context));
        send(context, ACTION_REGISTRATION_ID, extras);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        final Set<String> current = tags;
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, current));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = Collections.unmodifiableSet(new HashSet<>(tags));
    }

    /** The alias last set ("" when cleared). */
    public static String currentAlias() {
        return alias;
    }

    public static Set<String> currentTags() {
        return tags;
    }

    /** A custom (pass-through) message, as JPush delivers it: MESSAGE_RECEIVED with the message and its extras JSON. */
    public static void deliverCustomMessage(Context context, String message, String extrasJson) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_MESSAGE, message);
        extras.putString(EXTRA_EXTRA, extrasJson);
        send(context, ACTION_MESSAGE_RECEIVED, extras);
    }

    /** The user tapping a notification, as JPush reports it: NOTIFICATION_OPENED with its title, text and extras JSON. */
    public static void openNotification(Context context, String title, String alert, String extrasJson) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(EXTRA_ALERT, alert);
        extras.putString(EXTRA_EXTRA, extrasJson);
        send(context, ACTION_NOTIFICATION_OPENED, extras);
    }

    /** An explicit broadcast to each receiver of the app that declares the action. */
    private static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            context.sendBroadcast(new Intent(action)
                    .addCategory(context.getPackageName())
                    .setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name)
                    .putExtras(extras));
        }
    }
}
