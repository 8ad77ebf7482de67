package com.tortevex.sherpa.ui.dialog.datadialog.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 功能描述：New WheelView recycle class 回收类
 */
public class WheelRecycler {
	// Cached items
	private List<View> itemsToRecycle;

	// Cached empty items
	private List<View> emptyItemsToRecycle;

	// Wheel view
	private WheelView wheelView;

	/**
	 * Constructor
	 * 
	 * @param wheelView
	 *            the wheel view
	 */
	public WheelRecycler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	/**
	 * Recycles items, which do not pass filter, clears recycled items list
	 * 
	 * 回收项目不通过过滤器，清算回收项目列表
	 *
	 * @param layout
	 *            the layout containing items to be cleared
	 * @param firstItem
	 *            the number of first item in layout
	 * @param filter
	 *            the items filter
	 * @return the new number of first item
	 */
	public int recycleItems(LinearLayout layout, int firstItem, ItemFilter filter) {
		int index = firstItem;
		// i advances only when a view is kept, because removeViewAt shifts the next child into
		// slot i. index always advances, so it keeps tracking the logical item number of each
		// child.
		for (int i = 0; i < layout.getChildCount();) {
			if (!filter.accept(index)) {
				View view = layout.getChildAt(i);
				recycleView(view, index);
				layout.removeViewAt(i);
				// Only removals at the head move the first item number forward. A removal further
				// down leaves the first shown item unchanged.
				if (i == 0) { // first item
					firstItem++;
				}
			} else {
				i++; // go to next item
			}
			index++;
		}
		return firstItem;
	}

	/**
	 * Clears wheel cache
	 */
	public void clearAll() {
		if (itemsToRecycle != null) {
			itemsToRecycle.clear();
		}
		if (emptyItemsToRecycle != null) {
			emptyItemsToRecycle.clear();
		}
	}

	/**
	 * Gets cached view for empty items. returns the cached view or null if the
	 * cache is empty
	 * 
	 * 获取缓存视图空项目。返回缓存的视图或空如果缓存为空
	 *
	 * @return the cached view, or null for empty view
	 */
	public View getEmptyItem() {
		return pollFirst(emptyItemsToRecycle);
	}

	/**
	 * Gets cached view for items. returns the cached view or null if the cache
	 * is empty
	 * 
	 * 获取缓存的项目视图。返回缓存的视图或null如果缓存是空的
	 * @return the cached view, or null for empty view
	 */
	public View getCachedItem() {
		return pollFirst(itemsToRecycle);
	}
	/**
	 * Adds view to specified cache. Creates a cache list if it is null.
	 * 将视图添加到指定的缓存。创建一个缓存列表，如果它是空的
	 * @param view
	 *            the view to be cached
	 * @param cache
	 *            the cache list
	 * @return the cache list
	 */
	private List<View> addToList(View view, List<View> cache) {
		if (cache == null) {
			cache = new LinkedList<View>();
		}

		cache.add(view);
		return cache;
	}

	/**
	 * Gets first view from the specified list or null if the list is empty
	 * 获取第一个视图从指定的列表或空列表
	 * @param list
	 *            the list to search in
	 * @return the first view or null
	 */
	private View pollFirst(List<View> list) {
		// Returns null both when the list was never created and when it has been drained.
		if (list != null && list.size() > 0) {
			View view = list.get(0);
			list.remove(0);
			return view;
		}
		return null;
	}
	/**
	 * Adds view to one of the cache lists. Determines view list by index. If
	 * index is invalid then the view will be added to empty cache
	 * 将视图添加到一个缓存列表。由索引确定视图列表。如果索引无效,然后视图将被添加到空缓存
	 * @param view
	 *            the view to be cached
	 * @param index
	 *            the index of view
	 */
	private void recycleView(View view, int index) {
		int count = wheelView.getViewAdapter().getItemsCount();
		// An index outside the adapter range counts as an empty slot only on a non-cyclic wheel. A
		// cyclic wheel wraps it into range instead.
		if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
			// empty view
			emptyItemsToRecycle = addToList(view, emptyItemsToRecycle);
		} else {
			// Negative indexes are wrapped by adding count, e.g. count 5, index -7 gives -2, then
			// 3.
			while (index < 0) {
				index = count + index;
			}
			index %= count;
			itemsToRecycle = addToList(view, itemsToRecycle);
		}
	}

}
