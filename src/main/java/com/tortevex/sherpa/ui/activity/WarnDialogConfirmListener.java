/*
 * Applies the row that TemperatureWarnRunnable remembered once the warning is confirmed, with the
 * same steps as the direct path: close the list, show the row text, store its first two characters
 * in temperatureSet and save.
 */
package com.tortevex.sherpa.ui.activity;

import com.tortevex.sherpa.ui.dialog.AllDialog;

class WarnDialogConfirmListener implements AllDialog.SureListener {
    final TemperatureWarnRunnable warnRunnable;

    WarnDialogConfirmListener(TemperatureWarnRunnable runnable){
        this.warnRunnable = runnable;
    }
    @Override
    public void sureClick() {
        TemperatureItemClickListener item = warnRunnable.item;
        item.dialog.dismiss();
        item.activity.tvTemperature.setText(((String) item.list.get(warnRunnable.position)));
        item.activity.temperatureSet = ((String)item.list.get(warnRunnable.position)).substring(0, 2);
        item.activity.saveHouseInfo();
    }
}
