/*
 * Forwards a tap on a banner page to the home adapter's ClickListener, passing null, the post
 * position and the pager id kept by the banner adapter.
 */
package com.tortevex.sherpa.biz.adapter;

import android.view.View;

class PetBannerClickListener implements View.OnClickListener {
    final PetBannerAdapter bannerAdapter;

    PetBannerClickListener(PetBannerAdapter bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void onClick(View v) {
        bannerAdapter.homeAdapter.clickListener.onClick(v, null, bannerAdapter.position, bannerAdapter.imageId);
    }
}
