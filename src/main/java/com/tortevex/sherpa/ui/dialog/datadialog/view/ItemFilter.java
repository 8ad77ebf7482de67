package com.tortevex.sherpa.ui.dialog.datadialog.view;

/**
 * Tells which item numbers a WheelView keeps in its layout; the others are recycled.
 */
public interface ItemFilter {
    boolean accept(int index);
}
