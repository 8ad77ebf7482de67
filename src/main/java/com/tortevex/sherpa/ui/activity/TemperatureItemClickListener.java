/*
 * Applies a temperature picked from the list that HouseInfoActivity builds, holding the activity,
 * that list and the bottom dialog so later steps can reach them. Picking the current setting just
 * closes the dialog. A value above the device's warning level goes through TemperatureWarnRunnable
 * first, unless the stored warning flag is set. Any other value is applied and saved at once.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;

import java.util.List;

class TemperatureItemClickListener implements AdapterView.OnItemClickListener {
    final HouseInfoActivity activity;
    final List list;
    final  Dialog dialog;

    TemperatureItemClickListener(HouseInfoActivity activity,List list,Dialog dialog){
        this.activity = activity;
        this.list = list;
        this.dialog = dialog;
    }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The value is the first two characters of the row text, so 25 plus the degree suffix
            // gives 25; this needs two-digit values, as across the default 10 to 40 range.
            String temp = ((String) list.get(position)).substring(0, 2);
            if (temp.equals(activity.houseInfo.getTemperatureSet())) {
                dialog.dismiss();
            } else {
                // The warning is skipped once the temperatureWarnKey flag in the tortevex
                // preferences is true; posting to tvTemperature shows the warning after this click
                // handler returns.
                if (NumberParser.toInt(temp) > activity.houseInfo.getTemperatureWarn()
                        && !activity.context.getSharedPreferences("tortevex",Context.MODE_PRIVATE)
                        .getBoolean(PreferenceUtils.temperatureWarnKey,false)) {
                    //温度超过警告值时提醒
                    activity.tvTemperature.post(new TemperatureWarnRunnable(this,position));
                } else {
                    dialog.dismiss();
                    activity.tvTemperature.setText(((String) list.get(position)));
                    activity.temperatureSet = ((String) list.get(position)).substring(0, 2);
                    activity.saveHouseInfo();
                }
            }
        }
    }
