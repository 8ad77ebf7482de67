/*
 * Shows a user's profile page with a header, a horizontal pet strip and a paged list of that
 * user's posts. loadUserHomePage fetches one page for the userId extra, fills the header and pet
 * strip, rebuilds the block/unblock menu, and appends the page's posts to postList, which
 * postAdapter displays. Pull-to-refresh resets page to 1 and clears the list, and load-more
 * increments page. A post click records clickedPosition, which the detail-screen result and the
 * delete event later use. The message button runs a JMessage chain: check the current login, log
 * in, register once if needed, update the nickname, then open ChatActivity.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.DrawableTypeRequest;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.PostAdapter;
import com.tortevex.sherpa.biz.adapter.UserPageAdapter;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.UserPageBean;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.listener.IndexListener;
import com.tortevex.sherpa.listener.ResultListener;
import com.tortevex.sherpa.listener.StatusListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.jgim.activity.ChatActivity;
import com.tortevex.sherpa.jgim.entity.Event;
import com.tortevex.sherpa.jgim.entity.EventType;
import com.tortevex.sherpa.jgim.util.LoginFailCode;
import com.tortevex.sherpa.jgim.util.SharePreferenceManager;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.FavourRequester;
import com.tortevex.sherpa.util.GlideRoundTransform;
import com.tortevex.sherpa.util.ListPopup;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.NoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself twice to FavourRequester and gets post updates back through onResult and onStatus;
 * it is also the item click listener for postAdapter.
 */
public class UserHomePageActivity extends BaseActivity implements ClickListener, EventListener, ResultListener, StatusListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Id of the profile owner from the launching intent; comparing it with the stored juidKey
     * tells the user's own profile from another user's.
     */
    private String userId;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Backing list shared with postAdapter. Pages are appended to it, the adapter is notified
     * after each change, and indices from click callbacks point into it.
     */
    private List<UserPageBean.ResultBean.PostListBean> postList = new ArrayList<>();
    /**
     * Page number sent with each profile request, starting at 1. Load-more increments it and
     * refresh resets it.
     */
    private int page = 1;
    /**
     * Action that the next block request sends: DO to block, UNDO to unblock. It is set from the
     * profile's isBlack flag and flipped after each successful request.
     */
    private String blackStatus;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_ivtoolbar)
    RelativeLayout rl_ivtoolbar;
    private ListPopup popupMenu;
    /**
     * Popup entries. The list always holds one item, the block or unblock label, rebuilt on every
     * profile load and after blockUser succeeds.
     */
    private List<String> menuItems;
    /**
     * Holds the same user info object as userInfoBean from the latest response; the message button
     * and openChatWithUser read it.
     */
    private UserPageBean.ResultBean.UserInfoBean userInfo;
    @BindView(R.id.txt_title)
    TextView titleTxt;
    @BindView(R.id.list)
    NoListView noListView;
    @BindView(R.id.refreshHeader)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Refresh layout interface taken from smartRefreshLayout and handed to RefreshUtil, which
     * manages the load-more state.
     */
    private RefreshLayout refreshHeader;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    private PostAdapter postAdapter;
    private UserPageBean.ResultBean.UserInfoBean userInfoBean;
    /**
     * 1 when the profile is the current user's own, 0 otherwise; it is passed on to
     * UserPageAdapter.
     */
    private int isSelf;
    private FavourRequester actionHelper;
    /**
     * Index of the last post clicked. onActivityResult and the delete event both act on this
     * index, so it must be set before either happens.
     */
    private int clickedPosition;
    /**
     * The JMessage account logged in on this device, or null when none is.
     */
    private UserInfo myInfo;
    @BindView(R.id.tv_pet)
    TextView tv_pet;
    /**
     * Stays 0 until registerJMessageAccount sets it; loginJMessage reads it to choose between
     * registering and reporting a failure.
     */
    int loginState; // 2: registration has already been tried

    @Override
    public int getLayoutID() {
        return R.layout.activity_userhomepage;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Views must be bound before any @BindView field below is used.
        ButterKnife.bind(this);
        registerClose();

        sp.getString(PreferenceUtils.oneValue, "");

        //初始化help对象
        actionHelper = new FavourRequester(context, this, this);

        initToolBar(toolbar, "");
        refreshHeader = smartRefreshLayout.getLayout();
        // The launching intent must carry userId; it decides the title and is sent with every page
        // request.
        userId = getExtra("userId");

        if (userId.equals(sp.getString(PreferenceUtils.juidKey, ""))) {
            titleTxt.setText(R.string.mine);
        } else {
            titleTxt.setText(R.string.other);
        }

        // Shows the default avatar with rounded corners until a response supplies a head image
        // URL.
        DrawableTypeRequest requestBuilder = com.bumptech.glide.Glide.with(context).load(R.mipmap.headdefault);
        requestBuilder.transform(new GlideRoundTransform(context, 10));
        requestBuilder.into(ivHead);

        tvMsg.setOnClickListener(this);
        rl_ivtoolbar.setOnClickListener(this);

        // The content stays hidden until the end of a successful loadUserHomePage makes it
        // visible.
        scrollView.setVisibility(View.GONE);
        // Inflates a header row and adds it above the post list.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_collect, null);
        noListView.addHeaderView(view);

        // The response handler calls postAdapter, which setAdapter creates on the next line, so
        // setAdapter must have run before any response is handled.
        loadUserHomePage();

        setAdapter();

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the loading animation after 1500 ms no matter when the request finishes;
                // the next page's posts are appended to postList.
                refreshLayout.finishLoadMore(1500);
                page++;
                loadUserHomePage();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off during the refresh; RefreshUtil.updateRefreshState,
                // given the new page's post count, sets it afterwards.
                RefreshUtil.disableLoadMore(refreshHeader);
                refreshLayout.finishRefresh(1500);
                page = 1;
                // Clearing before the request stops the first page from being appended after the
                // old posts.
                postList.clear();
                postAdapter.notifyDataSetChanged();
                loadUserHomePage();
            }
        });

    }

    /**
     * Reacts to app-wide events. A delete removes the post at clickedPosition; the other three
     * events clear the list and reload using the current page value.
     */
    @Override
    public void notifyAllActivity(String event, int i) {
        super.notifyAllActivity(event, clickedPosition);
        if (event.equals(EventKeys.eventDelPost)) {
            // Treats the deleted post as the one last opened here. For example, after clicking
            // index 3, the delete removes postList entry 3.
            postList.remove(clickedPosition);
            postAdapter.notifyDataSetChanged();
        } else if (event.equals(EventKeys.eventUpdateHeadImg)) {
            postList.clear();
            loadUserHomePage();
        } else if (event.equals(EventKeys.eventEdit)) {
            postList.clear();
            loadUserHomePage();
        } else if (event.equals(EventKeys.eventRefreshPersonDate)) {
            postList.clear();
            loadUserHomePage();
        }
    }

    /**
     * Request code 8 is the post detail screen started from the row click. Its result extras carry
     * the post's collection flag and counters, which are copied into the post at clickedPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            Logger.info("requestCode");
            if (resultCode == RESULT_OK) {
                Logger.info("date=====" + data.toString());
                if (postList != null && postList.size() > 0) {
                    String isCollection = data.getStringExtra("isCollections");
                    String thumbsupNums = data.getStringExtra("thumbsupNums");
                    String commentNums = data.getStringExtra("commentNum");
                    String thumbsupTimes = data.getStringExtra("thumbsupTimes");
                    postList.get(clickedPosition).setCollectionIs(isCollection);
                    // NumberParser turns the string extras into ints before they are stored on the
                    // post.
                    postList.get(clickedPosition).setCommentNums(NumberParser.parseInt(commentNums));
                    postList.get(clickedPosition).setThumbsupTimes(NumberParser.parseInt(thumbsupTimes));
                    postList.get(clickedPosition).setThumbsupNums(NumberParser.parseInt(thumbsupNums));
                    postAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends the current blackStatus for the viewed user. On success it shows a toast, flips
     * blackStatus between DO and UNDO, and replaces the single menu entry with the opposite
     * action, so the next popup offers the reverse.
     */
    private void blockUser() {
        RetrofitFactory.getInstence().API().blackUser(userInfoBean.getId(), blackStatus).compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> entity) throws Exception {
                        menuItems.clear();
                        if (blackStatus.equals("DO")) {
                            toast(R.string.block_success);
                            blackStatus = "UNDO";
                            menuItems.add(getString(R.string.remove_from_blacklist));
                        } else {
                            toast(R.string.remove_from_blacklist_success);
                            blackStatus = "DO";
                            menuItems.add(getString(R.string.block));
                        }
                    }
                });
    }

    /**
     * Requests the profile for userId at the current page. Each success overwrites the header,
     * menu and pet strip, and appends that page's posts to postList.
     */
    private void loadUserHomePage() {
        RetrofitFactory.getInstence().API().getUserHomePage(userId, page).compose(setThread())
                .subscribe(new BaseObserver<UserPageBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(final BaseEntity<UserPageBean.ResultBean> entity) throws Exception {
                        userInfo = entity.getResult().getUserInfo();
                        // The more icon is set even on the user's own profile, where its container
                        // is hidden further down.
                        ivToolbar.setImageResource(R.mipmap.user_icon_more);

                        userInfoBean = entity.getResult().getUserInfo();
                        // With no head image URL, the default avatar set in initAllMembersView
                        // stays.
                        if (userInfo.getHeadImgUrl() != null) {
                            DrawableTypeRequest requestBuilder = com.bumptech.glide.Glide.with(context).load(userInfoBean.getHeadImgUrl());
                            requestBuilder.transform(new GlideRoundTransform(context, 10));
                            requestBuilder.into(ivHead);
                        }
                        tvName.setText(userInfoBean.getNickName());
                        tvSignature.setText(userInfoBean.getIntroduction());

                        // A new menu list is created for each response, and later popups use only
                        // this new list.
                        menuItems = new ArrayList<>();
                        // On the user's own profile, the menu button is hidden and the message
                        // button becomes an edit-profile button; onClick tells the two apart by
                        // this label text.
                        if (sp.getString(PreferenceUtils.juidKey, "").equals(userInfoBean.getId())) {

                            rl_ivtoolbar.setVisibility(View.GONE);
                            tvMsg.setText(R.string.edit_profile);
                            tv_pet.setText(R.string.petslist);
                            isSelf = 1;
                        } else {

                            tv_pet.setText(R.string.otherspet);
                            tvMsg.setText(R.string.sendmessage);
                            isSelf = 0;
                            tvMsg.setVisibility(View.VISIBLE);
                            rl_ivtoolbar.setVisibility(View.VISIBLE);
                        }

                        // An isBlack of Y sets the next request to UNDO and offers the remove
                        // entry; any other value offers block and sets DO.
                        if (userInfoBean.getIsBlack().equals("Y")) {
                            //被拉黑了
                            blackStatus = "UNDO";
                            menuItems.add(getString(R.string.remove_from_blacklist));
                        } else {
                            blackStatus = "DO";
                            menuItems.add(getString(R.string.block));
                        }
                        //如果没有帖子列表
                        if (entity.getResult().getPostList() == null) {
                            // A null post list is passed on as zero posts, so RefreshUtil can
                            // still update the load-more state for this page.
                            RefreshUtil.updateRefreshState(page, refreshHeader, 0);
                        } else {
                            RefreshUtil.updateRefreshState(page, refreshHeader, entity.getResult().getPostList().size());

                            postList.addAll(entity.getResult().getPostList());
                            postAdapter.notifyDataSetChanged();
                        }
                        if (entity.getResult().getPetList() != null) {
                            // The pet strip gets a new horizontal adapter on every response, with
                            // the follow count passed as a string.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(layoutManager);
                            UserPageAdapter adapter = new UserPageAdapter(context, entity.getResult().getPetList(),
                                    entity.getResult().getUserInfo().getFollowNums() + "", isSelf, userId);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new IndexListener() {
                                @Override
                                public void onIndex(int index) {
                                    Intent intent = new Intent(context, PetHomePageActivity.class);
                                    intent.putExtra("petId", entity.getResult().getPetList().get(index).getId());
                                    intent.putExtra("userId", userId);
                                    startActivity(intent);
                                }
                            });
                        }

                        // The content is made visible only here, so a failed first request leaves
                        // the page hidden.
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Opens the chat when already logged in to JMessage, logs in otherwise.
     */
    private void registerJMessage() {
        myInfo = JMessageClient.getMyInfo();

        if (myInfo == null) {
            this.loginJMessage();
        } else {
            this.openChatWithUser();
            Logger.info(myInfo.getUserName() + "    " + myInfo.getAppKey());
        }
    }

    /**
     * Registers the current user's juid with JMessage using the same password loginJMessage sends.
     * On success it runs the login again; on failure it reports the code.
     */
    private void registerJMessageAccount() {
        JMessageClient.register(sp.getString(PreferenceUtils.juidKey, ""), "111111", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int responseCode, String registerDesp, List<DeviceInfo> deviceInfoList) {
                // Set before the result is checked, so even a failed registration prevents another
                // attempt.
                loginState = 2;
                if (responseCode == 0) {
                    ProgressDialog.cancle();
                    loginJMessage();
                } else {
                    ProgressDialog.cancle();
                    LoginFailCode.getCode(responseCode, context);
                }
            }
        });
    }

    /**
     * Looks up the JMessage user whose id equals the viewed profile's id, then opens ChatActivity
     * with that user's name, app key and a display title.
     */
    private void openChatWithUser() {
        // this.userInfo is the profile bean; inside gotResult, the callback's own userInfo
        // parameter hides it.
        JMessageClient.getUserInfo(this.userInfo.getId(), new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, final UserInfo userInfo) {

                if (status == 0) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("targetId", userInfo.getUserName());
                    intent.putExtra("targetAppKey", userInfo.getAppKey());
                    // The title falls back from note name to nickname to user name, taking the
                    // first one that is not empty.
                    String targetName = userInfo.getNotename();
                    if (TextUtils.isEmpty(targetName)) {
                        targetName = userInfo.getNickname();
                        if (TextUtils.isEmpty(targetName))
                            targetName = userInfo.getUserName();
                    }
                    intent.putExtra("conv_title", targetName);
                    // If no single conversation with this user exists yet, one is created and
                    // announced with a createConversation event before the chat opens.
                    Conversation mConv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                    if (mConv == null) {
                        mConv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
                        EventBus.getDefault().post(new Event.Builder()
                                .setType(EventType.createConversation)
                                .setConversation(mConv)
                                .build());
                    }
                    // The progress dialog is closed on both outcomes of the lookup.
                    ProgressDialog.cancle();
                    startActivity(intent);
                } else {
                    ProgressDialog.cancle();
                    LoginFailCode.getCode(status, context);
                }
            }
        });
    }

    /**
     * Applies a collect result to the post at index: UNDO marks it not collected (N), and any
     * other value marks it collected (Y).
     */
    @Override
    public void onResult(int index, String eventName, String value) {
        if (postList != null && postList.size() > 0) {
            if (value.equals("UNDO")) {
                postList.get(index).setCollectionIs("N");
                postAdapter.notifyDataSetChanged();
            } else {
                postList.get(index).setCollectionIs("Y");
                postAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStatus(int index, String eventName, String value, int likeNumber, int likeTimes, int collectionNum) {
        if (postList != null && postList.size() > 0) {
            postList.get(index).setThumbsupNums(likeNumber);
            postList.get(index).setThumbsupTimes(likeTimes);
            if (value.equals("UNDO")) {
                postAdapter.notifyDataSetChanged();
            } else {
                postAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wraps the shared postList, so posts added later appear after notifyDataSetChanged; row
     * clicks come back to this activity.
     */
    private void setAdapter() {
        postAdapter = new PostAdapter(postList, (Activity) context);
        postAdapter.setItemClickListener(this, 1);
        postAdapter.notifyDataSetChanged();
        noListView.setAdapter(postAdapter);
    }

    /**
     * @param index 被点击的位置
     */
    @Override
    public void onClick(View v, View v1, int index, int which) {
        if (postList != null && postList.size() > 0) {
            // Saved for onActivityResult and the delete event, which both act on this index.
            clickedPosition = index;
            switch (which) {
                case R.id.comment_icon_layout:
                case R.id.pager:
                case R.id.more_text_imageView:
                    // 跳转到帖子详情页面
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("postId", postList.get(index).getId());
                    intent.putExtra("flag", "flag");
                    // Request code 8 matches the check in onActivityResult.
                    startActivityForResult(intent, 8);
                    break;
                case R.id.collection:
                    // Toggles the collection: a collected post (Y) sends UNDO, and anything else
                    // sends DO.
                    if (postList.get(index).getCollectionIs().equals("Y")) {
                        actionHelper.cancelCollect2(index, postList.get(index).getId(), "UNDO");
                    } else {
                        actionHelper.cancelCollect2(index, postList.get(index).getId(), "DO");
                    }
                    break;
                case R.id.img_thumbup_layout:

                    // A like is sent only while the post's like times are 0, 1 or 2; at 3 or more,
                    // a toast is shown and no request is sent.
                    if (postList.get(index).getThumbsupTimes() >= 0 && postList.get(index).getThumbsupTimes() < 3) {
                        actionHelper.cancelFavour2(index, postList.get(index).getId(), "DO");
                    } else {
                        toast(R.string.favourTimes);
                    }
                    break;
                case R.id.user_layout:
                    //跳转到宠物主页
                    Intent intentPetHomePage = new Intent(context, PetHomePageActivity.class);
                    // Opens the page of the post's own author and pet, which need not be the
                    // profile being viewed.
                    intentPetHomePage.putExtra("userId", postList.get(index).getUserId());
                    intentPetHomePage.putExtra("petId", postList.get(index).getPetId());
                    startActivity(intentPetHomePage);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_msg:
                //发起聊天，检查改用户是否已登陆、是否已在聊天列表创建
                //该用户已拉黑，不能发信息
                if (userInfo.getIsBlack().equals("Y")) {
                    toast(R.string.otherblackyou);
                    return;
                }

                // Fast repeated taps on the same view are dropped, so only one chat or edit screen
                // opens.
                if (DoubleClickGuard.isFastDoubleClick(v.getId())) {
                    return;
                }

                // The user's own profile is recognised by the button label set in
                // loadUserHomePage.
                if (tvMsg.getText().toString().equals(getString(R.string.edit_profile))) {
                    //编辑个人信息
                    startActivity(new Intent(context, UserInfoActivity.class));
                } else {
                    this.registerJMessage();
                }

                break;
            case R.id.rl_ivtoolbar:
                // A new popup is built on each tap and filled with the current menuItems.
                popupMenu = new ListPopup(context, rl_ivtoolbar);
                popupMenu.show(menuItems);
                popupMenu.holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupMenu.popupWindow.dismiss();
                        // Position 0 is the only entry, the single block/unblock item.
                        if (position == 0) {
                            // 0: 黑名单
                            if (blackStatus.equals("DO")) {
                                new AllDialog(context, R.style.LoginDialog, getString(R.string.suretoblock),
                                        getString(R.string.sure), getString(R.string.cancel), new AllDialog.SureListener() {
                                    @Override
                                    public void sureClick() {
                                        blockUser();
                                    }
                                }, true).show();
                            } else {
                                blockUser();
                            }
                        }
                    }
                });
                popupMenu.popupWindow.showAsDropDown(rl_ivtoolbar);
                break;
            default:
                break;
        }
    }

    /**
     * Logs in to JMessage with the stored juid, showing a progress dialog. Every outcome either
     * closes the dialog or passes it on to registerJMessageAccount or openChatWithUser, which
     * close it.
     */
    public void loginJMessage() {
        ProgressDialog.show(context, false, "");
        final String juid = sp.getString(PreferenceUtils.juidKey, "");
        Logger.info("spjuid:" + sp.getString(PreferenceUtils.juidKey, ""));
        JMessageClient.login(juid, "111111", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int responseCode, String registerDesp, List<DeviceInfo> userInfoList) {
                Logger.info("jiguang login code:" + responseCode);
                // Codes 0, 898001 and 899001 are all treated as a successful login.
                if (responseCode == 0 || responseCode == 898001 || responseCode == 899001) {
                    SharePreferenceManager.setCachedPsw("YOUR_CACHED_PASSWORD");
                    // Caches the avatar path of the logged-in account, or null when it has none.
                    File avatarFile = JMessageClient.getMyInfo().getAvatarFile();
                    if (avatarFile != null) {
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }

                    // Without a network, the nickname update and the chat are skipped and a
                    // connection error is shown.
                    if (!NetworkUtils.isConnected()) {
                        ProgressDialog.cancle();
                        toast(getString(R.string.connect_fault));
                    } else {
                        UserInfo userInfo = JMessageClient.getMyInfo();
                        // Pushes the nickname stored in preferences to JMessage; the chat opens
                        // only after that update succeeds.
                        userInfo.setNickname(sp.getString(PreferenceUtils.nicknameKey, ""));
                        JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                            @Override
                            public void gotResult(int code, String s) {
                                if (code == 0) {
                                    openChatWithUser();
                                } else {
                                    ProgressDialog.cancle();
                                    LoginFailCode.getCode(code, context);
                                }
                            }
                        });
                        // Stores 2 under oneValue right after the update starts, without waiting
                        // for its result.
                        sp.edit().putString(PreferenceUtils.oneValue, "2").commit();
                    }
                } else if (responseCode == 801003) {
                    if (loginState == 2) {
                        ProgressDialog.cancle();
                        LoginFailCode.getCode(responseCode, context);
                    } else {
                        registerJMessageAccount();
                    }
                } else {
                    // Any other code closes the dialog, and LoginFailCode reports it.
                    ProgressDialog.cancle();
                    LoginFailCode.getCode(responseCode, context);
                }
            }
        });
    }
}
