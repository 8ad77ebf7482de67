/*
 * Shows the recommended feed: a ListView of post groups, where each entry is itself a list of
 * posts, under a header holding a horizontal pet strip. Startup, pull-to-refresh and the
 * eventDelPost, eventDelMyLike and eventEdit events reset page and loadState to 1 and clear
 * postGroups, then load. Startup and refresh fall back to the copy saved in preferences when
 * offline; load-more only increments page and asks the network. Every result passes through
 * updateRecommendViews, which appends post groups and builds a fresh adapter for the pet strip.
 */
package com.tortevex.sherpa.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseFragment;
import com.tortevex.sherpa.biz.adapter.GalleryAdapter;
import com.tortevex.sherpa.biz.adapter.RecommendAdapter;
import com.tortevex.sherpa.biz.bean.RecommendBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.listener.IndexListener;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements EventListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;
    private RefreshLayout refreshLayout;
    private GalleryAdapter topAdapter;
    private RecyclerView topRecycler;
    private int page = 1;
    /**
     * Handed to RecommendAdapter, so it is only cleared or appended to, never reassigned.
     */
    private List<List<RecommendBean.ResultBean.PostListBean>> postGroups = new ArrayList<>();
    /**
     * While this is 1, the next successful response is saved to preferences; success sets it to 2,
     * so later pages never overwrite the saved first page.
     */
    private int loadState = 1;
    private RecommendBean.ResultBean resultBean;
    private RecommendAdapter listAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_recommend;
    }

    /**
     * Requests page `page` of the "REC" feed with the stored coordinates, seeding both with "0.0"
     * if no latitude is stored. It never clears postGroups; callers clear it before asking for
     * page 1.
     */
    private void loadRecommendFromNetwork() {
        if (sp.getString(PreferenceUtils.latKey, null) == null) {
            sp.edit().putString(PreferenceUtils.latKey, "0.0").commit();
            sp.edit().putString(PreferenceUtils.longKey, "0.0").commit();
        }
        RetrofitFactory.getInstence().API().getRecommendPost("REC", sp.getString(PreferenceUtils.latKey, ""), sp.getString(PreferenceUtils.longKey, ""), page)
                .compose(setThread())
                .subscribe(new BaseObserver1<RecommendBean.ResultBean>(getActivity()) {
                    @Override
                    protected void onSuccees(BaseEntity<RecommendBean.ResultBean> t) throws Exception {
                        if (loadState == 1) {
                            // The whole result is saved with Gson, matching the Gson read in
                            // loadCachedRecommend; the pet list alone is saved separately with
                            // fastjson.
                            sp.edit().putString(PreferenceUtils.recommendListKey, new Gson().toJson(t.getResult())).commit();
                            sp.edit().putString(PreferenceUtils.recommendPetListKey, JSON.toJSONString(t.getResult().getPetList())).commit();
                        }
                        loadState = 2;
                        resultBean = t.getResult();
                        updateRecommendViews();
                    }
                });
    }

    private void initListAdapter() {
        listAdapter = new RecommendAdapter(ctx, postGroups);
        listView.setAdapter(listAdapter);
    }

    /**
     * Appends the result's post groups and passes page and their count to RefreshUtil. It then
     * replaces the strip's adapter with a new GalleryAdapter built from each pet's tip, name and
     * head URL. A null resultBean leaves the views untouched; a non-null one must carry a pet
     * list, which is read without a check.
     */
    private void updateRecommendViews() {
        if (resultBean != null) {
            if (resultBean.getPostList() != null) {
                postGroups.addAll(resultBean.getPostList());
                RefreshUtil.updateRefreshState(page, refreshLayout, resultBean.getPostList().size());
            } else {
                RefreshUtil.updateRefreshState(page, refreshLayout, 0);
            }
            Logger.info("resultBean==" + postGroups.size());
            listAdapter.notifyDataSetChanged();
            List<String> petNames = new ArrayList<>();
            for (int a = 0; a < resultBean.getPetList().size(); a++) {
                petNames.add(resultBean.getPetList().get(a).getName());
            }
            List<String> petHeadUrls = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<String> distances = new ArrayList<>();
            for (int a = 0; a < resultBean.getPetList().size(); a++) {
                // getTip fills the strip's first text list here, where the nearby feed passes each
                // pet's distance.
                distances.add(resultBean.getPetList().get(a).getTip());
                names.add(resultBean.getPetList().get(a).getName());
                petHeadUrls.add(resultBean.getPetList().get(a).getPetHeadImgUrl());
            }

            topAdapter = new GalleryAdapter(ctx, distances, 1, names, petHeadUrls);
            topRecycler.setAdapter(topAdapter);
            topAdapter.setOnItemClickListener(new IndexListener() {
                // Reads resultBean at tap time. The strip's adapter is rebuilt on every load, so
                // the index always refers to the latest result's pets.
                @Override
                public void onIndex(int index) {
                    Intent intent = new Intent(ctx, PetHomePageActivity.class);
                    intent.putExtra("petId", resultBean.getPetList().get(index).getId());
                    intent.putExtra("userId", resultBean.getPetList().get(index).getUserId());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Renders the result last saved under recommendListKey in place of the current list;
     * postGroups is cleared because updateRecommendViews appends.
     */
    private void loadCachedRecommend() {
        postGroups.clear();
        Logger.info(sp.getString(PreferenceUtils.recommendListKey, ""));
        resultBean = new Gson().fromJson(sp.getString(PreferenceUtils.recommendListKey, ""), RecommendBean.ResultBean.class);
        updateRecommendViews();
    }

    /**
     * The pet-strip header is added to listView before initListAdapter calls setAdapter, an order
     * older Android ListView versions require. The adapter is created before the first load,
     * because updateRecommendViews and the refresh listener both notify it.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_item, null);
        topRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerView1);
        View header = headerView.findViewById(R.id.header);
        listView.addHeaderView(headerView);
        header.setVisibility(View.GONE);
        EventBus2.getInstance().register(this);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ctx);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecycler.setLayoutManager(horizontalLayoutManager);
        refreshLayout = smartRefreshLayout.getLayout();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout r) {
                // Ends the refresh animation 1500 ms later, independent of when the request
                // completes.
                r.finishRefresh(1500);
                page = 1;
                loadState = 1;
                // Cleared here and notified at once, so the list empties before the new page
                // arrives.
                postGroups.clear();
                listAdapter.notifyDataSetChanged();
                RefreshUtil.disableLoadMore(refreshLayout);
                if (NetworkUtils.isConnected()) {
                    loadRecommendFromNetwork();
                } else {
                    loadCachedRecommend();
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout r) {
                r.finishLoadMore(1500);
                page++;
                loadRecommendFromNetwork();
            }
        });
        page = 1;
        loadState = 1;
        postGroups.clear();
        initListAdapter();
        if (NetworkUtils.isConnected()) {
            loadRecommendFromNetwork();
        } else
            loadCachedRecommend();
    }

    @Override
    public void notifyAllActivity(String eventKey, int value) {
        // Only these three keys reload, and always from the network with no offline fallback;
        // other keys and value are ignored.
        if (eventKey.equals(EventKeys.eventDelPost) || eventKey.equals(EventKeys.eventDelMyLike) || eventKey.equals(EventKeys.eventEdit)) {
            page = 1;
            loadState = 1;
            postGroups.clear();
            loadRecommendFromNetwork();
        }
    }

    @Override
    public void onClick(View v) {

    }

}
