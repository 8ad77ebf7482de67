// Stand-in for zhy FlowLayout's TagAdapter: the tags' data, one view per item, and the positions
// to show as selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final T[] data;
    final Set<Integer> preselected = new HashSet<>();
    TagFlowLayout owner;

    public TagAdapter(T[] data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        preselected.clear();
        if (set != null) {
            preselected.addAll(set);
        }
        if (owner != null) {
            owner.rebuild();
        }
    }

    int getCount() {
        return data == null ? 0 : data.length;
    }

    T getItem(int position) {
        return data[position];
    }
}
