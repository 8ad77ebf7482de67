/*
 * Keeps a single NewVersionBean as JSON under newVersionKey in the "tortevex" preferences; each
 * save replaces it and clearNewVersion removes it.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tortevex.sherpa.biz.bean.NewVersionBean;

public class NewVersionStore {
    public static void saveNewVersion(Context ctx, NewVersionBean newVersionBean) {
        final SharedPreferences prefs = ctx.getSharedPreferences("tortevex", Context.MODE_PRIVATE);

        // save
        String newVersionJson = new Gson().toJson(newVersionBean);
        prefs.edit().putString(PreferenceUtils.newVersionKey, newVersionJson).apply();
    }

    public static void clearNewVersion(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("tortevex", Context.MODE_PRIVATE);

        prefs.edit().remove(PreferenceUtils.newVersionKey).apply();
    }

    public static NewVersionBean loadNewVersion(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
        String newVersionJson = prefs.getString(PreferenceUtils.newVersionKey, "");

        // Before any save or after clearNewVersion the stored string is empty and Gson returns
        // null, so callers must handle a null bean.
        return new Gson().fromJson(newVersionJson, NewVersionBean.class);
    }

}
