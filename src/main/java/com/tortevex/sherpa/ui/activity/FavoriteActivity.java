/*
 * Shows the user's collected posts in a paged, pull-to-refresh list and keeps each row in step
 * with actions taken on it. loadFavorites fetches one page into the shared posts list, which the
 * adapter displays, and updates the empty-state layout. Row clicks first record the row index in
 * position. They then either call FavourRequester, whose results return through onResult and
 * onStatus with an index, or open PostDetailsActivity with request code 8, whose result
 * onActivityResult applies to the recorded index. The events eventDelPost and eventEdit remove the
 * recorded row or reload page 1.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.LikeListAdapter;
import com.tortevex.sherpa.biz.bean.MyLikeListBean;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements ClickListener,
        EventListener, ResultListener, StatusListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_layout)
    AutoRelativeLayout emptyLayout;
    private LikeListAdapter adapter;
    /**
     * 1-based page number requested next. A pull-to-refresh resets it to 1, and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list, so changes here followed by notifyDataSetChanged are
     * what the user sees.
     */
    private List<MyLikeListBean.ResultBean.PostListBean> posts = new ArrayList<>();
    private FavourRequester likePresenter;
    private RefreshLayout refreshLayout;
    /**
     * Index of the last clicked row. Later callbacks that carry no usable index (activity results,
     * events) act on this row.
     */
    private int position;

    /**
     * Copies the like counts returned for a row into that post and redraws the list. The redraw is
     * the same for every status. Nothing happens while the list is empty.
     */
    @Override
    public void onStatus(int position, String id, String status, int likenums,
                         int momentLove, int momentComment) {
        if (posts != null && posts.size() > 0) {
            posts.get(position).setThumbsupNums(likenums);
            posts.get(position).setThumbsupTimes(momentLove);
            if (status.equals("UNDO")) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setAdapter() {
        adapter = new LikeListAdapter(posts, (Activity) context);
        adapter.bindListener(this, 1);
        listView.setAdapter(adapter);
    }

    /**
     * On success, page 1 replaces the list and later pages append to it. RefreshUtil receives the
     * number of posts received, or 0 when the result holds no list, to update the load-more state.
     * The empty layout follows adapter.isEmpty after the refresh.
     */
    private void loadFavorites() {
        RetrofitFactory.getInstence().API()
                .getMyCollectList(page, "")
                .compose(setThread())
                .subscribe(new BaseObserver<MyLikeListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(
                            BaseEntity<MyLikeListBean.ResultBean> t)
                            throws Exception {
                        List<MyLikeListBean.ResultBean.PostListBean> postsData = t
                                .getResult().getPostList();
                        if (page == 1) {
                            posts.clear();
                        }
                        if (postsData != null) {
                            posts.addAll(postsData);
                            RefreshUtil.updateRefreshState(page, refreshLayout,
                                    t.getResult().getPostList().size());
                        } else {
                            RefreshUtil.updateRefreshState(page, refreshLayout, 0);
                        }
                        adapter.notifyDataSetChanged();
                        if (adapter.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        likePresenter = new FavourRequester(context, this, this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.mine_wish);
        // The header is added before setAdapter is called in the next steps, as ListView required
        // before API 19.
        View headView = LayoutInflater.from(context).inflate(
                R.layout.header_layout, null);
        listView.addHeaderView(headView);
        // Stored so that RefreshUtil can be given the layout from loadFavorites and the listeners
        // below.
        refreshLayout = smartRefreshLayout.getLayout();
        setAdapter();
        loadFavorites();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after 1500 ms, regardless of when the request
                // returns.
                refreshLayout.finishRefresh(1500);
                posts.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // The listener parameter shadows the field, hence the explicit
                // FavoriteActivity.this. Load-more is disabled until the reload's count reaches
                // RefreshUtil.
                RefreshUtil.disableLoadMore(FavoriteActivity.this.refreshLayout);
                loadFavorites();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // The page is advanced before the request, so loadFavorites appends the next page.
                page++;
                loadFavorites();
            }
        });
    }

    @Override
    public void notifyAllActivity(String key, int position) {
        // Both the superclass call and the removal use the stored click index rather than the
        // position argument.
        super.notifyAllActivity(key, this.position);
        if (key.equals(EventKeys.eventDelPost)) {
            posts.remove(this.position);
            adapter.notifyDataSetChanged();
            if (posts.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (key.equals(EventKeys.eventEdit)) {
            // Resetting to page 1 makes loadFavorites clear the list and replace it with fresh
            // data.
            page = 1;
            loadFavorites();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras come from PostDetailsActivity as strings. "N" in isCollections means the post
        // was uncollected there, so its row is removed. Otherwise the collect flag and the parsed
        // counts are copied into the recorded row.
        if (requestCode == 8 && resultCode == RESULT_OK) { // 评论页面
            Logger.info("date=====" + data.toString());
            if (posts != null && posts.size() > 0) {
                String isCollections = data.getStringExtra("isCollections");
                String thumbsupNums = data.getStringExtra("thumbsupNums");
                String commentNum = data.getStringExtra("commentNum");
                String thumbsupTimes = data.getStringExtra("thumbsupTimes");
                if (isCollections.equals("N")) {
                    posts.remove(position);
                } else {
                    posts.get(position).setCollectionIs(isCollections);
                    posts.get(position).setCommentNums(NumberParser.parseInt(commentNum));
                    posts.get(position).setThumbsupTimes(NumberParser.parseInt(thumbsupTimes));
                    posts.get(position).setThumbsupNums(NumberParser.parseInt(thumbsupNums));
                }
                if (posts.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v, View v1, int position, int type) {
        // Recorded first so that onActivityResult and notifyAllActivity later find this row.
        this.position = position;
        switch (type) {
            case R.id.collect_layout:
                // Toggles the collection: a collected post ("Y") sends UNDO, any other value sends
                // DO. The answer arrives in onResult.
                if (posts.get(position).getCollectionIs().equals("Y")) {
                    likePresenter.cancelCollect2(position, posts.get(position).getId(), "UNDO");
                } else {
                    likePresenter.cancelCollect2(position, posts.get(position).getId(), "DO");
                }
                break;
            case R.id.pet_image_layout:// 头像
                Intent selfIntent = new Intent(context, PetHomePageActivity.class);
                selfIntent.putExtra("userId", posts.get(position).getUserId());
                selfIntent.putExtra("petId", posts.get(position).getPetId());
                startActivity(selfIntent);
                break;
            case R.id.comment_layout:// 跳详情
            case R.id.post_view_pager:
                Intent intent = new Intent(context,
                        PostDetailsActivity.class);
                intent.putExtra("flag", "flag");
                intent.putExtra("postId", posts.get(position).getId());
                startActivityForResult(intent, 8);
                break;
            case R.id.like_layout:
                // A like is sent only while thumbsupTimes is 0 to 2. For example, 2 sends a
                // request, while 3 shows the dolike_add toast instead.
                if (posts.get(position).getThumbsupTimes() >= 0 && posts.get(position).getThumbsupTimes() < 3) {
                    likePresenter.cancelFavour2(position, posts.get(position).getId(), "DO");
                } else {
                    toast(R.string.dolike_add);
                }
                break;
            case R.id.actions_layout: // 点击帖子
                Intent momentIntent = new Intent(context,
                        PostDetailsActivity.class);
                momentIntent.putExtra("postId", posts.get(position).getId());
                startActivityForResult(momentIntent, 8);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(int position, String id, String status) {
        if (posts != null && posts.size() > 0) {
            if (status.equals("UNDO")) {
                posts.get(position).setCollectionIs("N");
                posts.remove(position);
                adapter.notifyDataSetChanged();
                if (posts.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                posts.get(position).setCollectionIs("Y");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_favorite;
    }
}
