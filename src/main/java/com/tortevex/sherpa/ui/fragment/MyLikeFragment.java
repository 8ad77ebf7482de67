/*
 * Shows the user's post list from a paged "MY" request, with pull-to-refresh and load-more, and
 * falls back to a JSON copy kept in shared preferences when there is no network. loadOnlineList
 * fills postList and saves the response to preferences only while requestState is 1;
 * loadCachedList reads that copy back and converts each item into the list's bean type. postList
 * is shared with LikeListAdapter, so every change is followed by notifyDataSetChanged. Row clicks
 * open detail or home-page screens or send like and collect requests through FavourRequester,
 * whose onStatus and onResult callbacks patch the clicked row in place. EventBus2 events and the
 * detail screen's result (request code 8) either reload page 1 or update the row at
 * clickedPosition.
 */
package com.tortevex.sherpa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseFragment;
import com.tortevex.sherpa.biz.adapter.LikeListAdapter;
import com.tortevex.sherpa.biz.bean.LocalMyLikeBean;
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLikeFragment extends BaseFragment implements ClickListener, EventListener, StatusListener, ResultListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    RefreshLayout refreshLayout;
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;
    /**
     * One-based page number sent to getPost; set back to 1 by refresh and by reload events, and
     * incremented by load-more.
     */
    private int page = 1;
    private MyLikeListBean.ResultBean result;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<MyLikeListBean.ResultBean.PostListBean> postList = new ArrayList<>();
    private LikeListAdapter adapter;
    // 0: nothing requested yet, 1: next response is cached, 2: loaded
    private int requestState;
    private LocalMyLikeBean localCache;
    /**
     * Index into postList of the last clicked row; onActivityResult and the eventDelMyLike event
     * both act on it.
     */
    private int clickedPosition;
    /**
     * Built with this fragment as both listeners, so request outcomes come back through onStatus
     * and onResult.
     */
    private FavourRequester likePresenter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registration is what routes EventBus2 events to notifyAllActivity.
        EventBus2.getInstance().register(this);
        likePresenter = new FavourRequester(ctx, this, this);
        View header = LayoutInflater.from(ctx).inflate(R.layout.item_line, null);
        listView.addHeaderView(header);
        // Kept so loadOnlineList can pass it to RefreshUtil.updateRefreshState after a response.
        refreshLayout = smartRefreshLayout.getLayout();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh empties the list at once and closes the indicator after a fixed 1500 ms,
                // whether or not a response has arrived; load-more is disabled until the next
                // response is handled.
                page = 1;
                postList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(1500);
                RefreshUtil.disableLoadMore(refreshLayout);
                // Offline, the list is rebuilt from the preference copy instead of the network.
                if (NetworkUtils.isConnected()) {
                    loadOnlineList();
                } else {
                    loadCachedList();
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more only goes online, with no cache fallback, and advances page before the
                // request so page 1 becomes 2 on the first call.
                refreshLayout.finishLoadMore(1500);
                page++;
                loadOnlineList();
            }
        });
        initAdapter();
        // While connected, only the first visibility with requestState 0 loads, and it sets state
        // 1 so that response is cached; later visibilities do nothing. Offline, every visibility
        // clears the list before reading the cache, so rows are not duplicated.
        CircleFragment.setVisibilityListener(new CircleFragment.VisibilityListener() {
            @Override
            public void onVisible() {
                if (NetworkUtils.isConnected()) {
                    if (requestState == 0) {
                        requestState = 1;
                        loadOnlineList();
                    }
                } else {
                    postList.clear();
                    loadCachedList();
                }
            }
        });
    }

    @Override
    public void notifyAllActivity(String eventCode, int position) {
        // These events force a fresh page 1 with requestState 1, so the response also overwrites
        // the cached copy.
        if (eventCode.equals(EventKeys.eventCancelLike) || eventCode.equals(EventKeys.eventMyLike) || eventCode.equals(EventKeys.eventDelPost) || eventCode.equals(EventKeys.eventAddPost)
                || eventCode.equals(EventKeys.eventNotifyGreen) || eventCode.equals(EventKeys.eventEdit)) {
            requestState = 1;
            page = 1;
            loadOnlineList();
        } else if (eventCode.equals(EventKeys.eventDelMyLike)) {
            postList.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 8 matches the startActivityForResult call for the detail screen; the returned
        // string extras are turned into numbers by NumberParser before being copied into the
        // clicked row.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (postList != null && postList.size() > 0) {
                String isCollections = data.getStringExtra("isCollections");
                String thumbsupNums = data.getStringExtra("thumbsupNums");
                String commentNum = data.getStringExtra("commentNum");
                String thumbsupTimes = data.getStringExtra("thumbsupTimes");
                postList.get(clickedPosition).setCollectionIs(isCollections);
                postList.get(clickedPosition).setCommentNums(NumberParser.parseInt(commentNum));
                postList.get(clickedPosition).setThumbsupTimes(NumberParser.parseInt(thumbsupTimes));
                postList.get(clickedPosition).setThumbsupNums(NumberParser.parseInt(thumbsupNums));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view, View viewItem, int clickPosition, int position) {
        if (postList == null || postList.size() <= 0) {
            return;
        }
        // Saved before branching so later callbacks and the activity result know which row to
        // update; the position parameter carries the clicked view's id, which the switch tests.
        clickedPosition = clickPosition;
        Intent intent;
        switch (position) {
            case R.id.post_view_pager:
            case R.id.actions_layout:
            case R.id.comment_layout:
                intent = new Intent(ctx, PostDetailsActivity.class);
                intent.putExtra("postId", postList.get(clickPosition).getId());
                intent.putExtra("flag", "mylike");
                startActivityForResult(intent, 8);
                break;
            case R.id.imgHead:
                intent = new Intent(getContext(), PetHomePageActivity.class);
                intent.putExtra("userId", postList.get(clickPosition).getUserId());
                intent.putExtra("petId", postList.get(clickPosition).getPetId());
                startActivity(intent);
                break;
            case R.id.like_layout:
                // A like is sent only when thumbsupTimes is 0, 1 or 2; at 3, for example, a toast
                // is shown instead and no request is made.
                if (postList.get(clickPosition).getThumbsupTimes() >= 0 && postList.get(clickPosition).getThumbsupTimes() < 3) {
                    likePresenter.cancelFavour2(clickPosition, postList.get(clickPosition).getId(), "DO");
                } else {
                    toast(R.string.treetop_toast);
                }
                break;
            case R.id.collect_layout:
                // Toggles the collection: a row marked "Y" sends "UNDO", any other value sends
                // "DO"; onResult maps the answer back to "Y" or "N".
                if (postList.get(clickPosition).getCollectionIs().equals("Y")) {
                    likePresenter.cancelCollect2(clickPosition, postList.get(clickPosition).getId(), "UNDO");
                } else {
                    likePresenter.cancelCollect2(clickPosition, postList.get(clickPosition).getId(), "DO");
                }
                break;
        }
    }

    private void initAdapter() {
        adapter = new LikeListAdapter(postList, (Activity) ctx);
        // Routes the adapter's row clicks to the four-argument onClick below.
        adapter.bindListener(this, 1);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_cache_circle;
    }

    private void loadOnlineList() {
        // Only the latitude key is checked; when it is absent both coordinates are written as
        // "0.0", so the request always has values to send.
        if (sp.getString(PreferenceUtils.latKey, null) == null) {
            sp.edit().putString(PreferenceUtils.latKey, "0.0").commit();
            sp.edit().putString(PreferenceUtils.longKey, "0.0").commit();
        }
        RetrofitFactory.getInstence().API()
                .getPost("MY", sp.getString(PreferenceUtils.latKey, ""), sp.getString(PreferenceUtils.longKey, ""), page)
                .compose(setThread())
                .subscribe(new BaseObserver1<MyLikeListBean.ResultBean>(getActivity()) {
                    @Override
                    protected void onSuccees(BaseEntity<MyLikeListBean.ResultBean> entity) throws Exception {
                        result = entity.getResult();
                        // Clears again on page 1 because event-driven reloads reset page without
                        // emptying the list.
                        if (page == 1) {
                            postList.clear();
                        }
                        if (requestState == 1) {//加载第一页，不包含loading更多
                            sp.edit().putString(PreferenceUtils.likeListKey, new Gson().toJson(result)).commit();
                        }
                        // Set after every success, so the response is written to preferences only
                        // once per change to state 1; load-more pages and pull-to-refresh (which
                        // does not reset the state) are not cached.
                        requestState = 2;
                        if (result.getPostList() != null) {
                            postList.addAll(result.getPostList());
                            // Receives the page and the number of items just returned; a null post
                            // list counts as 0.
                            RefreshUtil.updateRefreshState(page, refreshLayout, result.getPostList().size());
                        } else {
                            RefreshUtil.updateRefreshState(page, refreshLayout, 0);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty layout follows whether the adapter has any rows after the
                        // update.
                        if (adapter.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void loadCachedList() {
        Logger.info("list==" + sp.getString(PreferenceUtils.likeListKey, ""));
        // The cache holds the serialized MyLikeListBean.ResultBean but is read as LocalMyLikeBean;
        // the null checks below cover a missing or unusable copy.
        localCache = new Gson().fromJson(sp.getString(PreferenceUtils.likeListKey, ""), LocalMyLikeBean.class);
        // Items are converted field by field into a separate list and then appended, not
        // substituted, so callers clear postList first.
        List<MyLikeListBean.ResultBean.PostListBean> temp = new ArrayList<>();
        if (localCache != null && localCache.getPostList() != null) {
            for (int i = 0; i < localCache.getPostList().size(); i++) {
                LocalMyLikeBean.PostListBean localPostListBean = localCache.getPostList().get(i);
                MyLikeListBean.ResultBean.PostListBean postListBean = new MyLikeListBean.ResultBean.PostListBean();
                postListBean.setThumbsupNums(localPostListBean.getThumbsupNums());
                postListBean.setCollectionIs(localPostListBean.getCollectionIs());
                postListBean.setPetGender(localPostListBean.getPetGender());
                postListBean.setCollectionNums(localPostListBean.getCollectionNums());
                postListBean.setCommentNums(localPostListBean.getCommentNums());
                postListBean.setContent(localPostListBean.getContent());
                postListBean.setCreateDate(localPostListBean.getCreateDate());
                postListBean.setHeadFileId(localPostListBean.getHeadFileId());
                postListBean.setId(localPostListBean.getId());
                postListBean.setImg1(localPostListBean.getImg1());
                postListBean.setImg1Url(localPostListBean.getImg1Url());
                postListBean.setImg2(localPostListBean.getImg2());
                postListBean.setImg2Url(localPostListBean.getImg2Url());
                postListBean.setImg3(localPostListBean.getImg3());
                postListBean.setImg3Url(localPostListBean.getImg3Url());
                postListBean.setImg4(localPostListBean.getImg4());
                postListBean.setImg4Url(localPostListBean.getImg4Url());
                postListBean.setPetHeadImgUrl(localPostListBean.getPetHeadImgUrl());
                postListBean.setPetName(localPostListBean.getPetName());
                postListBean.setPetId(localPostListBean.getPetId());
                postListBean.setPostType(localPostListBean.getPostType());
                postListBean.setRecommend(localPostListBean.getRecommend());
                postListBean.setReportIs(localPostListBean.getReportIs());
                postListBean.setReportNums(localPostListBean.getReportNums());
                postListBean.setStatus(localPostListBean.getStatus());
                postListBean.setUserId(localPostListBean.getUserId());
                // Topics are copied into new TopicsBean objects, one per cached topic.
                List<MyLikeListBean.ResultBean.PostListBean.TopicsBean> topicList = new ArrayList<>();
                for (int j = 0; j < localPostListBean.getTopics().size(); j++) {
                    MyLikeListBean.ResultBean.PostListBean.TopicsBean topicsBean = new MyLikeListBean.ResultBean.PostListBean.TopicsBean();
                    topicsBean.setId(localPostListBean.getTopics().get(j).getId());
                    topicsBean.setNums(localPostListBean.getTopics().get(j).getNums());
                    topicsBean.setTopicDec(localPostListBean.getTopics().get(j).getTopicDec());
                    topicList.add(topicsBean);
                }
                postListBean.setTopics(topicList);
                temp.add(postListBean);
            }
            postList.addAll(temp);
        }
        adapter.notifyDataSetChanged();

        if (adapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatus(int position, String userId, String petId, int fans, int follow, int tauntStutas) {
        if (postList != null && postList.size() > 0) {
            postList.get(position).setThumbsupNums(fans);
            postList.get(position).setThumbsupTimes(follow);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int position, String flag, String isCollections) {
        if (postList != null && postList.size() > 0) {
            // "UNDO" marks the row "N"; any other value marks it "Y".
            if (isCollections.equals("UNDO")) {
                postList.get(position).setCollectionIs("N");
                adapter.notifyDataSetChanged();
            } else {
                postList.get(position).setCollectionIs("Y");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
