/*
 * Shows posts and pets near the user's stored coordinates: a horizontal strip of pets above a
 * vertical list of posts. Both come from one network response or, when offline, from the result
 * last saved in preferences. Startup runs checkLocationAndLoad, which checks the GPS provider and
 * the fine-location permission before loading. Pull-to-refresh, load-more and event-bus
 * notifications call loadNearbyPosts again, sharing the page and pageState fields. Every load path
 * ends in updateNearbyViews, and counts returned from callbacks or a child activity are written
 * into postList by position before that row is redrawn.
 */
package com.tortevex.sherpa.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseFragment;
import com.tortevex.sherpa.biz.adapter.GalleryAdapter;
import com.tortevex.sherpa.biz.adapter.LikeListController;
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.listener.IndexListener;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.LocationHelper;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on EventBus2 and passes itself to FavourRequester as both the ResultListener
 * and the StatusListener, so collect results arrive in onResult and thumbs-up results arrive in
 * onStatus.
 */
public class NearbyFragment extends BaseFragment implements EventListener, ResultListener, StatusListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.top_recyclerView)
    RecyclerView top_recyclerView;
    /**
     * Owns the post RecyclerView bound to postList; its getPosition() picks the row that
     * onActivityResult updates.
     */
    private LikeListController postAdapter;
    private RefreshLayout refreshLayout;
    private GalleryAdapter topAdapter;
    private FavourRequester locationHelper;
    private LocationHelper loadingHelper;
    private LocationManager locationManager;
    /**
     * 1-based page sent with each request; refresh and every handled event reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * While this is 1, the next successful response is saved as the offline copy; each success
     * sets it to 2. Startup and events set it back to 1, but refresh and load-more do not, so
     * their results never overwrite the saved copy.
     */
    private int pageState;
    private MyLikeListBean.ResultBean resultBean;
    /**
     * The same list instance is handed to the post adapter, so it is only cleared and appended to,
     * never reassigned; it accumulates posts across pages.
     */
    private List<MyLikeListBean.ResultBean.PostListBean> postList = new ArrayList<>();
    /**
     * Replaced by the response's pet list on each load with posts; the strip's click handler reads
     * it by tapped index.
     */
    private List<MyLikeListBean.ResultBean.PetListBean> petList = new ArrayList<>();
    /**
     * distances, petNames and petHeadUrls are parallel lists with one entry per pet in petList
     * order. topAdapter holds these same instances, so they are cleared and refilled in place.
     */
    List<String> distances = new ArrayList<>();
    List<String> petNames = new ArrayList<>();
    List<String> petHeadUrls = new ArrayList<>();
    /**
     * Lets only the first eventGetMyLocation notification trigger a reload.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_nearby;
    }

    /**
     * Loads only when the GPS provider is enabled and fine location is granted. Otherwise it
     * stores "0.0" for both coordinates, empties both lists and shows the empty layout without
     * sending a request. When allowed, it asks loadingHelper to locate, then loads from the
     * network or, offline, from the saved copy.
     */
    private void checkLocationAndLoad() {
        locationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                sp.edit().putString(PreferenceUtils.latKey, "0.0").commit();
                sp.edit().putString(PreferenceUtils.longKey, "0.0").commit();
                postList.clear();
                petList.clear();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                loadingHelper.locate(true);
                postList.clear();
                petList.clear();
                // Makes the coming successful response overwrite the saved offline copy.
                pageState = 1;
                if (NetworkUtils.isConnected()) {
                    loadNearbyPosts();
                } else {
                    loadCachedNearby();
                }
            }
        } else {
            sp.edit().putString(PreferenceUtils.latKey, "0.0").commit();
            sp.edit().putString(PreferenceUtils.longKey, "0.0").commit();
            postList.clear();
            petList.clear();
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page `page` of the "NEAR" feed using the latitude and longitude strings stored in
     * preferences. On success a page-1 response clears postList before its posts are appended, so
     * refresh and events replace the list while load-more extends it.
     */
    private void loadNearbyPosts() {
        // Seeds both coordinates with "0.0" when no latitude has been stored yet, so the first
        // request still sends numeric values.
        if (sp.getString(PreferenceUtils.latKey, null) == null) {
            sp.edit().putString(PreferenceUtils.latKey, "0.0").commit();
            sp.edit().putString(PreferenceUtils.longKey, "0.0").commit();
        }
        RetrofitFactory.getInstence().API().getPost("NEAR", sp.getString(PreferenceUtils.latKey, ""), sp.getString(PreferenceUtils.longKey, ""), page)
                .compose(setThread())
                .subscribe(new BaseObserver1<MyLikeListBean.ResultBean>(ctx) {
                    @Override
                    protected void onSuccees(BaseEntity<MyLikeListBean.ResultBean> t) throws Exception {
                        resultBean = t.getResult();
                        if (page == 1) {
                            postList.clear();
                        }
                        if (pageState == 1) {
                            // Saves the whole result as JSON under nearRecycleKey;
                            // loadCachedNearby parses it back with the same library.
                            sp.edit().putString(PreferenceUtils.nearRecycleKey, JSON.toJSONString(t.getResult())).commit();
                        }
                        pageState = 2;
                        updateNearbyViews();
                    }
                });
    }

    /**
     * Rebuilds the views from the result saved under nearRecycleKey. postList is cleared first
     * because updateNearbyViews only appends.
     */
    private void loadCachedNearby() {
        postList.clear();
        resultBean = JSON.parseObject(sp.getString(PreferenceUtils.nearRecycleKey, ""), MyLikeListBean.ResultBean.class);
        updateNearbyViews();
    }

    /**
     * Renders resultBean. The three strip lists are rebuilt from scratch on each call, but posts
     * are appended, so callers clear postList beforehand when needed. A result counts as non-empty
     * only when it has at least one post; pets without posts still show the empty layout with the
     * noPetNear text.
     */
    private void updateNearbyViews() {
        petList.clear();
        distances.clear();
        petNames.clear();
        petHeadUrls.clear();
        if (resultBean != null && resultBean.getPostList() != null && resultBean.getPostList().size() != 0) {
            emptyLayout.setVisibility(View.GONE);
            // From here petList refers to the response's own list, not the initial ArrayList, so
            // the clear at the top of the next call empties that list.
            petList = resultBean.getPetList();
            for (int a = 0; a < petList.size(); a++) {
                // Concatenating "" turns each value into text, so a null distance, name or URL
                // becomes the string "null" rather than a null entry.
                distances.add(petList.get(a).getDistance() + "");
                petNames.add(petList.get(a).getName() + "");
                petHeadUrls.add(petList.get(a).getPetHeadImgUrl() + "");
            }
            topAdapter.notifyDataSetChanged();
            if (resultBean.getPostList() != null) {
                postList.addAll(resultBean.getPostList());
                // Example: page 1 holding 10 posts, then page 2 returning 10 more, grows postList
                // to 20 and passes page 2 and count 10 to RefreshUtil.
                RefreshUtil.updateRefreshState(page, refreshLayout, resultBean.getPostList().size());
            } else {
                RefreshUtil.updateRefreshState(page, refreshLayout, 0);
            }
            postAdapter.getAdapter().notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            tvEmpty.setText(getString(R.string.noPetNear));
            petList.clear();
            // initAllMembersView creates postAdapter before topAdapter, so this check covers both
            // notifications.
            if (topAdapter != null) {
                topAdapter.notifyDataSetChanged();
                postAdapter.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets up the horizontal pet strip over the parallel lists and opens PetHomePageActivity with
     * the tapped pet's id and user id. The index is checked against petList's current size, so a
     * tap beyond it does nothing.
     */
    private void initTopRecycler() {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(ctx);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        top_recyclerView.setLayoutManager(horizontalLayoutManager);
        topAdapter = new GalleryAdapter(ctx, distances, 2, petNames, petHeadUrls);
        top_recyclerView.setAdapter(topAdapter);
        // The strip does not dispatch nested scroll events to its parents.
        top_recyclerView.setNestedScrollingEnabled(false);
        topAdapter.setOnItemClickListener(new IndexListener() {
            @Override
            public void onIndex(int index) {
                Logger.info("alexchen:" + petList.size());
                if (petList.size() > 0) {
                    if (petList.size() > index) {
                        Intent intent = new Intent(ctx, PetHomePageActivity.class);
                        intent.putExtra("petId", petList.get(index).getId());
                        intent.putExtra("userId", petList.get(index).getUserId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Writes the new thumbs-up count and times into the post at adapterPosition and redraws the
     * current item. The size check only excludes an empty list; adapterPosition must lie within
     * postList, and undo must be non-null.
     */
    @Override
    public void onStatus(int adapterPosition, String star, String undo, int temptSupNums, int thumbsupTimes, int commentNum) {
        if (postList != null) {
            if (postList.size() > 0) {
                postList.get(adapterPosition).setThumbsupNums(temptSupNums);
                postList.get(adapterPosition).setThumbsupTimes(thumbsupTimes);
                if (undo.equals("UNDO")) {
                    postAdapter.refreshCurrentItem();
                } else
                    postAdapter.refreshCurrentItem();
            }
        }
    }

    /**
     * Order matters: postAdapter, refreshLayout and topAdapter must exist before
     * checkLocationAndLoad. Its load paths end in updateNearbyViews, which notifies both adapters
     * and hands refreshLayout to RefreshUtil.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        EventBus2.getInstance().register(this);
        locationHelper = new FavourRequester(ctx, this, this);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        loadingHelper = new LocationHelper((Activity) ctx);
        postAdapter = new LikeListController(locationHelper, ctx);
        postAdapter.setupRecyclerView(recyclerView1, postList);
        refreshLayout = smartRefreshLayout.getLayout();
        initTopRecycler();
        checkLocationAndLoad();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout r) {
                // Ends the refresh animation 1500 ms later, independent of when the request
                // completes.
                r.finishRefresh(1500);
                page = 1;
                RefreshUtil.disableLoadMore(refreshLayout);
                if (topAdapter != null) {
                    topAdapter.notifyDataSetChanged();
                }
                if (NetworkUtils.isConnected()) {
                    loadNearbyPosts();
                } else
                    loadCachedNearby();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout r) {
                // Load-more has no offline branch; it always requests the next page from the
                // network.
                r.finishLoadMore(1500);
                page++;
                loadNearbyPosts();
            }
        });
    }

    /**
     * Reloads page 1 with pageState 1 for eventDelMyLike, eventDelPost, eventAddPost, eventEdit
     * and eventAttentionTopic, and for the first eventGetMyLocation. Page 1 makes the success
     * handler clear postList, and pageState 1 refreshes the offline copy. Later location events,
     * other keys and value are ignored.
     */
    @Override
    public void notifyAllActivity(String eventKey, int value) {
        if (eventKey.equals(EventKeys.eventDelMyLike)) {
            page = 1;
            pageState = 1;
            loadNearbyPosts();
        } else if (eventKey.equals(EventKeys.eventDelPost) || eventKey.equals(EventKeys.eventAddPost) ||
                eventKey.equals(EventKeys.eventEdit) || eventKey.equals(EventKeys.eventAttentionTopic)) {
            page = 1;
            pageState = 1;
            loadNearbyPosts();
        } else if (eventKey.equals(EventKeys.eventGetMyLocation) && firstLoad) {
            firstLoad = false;
            page = 1;
            pageState = 1;
            loadNearbyPosts();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 8 returning RESULT_OK. The collection flag and the three
        // counts from the extras are copied into the post at postAdapter.getPosition(); counts are
        // parsed with NumberParser.toInt.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (postList != null) {
                if (postList.size() > 0) {
                    String isLike = data.getStringExtra("isCollections");
                    String thumbsupNums = data.getStringExtra("thumbsupNums");
                    String commentNums = data.getStringExtra("commentNum");
                    String thumbsupTimes = data.getStringExtra("thumbsupTimes");
                    postList.get(postAdapter.getPosition()).setCollectionIs(isLike);
                    postList.get(postAdapter.getPosition()).setCommentNums(NumberParser.toInt(commentNums));
                    postList.get(postAdapter.getPosition()).setThumbsupTimes(NumberParser.toInt(thumbsupTimes));
                    postList.get(postAdapter.getPosition()).setThumbsupNums(NumberParser.toInt(thumbsupNums));
                    postAdapter.refreshCurrentItem();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult((Activity) ctx, requestCode, permissions, grantResults);
    }

    @Override
    public void onResult(int adapterPosition, String star, String undo) {
        if (postList != null) {
            if (postList.size() > 0) {
                // "UNDO" sets the post's collection flag to "N" and any other value sets "Y"; undo
                // must be non-null because equals is called on it.
                if (undo.equals("UNDO")) {
                    postList.get(adapterPosition).setCollectionIs("N");
                    postAdapter.refreshCurrentItem();
                } else {
                    postList.get(adapterPosition).setCollectionIs("Y");
                    postAdapter.refreshCurrentItem();
                }
            }
        }
    }
}
