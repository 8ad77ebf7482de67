/*
 * Builds one TextView per adapter page and keeps the highlighted index in step from two
 * directions: a tap calls setCurrentItem and select, while a swipe reaches select through the
 * pager's page listener. select recolours the tabs and invalidates, and dispatchDraw paints the
 * underline beneath the selected tab after the children are drawn. Tabs are built only when
 * setTabsFromPagerAdapter runs, so later adapter changes need another call.
 */
package com.tortevex.sherpa.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of equally wide tabs, one per page title of a ViewPager's adapter. Tapping a tab shows its
 * page; the tab of the current page is dark and underlined, the others grey.
 */
public class XTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    /**
     * Index of the highlighted tab, read by dispatchDraw; it is not checked against the tab count
     * when set.
     */
    private int selected;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xff62c9c1);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        setTabsFromPagerAdapter(viewPager.getAdapter());
    }

    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        // Old tabs are dropped first; with a null adapter the row stays empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    select(position);
                }
            });
            // Zero width with weight 1 shares the row equally: four tabs in a 400 px row get 100
            // px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Without a pager the first tab is highlighted; otherwise the pager's current page is.
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xff333333 : 0xff999999);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no tabs, selected 0 is not below a child count of 0, so nothing is drawn.
        if (selected < getChildCount()) {
            View tab = getChildAt(selected);
            // Two density-independent pixels: at density 3 the bar is 6 px tall along the bottom
            // edge.
            float height = getResources().getDisplayMetrics().density * 2;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
