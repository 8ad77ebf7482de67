/*
 * Image pager for one post. It wraps each page built by BannerPagerAdapter with a click listener
 * that reports the post's position and the pager's view id to the home adapter's listener.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class PetBannerAdapter extends BannerPagerAdapter {
    final PetHomePageAdapter homeAdapter;
    /**
     * Position of the post in the home list, not of the page; instantiateItem's own position
     * parameter hides this field.
     */
    final int position;
    final int imageId;

    PetBannerAdapter(PetHomePageAdapter homeAdapter, List mImages, Context context, int position, int imageId) {
        super(mImages, context);
        this.homeAdapter = homeAdapter;
        this.position = position;
        this.imageId = imageId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        view.setOnClickListener(new PetBannerClickListener(this));
        return view;
    }


}
