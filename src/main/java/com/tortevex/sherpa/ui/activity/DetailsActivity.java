/*
 * Shows one post in full and lets the user act on it. loadDetails fetches the post by postId and
 * notifyId, and its success callback rebuilds the header, the content with topic links, the square
 * image pager and its dots, the counters, the collect and like state, the comment list and the
 * one-entry more menu. Clicks set the shared fields operationType, replyCommentId, replyUserId,
 * commentText and deleteCommentId, which sendComment sends in one request before calling
 * loadDetails again. Likes and collects go through FavourRequester, which calls back onStatus and
 * onResult. On exit, finishWithResult may hand the final counts back to the caller.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.BannerPagerAdapter;
import com.tortevex.sherpa.biz.adapter.CommentAdapter;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.CommentBean;
import com.tortevex.sherpa.biz.bean.DetailsBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.TextLimitWatcher;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.ActivityUtil;
import com.tortevex.sherpa.util.AppConstants;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.ListPopup;
import com.tortevex.sherpa.util.PrefKeys;
import com.tortevex.sherpa.util.TopicRichTextHelper;
import com.tortevex.sherpa.view.CircleImageView;
import com.tortevex.sherpa.view.NoListView;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.model.TopicModel;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class DetailsActivity extends BaseActivity implements ClickListener, EventListener, ResultListener, StatusListener {
    /**
     * Null until the first successful loadDetails, and replaced by a fresh object on every reload,
     * so changes made through setters last only until the next reload.
     */
    private DetailsBean.ResultBean details;
    @BindView(R.id.ll_name)
    AutoLinearLayout llName;
    @BindView(R.id.iv_favour)
    ImageView ivFavour;
    @BindView(R.id.rl_favour)
    AutoRelativeLayout rlFavour;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_favour_num)
    TextView tvFavourNum;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;
    @BindView(R.id.rl_msg)
    AutoRelativeLayout rlMsg;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    private BottomDialog bottomDialog;
    @BindView(R.id.noListView)
    NoListView noListView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.txt_content)
    RichTextView txt_content;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private CommentAdapter commentAdapter;
    /**
     * Backs the comment adapter. It is replaced on each load by the server list, or by an empty
     * list when the server sends none; the name and avatar clicks index into it.
     */
    private List<DetailsBean.ResultBean.CommentListBean> commentList = new ArrayList<>();
    /**
     * Starts as the "postId" intent extra, but a reply to someone else's comment overwrites it
     * with that comment's post id before sendComment runs.
     */
    private String postId;
    /**
     * "eva" means a top-level comment on the post; null means a reply to a comment, which makes
     * prepareReply put the commenter's name in the hint.
     */
    private String replyMode;
    /**
     * Ids of the comment and user being replied to; both are empty or null for a top-level comment
     * or a delete.
     */
    private String replyCommentId;
    private String replyUserId;
    private String commentText;
    /**
     * "DO" adds a comment and "UNDO" deletes the comment in deleteCommentId; sendComment sends it,
     * and its success branch reads it again to choose the toast.
     */
    private String operationType;
    private FavourRequester actionHelper;
    @BindView(R.id.et_discuss)
    EditText etDiscuss;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * 1 until a comment is added successfully. While it is 1, each loadDetails arms the input with
     * prepareReply(0); after that it no longer does.
     */
    private int firstLoad = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rl_collect)
    AutoRelativeLayout rlCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    private String draftText;
    @BindView(R.id.rl_iv_toolbar)
    RelativeLayout rlIvtoolbar;
    /**
     * Sent with postId to the detail request; null when the intent has no "notifyId" extra.
     */
    private String notifyId;
    private ListPopup moreMenu;
    /**
     * Entries for the more popup; loadDetails appends either the delete or the report label, and
     * sendComment clears the list before it reloads.
     */
    private List<String> menuItems = new ArrayList<>();
    /**
     * Set to "DO" only when loadDetails chooses the report entry, and sent unchanged by
     * reportDynamic2.
     */
    private String reportType;
    /**
     * Screen width in pixels; used as the pager height so the images show in a square area.
     */
    private int screenWidth;
    /**
     * The caller's "flag" extra. When it is non-null, finishWithResult may return data; when it is
     * "mylike", deleteDynamic2 picks the my-like update event.
     */
    private String detailsFlag;
    private String deleteCommentId;
    /**
     * Stays "1" until a load succeeds and then holds the response flag; finishWithResult returns
     * data only when this is "0000".
     */
    private String resultFlag = "1";
    /**
     * How many times the current user has liked this post. It is set on load, updated by onStatus
     * and returned to the caller as a string.
     */
    private int thumbsupTimes;

    @Override
    public int getLayoutID() {
        return R.layout.activity_details;

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must run before any of the @BindView fields below are used.
        ButterKnife.bind(this);
        // The dialog's action, set further down, deletes the comment chosen in the tv_comment
        // branch.
        bottomDialog = new BottomDialog(context); //评论的弹框
        actionHelper = new FavourRequester(context, this, this);
        rlMsg.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        rlFavour.setOnClickListener(this);
        // Kept hidden until loadDetails makes it visible, because the menu it opens needs details
        // and menuItems.
        rlIvtoolbar.setVisibility(View.GONE);
        rlIvtoolbar.setOnClickListener(this);
        tv_userName.setOnClickListener(this);
        // prepareReply later replaces this listener with one that validates and sends the typed
        // comment.
        tvConfirm.setOnClickListener(this);
        ivToolbar.setImageResource(R.mipmap.more_dark_icon);
        postId = getIntent().getStringExtra("postId");
        notifyId = getIntent().getStringExtra("notifyId");
        String status = getExtra("status");
//        从哪个Activity跳转过来的标识
        detailsFlag = getExtra("flag");
        setupToolbar(toolbar, "");
        llName.setOnClickListener(this);
        titleTxt.setText("动态详情");
        // The display width, read once here, sets the pager height on every load, for example 1080
        // px wide gives a 1080 px tall pager.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        // The content stays hidden until the first load succeeds and makes it visible.
        scrollView.setVisibility(View.GONE);
        // Default mode is a new top-level comment, so the automatic prepareReply(0) in loadDetails
        // sets no "reply to" hint.
        operationType = "DO";
        replyMode = "eva";
        loadDetails();

        //删除评论
        bottomDialog.setActionListener(new BottomDialog.ActionListener() {
            @Override
            public void onAction() {
                // Deletes the comment whose id the tv_comment branch put in deleteCommentId. The
                // reply and text fields are blanked so the request carries only that id; the 0 is
                // passed straight through to sendComment.
                operationType = "UNDO";
                draftText = "";
                replyCommentId = "";
                replyUserId = "";
                commentText = "";
                sendComment(0);
            }
        });
        // Caps the comment input at 500 characters.
        TextLimitWatcher changedListener = new TextLimitWatcher();
        changedListener.setContext(context);
        changedListener.setMaxLength(500);
        etDiscuss.addTextChangedListener(changedListener);

    }

    @Override
    public void onClick(View v) {
        // Handles the clicks on fixed views; clicks inside the comment list arrive through the
        // four-argument onClick.
        switch (v.getId()) {
            case R.id.rl_msg:
                // Switches back to a plain comment on the post by clearing any reply target left
                // from an earlier reply. It arms the input only when the post's comment flag is
                // not "N".
                operationType = "DO";
                replyMode = "eva";
                replyCommentId = "";
                replyUserId = "";
                if (details.getIsComment().equals("N")) {
                    toast("对方关闭了评论功能");
                } else {
                    etDiscuss.setHint("说点什么");
                    prepareReply(0);
                }
                break;
            case R.id.tv_userName:
                Intent intent = new Intent(context, UserHomePageActivity.class);
                intent.putExtra("userId", details.getUserId());
                startActivity(intent);
                break;
            //头像昵称跳转宠物主页
            case R.id.ll_name:
                Intent intent1 = new Intent(context, PetHomePageActivity.class);
                // When the post is about the user's own pet, the logged-in user's id from
                // preferences is sent instead of the poster's id.
                if (details.getIsMyPet() != null && details.getIsMyPet().equals("Y")) {
                    intent1.putExtra("userId", sp.getString(PrefKeys.USER_ID, ""));
                } else {
                    intent1.putExtra("userId", details.getUserId());
                }
                intent1.putExtra("petId", details.getPetId());//这个是宠物id
                startActivity(intent1);
                break;
            case R.id.rl_collect:
                // Sends the opposite of the current collect state. onResult then updates the icon
                // and details from the operationType that comes back.
                if (details.getCollectionIs().equals("Y")) {
                    actionHelper.cancelCollect2(0, details.getId(), "UNDO");
                } else {
                    actionHelper.cancelCollect2(0, details.getId(), "DO");
                }
                break;
            case R.id.rl_favour:
                // Likes are allowed while the stored count is 0 to 2; for example 2 sends "DO" and
                // 3 shows the limit toast. The count read here comes from details, which only
                // loadDetails refreshes.
                if (details.getThumbsupTimes() >= 0 && details.getThumbsupTimes() < 3) {
                    actionHelper.cancelFavour2(0, details.getId(), "DO");
                } else {
                    toast("同一动态最多宠爱三次哦");
                }
                break;
//            顶部右边的更多菜单
            case R.id.rl_ivtoolbar:
                if (details == null) {
                    return;
                }
                // A new popup is built on each click from menuItems, which holds the single entry
                // added by the last load.
                moreMenu = new ListPopup(context, rlIvtoolbar);
                moreMenu.show(menuItems);
                moreMenu.holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        moreMenu.popupWindow.dismiss();
                        // The only entry is at position 0; its label decides between deleting and
                        // reporting.
                        if (position == 0 && details != null) {
                            if (menuItems.get(0).equals("删除动态")) {
                                // Deleting needs the logged-in user id to match the poster, or the
                                // pet to be the user's own. If the label came only from the auth
                                // flag, the toast is shown instead.
                                if (sp.getString(PrefKeys.USER_ID, "").equals(details.getUserId())
                                        || details.getIsMyPet().equals("Y")) {//这个是登录人id
                                    new AllDialog(context, R.style.dialogNoDim2, "确定删除此条动态？", "取消", "确定", new AllDialog.SureListener() {
                                        @Override
                                        public void sureClick() {
                                            deleteDynamic2();
                                        }
                                    }, true).show();
                                } else {
                                    toast(getResources().getString(R.string.onlyself_delete));
                                }
                            } else {
                                // After confirmation, reportDynamic2 sends the report with the
                                // reportType set during load.
                                new AllDialog(context, R.style.dialogNoDim2, "举报后会自动拉黑此条动态的发布人，确定举报吗？", "取消", "确定", new AllDialog.SureListener() {
                                    @Override
                                    public void sureClick() {
                                        reportDynamic2();
                                    }
                                }, true).show();
                            }
                        }

                    }
                });
                moreMenu.popupWindow.showAsDropDown(rlIvtoolbar);

                break;
        }
    }

    /**
     * 顶部的返回、标题
     *
     * @param toolb
     * @param title
     */
    private void setupToolbar(Toolbar toolb, String title) {
        // Installing the toolbar as the action bar makes getSupportActionBar non-null for the next
        // lines and routes the back arrow to onOptionsItemSelected.
        setSupportActionBar(toolb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_dark_icon);
        toolb.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow leaves the same way as the system back key, so the caller can
        // still get the result. Every item returns true, so each menu event is consumed.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
            ActivityUtil.hideSoftKeyboard((Activity) context);
        }
        return true;
    }

    private void loadDetails() {
        // Fetches the post and, on success, rebuilds the screen from the result. It runs again
        // after each comment is added or deleted, so every step below clears or replaces what the
        // earlier run built.
        RetrofitFactory.getInstence().API().getPostDetails(postId, notifyId)
                .compose(setThread())
                .subscribe(new BaseObserver<DetailsBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<DetailsBean.ResultBean> t) throws Exception {
                        // Saved for finishWithResult, which returns data only for a "0000" flag.
                        resultFlag = t.getFlag();
                        scrollView.setVisibility(View.VISIBLE);
                        details = t.getResult();//帖子详情数据
                        rlIvtoolbar.setVisibility(View.VISIBLE);
                        tv_userName.setText(details.getUserName()); //发帖人
                        //非认证、非本人且非自己宠物的动态，显示“举报动态”，否则显示“删除动态”
                        if (details.getIsAuth().equals("Y") || sp.getString(PrefKeys.USER_ID, "").equals(details.getUserId()) || details.getIsMyPet().equals("Y")) {
                            // Exactly one entry is appended; sendComment clears menuItems before
                            // each reload so this does not pile up.
                            menuItems.add("删除动态");
                        } else {
                            reportType = "DO";
                            menuItems.add("举报动态");
                        }
                        //在时间前面添加“于”
                        String minu = TimeUtil.formatTimeAgo(t.getResult().getCreateDate());
                        tvTime.setText("于" + minu);
                        Glide.with(context).load(t.getResult().getPetHeadImgUrl()).into(ivHead);

                        thumbsupTimes = details.getThumbsupTimes();
                        tvName.setText(t.getResult().getPetName());
                        // Any gender value other than "F" gets the male icon.
                        if (details.getPetGender().equals("F")) {
                            ivSex.setImageResource(R.mipmap.sex_female_icon);
                        } else {
                            ivSex.setImageResource(R.mipmap.sex_male_icon);
                        }

                        // The content view is hidden when there is no text, and shown with the raw
                        // text otherwise; showTopicText below then renders the same content with
                        // topic links.
                        if (TextUtils.isEmpty(details.getContent())) {
                            txt_content.setVisibility(View.GONE);
                        } else {
                            txt_content.setVisibility(View.VISIBLE);
                            txt_content.setText(details.getContent());
                        }
                        TopicRichTextHelper topicHelper = new TopicRichTextHelper();

                        // Each server topic becomes a TopicModel from its description, id and
                        // count, which the helper uses to mark topics inside the content.
                        List<TopicModel> topicModels = new ArrayList<>();
                        List<DetailsBean.ResultBean.TopicsBean> topicsBean = details.getTopics();
                        for (int i = 0; i < topicsBean.size(); i++) {
                            ((List) topicModels).add(new com.shuyu.textutillib.model.TopicModel(topicsBean.get(i).getTopicDec(), topicsBean.get(i).getId(), topicsBean.get(i).getNums()));

                        }
                        topicHelper.showTopicText(details.getContent(), txt_content, topicModels, context);
// viewPager的高度设为屏幕宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                        // Makes the pager square by setting its height to the screen width.
                        params.height = screenWidth;
                        viewPager.setLayoutParams(params);
                        // Only posts of type "I" fill the pager; any other type leaves it without
                        // a new adapter.
                        if (t.getResult().getPostType().equals("I")) {
                            List<String> url = new ArrayList<>();    //服务器上获取图片的url
                            // The first image is always added; images 2 to 4 are added only when
                            // non-null. For example, with images 1 and 2 set and 3 and 4 null, the
                            // pager gets two pages and two dots.
                            url.add(t.getResult().getImg1Url());
                            if (t.getResult().getImg2Url() != null) {
                                url.add(t.getResult().getImg2Url());
                            }
                            if (t.getResult().getImg3Url() != null) {
                                url.add(t.getResult().getImg3Url());
                            }
                            if (t.getResult().getImg4Url() != null) {
                                url.add(t.getResult().getImg4Url());
                            }
                            BannerPagerAdapter adapter = new BannerPagerAdapter(url, context);
                            viewPager.setAdapter(adapter);

                            //创建点的图片
                            final ImageView[] ivPoints = new ImageView[url.size()];//创建一条点的数组，点的个数同图片数
                            // Clears the dots left by an earlier load before adding one dot per
                            // image.
                            llPoint.removeAllViews();
                            for (int i = 0; i < ivPoints.length; i++) {
                                ImageView imageView = new ImageView(context);
                                // addView below passes its own wrap-content parameters, which
                                // replace these 10×10 ones.
                                imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                                if (i == 0) {
                                    imageView.setBackgroundResource(R.mipmap.circle_bg);
                                } else {
                                    imageView.setBackgroundResource(R.mipmap.bg_circle_line);
                                }
                                ivPoints[i] = imageView;//将几个点放到数组中管理
                                //设置点之间的距离
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                                layoutParams.leftMargin = 5;
                                layoutParams.rightMargin = 5;
                                llPoint.addView(imageView, layoutParams);
                            }

                            // Highlights the dot whose index equals the selected page and resets
                            // all the others, using this load's dot array.
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    for (int i = 0; i < ivPoints.length; i++) {
                                        if (i == position) {
                                            ivPoints[i].setBackgroundResource(R.mipmap.circle_bg);
                                        } else {
                                            ivPoints[i].setBackgroundResource(R.mipmap.bg_circle_line);
                                        }//遍历所有点，当前位置的点设为选中样式，其余为默认样式
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            // Starts on the first image, which matches the dot highlighted above.
                            viewPager.setCurrentItem(0);
                        }
                        tvFavourNum.setText(t.getResult().getThumbsupNums() + "");
                        tvMsgNum.setText(t.getResult().getCommentNums() + "");
                        if (t.getResult().getCollectionIs().equals("Y")) {
                            ivCollect.setImageResource(R.mipmap.collect_check_icon);
                        } else {
                            ivCollect.setImageResource(R.mipmap.collect_normal_icon);
                        }

                        // Any like count above 0 shows the blue count and the checked icon.
                        if (t.getResult().getThumbsupTimes() > 0) {
                            tvFavourNum.setTextColor(getResources().getColor(R.color.title_blue));
                            ivFavour.setImageResource(R.mipmap.zan_check_icon);
                        } else {
                            tvFavourNum.setTextColor(getResources().getColor(R.color.txtBlack));
                            ivFavour.setImageResource(R.mipmap.zan_normal_icon);
                        }

                        // The server list replaces the field, so the name and avatar clicks index
                        // the same list the adapter shows.
                        commentList = t.getResult().getCommentList();
                        // Comments may be absent. An empty list then backs a new adapter.
                        if (commentList == null) {
                            commentList = new ArrayList<>();
                        }
                        commentAdapter = new CommentAdapter(commentList, context);
                        commentAdapter.setOnCommentClickListener(DetailsActivity.this);
                        commentAdapter.notifyDataSetChanged();
                        noListView.setAdapter(commentAdapter);

                        tvConfirm.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return false;
                            }
                        });
                        // If comments are allowed, the input is armed only until the first
                        // successful comment. If not, the input cannot take focus and its hint
                        // says comments are disabled.
                        if (details.getIsComment().equals("Y")) {
                            if (firstLoad == 1) {
                                operationType = "DO";
                                prepareReply(0);
                            }
                        } else {
                            etDiscuss.setFocusable(false);
                            etDiscuss.setFocusableInTouchMode(false);
                            etDiscuss.setHint("禁止评论");
                        }
                    }
                });

    }

    private void showKeyboard() {
        // Focus has to be on the input before showSoftInput, which opens the keyboard for that
        // view.
        etDiscuss.requestFocus();
        //弹出软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etDiscuss, 0);
    }

    private void prepareReply(final int pos) {

        // Only the reply mode, set by the tv_comment branch, sets the "reply to" hint. It compares
        // the commenter with the stored account id and shows "回复自己" on a match.
        if (replyMode == null) {
            if (sp.getString(PrefKeys.ACCOUNT_ID, "").equals(details.getCommentList().get(pos).getUserId())) {
                etDiscuss.setHint("回复自己");
            } else {
                etDiscuss.setHint("回复" + details.getCommentList().get(pos).getUserName());
            }
        }
        // Turns the send button blue while the input has text and back to the plain background
        // once it is empty.
        etDiscuss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvConfirm.setBackgroundResource(R.drawable.shape_4dp_rectangle_blue_bg);
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.shape_4dp_rectangle_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Replaces the send listener so that it carries this pos; sendComment reads the reply
        // target from the fields, not from pos.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//          评论内容为空，toast提示
                if (TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                    Toast.makeText(DetailsActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //隐藏软键盘
                    ActivityUtil.hideSoftKeyboard((Activity) context);
                    operationType = "DO";
                    commentText = etDiscuss.getText().toString().trim();
                    sendComment(pos);
                }

            }
        });
    }

    private void sendComment(final int pos) {
        // One request does both adding and deleting; operationType chooses which, and the other
        // fields are read at call time, so they must be set first.
        RetrofitFactory.getInstence().API().commentPost(operationType, commentText, replyCommentId, replyUserId, postId, deleteCommentId)
                .compose(setThread())
                .subscribe(new BaseObserver<CommentBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<CommentBean.ResultBean> t) throws Exception {
                        // The comment count comes from the response, so the label is right before
                        // the reload finishes.
                        tvMsgNum.setText(t.getResult().getCommentNums() + "");
                        etDiscuss.setText("");
                        // Cleared because the reload appends the menu entry again.
                        menuItems.clear();
                        if (operationType.equals("DO")) {
                            toast("评论成功");
                            loadDetails();
                            // From now on, a reload no longer arms the input with prepareReply(0).
                            firstLoad = 0;

                            // Skipped while replyCommentId is still its initial null, which holds
                            // until rl_msg, a reply or a delete sets it; otherwise the reply
                            // target is cleared and the plain hint comes back.
                            if (replyCommentId != null) {
                                commentText = "";
                                replyCommentId = "";
                                replyUserId = "";

                                etDiscuss.setHint("说点什么");
                            }

                        } else {
                            toast("删除成功");
                            loadDetails();
                        }
                    }
                });


    }


    @Override
    public void onClick(View item, View widget, final int position, int which) {

        // Comment-row callback; which is the id of the child view that was tapped in the row at
        // position.
        switch (which) {
            case R.id.tv_name:
            case R.id.iv_head:
                Intent intent = new Intent(context, UserHomePageActivity.class);
                // The name and avatar open the profile of the user who wrote that comment.
                intent.putExtra("userId", commentList.get(position).getUserId());
                startActivity(intent);
                break;
            case R.id.tv_comment:
                LogUtils.log("position====" + position);
                // Tapping your own comment stores its id and opens the option dialog, whose action
                // (onAction) deletes it. Tapping someone else's comment sets up a reply to it.
                if (details.getCommentList().get(position).getUserId().equals(sp.getString(PrefKeys.USER_ID, ""))) {
                    deleteCommentId = details.getCommentList().get(position).getId();
                    bottomDialog.showOptionDialog(4);
                } else {
                    details.getCommentList().get(position).getUserName();
                    // Sets the reply target and switches to reply mode; replyMode null makes
                    // prepareReply show the commenter's name in the hint.
                    replyCommentId =  details.getCommentList().get(position).getId();
                    replyUserId = details.getCommentList().get(position).getUserId();
                    postId = details.getCommentList().get(position).getPostId();
                    LogUtils.log(replyCommentId + "   " + replyUserId);
                    operationType = "DO";
                    replyMode = null;
                    // The keyboard opens and the send button is armed only when the post allows
                    // comments.
                    if (details.getIsComment().equals("Y")) {
                        showKeyboard();
                        prepareReply(position);
                    } else {
                        toast("用户关闭了评论功能，不能对此动态进行评论");
                    }
                }
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling finishes the activity.
        finishWithResult();
        super.onBackPressed();
    }

    private void finishWithResult() {
        // Offline, the activity closes without a result.
        if (!NetworkUtils.isConnected()) {
            this.finish();
        } else if (detailsFlag != null && resultFlag.equals("0000")) {
            //帖子点赞数
            String num = tvFavourNum.getText().toString();
            //帖子评论数
            String commentNum = tvMsgNum.getText().toString();
            // The result is set only when the collect state is known; otherwise the activity
            // closes without one.
            if (details.getCollectionIs() != null) {
                Intent intent = new Intent();
                intent.putExtra("isCollections", details.getCollectionIs());
                intent.putExtra("thumbsupNums", num);
                intent.putExtra("commentNum", commentNum);
                intent.putExtra("thumbsupTimes", "" + thumbsupTimes);
                setResult(Activity.RESULT_OK, intent);
            }
            this.finish();
        } else
            this.finish();
    }

    private void deleteDynamic2() {
        // Deletes the post, shows the server message and tells other screens to refresh: "mylike"
        // and no flag send the my-like event, and any other flag sends the other event. It then
        // closes without setting a result.
        RetrofitFactory.getInstence().API().deletePost(details.getId())
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(t.getMsg());
                        LogUtils.log("detailsFlag=" + detailsFlag);
                        if (detailsFlag != null) {
                            if (detailsFlag.equals("mylike")) {
                                EventBus2.getInstance().dispatch(AppConstants.MESSAGE_UPDATE_MYLIKE, 0);
                            } else {
                                EventBus2.getInstance().dispatch(AppConstants.MESSAGE_UPDATE_DE, 0);
                            }
                        } else {
                            EventBus2.getInstance().dispatch(AppConstants.MESSAGE_UPDATE_MYLIKE, 0);
                        }
                        finish();
                    }
                });
    }

    //举报动态
    private void reportDynamic2() {
        // Sends the report with reportType, which loadDetails set to "DO" when it chose the report
        // entry; only the server message is shown.
        RetrofitFactory.getInstence().API().reportPost(details.getId(), reportType)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(t.getMsg());
                    }
                });
    }

    @Override
    public void notifyAllActivity(String message, int position) {
        super.notifyAllActivity(message, position);
        if (message.equals(AppConstants.MESSAGE_SENDMESSAGE)) {
            operationType = "UNDO";
            replyCommentId = "";
            replyUserId = "";
            commentText = "";
            sendComment(0);
        }
    }

    @Override
    public void onResult(int position, String collectionId, String operationType) {//收藏接口回调
        // "UNDO" means the collect was removed; any other value marks it as collected. The change
        // lives on details until the next reload replaces it.
        if (operationType.equals("UNDO")) {
            details.setCollectionIs("N");
            ivCollect.setImageResource(R.mipmap.collect_normal_icon);
        } else {
            details.setCollectionIs("Y");
            ivCollect.setImageResource(R.mipmap.collect_check_icon);
        }
    }

    @Override
    public void onStatus(int position, String thumbsupId, String operationType, int thumbsupNums, int times, int sumFavour) {//点赞接口回调
        tvFavourNum.setText(thumbsupNums + "");
        tvFavourNum.setTextColor(getResources().getColor(R.color.title_blue));
        ivFavour.setImageResource(R.mipmap.zan_check_icon);
        thumbsupTimes = times;
    }
}
