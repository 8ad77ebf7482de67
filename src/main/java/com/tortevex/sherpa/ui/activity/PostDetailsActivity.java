/*
 * Shows one post and lets the user act on it: loadPostDetails fetches the post by postId and
 * notifyId, then fills the header, a square image pager with dot indicators, topic-highlighted
 * text, like, comment and collection state, the comment list and a one-item more-menu. Click
 * handlers put the chosen comment action into shared fields (actionType, commentMode,
 * replyCommentId, replyUserId, replyContent, ownCommentId, postId); postComment sends those fields
 * and reloads the details on success. Collect and like go through FavourRequester, which reports
 * back through onResult and onStatus. postDetails stays null until the first load succeeds, and
 * the more button stays hidden until then. On back or home, exitWithResult hands the shown counts
 * back to the caller only when flag is set and the last load's flag was "0000".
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
import com.tortevex.sherpa.util.KeyboardUtils;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.ListPopup;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.util.TopicRichTextHelper;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.CircleImageView;
import com.tortevex.sherpa.view.NoListView;
import com.shuyu.textutillib.RichTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  帖子详情
 */
public class PostDetailsActivity extends BaseActivity implements ClickListener, EventListener, ResultListener, StatusListener {

    /**
     * Shared request state: actionType is "DO" to post and "UNDO" to delete; the reply fields are
     * empty for a plain comment on the post; ownCommentId is set when the user taps their own
     * comment; flag comes from the intent and steers both the returned result and the event sent
     * after a delete.
     */
    private  String actionType, postId, replyCommentId, replyUserId, replyContent, notifyId, ownCommentId,flag,reportType;
    private CommentAdapter commentAdapter;
    /**
     * Replaced by the server's list on every successful load; comment clicks index into it by
     * adapter position.
     */
    private List<DetailsBean.ResultBean.CommentListBean> commentList = new ArrayList<>();
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.title)
    Toolbar toolbar;
    @BindView(R.id.toolbar_txt)
    TextView titleTxt;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.et_discuss)
    EditText etDiscuss;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.no_listView)
    NoListView noListView;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlIvtoolbar;
    /**
     * Starts at 1 so the first load wires the input box; set to 0 after a comment is posted, so
     * later reloads skip setupCommentInput(0).
     */
    private int needLoadComments = 1;
    // "eva" 评论帖子，null 回复评论
    private String commentMode;
    /**
     * Each load adds one entry (delete or report), and postComment clears the list before
     * reloading, so after each load it normally holds a single item at index 0, which doMoreOption
     * depends on.
     */
    private List<String> menuItems = new ArrayList<>();
    private ListPopup popupMenu;
    /**
     * Keeps "1" until a load succeeds and copies the response flag; exitWithResult returns data
     * only when this equals "0000".
     */
    private String statusCode = "1";
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_favour)
    ImageView ivFavour;
    @BindView(R.id.txt_content)
    RichTextView txt_content;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;


    @BindView(R.id.rl_msg)
    AutoRelativeLayout rlMsg;
    @BindView(R.id.rl_collect)
    AutoRelativeLayout rlCollect;
    @BindView(R.id.rl_favour)
    AutoRelativeLayout rlFavour;
    @BindView(R.id.tv_msgNum)
    TextView tvMsgNum;
    @BindView(R.id.tv_favourNum)
    TextView tvFavourNum;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.tv_time)
    TextView tvTime;

    private  BottomDialog bottomDialog;
    private  DetailsBean.ResultBean postDetails;
    @BindView(R.id.ll_name)
    AutoLinearLayout llName;
    private FavourRequester collectHelper;
    /**
     * Width in pixels, later used as the ViewPager height so the image area is square.
     */
    private int screenWidth;  // 屏幕宽


    /**
     * Runs once at creation: binds views, registers this activity as click listener, reads the
     * postId, notifyId and flag extras, sets the default mode to a plain "DO" comment on the post,
     * and starts the first load.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        bottomDialog = new BottomDialog(context);
        // The activity is passed as both listeners: collection results come back through onResult,
        // like results through onStatus.
        collectHelper = new FavourRequester(context,this,  this);
        rlMsg.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        rlFavour.setOnClickListener(this);
        // Hidden until loadPostDetails succeeds, because the menu items and postDetails do not
        // exist before then.
        rlIvtoolbar.setVisibility(View.GONE);
        rlIvtoolbar.setOnClickListener(this);
        tv_userName.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivToolbar.setImageResource(R.drawable.ic_more_vert_gray_24dp);
        // May later be overwritten with a comment's postId when the user replies to that comment.
        postId = getIntent().getStringExtra("postId");
        notifyId = getIntent().getStringExtra("notifyId");
        // Can be null; null changes what exitWithResult returns and which event deletePost2
        // dispatches.
        flag  = getExtra("flag");
        initToolbar(toolbar, "");
        llName.setOnClickListener(this);
        titleTxt.setText(R.string.business_discuss_detail);
        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the current display size; only the pixel width is kept.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The content stays hidden until the details arrive, so empty views are not shown.
        scrollView.setVisibility(View.GONE);
        actionType = "DO";
        commentMode = "eva";
        loadPostDetails();
        // The bottom dialog's action deletes the user's own comment: "UNDO" with cleared reply
        // fields, sending the ownCommentId recorded when that comment was tapped.
        bottomDialog.setActionListener(new BottomDialog.ActionListener() {
            @Override
            public void onAction() {
                actionType="UNDO";
                replyCommentId="";
                replyUserId="";
                replyContent="";
                postComment(0);
            }
        });
        // Input is capped at 500 characters by TextLimitWatcher; this watcher is added once,
        // separately from the ones setupCommentInput adds.
        TextLimitWatcher textLimitWatcher=new TextLimitWatcher();
        textLimitWatcher.setContext(context);
        textLimitWatcher.setMaxLength(500);
        etDiscuss.addTextChangedListener(textLimitWatcher);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_discuss_details_sherpa;
    }

    @Override
    public void notifyAllActivity(String eventKey, int eventCode) {
        super.notifyAllActivity(eventKey, eventCode);
        if (eventKey.equals(EventKeys.eventDelComment)) {
            actionType="UNDO";
            replyCommentId="";
            replyUserId="";
            replyContent="";
            postComment(0);
        }
    }

    @Override
    public void onBackPressed() {
        exitWithResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Handles the activity's own views; taps inside comment rows arrive through the
        // four-argument onClick below.
        switch (view.getId()) {
            case R.id.rl_msg:
                // Switches back to a plain comment on the post; replyContent is not reset here
                // because the confirm handler reads it from the input box.
                actionType="DO";
                commentMode="eva";
                replyCommentId="";
                replyUserId="";
                // "N" blocks commenting with a toast; any other value sets the generic hint and
                // rewires the confirm button for position 0.
                if (postDetails.getIsComment().equals("N")) {
                    toast(R.string.hint_forbid_comment);
                } else {
                    etDiscuss.setHint(R.string.hint_comment);
                    setupCommentInput(0);
                }
                break;
            case R.id.ll_name:
                Intent intent = new Intent(context, PetHomePageActivity.class);
                // For the user's own pet the home page gets the locally stored id read under
                // juidKey instead of the poster's userId; petId is sent in both cases.
                if(postDetails.getIsMyPet() != null && postDetails.getIsMyPet().equals("Y")) {
                    intent.putExtra("userId", sp.getString(PreferenceUtils.juidKey, "") );
                } else {
                    intent.putExtra("userId", postDetails.getUserId());
                }
                intent.putExtra("petId", postDetails.getPetId());
                startActivity(intent);
                break;
            case R.id.rl_toolbar:
                doMoreOption();
                break;
            case R.id.rl_collect:
                // Sends the opposite of the current collection state; the icon only changes when
                // onResult reports back.
                if(postDetails.getCollectionIs().equals("Y")){
                    collectHelper.cancelCollect2(0,postDetails.getId(),"UNDO");
                }else {
                    collectHelper.cancelCollect2(0,postDetails.getId(),"DO");
                }
                break;
            case R.id.rl_favour:
                // Likes are allowed only while the count is 0, 1 or 2; at 3 or more a prompt is
                // shown instead. The count is the loaded one, updated by each like.
                if(thumbsupTimes >= 0 &&  thumbsupTimes < 3) {
                    collectHelper.cancelFavour2(0,postDetails.getId(),"DO");
                } else {
                    toast(R.string.prompt_favour);
                }
                break;
            case R.id.tv_userName:
                // The user name opens the poster's user page, while ll_name opens the pet page.
                Intent intent1 = new Intent(context, UserHomePageActivity.class);
                intent1.putExtra("userId", postDetails.getUserId());
                startActivity(intent1);
                break;
        }
    }





    /**
     * 加载帖子详情
     */
    private void loadPostDetails() {
        RetrofitFactory.getInstence().API().getPostDetails(postId,notifyId).compose(setThread())
                .subscribe(new BaseObserver<DetailsBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<DetailsBean.ResultBean> detailsInfo) throws Exception {
                        // Stores the envelope flag for exitWithResult before any field is read.
                        statusCode = detailsInfo.getFlag();
                        scrollView.setVisibility(View.VISIBLE);
                        postDetails = detailsInfo.getResult();
                        rlIvtoolbar.setVisibility(View.VISIBLE);
                        tv_userName.setText(postDetails.getUserName());
                        // 帖子是否是自己的
                        if (postDetails.getIsAuth().equals("Y") || sp.getString(PreferenceUtils.juidKey, "").equals(postDetails.getUserId()) || postDetails.getIsMyPet().equals("Y")) {
                            menuItems.add(getString(R.string.menu_delete));
                        } else {
                            reportType ="DO";
                            menuItems.add(getString(R.string.business_menu_report));
                        }
                        String time = TimeUtil.formatTimeAgo(detailsInfo.getResult().getCreateDate());
                        tvTime.setText(getString(R.string.tiem_0_time)+time);
                        Glide.with(context).load(detailsInfo.getResult().getPetHeadImgUrl()).into(ivHead);
                        // The loaded like count for today; the rl_favour gate reads it until
                        // onStatus replaces it.
                        thumbsupTimes= postDetails.getThumbsupTimes();
                        tvName.setText(detailsInfo.getResult().getPetName());
                        // Only "F" picks the female icon; any other gender value shows the male
                        // icon.
                        if(postDetails.getPetGender().equals("F")){
                            ivSex.setImageResource(R.drawable.female_icon);
                        } else {
                            ivSex.setImageResource(R.drawable.male_icon);
                        }
                        // Empty or null content hides the text view; otherwise raw text is set
                        // first and then restyled by the topic helper below.
                        if (TextUtils.isEmpty(postDetails.getContent())) {
                            txt_content.setVisibility(View.GONE);
                        } else {
                            txt_content.setVisibility(View.VISIBLE);
                            txt_content.setText(postDetails.getContent());
                        }

                        // 显示帖子被话题颜色的字体
                        TopicRichTextHelper topicRichtxtHelper = new TopicRichTextHelper();
                        // Each topic becomes a TopicModel of description, id and count, so
                        // showTopicText can color the matching topic text inside txt_content.
                        List<com.shuyu.textutillib.model.TopicModel> bar = new ArrayList<>();
                        List<DetailsBean.ResultBean.TopicsBean> topics = postDetails.getTopics();
                        for(int i=0; i<topics.size(); i++) {
                            bar.add(new com.shuyu.textutillib.model.TopicModel(topics.get(i).getTopicDec(), topics.get(i).getId(), topics.get(i).getNums()));
                        }
                        topicRichtxtHelper.showTopicText(postDetails.getContent(), txt_content,bar, context);

                        // 动态设置ViewPager布局
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                        layoutParams.height = screenWidth;
                        viewPager.setLayoutParams(layoutParams);

                        // Only posts of type "I" fill the pager. img1 is always added and img2 to
                        // img4 only when non-null, so there are one to four pages; with img1 and
                        // img3 set, there are two pages and two dots.
                        if(detailsInfo.getResult().getPostType().equals("I")){ // 图集
                            List<String> images = new ArrayList<>();
                            images.add(detailsInfo.getResult().getImg1Url());
                            if(detailsInfo.getResult().getImg2Url() != null){
                                images.add(detailsInfo.getResult().getImg2Url());
                            }
                            if(detailsInfo.getResult().getImg3Url() != null){
                                images.add(detailsInfo.getResult().getImg3Url());
                            }
                            if(detailsInfo.getResult().getImg4Url() != null){
                                images.add(detailsInfo.getResult().getImg4Url());
                            }
                            BannerPagerAdapter adapter=new BannerPagerAdapter(images, context);
                            viewPager.setAdapter(adapter);

                            // One dot per image with 5-pixel side margins; the first dot starts
                            // selected to match setCurrentItem(0).
                            final ImageView[] pointViews=new ImageView[images.size()];
                            llPoint.removeAllViews();
                            for(int i=0;i<pointViews.length; i++){
                                ImageView imageView=new ImageView(context);
                                imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                                if(i==0) {
                                    imageView.setBackgroundResource(R.drawable.dz_bar_indicator_selected_bg);
                                }else {
                                    imageView.setBackgroundResource(R.drawable.dz_bar_indicator_bg);
                                }
                                pointViews[i]=imageView;
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                params.leftMargin=5;
                                params.rightMargin=5;
                                llPoint.addView(imageView, params);
                            }

                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                @Override
                                public void onPageSelected(int i) {
                                    for(int j=0;j<pointViews.length; j++){
                                        if(j==i) {
                                            pointViews[j].setBackgroundResource(R.drawable.dz_bar_indicator_selected_bg);
                                        }else {
                                            pointViews[j].setBackgroundResource(R.drawable.dz_bar_indicator_bg);
                                        }
                                    }
                                }

                                @Override
                                public void onPageScrolled(int arg0, float arg1, int arg2) {
                                }
                                @Override
                                public void onPageScrollStateChanged(int arg0) {
                                }
                            });
                            viewPager.setCurrentItem(0);
                        }


                        // Counts are shown as plain numbers; exitWithResult later reads these
                        // texts back as the result.
                        tvFavourNum.setText(String.valueOf(detailsInfo.getResult().getThumbsupNums()));
                        tvMsgNum.setText(String.valueOf(detailsInfo.getResult().getCommentNums()));
                        if (detailsInfo.getResult().getCollectionIs().equals("Y")) {
                            ivCollect.setImageResource(R.drawable.ic_bookmark_green_24dp);
                        } else {
                            ivCollect.setImageResource(R.drawable.ic_bookmark_border_gray_24dp);
                        }
                        // Any like today, meaning a count above 0, shows the red heart and red
                        // count; 0 shows gray.
                        if (detailsInfo.getResult().getThumbsupTimes() > 0) {
                            tvFavourNum.setTextColor(getResources().getColor(R.color.yq_red));
                            ivFavour.setImageResource(R.drawable.ic_favorite_red_24dp);
                        } else {
                            tvFavourNum.setTextColor(getResources().getColor(R.color.subTxtColor));
                            ivFavour.setImageResource(R.drawable.ic_favorite_border_gray_24dp);
                        }
                        commentList= detailsInfo.getResult().getCommentList();
                        // The list may be null. In that case an empty list backs a new adapter.
                        if (commentList == null) {
                            commentList = new ArrayList<>();
                        }
                        commentAdapter = new CommentAdapter(commentList, context);
                        // Registers this activity so taps on a comment's name, avatar or row reach
                        // onClick(parent, view, position, viewId).
                        commentAdapter.setOnCommentClickListener(PostDetailsActivity.this);
                        commentAdapter.notifyDataSetChanged();
                        noListView.setAdapter(commentAdapter);
                        tvConfirm.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                return false;
                            }
                        });
                        // 是否允许评论
                        if (postDetails.getIsComment().equals("Y")) {
                            if (needLoadComments == 1) {
                                actionType="DO";
                                setupCommentInput(0);
                            }
                        } else {
                            etDiscuss.setFocusable(false);
                            etDiscuss.setFocusableInTouchMode(false);
                            etDiscuss.setHint(R.string.hint_forbid_comment);
                        }
                    }
                });
    }


    /**
     * 设置评论输入框
     *
     * @param position
     */
    private void setupCommentInput(int position) {
        if (commentMode == null) {
            if(sp.getString(PreferenceUtils.idKey, "").equals(postDetails.getCommentList().get(position).getUserId())){
                etDiscuss.setHint(R.string.business_discuss_myhint);
            }else{
                etDiscuss.setHint(getString(R.string.business_discuss_hint)+postDetails.getCommentList().get(position).getUserName());
            }
        }
        // Turns the confirm button green while there is any text and gray when empty; each call
        // adds another watcher on top of the earlier ones.
        etDiscuss.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvConfirm.setBackgroundResource(R.drawable.rectangle_mygreen_left);
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.rectangle_little_gray_left);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty and only shows a tip; otherwise the
                // keyboard is hidden and the trimmed text is sent as a "DO" comment.
                if (TextUtils.isEmpty(etDiscuss.getText().toString().trim())) {
                    Toast.makeText(PostDetailsActivity.this, R.string.business_discuss_tip,
                            Toast.LENGTH_SHORT).show();
                } else {
                    //隐藏输入键盘
                    KeyboardUtils.hideSoftInput((Activity) context);
                    actionType="DO";
                    replyContent = etDiscuss.getText().toString().trim();
                    postComment(position);
                }
            }
        });
    }


    /**
     * 返回结果刷新受访页面
     */
    private void exitWithResult() {
        if (NetworkUtils.isConnected()) {
            if (flag !=null && statusCode.equals("0000")) {
                String thumbsupNums = tvFavourNum.getText().toString();
                String commentNum = tvMsgNum.getText().toString();
                if (postDetails.getCollectionIs() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("isCollections", postDetails.getCollectionIs());
                    intent.putExtra("thumbsupNums", thumbsupNums);
                    intent.putExtra("commentNum", commentNum);
                    intent.putExtra("thumbsupTimes", thumbsupTimes+"");
                    setResult(RESULT_OK, intent);
                }
            }
            finish();
        } else {
            finish();
        }
    }


    /**
     * 初始化标题栏
     */
    private void initToolbar(Toolbar toolbar, String title) {
        // The toolbar becomes the action bar so the home arrow reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp);
        toolbar.setTitle(title);
    }

    /**
     * Sends the shared state as one request; the same call posts a comment, posts a reply or
     * deletes an own comment, depending on actionType and the reply fields.
     */
    private void postComment(int position) {
        RetrofitFactory.getInstence().API().commentPost(actionType,replyContent,replyCommentId,replyUserId,postId,ownCommentId).compose(setThread())
                .subscribe(new BaseObserver<CommentBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<CommentBean.ResultBean> commentBean) throws Exception {
                             // The count comes from the response, not from local arithmetic, so it
                             // matches the server after both posting and deleting.
                             tvMsgNum.setText(""+commentBean.getResult().getCommentNums());
                             etDiscuss.setText("");
                             // Cleared before loadPostDetails adds its entry again, so the menu
                             // keeps one item.
                             menuItems.clear();
                             if (actionType.equals("DO")) {
                                 toast(R.string.toast_comment);
                                 loadPostDetails();
                                 // Stops later reloads from rewiring the input box for a plain
                                 // comment.
                                 needLoadComments =0;
                                 // After a reply the reply fields are emptied and the generic hint
                                 // restored, so the next confirm without picking a comment goes to
                                 // the post itself.
                                 if(replyCommentId !=null) {
                                     replyContent="";
                                     replyCommentId="";
                                     replyUserId="";
                                     etDiscuss.setHint(R.string.hint_comment);
                                 }
                             } else {
                                 toast(R.string.toast_delcomment);
                                 loadPostDetails();
                             }

                    }
                });
    }

    /**
     * Deletes the post, then tells other screens through EventBus2 and finishes without setting a
     * result.
     */
    private void deletePost2() {
        RetrofitFactory.getInstence().API().deletePost(postDetails.getId()).compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> bean) throws Exception {
                           toast(bean.getMsg());
                           Logger.info("detailsFlag="+flag);
                            // flag "mylike" or a null flag sends eventDelMyLike; any other
                            // non-null flag sends eventDelPost.
                            if(flag != null) {
                                if (flag.equals("mylike")) {
                                    EventBus2.getInstance().dispatch(EventKeys.eventDelMyLike, 0);
                                } else {
                                    EventBus2.getInstance().dispatch(EventKeys.eventDelPost, 0);
                                }
                            }else {
                                EventBus2.getInstance().dispatch(EventKeys.eventDelMyLike, 0);
                            }
                            finish();
                    }
                });
    }



    /**
     * Uses the reportType that loadPostDetails sets to "DO" when it chooses the Report menu item.
     */
    private void reportPost2() {
        RetrofitFactory.getInstence().API().reportPost(postDetails.getId(),reportType).compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> bean) throws Exception {
                        toast(bean.getMsg());
                    }
                });
    }

    /**
     * 点击更多按钮
     */
    private void doMoreOption() {
        if (postDetails == null) {
            return;
        }
        popupMenu = new ListPopup(context, rlIvtoolbar);
        popupMenu.show(menuItems);
        popupMenu.holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupMenu.popupWindow.dismiss();
                if (position == 0) {
                    if (postDetails != null) {
                        if (menuItems.get(0).equals(getString(R.string.menu_delete))) {
                            // Checks only the stored juid and isMyPet, so a user whose post
                            // matched only through isAuth sees Delete but gets the no-delete
                            // prompt.
                            if (sp.getString(PreferenceUtils.juidKey, "").equals(postDetails.getUserId()) || postDetails.getIsMyPet().equals("Y")) {
                                new AllDialog(context, R.style.Dialog, getString(R.string.del_post), getString(R.string.action_cancel),
                                        getString(R.string.txt_sure), new AllDialog.SureListener() {
                                    @Override
                                    public void sureClick() {
                                        deletePost2();
                                    }
                                }, true).show();
                            } else {
                                toast(getResources().getString(R.string.prompt_nodelete));
                            }
                        } else {
                            new AllDialog(context, R.style.Dialog, getString(R.string.prompt_report),
                                    getString(R.string.action_cancel), getString(R.string.txt_sure), new AllDialog.SureListener() {
                                @Override
                                public void sureClick() {
                                    reportPost2();
                                }
                            }, true).show();
                        }

                    }
                }
            }
        });
        popupMenu.popupWindow.showAsDropDown(rlIvtoolbar);
    }


    // 显示软键盘
    private void showInputKeyboard() {
        // Focus is requested before showSoftInput so the keyboard attaches to the comment box.
        etDiscuss.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etDiscuss,0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exitWithResult();
                KeyboardUtils.hideSoftInput((Activity) context);
                break;
        }
        return true;
    }


    @Override
    public void onResult(int resultCode, String message, String actionType) {
        if (actionType.equals("UNDO")) {
            postDetails.setCollectionIs("N");
            ivCollect.setImageResource(R.drawable.ic_bookmark_border_gray_24dp);
        } else {
            postDetails.setCollectionIs("Y");
            ivCollect.setImageResource(R.drawable.ic_bookmark_green_24dp);
        }
    }

    /**
     * Today's like count for this post; set by each load and by each onStatus callback, and read
     * by the rl_favour gate and exitWithResult.
     */
    private int thumbsupTimes;
    @Override
    public void onStatus(int resultCode, String message, String actionType, int thumbsupNums, int dayTimes2,int commentNums) {
        tvFavourNum.setText(""+thumbsupNums);
        tvFavourNum.setTextColor(getResources().getColor(R.color.yq_red));
        ivFavour.setImageResource(R.drawable.ic_favorite_red_24dp);
        thumbsupTimes =dayTimes2;
    }
    @Override
    public void onClick(View parent, View view, int position, int viewId) {
        if (viewId == R.id.tv_name || viewId == R.id.head_img) {
            Intent intent = new Intent(context, UserHomePageActivity.class);
            intent.putExtra("userId", commentList.get(position).getUserId());
            startActivity(intent);
        } else if (viewId == R.id.comment_item_layout) {
            Logger.info("position===="+position);
            // The ownership test uses the value stored under juidKey, while the reply hint in
            // setupCommentInput compares against idKey.
            if (postDetails.getCommentList().get(position).getUserId().equals(sp.getString(PreferenceUtils.juidKey, ""))) {
                ownCommentId = postDetails.getCommentList().get(position).getId();
                bottomDialog.showOptionDialog(4);
            }else {
                replyCommentId = postDetails.getCommentList().get(position).getId();
                replyUserId = postDetails.getCommentList().get(position).getUserId();
                // postId is replaced with the comment's postId, and later requests from this
                // screen use that value.
                postId = postDetails.getCommentList().get(position).getPostId();
                Logger.info(replyCommentId+"   "+replyUserId);
                actionType = "DO";
                commentMode = null;
                if (postDetails.getIsComment().equals("Y")) {
                    showInputKeyboard();
                    setupCommentInput(position);
                } else {
                    toast(R.string.hint_forbid_comment);
                }
            }
        }
    }


}
