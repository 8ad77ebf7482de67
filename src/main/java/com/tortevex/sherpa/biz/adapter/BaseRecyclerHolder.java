/*
 * ViewHolder that looks up child views by id on first use and caches them in a SparseArray. It
 * also offers chained setters for images and text. Instances are created only through create,
 * which keeps the context that Glide uses.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    //save into IdRes & View
    private SparseArray<View> views;
    private Context context;

    private BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // The starting capacity of 8 only sizes the cache; it grows as more ids are requested.
        views = new SparseArray<>(8);
    }

    public static BaseRecyclerHolder create(Context context, View itemView) {
        return new BaseRecyclerHolder(context, itemView);
    }

    /**
     * 通过控件的Id获取
     */
    public <T extends View> T getView(int viewId) {
        // A lookup that finds nothing stores null, so the next call for that id searches the item
        // view again.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked. A wrong type parameter fails only where the caller uses the
        // result, as a ClassCastException.
        @SuppressWarnings("unchecked")
        T t = (T) view;
        return t;
    }

    //-----------------------------------------ImageView-----------------------------------------

    public BaseRecyclerHolder loadImage(int viewId, String url) {
        // Glide is given the application context, so the request is not tied to an activity's
        // lifecycle.
        Glide.with(context.getApplicationContext())
                .load(url)
                .into((ImageView) getView(viewId));
        // Returns the holder so calls can be chained.
        return this;
    }

    public BaseRecyclerHolder setImageResource2(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    //-----------------------------------------TextView-----------------------------------------
    public BaseRecyclerHolder setText2(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
