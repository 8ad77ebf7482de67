package com.tortevex.sherpa.ui.util;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshUtil {

    /**
     * pageIndex is never read. An empty page calls d and k(false), any other size calls a(false),
     * and both paths end with b().
     */
    public static void updateRefreshState(int pageIndex, RefreshLayout refreshLayout, int listSize){
        refreshLayout.h();
        if (listSize == 0) {
            refreshLayout.d();
            refreshLayout.k(false);
        } else {
            refreshLayout.a(false);
        }
        refreshLayout.b();

    }

    /**
     * 禁用加载更多
     */
    public static void disableLoadMore(RefreshLayout refreshLayout){
        refreshLayout.a(false);
    }

}
