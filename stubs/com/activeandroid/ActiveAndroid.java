// Stand-in for ActiveAndroid's entry point: initialize(Context) opens the app's model database,
// where each Model class has its table.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {

    /** ActiveAndroid's database name when the manifest names none. */
    private static final String DB_NAME = "Application.db";
    private static Context context;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        return context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }
}
