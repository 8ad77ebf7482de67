package com.tortevex.sherpa.ui.util;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshUtil {

    /**
     * pageIndex is never read. An empty page calls finishLoadMoreWithNoMoreData and
     * setEnableLoadMore(false), any other size calls setNoMoreData(false) and turns load more on
     * again, and both paths end with finishLoadMore().
     */
    public static void updateRefreshState(int pageIndex, RefreshLayout refreshLayout, int listSize){
        refreshLayout.finishRefresh();
        if (listSize == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.finishLoadMore();

    }

    /**
     * 禁用加载更多
     */
    public static void disableLoadMore(RefreshLayout refreshLayout){
        refreshLayout.setNoMoreData(false);
    }

}
