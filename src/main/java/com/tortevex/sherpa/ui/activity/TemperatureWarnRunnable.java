/*
 * Shows the high-temperature confirmation for one picked row, naming the device's warning level.
 * It keeps the click listener and row position so WarnDialogConfirmListener can apply that row on
 * confirm. Cancelling does nothing, so the list dialog stays open.
 */
package com.tortevex.sherpa.ui.activity;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.PreferenceUtils;

class TemperatureWarnRunnable implements Runnable {
    final TemperatureItemClickListener item;
    final int position;

    TemperatureWarnRunnable(TemperatureItemClickListener item, int position){
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        HouseInfoActivity activity = item.activity;
        // The preference key is handed to AllDialog with the not-remind label; it is the flag that
        // the click listener checks before warning.
        new AllDialog(item.activity.context, R.style.dialog_common,
                item.activity.getString(R.string.str_tempWarning,
                        item.activity.houseInfo.getTemperatureWarn()),
                activity.getString(R.string.str_notRemind),
                activity.getString(R.string.str_tempWarnSure),
                new AllDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                    }
                }, new WarnDialogConfirmListener(this), false,
                PreferenceUtils.temperatureWarnKey).show();
    }
}
