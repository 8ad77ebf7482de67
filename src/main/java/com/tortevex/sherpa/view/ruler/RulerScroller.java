package com.tortevex.sherpa.view.ruler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Horizontal scroll engine of the RulerView: finger drags and flings are reported as pixel steps
 * through onScroll (positive when the content moves right). When a drag or fling ends, the ruler
 * is asked to snap to a tick (onAdjustToTick); when that snap ends, onScrollFinished follows.
 */
public class RulerScroller {

    public interface ScrollCallback {
        void onScroll(int distance);

        void onScrollStart();

        void onScrollFinished();

        void onAdjustToTick();
    }

    private static final int MSG_SCROLL = 0;
    private static final int MSG_ADJUST = 1;

    private final ScrollCallback callback;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private int lastScrollX;
    private float lastTouchX;
    private boolean scrolling;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            int delta = lastScrollX - currX;
            lastScrollX = currX;
            if (delta != 0) {
                callback.onScroll(delta);
            }
            if (Math.abs(currX - scroller.getFinalX()) < 1) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                // The next step comes a frame later, so the scroll's time passes between steps.
                handler.sendEmptyMessageDelayed(msg.what, 16);
            } else if (msg.what == MSG_SCROLL) {
                adjust();
            } else {
                finishScrolling();
            }
        }
    };

    public RulerScroller(Context context, ScrollCallback callback) {
        this.callback = callback;
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollX = 0;
                scroller.fling(0, 0, (int) -velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
                post(MSG_SCROLL);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                scroller.forceFinished(true);
                handler.removeMessages(MSG_SCROLL);
                handler.removeMessages(MSG_ADJUST);
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (event.getX() - lastTouchX);
                if (distance != 0) {
                    startScrolling();
                    callback.onScroll(distance);
                    lastTouchX = event.getX();
                }
                break;
        }
        // A release without a fling snaps at once; a fling snaps when it has run out.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            adjust();
        }
        return true;
    }

    /**
     * Scrolls by distance pixels over time ms (0 ms jumps); onScroll receives the steps with the
     * opposite sign, as a drag to the left would report them.
     */
    public void scroll(int distance, int time) {
        scroller.forceFinished(true);
        lastScrollX = 0;
        scroller.startScroll(0, 0, distance, 0, time);
        post(MSG_SCROLL);
        startScrolling();
    }

    private void adjust() {
        callback.onAdjustToTick();
        post(MSG_ADJUST);
    }

    private void post(int what) {
        handler.removeMessages(MSG_SCROLL);
        handler.removeMessages(MSG_ADJUST);
        handler.sendEmptyMessage(what);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            callback.onScrollStart();
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            callback.onScrollFinished();
        }
    }
}
