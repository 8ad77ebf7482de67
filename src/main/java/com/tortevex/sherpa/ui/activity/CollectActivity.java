/*
 * Shows the user's collected posts as a paged list with pull-to-refresh and load-more, backed by
 * the posts list that LikeListAdapter renders. loadCollects fetches the current page through
 * Retrofit: page 1 replaces the list, later pages append, and RefreshUtil sets the footer state
 * from the page size. Row clicks reach onClick, which records selectedPosition and then opens a
 * detail or profile screen, or asks FavourRequester to toggle the collection or add a like.
 * Replies come back through onResult, onStatus and onActivityResult (request code 8), and each one
 * patches or removes an entry in posts and then refreshes the adapter.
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
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.AppConstants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements ClickListener, EventListener, ResultListener, StatusListener {


    /**
     * Shown whenever the list ends up with no posts, hidden otherwise.
     */
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;


    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private RefreshLayout refreshLayout;
    /**
     * 1-based page index sent to getMyCollectList: reset to 1 by pull-to-refresh and REFRESH_LIST,
     * incremented by load-more.
     */
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_collect;
    }

    private FavourRequester actionHelper;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Fills the @BindView fields, so it must run before any of them is used below.
        ButterKnife.bind(this);

        // This activity is passed as both listener arguments, so FavourRequester's replies arrive
        // in onResult and onStatus.
        actionHelper = new FavourRequester(context, this, this);

        initToolBar(toolbar, "");
        titleTxt.setText("收藏");

        View view = LayoutInflater.from(context).inflate(R.layout.layout_postlistview_up, null);
        // The header is added before setAdapter is called, which is the order ListView needs for
        // header views on older platform versions.
        listView.addHeaderView(view);
        // RefreshUtil works on this field. The listeners below receive a parameter of the same
        // name, so they reach the field through CollectActivity.this.
        refreshLayout = smartRefreshLayout.getLayout();
        // The adapter must exist before loadCollects, because the response handler calls
        // notifyDataSetChanged on it.
        setAdapter();

        loadCollects();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after 1500 ms, whether or not the request has answered
                // by then.
                refreshLayout.finishRefresh(1500);
                // Rows are cleared at once so stale items disappear; page 1 makes the response
                // clear the list again before filling it.
                posts.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                RefreshUtil.disableLoadMore(CollectActivity.this.refreshLayout);
                loadCollects();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Closes the load-more footer after 1500 ms; the page number is raised before the
                // request, so the request asks for the next page.
                refreshLayout.finishLoadMore(1500);
                page++;
                loadCollects();
            }
        });

    }

    private LikeListAdapter adapter;
    /**
     * The adapter holds this same list, so changing it and then calling notifyDataSetChanged
     * updates the rows; the positions from onClick and the callbacks index into it.
     */
    private List<MyLikeListBean.ResultBean.PostListBean> posts = new ArrayList<>();

    private void loadCollects() {

        RetrofitFactory.getInstence().API().getMyCollectList(page, "")
                .compose(setThread())
                .subscribe(new BaseObserver<MyLikeListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<MyLikeListBean.ResultBean> t) throws Exception {

                        List<MyLikeListBean.ResultBean.PostListBean> resultBeans = t.getResult().getPostList();
                        // For example, a page-1 response with 10 posts replaces the list with
                        // those 10, and a page-2 response with 10 more appends them to give 20.
                        if (page == 1) {
                            posts.clear();
                        }

                        if (resultBeans != null) {
                            posts.addAll(resultBeans);
                            // RefreshUtil gets this page's item count, or 0 when the server
                            // sends no list.
                            RefreshUtil.updateRefreshState(page, refreshLayout, t.getResult().getPostList().size());
                        } else {
                            RefreshUtil.updateRefreshState(page, refreshLayout, 0);
                        }
                        adapter.notifyDataSetChanged();

                        // The empty view is re-evaluated after every response, including appended
                        // pages.
                        if (adapter.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }

                    }
                });

    }

    private void setAdapter() {
        adapter = new LikeListAdapter(posts, (Activity) context);
        adapter.bindListener(this, 1);
        listView.setAdapter(adapter);
    }

    /**
     * Index of the last clicked row; onActivityResult and notifyAllActivity act on this index
     * rather than on a position passed to them.
     */
    private int selectedPosition;

    @Override
    public void onClick(View item, View widget, int position, int which) {

        this.selectedPosition = position;

        // which is the id of the clicked widget. post_view_pager falls through to actions_layout
        // and adds the "flag" extra, while comment_layout opens the same screen without it; all
        // three use request code 8 so that onActivityResult can sync the row.
        switch (which) {
            case R.id.post_view_pager:
            case R.id.actions_layout:
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("flag", "flag");
                intent.putExtra("postId", posts.get(position).getId());
                startActivityForResult(intent, 8);
                break;
            case R.id.icon_iv:
                startActivity(new Intent(context, PetHomePageActivity.class)
                        .putExtra("userId", posts.get(position).getUserId())
                        .putExtra("petId", posts.get(position).getPetId()));
                break;
            case R.id.comment_layout:
                startActivityForResult(new Intent(context, DetailsActivity.class)
                        .putExtra("postId", posts.get(position).getId()), 8);
                break;
            case R.id.collect_layout:
                // A collection flag of "Y" sends "UNDO" and any other value sends "DO"; the
                // outcome returns through onResult with the same position.
                if (posts.get(position).getCollectionIs().equals("Y")) {
                    actionHelper.cancelCollect2(position,posts.get(position).getId(), "UNDO");
                } else {
                    actionHelper.cancelCollect2(position,posts.get(position).getId(), "DO");
                }
                break;
            case R.id.like_layout:
                // A like is only requested while thumbsupTimes is 0, 1 or 2; at 3 or more the user
                // gets a toast instead.
                if(posts.get(position).getThumbsupTimes()>=0 && posts.get(position).getThumbsupTimes() < 3){
                    actionHelper.cancelFavour2(position,posts.get(position).getId(), "DO");
                }else{
                    toast("同一动态最多宠爱三次哦");
                }
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 8 with RESULT_OK are applied; cancelled returns leave the
        // list unchanged.
        if (requestCode == 8 && resultCode == RESULT_OK) {

            LogUtils.log("date=====" + data.toString());
            if (posts != null && posts.size() > 0) {

                String isCollections = data.getStringExtra("isCollections");
                String thumbsupNums = data.getStringExtra("thumbsupNums");
                String commentNum = data.getStringExtra("commentNum");
                String thumbsupTimes = data.getStringExtra("thumbsupTimes");

                // "N" means the post is no longer collected, so its row leaves this list; any
                // other value copies the counts back, for example commentNum "5" sets the comment
                // count to 5 via NumberParser.toInt.
                if (isCollections.equals("N")) {
                    posts.remove(selectedPosition);
                } else {
                    posts.get(selectedPosition).setCollectionIs(isCollections);
                    posts.get(selectedPosition).setCommentNums(NumberParser.toInt(commentNum));
                    posts.get(selectedPosition).setThumbsupTimes(NumberParser.toInt(thumbsupTimes));
                    posts.get(selectedPosition).setThumbsupNums(NumberParser.toInt(thumbsupNums));
                }

                // Removal can empty the list, so the empty view is re-checked before the adapter
                // refresh.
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
    public void notifyAllActivity(String status, int ps) {
        // The base class receives selectedPosition, not the ps argument.
        super.notifyAllActivity(status, selectedPosition);
        // POST_REMOVED drops the last clicked row; REFRESH_LIST reloads page 1, and the page-1
        // response clears posts before refilling them.
        if (status.equals(AppConstants.POST_REMOVED)) {

            posts.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            if (posts.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (status.equals(AppConstants.REFRESH_LIST)) {
            page = 1;
            loadCollects();

        }

    }

    //动态收藏回调
    @Override
    public void onResult(int pos, String postId, String doType) {
        // Replies for an empty list are ignored.
        if (posts != null && posts.size() > 0) {
            // For "UNDO" the flag is set to "N" and the row at pos is removed, because this screen
            // lists only collected posts; for "DO" the row stays and is marked "Y".
            if (doType.equals("UNDO")) {
                posts.get(pos).setCollectionIs("N");
                posts.remove(pos);
                adapter.notifyDataSetChanged();
                if (posts.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                posts.get(pos).setCollectionIs("Y");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStatus(int pos, String postId, String doType, int thumbsupNums, int thumbsupTimes, int sumFavour) {
        // Copies the like totals reported by FavourRequester into the row at pos, then redraws it.
        if (posts != null && posts.size() > 0) {
            posts.get(pos).setThumbsupNums(thumbsupNums);
            posts.get(pos).setThumbsupTimes(thumbsupTimes);
            if (doType.equals("UNDO")) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }


}
