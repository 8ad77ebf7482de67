/*
 * Holds one inflated row view and a cache of its child views, for use by CommonAdapter. obtain
 * either inflates a new row and tags it with a new holder, or returns the holder already tagged on
 * a recycled view. findView looks children up once per id, and the setter methods build on it and
 * return the holder, so calls can be chained.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class CommonViewHolder {
    /**
     *  array to store views
     */
    private SparseArray<View> views;
    private View contentView;
    /**
     * The position given when the holder was created; obtain does not update it when a recycled
     * view is reused.
     */
    private int layoutPosition;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        views = new SparseArray<View>();
        layoutPosition = position;
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the view; the list adds it when getView returns it.
        contentView = LayoutInflater.from(context).inflate(layoutId, parent,false);
        // The tag is how obtain finds this holder again from a recycled view.
        contentView.setTag(this);
    }

    public static CommonViewHolder obtain(Context context, View convertView, ViewGroup parent,
                                          int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        } else {
            // Every convertView is expected to carry a CommonViewHolder tag, because the tag is
            // cast without checking.
            return (CommonViewHolder) convertView.getTag();
        }
    }

    public View getConvertView() {
        return contentView;
    }

    public int getPosition() {
        return layoutPosition;
    }

    /**
     * Find the target view by id
     */
    public <T extends View> T findView(int id) {
        // The first lookup of an id searches the view tree and caches the result, and later
        // lookups come from the sparse array. An id that is not found is cached as null, so it is
        // searched again on the next call.
        View view = views.get(id);
        if (view == null) {
            view = contentView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * ImageView : set picture with Url
     */
    public CommonViewHolder setImageUrl(int resId, String imageUrl, Context context) {
        ImageView imageView = findView(resId);
        // Loading with the application context ties the request to the application rather than to
        // the calling screen.
        Glide.with(context.getApplicationContext()).load(imageUrl).into(imageView);
        return this;
    }

    /**
     * ImageView : set picture with Resource Id
     */
    public CommonViewHolder setImageResource3(int resId, int resource) {
        ImageView imageView = findView(resId);
        imageView.setImageResource(resource);
        return this;
    }

    /**
     * TextView : setText
     */
    public CommonViewHolder setText3(int resId, String text) {
        TextView textView = findView(resId);
        textView.setText(text);
        return this;
    }


}
