/*
 * Keeps a list of MgjBean objects as one JSON array under mgjKey in the "tortevex" preferences.
 * Every change loads the whole list, edits it in memory and writes the whole array back with
 * apply, which saves asynchronously.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tortevex.sherpa.biz.bean.MgjBean;

import java.util.ArrayList;
import java.util.List;

public class MgjBeanStore {
    public static void saveBean(Context ctx, MgjBean bean) {
        final SharedPreferences prefs = ctx.getSharedPreferences("tortevex", Context.MODE_PRIVATE);

        List<MgjBean> beans = loadBeans(ctx);

        // exists
        int i = 0;
        // Matching uses MgjBean.equals; on a match the stored entry is replaced in place and keeps
        // its position.
        for (; i < beans.size(); i++) {
            if (bean.equals(beans.get(i))) {
                beans.set(i, bean);
                break;
            }
        }

        // not found
        if (i == beans.size()) {
            // i reaches beans.size() only when nothing matched, so new beans go to the front and
            // the list stays newest first.
            beans.add(0, bean);
        }

        // save back
        String beansJson = new Gson().toJson(beans);
        prefs.edit().putString(PreferenceUtils.mgjKey, beansJson).apply();
    }

    public static List<MgjBean> loadBeans(Context ctx) {
        final SharedPreferences prefs = ctx.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
        String beansJson = prefs.getString(PreferenceUtils.mgjKey, "");

        // With nothing stored the JSON is empty, Gson yields null, and the method returns an empty
        // list instead of null.
        MgjBean[] beans = new Gson().fromJson(beansJson, MgjBean[].class);
        List<MgjBean> beanList = new ArrayList<>();
        if (beans != null) {
            for (int i = 0; i < beans.length; i++) {
                beanList.add(beans[i]);
            }
        }

        return  beanList;
    }

    public static void removeBean(Context ctx, MgjBean bean) {
        final SharedPreferences prefs = ctx.getSharedPreferences("tortevex", Context.MODE_PRIVATE);

        List<MgjBean> beans = loadBeans(ctx);
        beans.remove(bean);

        // save back
        String beansJson = new Gson().toJson(beans);
        prefs.edit().putString(PreferenceUtils.mgjKey, beansJson).apply();
    }

    public static void removeBeanByTaskId(Context ctx, String taskId) {
        final SharedPreferences prefs = ctx.getSharedPreferences("tortevex", Context.MODE_PRIVATE);

        List<MgjBean> beans = loadBeans(ctx);
        for (MgjBean bean : beans) {
            if (bean.getTaskId().equals(taskId)) {
                // The break right after the removal means the loop never advances its iterator
                // over the changed list; only the first bean with that taskId is removed.
                beans.remove(bean);
                break;
            }
        }

        // save back
        String beansJson = new Gson().toJson(beans);
        prefs.edit().putString(PreferenceUtils.mgjKey, beansJson).apply();
    }
}
