/*
 * Commits the target temperature chosen in the set-temperature dialog when a touch closes that
 * dialog. It reads the seek bar, minTemp, warnTemp, term, context and handler straight from its
 * HomeTermHouse and sends the value through modifyTemperatureSet.
 */
package com.tortevex.sherpa.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;

class TempSetDialog extends Dialog {
    final HomeTermHouse homeTermHouse;

    TempSetDialog(HomeTermHouse homeTermHouse, Context context, int theme) {
        super(context, theme);
        this.homeTermHouse = homeTermHouse;
    }

    /**
     * Dialog.onTouchEvent returns true when it cancels the dialog for a touch outside its window;
     * only then is the value checked and sent, and the touch reported as handled.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean b = super.onTouchEvent(event);
        if (b) {
            // Progress plus minTemp, as a string, compared as a string with the stored target; an
            // equal value sends no request. With minTemp 20 and progress 17 this gives "37".
            final String temperature = "" + (homeTermHouse.tempSeekBar.getProgress() + homeTermHouse.minTemp);
            if (!temperature.equals(homeTermHouse.term.getTemperatureSet())) {
                // Above warnTemp, and unless the preference under temperatureWarnKey is true, the
                // user must confirm first: cancelling reopens the set dialog and confirming sends
                // the value.
                if (NumberParser.parseInt(temperature) > homeTermHouse.warnTemp &&
                        !homeTermHouse.context.getSharedPreferences("tortevex", Context.MODE_PRIVATE).getBoolean(PreferenceUtils.temperatureWarnKey, false)) {
                    // Posted through the handler so the confirmation opens after this touch has
                    // been handled.
                    homeTermHouse.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            new AllDialog(homeTermHouse.context, R.style.Dialog_Recording, homeTermHouse.context.getString(R.string.temperature_warn_notice, homeTermHouse.warnTemp),
                                    homeTermHouse.context.getString(R.string.cancel), homeTermHouse.context.getString(R.string.sure), new AllDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    homeTermHouse.showSetTempDialog();
                                }
                            }, new AllDialog.SureListener() {
                                @Override
                                public void sureClick() {
                                    homeTermHouse.modifyTemperatureSet(temperature);
                                }
                            }, false, PreferenceUtils.temperatureWarnKey).show();
                        }
                    });
                } else {
                    homeTermHouse.modifyTemperatureSet(temperature);
                }
            }
            return true;
        }
        return false;
    }
}
