package com.tortevex.sherpa.ui.dialog.datadialog.view;

/**
 * 功能描述：New Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
	/**
	 * 滑动开始时调用的回调函数
	 *
	 * @param wheel
	 *            轮视图，其状态没有改变
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滑动结束后调用回调函数
	 *
	 * @param wheel
	 */
	void onScrollingFinished(WheelView wheel);
}
