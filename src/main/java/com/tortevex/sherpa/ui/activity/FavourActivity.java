/*
 * Shows which users liked one pet: it reads the pet id passed in, requests that pet's like list
 * once, and fills a six-column grid of avatars and names. initAllMembersView binds the views,
 * builds the adapter over thumbsUpUserList and only then starts the request. The success callback
 * appends to that same list and refreshes the adapter, so the adapter must exist before data
 * arrives. Tapping a grid cell opens UserHomePageActivity for that user, and an empty-state layout
 * replaces the grid when no users come back.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.BaseRecycleViewAdapter;
import com.tortevex.sherpa.biz.adapter.BaseRecyclerHolder;
import com.tortevex.sherpa.biz.bean.FavourPetBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FavourActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_funs)
    TextView tvFuns;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty_layout)
    AutoRelativeLayout emptyLayout;
    /**
     * Pet id read from the "petId" extra of the launching intent; it is the only argument of the
     * like-list request.
     */
    private String petId;

    private BaseRecycleViewAdapter likeUserAdapter;
    /**
     * Backing list shared by the adapter and the click listener; it is created once and only
     * appended to, so the adapter keeps reading this same object and a click position indexes the
     * row the user saw.
     */
    private List<FavourPetBean.ResultBean.ThumbsupUserListBean> thumbsUpUserList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_favour;
    }

    private void setAdapter() {
        // Six columns per row; item_userme cells fill the grid row by row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);

        recyclerView.setLayoutManager(gridLayoutManager);
        likeUserAdapter = new BaseRecycleViewAdapter<FavourPetBean.ResultBean.ThumbsupUserListBean>(context, thumbsUpUserList, R.layout.item_userme) {

            @Override
            public void convert(BaseRecyclerHolder holder, FavourPetBean.ResultBean.ThumbsupUserListBean item, int position, boolean isScrolling) {
                CircleImageView imageView = (CircleImageView) holder.getView(R.id.item_user_img);
                // Users without a head image URL fall back to the default picture.
                if (!TextUtils.isEmpty(item.getUserHeadImgUrl())) {
                    Glide.with(context).load(item.getUserHeadImgUrl()).into(imageView);
                } else {
                    // Cancels any Glide load still aimed at this recycled view, so a finished
                    // request for an earlier row cannot replace the default picture.
                    Glide.clear(imageView);
                    imageView.setImageResource(R.mipmap.ic_default_user);
                }
                holder.setText2(R.id.item_user_name, item.getUserName());

            }
        };

        recyclerView.setAdapter(likeUserAdapter);
        likeUserAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, UserHomePageActivity.class);
                // position comes from the adapter built on thumbsUpUserList, so it indexes the
                // same list.
                intent.putExtra("userId", thumbsUpUserList.get(position).getUserId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.like_me);
        tvEmpty.setText(R.string.favour_empty);


        // Order matters: the adapter must be set before loadLikeUsers, because the success
        // callback calls notifyDataSetChanged on it.
        petId = getExtra("petId");
        setAdapter();
        loadLikeUsers();
    }

    private void loadLikeUsers() {
        RetrofitFactory.getInstence().API()
                .getLikePetUserList(petId)
                .compose(this.<BaseEntity<FavourPetBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<FavourPetBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<FavourPetBean.ResultBean> favourPetBean) throws Exception {
                        // Both like counts fill the like_funser string as its two format
                        // arguments, user count first and then total likes.
                        tvFuns.setText(getString(R.string.like_funser, favourPetBean.getResult().getThumbsupUsers(), favourPetBean.getResult().getThumbsupNums()));

                        // A null list counts as no likers; the list stays as it was, and the empty
                        // check below decides what shows.
                        if (favourPetBean.getResult().getThumbsupUserList() != null) {

                            thumbsUpUserList.addAll(favourPetBean.getResult().getThumbsupUserList());
                        }
                        likeUserAdapter.notifyDataSetChanged();

                        // Checked after the notify so the empty layout follows the list as it
                        // stands after appending; for example, an empty result added to an empty
                        // list gives a count of 0 and shows the empty layout.
                        if (likeUserAdapter.getItemCount() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });


    }
}
