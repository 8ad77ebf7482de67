// Stand-in for SmartRefreshLayout 1.x: a layout around one content view. Pulling the content down
// from its top starts a refresh and calls the OnRefreshListener; pulling it up from its bottom
// starts loading more and calls the OnLoadMoreListener. The revealed gap shows the state as text,
// and finishRefresh / finishLoadMore end the state and put the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A small state machine drives the pulls. Touch events move the state from idle into a pull.
 * Releasing a pull that is long enough turns it into refreshing or loading. The finish methods
 * post a return to idle. The offset shifts every child and places the status text. Unlike the
 * library, this stub shows no header or footer views, only text drawn in the gap.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight;
    private int footerHeight;
    private int state = IDLE;
    private float offset;
    private float downY;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer both start at 60dp. The stub has no setter for the header height,
        // unlike the library's layout.
        headerHeight = footerHeight = dp(60);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public SmartRefreshLayout getLayout() {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Height in dp that a pull up must reach to load more. */
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        footerHeight = dp(heightDp);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    settle();
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    settle();
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    private boolean canRefresh() {
        // In this stub, a pull down does nothing until a refresh listener is set. The library's
        // refresh is on by default, with or without a listener.
        return refreshListener != null;
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && enableLoadMore;
    }

    /** Whether the content, or a view inside it, can still scroll that way (negative: up). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (canScroll(getChildAt(i), direction)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a pull once the finger has moved past the touch slop where the content can't scroll. */
    private boolean startPull(float y) {
        float dy = y - downY;
        if (state != IDLE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && canRefresh() && !contentCanScroll(-1)) {
            state = PULL_DOWN;
        } else if (dy < 0 && canLoadMore() && !contentCanScroll(1)) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
        }
        return state == PULL_DOWN || state == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    startPull(ev.getY());
                }
                float dy = (ev.getY() - downY) * DRAG_RATE;
                if (state == PULL_DOWN) {
                    setOffset(Math.max(0, Math.min(dy, headerHeight * 2.5f)));
                } else if (state == PULL_UP) {
                    setOffset(Math.min(0, Math.max(dy, -Math.max(footerHeight, dp(60)) * 2.5f)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (state == PULL_DOWN && offset >= headerHeight) {
            state = REFRESHING;
            setOffset(headerHeight);
            refreshListener.onRefresh(this);
        } else if (state == PULL_UP && !noMoreData && -offset >= footerHeight) {
            state = LOADING;
            setOffset(-footerHeight);
            loadMoreListener.onLoadMore(this);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            settle();
        }
    }

    private void settle() {
        state = IDLE;
        setOffset(0);
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float center = (textPaint.descent() + textPaint.ascent()) / 2;
        if (offset > 0) {
            String text = state == REFRESHING ? "Refreshing..."
                    : offset >= headerHeight ? "Release to refresh" : "Pull down to refresh";
            canvas.drawText(text, getWidth() / 2f, offset / 2 - center, textPaint);
        } else if (offset < 0) {
            String text = noMoreData ? "No more data" : state == LOADING ? "Loading..."
                    : -offset >= footerHeight ? "Release to load more" : "Pull up to load more";
            canvas.drawText(text, getWidth() / 2f, getHeight() + offset / 2 - center, textPaint);
        }
    }
}
