/*
 * Shows one topic's description, post count and follow state, with its posts in a three-column
 * image grid that pages through pull-to-refresh and load-more. The topic id arrives as an intent
 * extra. loadTopic fetches the page held in page and appends its posts to postList, which the grid
 * adapter shares, so a refresh clears the list and resets page to 1 before reloading. Tapping the
 * follow area calls toggleAttention, which records the topic id in MyApplication and dispatches an
 * EventBus2 event; notifyAllActivity applies such events to the label.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.adapter.BaseRecycleViewAdapter;
import com.tortevex.sherpa.biz.adapter.BaseRecyclerHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.TopicBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.view.CenterTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情页
 */
public class TopicActivity extends BaseActivity {

    @BindView(2131297110)
    Toolbar toolbar;

    @BindView(2131297154)
    CenterTextView tvContent;
    @BindView(2131297265)
    TextView tvTopicNum;
    @BindView(2131296965)
    AutoRelativeLayout rlAttention;
    @BindView(2131297047)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(2131296947)
    RecyclerView recycleView;

    @BindView(2131297138)
    TextView tv_attention;

    @BindView(2131297109)
    TextView titleTxt;

    private BaseRecycleViewAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Read from the "topicId" extra in initAllMembersView; sent with every request and compared
     * against MyApplication.attentionTopicId when follow events arrive.
     */
    private String topicId;
    int pendingState;
    /**
     * Follow flag as sent by the server: "N" means not followed, and any other value is treated as
     * followed. The load, toggle and event paths all update it, so onClick picks the opposite
     * action.
     */
    private String isFollow;
    /**
     * Page number sent with getTopicListPage; starts at 1, load-more increments it and refresh
     * resets it to 1.
     */
    private int page = 1;

    /**
     * Set on a successful load; onClick ignores taps on the follow area while it is still null.
     */
    private TopicBean.ResultBean topicInfo;
    /**
     * The adapter is built over this same list object, so it is changed in place with addAll and
     * clear rather than reassigned.
     */
    private List<TopicBean.ResultBean.PostListBean> postList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return 2131492975;
    }

    /**
     * Fetches the current page and makes the scroll view visible once data arrives. Posts are
     * appended, not replaced: a page of 12 followed by a page of 10 leaves 22 items.
     * RefreshUtil.updateRefreshState receives the page number and this page's count, or 0 when the
     * post list is null.
     */
    private void loadTopic() {
        RetrofitFactory.getInstence().API()
                .getTopicListPage(topicId,page).compose(setThread())
                .subscribe(new BaseObserver<TopicBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<TopicBean.ResultBean> t) throws Exception {
                        scrollView.setVisibility(View.VISIBLE);
                        topicInfo = t.getResult();
                        // These locals shadow the fields: the field topicInfo keeps the whole
                        // result, while the local one is only its TopicInfoBean.
                        List<TopicBean.ResultBean.PostListBean> postList = t.getResult().getPostList();
                        TopicBean.ResultBean.TopicInfoBean topicInfo = t.getResult().getTopicInfo();

                        tvTopicNum.setText(getString(2131690240,topicInfo.getNums()));
                        tvContent.setText(topicInfo.getTopicDec());
                        isFollow = topicInfo.getIsFollow();
                        // Only the exact value "N" shows the not-followed label; anything else
                        // shows the followed label.
                        if(topicInfo.getIsFollow().equals("N")){
                            tv_attention.setText(2131689790);
                        }else{
                            tv_attention.setText(2131690382);
                        }
                        if (postList != null) {
                            // Qualified with TopicActivity.this to reach the field list rather
                            // than the shadowing local.
                            TopicActivity.this.postList.addAll(postList);
                            RefreshUtil.updateRefreshState(page, refreshLayout, postList.size());
                        } else {
                            RefreshUtil.updateRefreshState(page, refreshLayout, 0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    /**
     * Sends "DO" to follow or "UNDO" to unfollow. On success it stores topicId in
     * MyApplication.attentionTopicId before dispatching, so every receiver, this activity
     * included, can tell which topic changed. It then updates isFollow and the label to match the
     * branch taken.
     */
    private void toggleAttention(final String action){
        RetrofitFactory.getInstence().API().attentionTopic(topicId,action)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        MyApplication.attentionTopicId = topicId;
                        // Any action other than "DO" is handled as an unfollow.
                        if(action.equals("DO")){
                            isFollow = "Y";
                            tv_attention.setText(2131690382);
                            EventBus2.getInstance().dispatch(EventKeys.eventAttentionTopic,0);
                        }else{
                            isFollow = "N";
                            tv_attention.setText(2131689790);
                            EventBus2.getInstance().dispatch(EventKeys.eventAttentionTopic,1);
                        }
                    }
                });
    }

    /**
     * Builds a three-column grid over postList; each cell loads the post's first image URL.
     * Tapping a cell opens PostDetailsActivity with the post id and a "flag" extra.
     */
    private void setAdapter() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setSpanCount(3);
        recycleView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecycleViewAdapter<TopicBean.ResultBean.PostListBean>(context, postList, 2131493112) {
            @Override
            public void convert(BaseRecyclerHolder holder, TopicBean.ResultBean.PostListBean item, int position, boolean
                    isScrolling) {
                holder.loadImage(2131296570, item.getImg1Url());
            }
        };
        recycleView.setAdapter(adapter);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, PostDetailsActivity.class);
                intent.putExtra("flag","flag");
                // position indexes postList directly; this works because the adapter was built on
                // the same list.
                intent.putExtra("postId", postList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must come first, since every later step touches bound views.
        ButterKnife.bind(this);
        rlAttention.setOnClickListener(this);
        topicId = getExtra("topicId");
        initToolBar(toolbar, "");
        titleTxt.setText(2131690246);
        // Stays hidden until the first successful load makes it visible.
        scrollView.setVisibility(View.GONE);
        refreshLayout = smartRefreshLayout.getLayout();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh(1500) ends the spinner after a fixed delay rather than when the
                // request returns.
                refreshlayout.finishRefresh(1500);
                page = 1;
                RefreshUtil.disableLoadMore(refreshLayout);
                // Clearing and notifying first means the page-1 results are appended to an empty
                // grid.
                postList.clear();
                adapter.notifyDataSetChanged();
                loadTopic();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1500);
                // Advances before loading, so a load-more after page 1 requests page 2.
                page += 1;
                loadTopic();
            }
        });

        loadTopic();
        setAdapter();
    }

    /**
     * Follow changes can come from any screen, including this one. Only events whose attentionTopicId
     * matches topicId change the label: 0 means followed and 1 means unfollowed.
     */
    @Override
    public void notifyAllActivity(String methodName, int pendingState) {
        super.notifyAllActivity(methodName,this.pendingState);
        if(methodName.equals(EventKeys.eventAttentionTopic) && (topicId.equals(MyApplication.attentionTopicId))){
            if(pendingState==0){
                isFollow = "Y";
                tv_attention.setText(2131690382);
            }else if(pendingState==1){
                isFollow = "N";
                tv_attention.setText(2131689790);
            }
        }

    }
    /**
     * Only the follow area, registered in initAllMembersView, is handled; it requests the inverse
     * of the current isFollow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296965:
                if (topicInfo != null) {
                    if(isFollow.equals("N")){
                        toggleAttention("DO");
                    }else{
                        toggleAttention("UNDO");
                    }
                }
                break;
        }
    }
}
