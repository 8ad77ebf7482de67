package com.tortevex.sherpa.ui.dialog.datadialog.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 功能描述：New wheel scroller class 
 * 用于实现一轮动画的引擎类。
 */
public class WheelScroller {
	/**
	 * Scrolling listener interface
	 */
	public interface ScrollListener {
		// Scrolling over
		void onScrollEnd();
		// Scrolling is started
		void onScrollStart();
		// Scrolling
		void onScroll2(int distance);
		// Scroll justify
		void onJustify();
	}

	// Detects flings
	private GestureDetector gestureDetector;
	// Scrolling
	private Scroller scroller;
	// Last scrolling y coordinate
	// 最后滚动y坐标
	private int lastScrollY;
	// Where did user touch wheel 用户触摸滚轮
	private float lastTouchY;
	// Is scrolling now
	private boolean scrolling;
	// Listener
	private ScrollListener listener;

	private Context context;

	/**
	 * Constructor
	 * @param context
	 *            the current context
	 * @param listener
	 *            the scrolling listener
	 */
	public WheelScroller(Context context, ScrollListener listener) {
		// Field initializers run before this body, so gestureListener and scrollHandler already
		// exist here. The no-argument Handler binds to the Looper of the constructing thread.
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
	}
	// Drives the scroll animation step by step
	private Handler scrollHandler = new Handler() {
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();// 计算当前的滚动位置
			int currY = scroller.getCurrY();
			// delta is the step since the previous message, not the total. It is positive when the
			// scroller's Y decreases.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				listener.onScroll2(delta);
			}

			// scrolling is not finished when it comes to final Y
			// so, finish it manually
			if (Math.abs(currY - scroller.getFinalY()) < 1) {
				currY = scroller.getFinalY();
				scroller.forceFinished(true);
			}
			// what 0 is the scroll or fling phase and what 1 is the justify phase. A finished
			// scroll triggers justify, and a finished justify ends scrolling.
			if (!scroller.isFinished()) {
				scrollHandler.sendEmptyMessage(msg.what);
			} else if (msg.what == 0) {
				onScrollFinished();
			} else {
				endScrolling();
			}
		}
	};

	// 滑动交互类
	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return true;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// A fling always starts from 0 with the velocity negated. The limits of plus and minus
			// MAX_VALUE leave it effectively unbounded.
			lastScrollY = 0;
			final int maxInt = Integer.MAX_VALUE;
			final int minInt = -maxInt;
			scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minInt, maxInt);
			postMessage(0);
			return true;
		}
	};

	/**
	 * Processes touch event 
	 * 处理触摸事件
	 * @param event
	 *            the event to be processed
	 * @return true is the event is consumed, false - otherwise
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastTouchY = event.getY();
			// A touch-down stops any running fling or justify and drops queued steps, so the
			// finger takes over at once.
			scroller.forceFinished(true);
			clearMessages();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// The cast truncates, and lastTouchY updates only on a non-zero step. Sub-pixel moves
			// therefore accumulate until they reach a whole pixel.
			int distance = (int) (event.getY() - lastTouchY);
			if (distance != 0) {
				markScrolling();
				listener.onScroll2(distance);
				lastTouchY = event.getY();
			}
			break;
		}
		}
		// On release with no fling detected, the wheel justifies at once. A fling justifies later,
		// when its animation ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			onScrollFinished();
		}

		return true;
	}
	/**
	 * Starts scrolling
	 * @param distance
	 *            the scrolling distance 滚动距离
	 * @param time
	 *            the scrolling duration 滚动持续时间
	 */
	public void startScroll(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		// A time of 0 falls back to DEFAULT_DURATION, 400 ms.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : DEFAULT_DURATION);
		postMessage(0);
		markScrolling();
	}
	/**
	 * Sets the interpolator of the scroller
	 */
	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		// The running animation is dropped. Pending handler messages will read the new scroller.
		scroller = new Scroller(context, interpolator);
	}
	/**
	 * Stops scrolling
	 */
	public void stopScrolling() {
		scroller.forceFinished(true);
	}
	/**
	 * Clears messages from queue
	 * 清除消息队列
	 */
	private void clearMessages() {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(1);
	}
	/**
	 * Justifies wheel
	 * 纠正滚轮
	 */
	private void onScrollFinished() {
		listener.onJustify();
		postMessage(1);
	}

	/**
	 * Posts message with animation
	 * 得到动画发通知
	 * @param what
	 *            the message action
	 */
	private void postMessage(int what) {
		// Both message codes are cleared first, so only one animation loop is ever queued.
		clearMessages();
		scrollHandler.sendEmptyMessage(what);
	}
	/**
	 * Marks wheel scrolling flag if it was not marked yet. 
	 * Sends notification to the listener
	 * 标志滚动的标记,如果还没有写标记。发送通知给侦听器
	 */
	private void markScrolling() {
		if (!scrolling) {
			scrolling = true;
			listener.onScrollStart();
		}
	}
	/**
	 * Marks wheel scrolling flag if it was marked. 
	 * Sends notification to the listener
	 * 滚动标记滚轮标记标志,如果是标记。发送通知给侦听器
	 */
	void endScrolling() {
		if (scrolling) {
			listener.onScrollEnd();
			scrolling = false;
		}
	}

	/** Scrolling duration */
	//滚动持续时间
	private static final int DEFAULT_DURATION = 400;
}
