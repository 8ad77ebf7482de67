/*
 * Shows one pet's home page: a profile header above a paged grid or list of that pet's posts,
 * loaded from the server by pet id and page number. initAllMembersView reads petId and userId from
 * the launching intent, wires the clicks and the refresh and load-more handlers, builds the
 * adapter over the shared postList, and requests page 1. loadPetHomePage appends each page's posts
 * to postList and fills the header only when page is 1. Follow state is kept in both followAction
 * and the text of tvAttention, and onClick reads that text back to choose between following,
 * unfollowing and opening the pet info screen. Results for single posts arrive through onStatus,
 * onResult, onActivityResult and bus events, which either patch postList entries by position or
 * reload from page 1.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.adapter.PetHomePageAdapter;
import com.tortevex.sherpa.biz.bean.AttentionBean;
import com.tortevex.sherpa.biz.bean.PetHomeBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.ListPopup;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.IdentityImageView;
import com.tortevex.sherpa.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces so the event bus, FavourRequester and the adapter can all
 * call back into this one instance. clickedPosition and postList link those callbacks to the rows.
 */
public class PetHomePageActivity extends BaseActivity implements EventListener, ResultListener, StatusListener, ClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.iv_head)
    IdentityImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_Favour)
    TextView tvFavour;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.iv_userHomePage)
    ImageView ivUserHomePage;
    @BindView(R.id.iv_table)
    ImageView ivTable;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_ivtoolbar)
    RelativeLayout rlIvtoolbar;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.rlTable)
    AutoRelativeLayout rlTable;
    @BindView(R.id.rlList)
    AutoRelativeLayout rlList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_post)
    AutoLinearLayout llPost;
    @BindView(R.id.ll_funs)
    AutoLinearLayout llFuns;
    @BindView(R.id.ll_favour)
    AutoLinearLayout llFavour;
    private ListPopup popupMenu;
    /**
     * Pet id from the launching intent. It keys every page request and follow request, and every
     * screen opened from here.
     */
    private String petId;
    /**
     * User id taken from the pet info on page 1, and passed as "userId" when the owner's home page
     * is opened.
     */
    private String petUserId;
    /**
     * User id from the launching intent. It is compared with the stored juid to decide whether the
     * viewer owns the pet.
     */
    private String userId;
    /**
     * Set on page 1: the stored juid for the viewer's own or authorised pet, otherwise the pet's
     * user id. It is sent as "id" to the user home page.
     */
    private String ownerId;
    /**
     * Row index of the last tap inside a post, used by onActivityResult to patch the post that the
     * detail screen returns for.
     */
    private int clickedPosition;
    private Intent intent;
    private PetHomePageAdapter adapter;
    /**
     * Holds "DO" or "UNDO". It is sent with the follow request and flipped after a success, so the
     * next tap reverses it. It stays null while the header shows the owner label.
     */
    private String followAction;
    /**
     * Layout taken from smartRefreshLayout.getLayout() and handed to RefreshUtil to end loading or
     * disable load-more.
     */
    private RefreshLayout refreshLayout;
    /**
     * Built with this activity as both listener arguments. The row click handler uses it for the
     * collect and like requests of each post.
     */
    private FavourRequester postActionHelper;
    /**
     * Shared with the adapter. Its span count, 3 or 1, switches between grid and list.
     */
    private GridLayoutManager layoutManager;
    /**
     * Backing list for the adapter. Pages are appended to it, and it is cleared before every
     * reload from page 1.
     */
    private List<PetHomeBean.ResultBean.PostList> postList = new ArrayList<>();
    /**
     * 1-based page to request next; page 1 also fills the header.
     */
    private int page = 1;

    /**
     * 关注 / 取消关注
     */
    private void toggleAttention() {
        // Sends followAction for petId. On success the label and followAction flip together: after
        // "DO" the label changes and followAction becomes "UNDO", and the reverse after "UNDO", so
        // repeated taps alternate.
        RetrofitFactory.getInstence().API()
                .attentionPet(petId, followAction)
                .compose(this.setThread())
                .subscribe(new BaseObserver<AttentionBean.ResultBean>(context) {

                    @Override
                    protected void onSuccees(BaseEntity<AttentionBean.ResultBean> t) throws Exception {
                        if (followAction.equals("DO")) {
                            tvAttention.setText(2131689792);
                            followAction = "UNDO";
                            // Announces the new follow on EventBus2 so other listeners can update;
                            // the cancel branch sends eventCancelLike instead.
                            EventBus2.getInstance().dispatch(EventKeys.eventMyLike, 0);
                        } else {
                            tvAttention.setText(2131690366);
                            followAction = "DO";
                            EventBus2.getInstance().dispatch(EventKeys.eventCancelLike, 0);
                        }
                        // The fan count is taken from the server response instead of being changed
                        // locally, so it shows the server's number after either action.
                        tvFans.setText("" + t.getResult().getFollowNums());
                    }
                });

    }


    /**
     * 宠物详情页
     */
    private void loadPetHomePage() {
        // Requests the current page for petId and appends the result to postList. A full reload
        // must therefore clear the list and set page to 1 first, or posts repeat.
        RetrofitFactory.getInstence().API()
                .getPetHomePage(petId, page)
                .compose(setThread())
                .subscribe(new BaseObserver1<PetHomeBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<PetHomeBean.ResultBean> t) throws Exception {
                        // A null post list is reported to RefreshUtil as zero items, so the
                        // refresh or load-more state for this page still ends.
                        if (t.getResult().getPostList() != null) {
                            RefreshUtil.updateRefreshState(page, refreshLayout, t.getResult().getPostList().size());
                            postList.addAll(t.getResult().getPostList());
                        } else {
                            RefreshUtil.updateRefreshState(page, refreshLayout, 0);
                        }
                        Logger.info("listSize==" + postList + "  " + t.getResult().getPostList());
                        sp.getString(PreferenceUtils.idKey, "");
                        adapter.notifyDataSetChanged();
                        // The header is filled only from page 1; later pages only add posts. The
                        // scroll view hidden in initAllMembersView becomes visible here.
                        if (page == 1) {
                            scrollView.setVisibility(View.VISIBLE);
                            petUserId = t.getResult().getPetInfo().getUserId();
                            // Any gender value other than "M" gets the second icon.
                            if (t.getResult().getPetInfo().getGender().equals("M")) {
                                ivSex.setImageResource(2131558691);
                            } else {
                                ivSex.setImageResource(2131558693);
                            }
                            // The avatar ring uses upActiveFraction as its maximum and
                            // activeFraction as its progress. The same pair is shown as text in
                            // tvFavour, e.g. 40 and 100 give "40/100".
                            ivHead.setIsprogress(true);
                            ivHead.setProgressMax(t.getResult().getPetInfo().getUpActiveFraction());
                            ivHead.setProgress(t.getResult().getPetInfo().getActiveFraction());
                            // Border and ring width are both 15, scaled to the screen by
                            // DisplayUtil.
                            ivHead.setBorderWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 15));
                            ivHead.setmPaintWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 15));
                            ivHead.setProgressColor(2131099776);
                            ivHead.setBorderColor(2131099727);
                            tvLevel.setText("LV" + t.getResult().getPetInfo().getActiveGrade());
                            // Loads with the application context, so Glide does not tie the
                            // request to this activity's lifecycle.
                            Glide.with(context.getApplicationContext())
                                    .load(t.getResult().getPetInfo().getHeadImgUrl())
                                    .into(ivHead.getBigCircleImageView());
                            tvName.setText(t.getResult().getPetInfo().getName());
                            tvGender.setText(t.getResult().getPetInfo().getAge() + getString(2131690454));
                            tvSignature.setText(t.getResult().getPetInfo().getMotto());
                            tvPost.setText("" + t.getResult().getPetInfo().getPostNums());
                            tvFans.setText("" + t.getResult().getPetInfo().getFollowNums());
                            tvFavour.setText(t.getResult().getPetInfo().getActiveFraction() + "" + "/" + t.getResult().getPetInfo().getUpActiveFraction());
                            // The viewer counts as the owner when the stored juid equals the
                            // intent's userId, or when isAuth is "Y". The owner label is then
                            // shown, and onClick treats it as a request to open PetInfoActivity
                            // instead of following.
                            if (sp.getString(PreferenceUtils.juidKey, "").equals(userId) || t.getResult().getPetInfo().getIsAuth().equals("Y")) {
                                tvAttention.setText(2131690365);
                                ownerId = sp.getString(PreferenceUtils.juidKey, "");
                            } else {
                                // Otherwise isFollow picks the starting followAction and label.
                                // The two must agree, because onClick reads the label back to
                                // choose the request.
                                if (t.getResult().getPetInfo().getIsFollow().equals("Y")) {
                                    followAction = "UNDO";
                                    tvAttention.setText(2131689792);
                                } else {
                                    followAction = "DO";
                                    tvAttention.setText(2131690366);
                                }
                                ownerId = t.getResult().getPetInfo().getUserId();
                            }
                        }
                    }
                });
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        // Three spans start as the grid view; onClick switches this same manager between 3 and 1
        // spans.
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new PetHomePageAdapter(postList, layoutManager, (Activity) context);
        // Taps inside rows come back to onClick(View, View, int, int).
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onStatus(int pos, String statusStar, String favourId, int favourNums, int favourTime, int solutionFechtCount) {
        // After a like request, updates the like count and like times of post pos, redraws, and
        // shows solutionFechtCount in tvFavour. It returns early when no posts are loaded;
        // otherwise pos must index a loaded post.
        if (postList == null || postList.size() <= 0) {
            return;
        }
        postList.get(pos).setThumbsupNums("" + favourNums);
        postList.get(pos).setThumbsupTimes(favourTime);
        adapter.notifyDataSetChanged();
        tvFavour.setText("" + solutionFechtCount);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run first, because every @BindView field is null until binding.
        ButterKnife.bind(this);
        registerClose();
        // Both ids must be read before the first load and the ownership check below.
        petId = getIntent().getStringExtra("petId");
        userId = getIntent().getStringExtra("userId");
        ivToolbar.setImageResource(2131558562);
        initToolBar(toolbar, "");
        titleTxt.setText(2131690160);
        rlList.setOnClickListener(this);
        rlTable.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        rlIvtoolbar.setOnClickListener(this);
        ivUserHomePage.setOnClickListener(this);
        llPost.setOnClickListener(this);
        llFavour.setOnClickListener(this);
        llFuns.setOnClickListener(this);
        postActionHelper = new FavourRequester(context, this, this);
        tvLevel.setTypeface(FontUtil.getTypeface(context));
        tvGender.setTypeface(FontUtil.getTypeface(context));
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout = smartRefreshLayout.getLayout();
        // Pull to refresh empties postList, sets page to 1 and disables load-more before
        // reloading, so the reload starts from a clean list. finishRefresh(1500) ends the
        // animation after 1500 ms whether or not the request has returned.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500);
                postList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                // Uses the activity's refreshLayout field, not the listener parameter of the same
                // name.
                RefreshUtil.disableLoadMore(PetHomePageActivity.this.refreshLayout);
                loadPetHomePage();
            }
        });
        // Load-more advances page and appends to the list; e.g. after pages 1 and 2, the next pull
        // requests page 3.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                ++page;
                loadPetHomePage();
            }
        });
        // The toolbar menu button is hidden when the stored juid equals the intent's userId, and
        // shown for anyone else.
        if (sp.getString(PreferenceUtils.juidKey, "").equals(userId))
            rlIvtoolbar.setVisibility(View.GONE);
        else
            rlIvtoolbar.setVisibility(View.VISIBLE);

        setAdapter();
        loadPetHomePage();
        // loadPetHomePage makes the header visible again when it handles page 1.
        scrollView.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A fling is stopped as soon as it reaches the settling state, so the list stops
                // moving when the finger lifts instead of coasting.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // 禁止滑动
                    recyclerView.stopScroll();
                }
            }
        });
    }

    @Override
    public void notifyAllActivity(String status, int position) {
        super.notifyAllActivity(status, clickedPosition);
        Logger.info("status" + status + "" + " pos=" + clickedPosition);
        // The progress dialog is cancelled only while this activity is on top.
        if (MyApplication.getTopActivityName(context).equals(this.getClass().getName())) {
            ProgressDialog.cancle();
        }
        // Four event keys in three branches all reload from page 1 by clearing postList and
        // resetting page. Any other status only logs and cancels the dialog.
        if (status.equals(EventKeys.eventEdit) || status.equals(EventKeys.eventUpdateHeadImg)) {
            postList.clear();
            page = 1;
            loadPetHomePage();
        } else if (status.equals(EventKeys.eventDelPost)) {
            page = 1;
            postList.clear();
            loadPetHomePage();
        } else if (status.equals(EventKeys.eventDelMyLike)) {
            postList.clear();
            page = 1;
            loadPetHomePage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 is the post detail screen opened from a row tap. Its extras overwrite the
        // collect flag, comment count, like times and like count of the post at clickedPosition.
        switch (requestCode) {
            case 8:
                if (resultCode == RESULT_OK) {
                    // Nothing is patched when the list is empty, e.g. after a reload cleared it
                    // while the detail screen was open.
                    if (postList == null || postList.size() <= 0) {
                        return;
                    }
                    Logger.info("date=====" + data.toString());
                    String isCollections = data.getStringExtra("isCollections");
                    String thumbsupNums = data.getStringExtra("thumbsupNums");
                    String commentNum = data.getStringExtra("commentNum");
                    String thumbsupTimes = data.getStringExtra("thumbsupTimes");
                    postList.get(clickedPosition).setCollectionIs(isCollections);
                    postList.get(clickedPosition).setCommentNums(commentNum);
                    // thumbsupTimes arrives as a string and is converted with NumberParser.toInt.
                    postList.get(clickedPosition).setThumbsupTimes(NumberParser.toInt(thumbsupTimes));
                    postList.get(clickedPosition).setThumbsupNums(thumbsupNums);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both layout buttons set the span count on the shared manager and swap the two icons,
            // then rebind every row so items redraw in the new shape.
            case R.id.rlTable:
                layoutManager.setSpanCount(3);
                ivTable.setImageResource(2131558555);
                ivList.setImageResource(2131558638);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                break;
            case R.id.rlList:
                layoutManager.setSpanCount(1);
                ivTable.setImageResource(2131558556);
                ivList.setImageResource(2131558639);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                break;
            // Opens the owner's home page with ownerId as "id" and petUserId as "userId"; both are
            // set once page 1 has loaded.
            case R.id.iv_userHomePage:
                intent = new Intent(context, UserHomePageActivity.class);
                intent.putExtra("id", ownerId);
                intent.putExtra("userId", petUserId);
                startActivity(intent);
                break;
            case R.id.tv_attention:
                // The current label decides the action: one label sends "DO", another sends
                // "UNDO", and the owner label set in loadPetHomePage opens PetInfoActivity with
                // isMaster "yes".
                if (tvAttention.getText().toString().equals(getString(2131690366))) {
                    followAction = "DO";
                    toggleAttention();
                } else if (tvAttention.getText().toString().equals(getString(2131689792))) {
                    followAction = "UNDO";
                    toggleAttention();
                } else if (tvAttention.getText().toString().equals(getString(2131690365))) {
                    intent = new Intent(context, PetInfoActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("isMaster", "yes");
                    intent.putExtra("petId", petId);
                    startActivity(intent);
                }
                break;
            case R.id.rl_ivtoolbar:
                // A new popup with one entry is built on each tap. Choosing the entry opens
                // PetInfoActivity for petId with isMaster "no".
                popupMenu = new ListPopup(context, rlIvtoolbar);
                List<String> list = new ArrayList<>();
                list.add(getString(2131690161));
                popupMenu.show(list);
                popupMenu.holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupMenu.popupWindow.dismiss();
                        intent = new Intent(context, PetInfoActivity.class);
                        intent.putExtra("petId", petId);
                        intent.putExtra("isMaster", "no");
                        startActivity(intent);
                    }
                });
                popupMenu.popupWindow.showAsDropDown(rlIvtoolbar);
                break;
            case R.id.ll_funs:
                intent = new Intent(context, FunsActivity.class);
                intent.putExtra("petId", petId);
                startActivity(intent);
                break;
            case R.id.ll_favour:
                intent = new Intent(context, FavourActivity.class);
                intent.putExtra("petId", petId);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResult(int pos, String type, String action) {
        // Sets the collect flag of post pos to "N" after "UNDO" and to "Y" after any other action.
        // It returns early when no posts are loaded.
        if (postList == null || postList.size() <= 0) {
            return;
        }
        if (action.equals("UNDO")) {
            postList.get(pos).setCollentionIs("N");
        } else {
            postList.get(pos).setCollentionIs("Y");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view, View item, int position, int id) {
        // Stored before the empty check, so onActivityResult knows which row the detail screen
        // belongs to.
        clickedPosition = position;
        if (postList == null || postList.size() <= 0) {
            return;
        }
        switch (id) {
            // Any of these four views opens the detail screen for a result with request code 8.
            case R.id.pet_img:
            case R.id.image_pager:
            case R.id.postIv:
            case R.id.postTxt:
                intent = new Intent(context, PostDetailsActivity.class);
                intent.putExtra("flag", "flag");
                intent.putExtra("postId", postList.get(position).getId());
                startActivityForResult(intent, 8);
                break;
            case R.id.auto_comment_layout:
                // Collect toggles: a post flagged "Y" sends "UNDO", and any other flag sends "DO".
                if (postList.get(position).getCollentionIs().equals("Y")) {
                    postActionHelper.cancelCollect2(position, postList.get(position).getId(), "UNDO");
                } else {
                    postActionHelper.cancelCollect2(position, postList.get(position).getId(), "DO");
                }
                break;
            case R.id.auto_thumbs_layout:
                // A like is sent only while thumbsupTimes is 0, 1 or 2; e.g. 2 still sends, while
                // 3 or a negative value shows the toast.
                if (postList.get(position).getThumbsupTimes() >= 0 && postList.get(position).getThumbsupTimes() < 3) {
                    postActionHelper.cancelFavour2(position, postList.get(position).getId(), "DO");
                } else {
                    toast(2131689618);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return 2131492957;
    }
}
