package com.tortevex.sherpa.ui.dialog.datadialog;

/**
 * Called when the user confirms a DatePickDialog, with the picked date as text.
 */
public interface OnSureListener {
    void onSure(String date);
}
