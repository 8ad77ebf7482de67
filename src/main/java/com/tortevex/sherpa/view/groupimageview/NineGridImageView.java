/*
 * Lays out up to nine ImageViews as a square grid whose column count follows the number of
 * children. setImagesData rebuilds the children through the adapter, and onMeasure and onLayout
 * both derive the cell size from the width alone.
 */
package com.tortevex.sherpa.view.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Square group image made of up to nine cells: one image fills it, two to four make a 2x2 grid,
 * more a 3x3 grid, with a small gap between cells.
 */
public class NineGridImageView<T> extends ViewGroup {
    private NineGridAdapter<T> adapter;

    public NineGridImageView(Context context) {
        super(context);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        // Old cells are always cleared, so a null list or missing adapter leaves the grid empty;
        // items beyond the ninth are ignored.
        removeAllViews();
        if (list == null || adapter == null) {
            return;
        }
        for (int i = 0; i < Math.min(9, list.size()); i++) {
            ImageView imageView = adapter.generateImageView(getContext());
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, list.get(i));
        }
    }

    private int columns() {
        int count = getChildCount();
        return count <= 1 ? 1 : count <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; the view is always as tall as it is wide.
        setMeasuredDimension(size, size);
        int gap = size / 30;
        // Size 300 with three columns gives gap 10 and cells of (300 - 20) / 3 = 93 pixels.
        int cell = (size - gap * (columns() - 1)) / columns();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        int size = r - l;
        int gap = size / 30;
        int cell = (size - gap * (columns - 1)) / columns;
        // Rows round up: five cells in three columns make two rows.
        int rows = (getChildCount() + columns - 1) / columns;
        // Fewer rows than columns (e.g. 3 of a 2x2 grid) are centred vertically.
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Two images in a 300-pixel grid: cells of 145 in one row, top (300 - 145) / 2 = 77,
            // so the pair sits at mid-height.
            int x = (i % columns) * (cell + gap);
            int y = top + (i / columns) * (cell + gap);
            child.layout(x, y, x + cell, y + cell);
        }
    }
}
