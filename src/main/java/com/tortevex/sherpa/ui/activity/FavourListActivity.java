/*
 * Shows the like record behind one notification as two grids, current likers and history likers,
 * each cell with a nickname and avatar. loadFavourList requests the record by the notifyId extra.
 * On success it replaces both list fields with the server's lists and writes the counts, and
 * setAdapter rebuilds both adapters over those lists and shows or hides each section.
 * Pull-to-refresh clears both lists, rebuilds the now-empty grids, then loads again. Tapping a
 * cell opens that user's home page by indexing the list its grid was built on.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.FavourListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.view.CircleImageView;
import com.tortevex.sherpa.view.NoGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FavourListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.grid_view)
    NoGridView gridView;
    @BindView(R.id.rl_now)
    AutoRelativeLayout rlNow;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.grid_view_1)
    NoGridView gridView1;

    @BindView(R.id.rl_history)
    AutoRelativeLayout rlHistory;
    /**
     * Rebuilt on every setAdapter call, so each one wraps the list objects that are current at
     * that moment.
     */
    private CommonAdapter gridAdapter, gridHistoryAdapter;
    /**
     * notifyId keys the request; peopleNum and likeNum are read from the intent and written to the
     * log.
     */
    private String notifyId, peopleNum, likeNum;

    /**
     * Replaced wholesale by each successful load rather than appended to; the grid click listeners
     * read whichever list is current.
     */
    private List<FavourListBean.ResultBean.ThumbsupListBean> thumbsUpList = new ArrayList<>();
    private List<FavourListBean.ResultBean.ThumbsupHisListBean> thumbsUpHisList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_favour_list;
    }

    private void loadFavourList() {
        RetrofitFactory.getInstence().API()
                .getFavourList(notifyId)
                .compose(this.<BaseEntity<FavourListBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<FavourListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<FavourListBean.ResultBean> favourListBean) throws Exception {


                        // Assigning rather than adding means the adapters created earlier still
                        // point at the old lists, which is why setAdapter runs next to build fresh
                        // ones.
                        thumbsUpList = favourListBean.getResult().getThumbsupList();
                        thumbsUpHisList = favourListBean.getResult().getThumbsupHisList();

                        tvNum.setText(getString(R.string.like_funser, favourListBean.getResult().getThumbsupUsers(), favourListBean.getResult().getThumbsupNums()));
                        // The notify calls that follow act on the adapters this rebuild just
                        // created.
                        setAdapter();
                        gridAdapter.notifyDataSetChanged();
                        gridHistoryAdapter.notifyDataSetChanged();
                    }
                });


    }

    private void openUserHomePage(String userId) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    private void setAdapter() {
        // A section shows only when its list has at least one entry; for example, 0 history items
        // hides rl_history while rl_now can still show.
        if (thumbsUpList.size() > 0) {
            rlNow.setVisibility(View.VISIBLE);
        } else {
            rlNow.setVisibility(View.GONE);
        }


        gridAdapter = new CommonAdapter<FavourListBean.ResultBean.ThumbsupListBean>(context, thumbsUpList, R.layout.item_user_grid) {
            @Override
            public void convert(CommonViewHolder holder, FavourListBean.ResultBean.ThumbsupListBean item) {
                holder.setText3(R.id.item_user_name, item.getOpUserNickname());

                CircleImageView imageView = (CircleImageView) holder.findView(R.id.item_user_img);

                Glide.with(context).load(item.getOpUserHeadFileUrl()).into(imageView);

                // Each avatar gets a gray0 border of width 1; the history grid repeats the same
                // cell setup.
                imageView.setBorderColor(getResources().getColor(R.color.gray0));
                imageView.setBorderWidth(1);
            }
        };

        gridView.setAdapter(gridAdapter);

        if (thumbsUpHisList.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
        } else {
            rlHistory.setVisibility(View.GONE);
        }

        gridHistoryAdapter = new CommonAdapter<FavourListBean.ResultBean.ThumbsupHisListBean>(context, thumbsUpHisList, R.layout.item_user_grid) {
            @Override
            public void convert(CommonViewHolder holder, FavourListBean.ResultBean.ThumbsupHisListBean item) {
                holder.setText3(R.id.item_user_name, item.getOpUserNickname());

                CircleImageView imageView = (CircleImageView) holder.findView(R.id.item_user_img);

                Glide.with(context).load(item.getOpUserHeadFileUrl()).into(imageView);

                imageView.setBorderColor(getResources().getColor(R.color.gray0));
                imageView.setBorderWidth(1);
            }
        };

        gridView1.setAdapter(gridHistoryAdapter);
    }

    @Override
    public void onClick(View v) {

        // The reload is wired only to tv_add, which initAllMembersView hides.
        if (v.getId() == R.id.tv_add) {
            loadFavourList();
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        initToolBar(toolbar, "");
        // These three values are read straight from the intent, while the log line below reads the
        // same two counts again through getExtra for comparison.
        notifyId = getIntent().getStringExtra("notifyId");
        peopleNum = getIntent().getStringExtra("people_num");
        likeNum = getIntent().getStringExtra("like_num");

        Logger.info("like=" + likeNum + "   people=" + peopleNum + "   exera=" + getExtra("people_num") + "  " + getExtra("like_num"));
        titleTxt.setText(R.string.like_record);
        tvAdd.setText(R.string.update);
        tvAdd.setOnClickListener(this);
        tvAdd.setVisibility(View.GONE);

        // The footer is given zero height; only the pull-down refresh listener is set here.
        smartRefreshLayout.setFooterHeight(0.0F);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // finishRefresh(1500) ends the header animation after a 1500 ms delay, whether or
                // not the request has returned.
                refreshlayout.finishRefresh(1500);

                // Clearing and rebuilding first empties both grids and hides both sections while
                // the new request is in flight.
                thumbsUpHisList.clear();
                thumbsUpList.clear();
                setAdapter();

                loadFavourList();

            }
        });
        loadFavourList();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes thumbsUpList because gridAdapter was built on that list in the
                // latest setAdapter call.
                openUserHomePage(thumbsUpList.get(position).getOpUserId());
            }
        });
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openUserHomePage(thumbsUpHisList.get(position).getOpUserId());
            }
        });
    }
}
