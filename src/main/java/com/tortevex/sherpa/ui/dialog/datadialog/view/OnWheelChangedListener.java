package com.tortevex.sherpa.ui.dialog.datadialog.view;

/**
 * Wheel changed listener interface. The onChanged() method is called whenever
 * current wheel position is changed.
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 *
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param newValue
	 *            the new value of current item
	 */
	void onChanged(WheelView wheel, int newValue);
}
