/*
 * The wheel's state is currentItem, firstItem, scrollingOffset and itemHeight, and every path goes
 * through them. A drag reaches the scroller, which calls onScroll2 and so doScroll; doScroll turns
 * whole rows of offset into setCurrentItem calls, which tell the change listeners. Each draw calls
 * buildItems and layoutItems, then shifts the column by the offset. When a scroll stops, onJustify
 * snaps the offset. Set the adapter before calling setCurrentItem, which does nothing without one.
 * Scrolls are ignored until a first layout has set itemHeight.
 */
package com.tortevex.sherpa.ui.dialog.datadialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker showing visibleItems rows with the current item in the middle between two
 * lines. The rows come from a ViewAdapter and are kept in an off-screen LinearLayout that is drawn
 * shifted by the scroll offset; rows scrolled out are handed to a WheelRecycler and reused.
 * Dragging and flinging are run by a WheelScroller, which snaps the wheel to a row at the end.
 */
public class WheelView extends View {

    /**
     * Supplies the rows. getItem gets an index outside 0..getItemsCount()-1 for the blank rows
     * above the first and below the last item of a non-cyclic wheel.
     */
    public interface ViewAdapter {
        int getItemsCount();

        /**
         * itemView passes exactly -1 for a blank row, with the recycler's empty item as
         * convertView; real rows get the wrapped index and a cached view.
         */
        View getItem(int index, View convertView, ViewGroup parent);
    }

    /**
     * The view asks for 5 rows of height, and buildItems keeps 7 rows built: one more above and
     * below the visible ones.
     */
    private final int visibleItems = 5;
    /**
     * This column is never attached to a parent. layoutItems measures and lays it out by hand, and
     * onDraw draws it onto this view's canvas.
     */
    private final LinearLayout itemsLayout;
    /**
     * Holds the rows that recycleItems drops from itemsLayout, and hands them back through
     * getCachedItem and getEmptyItem.
     */
    private final WheelRecycler recycler = new WheelRecycler(this);
    private final WheelScroller scroller;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private ViewAdapter viewAdapter;
    private boolean cyclic;
    /**
     * setCurrentItem keeps this in 0..count-1 whenever the adapter has items.
     */
    private int currentItem;
    /**
     * Item index of itemsLayout's first child. It goes below 0 when there are blank rows above
     * item 0, and in cyclic mode it is not wrapped; itemView does the wrapping.
     */
    private int firstItem;
    /**
     * Pixel shift of the rows from their resting place. doScroll keeps it within one row height by
     * moving currentItem instead.
     */
    private int scrollingOffset;
    /**
     * Height of the first row, taken as the height of every row. It stays 0 until a layout with
     * children.
     */
    private int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xffdedee4);
        linePaint.setStrokeWidth(2);
        scroller = new WheelScroller(context, new WheelScroller.ScrollListener() {
            @Override
            public void onScrollStart() {
                // Scroll start and end are only passed on to the scroll listeners; the wheel's own
                // state changes in onScroll2 and onJustify.
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onScrollEnd() {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }

            @Override
            public void onScroll2(int distance) {
                doScroll(distance);
            }

            @Override
            public void onJustify() {
                // Snaps to the nearer row: an offset past half a row goes on to the next row.
                int distance = scrollingOffset;
                // Example with itemHeight 100: offset 70 gives distance -30, offset 30 stays 30,
                // and offset -60 gives 40. For an odd height such as 101, the half is 50.
                if (distance > itemHeight / 2) {
                    distance -= itemHeight;
                } else if (distance < -itemHeight / 2) {
                    distance += itemHeight;
                }
                // A distance of one pixel or less is not animated: the offset is zeroed and the
                // wheel redrawn, so the snap ends without another scroll.
                if (Math.abs(distance) > 1) {
                    scroller.startScroll(distance, 0);
                } else {
                    scrollingOffset = 0;
                    invalidate();
                }
            }
        });
    }

    /**
     * The adapter must not be null, since its count is read at once. Old rows are cleared so views
     * from the previous adapter are never reused. currentItem is clamped without telling the
     * change listeners, and an empty adapter gives 0.
     */
    public void setViewAdapter(ViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        recycler.clearAll();
        itemsLayout.removeAllViews();
        if (currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public ViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Only redraws; rows already in itemsLayout are kept until buildItems recycles them.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or no items, the call does nothing: no listener call and no offset
        // reset.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Example with count 12: cyclic turns -1 into 11 and 25 into 1, while non-cyclic turns -1
        // into 0 and 25 into 11.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        // Listeners hear only a real change, but the offset below is zeroed even when the index is
        // the same.
        if (index != currentItem) {
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, index);
            }
        }
        scrollingOffset = 0;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void doScroll(int delta) {
        // Before the first layout itemHeight is 0, and the division below would fail.
        if (viewAdapter == null || itemHeight == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // A positive offset moves the rows down, bringing earlier items to the middle.
        int steps = scrollingOffset / itemHeight;
        if (steps != 0) {
            int target = currentItem - steps;
            if (!cyclic) {
                // Past an end, steps is recomputed from the clamped target. Example: currentItem 0
                // with offset 250 gives target 0, steps 0, and the offset is then zeroed below.
                target = Math.max(0, Math.min(target, count - 1));
                steps = currentItem - target;
            }
            // The leftover is worked out before setCurrentItem, because that call zeroes
            // scrollingOffset. Example with itemHeight 100 and currentItem 5: offset 250 gives
            // steps 2, target 3 and leftover 50.
            int offset = scrollingOffset - steps * itemHeight;
            setCurrentItem(target);
            scrollingOffset = offset;
        }
        // A non-cyclic wheel can't be pulled past its first or last item, so the offset there is
        // dropped.
        if (!cyclic && (currentItem == 0 && scrollingOffset > 0 || currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    /**
     * Makes the layout hold the rows from two above to two below the visible ones.
     */
    private void buildItems() {
        // Example: currentItem 10 gives first 7 and last 13.
        int first = currentItem - visibleItems / 2 - 1;
        int last = currentItem + visibleItems / 2 + 1;
        if (itemsLayout.getChildCount() > 0) {
            final int from = first;
            final int to = last;
            // recycleItems drops the children outside first..last and returns the index of the new
            // first child.
            firstItem = recycler.recycleItems(itemsLayout, firstItem, new ItemFilter() {
                @Override
                public boolean accept(int index) {
                    return index >= from && index <= to;
                }
            });
        }
        // On a first build, or when every child was recycled, the column restarts at first.
        if (itemsLayout.getChildCount() == 0) {
            firstItem = first;
        }
        // Rows missing above the kept ones are prepended one at a time, moving firstItem down to
        // first.
        while (firstItem > first) {
            firstItem--;
            itemsLayout.addView(itemView(firstItem), 0);
        }
        // Rows after the last kept child are appended up to last.
        for (int i = firstItem + itemsLayout.getChildCount(); i <= last; i++) {
            itemsLayout.addView(itemView(i));
        }
    }

    private View itemView(int index) {
        int count = viewAdapter.getItemsCount();
        // An empty adapter, or a non-cyclic index outside the items, gets the blank row.
        if (count == 0 || !cyclic && (index < 0 || index >= count)) {
            return viewAdapter.getItem(-1, recycler.getEmptyItem(), itemsLayout);
        }
        // Example with count 12: index -2 wraps to 10 and index 13 to 1.
        return viewAdapter.getItem((index % count + count) % count, recycler.getCachedItem(), itemsLayout);
    }

    private void layoutItems(int width) {
        // The width is exact and the height unspecified, so the column takes the full height of
        // all its rows.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (viewAdapter != null) {
            // Rows are built before measuring so that itemHeight is known for the height below.
            buildItems();
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                // Without an exact width, the column is measured unconstrained for its natural
                // width. AT_MOST then caps that width at the offered size.
                itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                        ? Math.min(width, itemsLayout.getMeasuredWidth()) : itemsLayout.getMeasuredWidth();
            }
            layoutItems(width);
        }
        // Asks for 5 rows of height, which is 0 with no adapter or before any rows exist.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        // Rows are rebuilt and laid out on every draw, since currentItem may have moved since the
        // last measure.
        buildItems();
        layoutItems(getWidth());
        int middleTop = (getHeight() - itemHeight) / 2;
        canvas.save();
        // Example: height 500 and itemHeight 100 give middleTop 200. With currentItem 10 and
        // firstItem 7 the shift is -100 plus the offset, so child 3 (item 10) sits at 200.
        canvas.translate(0, middleTop - (currentItem - firstItem) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        // The two lines mark the top and bottom of the middle row.
        canvas.drawLine(0, middleTop, getWidth(), middleTop, linePaint);
        canvas.drawLine(0, middleTop + itemHeight, getWidth(), middleTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Returns true, consuming the touch even when disabled or without an adapter.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent from taking over a drag on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}
