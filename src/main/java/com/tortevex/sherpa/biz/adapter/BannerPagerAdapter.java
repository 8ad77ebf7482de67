/*
 * Supplies ViewPager pages that each show one image loaded from a URL in the banners list.
 * instantiateItem inflates a page, adds it to the container and returns the page view itself as
 * the page key. That is why isViewFromObject compares with ==, and why destroyItem can cast the
 * key back to a View to remove it.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<String> banners;
    private Context context;

    public BannerPagerAdapter(List<String> banners, Context context) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AutoLinearLayout layout;
        ImageView imageView;

        // The layout is inflated without a parent and added to the container two lines below. The
        // root must be an AutoLinearLayout, or the cast fails.
        layout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.view_img_item, null);
        imageView = (ImageView) layout.findViewById(R.id.img);
        Glide.with(context)
                .load(banners.get(position))
                .into(imageView);

        container.addView(layout);
        return layout;
    }

}
