/*
 * Shows one list screen in one of two modes, chosen by the "status" extra: "my" builds rows from
 * the JMessage conversation list, and "petFirends" pages circle notifications (likes and comments)
 * from the Retrofit API. Both modes fill the shared messageList that MessageAdapter renders.
 * JMessage events are passed to a background HandlerThread, which hops back to the UI thread to
 * rebuild the conversation rows through initData. Row taps open a chat, a post detail or a like
 * list. Swipe-delete and clear-all remove conversations locally or call clearMsg, and notifyId,
 * CLEAR and positon must be set before clearMsg runs because they tell it what to clear.
 */
package com.tortevex.sherpa.jgim.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;

import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.Message;
import com.tortevex.sherpa.biz.bean.NotifiBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.jgim.adapter.MessageAdapter;
import com.tortevex.sherpa.ui.activity.FavourListActivity;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.util.Logger;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Receives row clicks from MessageAdapter as a ClickListener, and JMessage events through the
 * onEvent methods below.
 */
public class MessageActivity extends BaseActivity implements ClickListener, EventListener {

    /**
     * Message codes handled by BackgroundHandler; only REFRESH_CONVERSATION_LIST triggers work,
     * and the other two are only logged.
     */
    private static final int DISMISS_REFRESH_HEADER = 0x3001;
    private static final int REFRESH_CONVERSATION_LIST = 0x3000;
    private static final int ROAM_COMPLETED = 0x3002;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.convFragment_view)
    LinearLayout convFragmentView;

    @BindView(R.id.conv_list_view)
    ListView conv_list_view;

    /**
     * Set only by initData from JMessageClient.getConversationList(), and stays null until that
     * runs; the clear-all paths walk it to delete each conversation in the SDK.
     */
    private List<Conversation> conversationList;

    /**
     * Replaced with a new instance each time initData rebuilds the conversation rows, so the
     * setOnClick wiring must be repeated with it.
     */
    private MessageAdapter adapter;

    private UserInfo userInfo;

    /**
     * Handler bound to mThread's looper, so event callbacks can queue refresh work off the UI
     * thread.
     */
    private BackgroundHandler mBackgroundHandler;
    private HandlerThread mThread;

    protected boolean isCreate = false;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Backing list shared by both modes and by the adapter, which is built over this same
     * instance; every add, remove or clear must be followed by adapter.notifyDataSetChanged() to
     * reach the screen.
     */
    private List<Message> messageList = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    /**
     * Holds "my", "petFirends", or "" when the extra is missing, because initAllMembersView
     * replaces null with ""; later branches compare against it.
     */
    private String status;
    /**
     * Prompt text shown in the clear-all dialog, picked from resources by mode.
     */
    private String stringHint;
    /**
     * Row index saved by swipe-delete so clearMsg can remove that row once the server call
     * succeeds.
     */
    private int positon;
    /**
     * Notification id sent to cleanCircleMsg; clear-all sets it to "", and clearMsg's success
     * handler treats "" as "remove every row".
     */
    private String notifyId = "";
    /**
     * Clear mode sent alongside notifyId: "CLEAR" from the clear-all dialog, "DELREAD" from
     * swipe-delete.
     */
    private String CLEAR = "";
    private RefreshLayout layout;
    /**
     * One-based page number for getCircleNotify; refresh resets it to 1 and load-more increments
     * it before fetching.
     */
    private int pageNum = 1;
    /**
     * Index of the last row tapped, used to mark that row read before opening its detail screen.
     */
    private int pos;

    /**
     * Mode values compared against status; the string values are used exactly as the caller must
     * send them.
     */
    private String petFriends = "petFirends";
    private String my = "my";

    @Override
    public int getLayoutID() {
        return R.layout.activity_messag_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Views must be bound first, because every later step touches toolbar, titleTxt, tvAdd or
        // the refresh layout.
        ButterKnife.bind(this);
        // Registers the onEvent methods with JMessage; onDestroy undoes the EventBus2 registration
        // made on the next line.
        JMessageClient.registerEventReceiver(this);
        EventBus2.getInstance().register(this);
        tvAdd.setOnClickListener(this);
        status = getExtra("status");
        initToolBar(toolbar, "");
        // The thread must be started before getLooper() is called below, because that call waits
        // for a running thread's looper.
        mThread = new HandlerThread("MessageActivity");
        mThread.start();
        layout = smartRefreshLayout.getLayout();
        mBackgroundHandler = new BackgroundHandler(mThread.getLooper());
        // Sent once, one second after creation; the handler only logs it.
        mBackgroundHandler.sendEmptyMessageDelayed(DISMISS_REFRESH_HEADER, 1000);
        userInfo = JMessageClient.getMyInfo();
        // The clear button is hidden until a mode finds rows to clear.
        tvAdd.setText(R.string.empty);
        tvAdd.setVisibility(View.GONE);
        if (status == null){
            status = "";
        }else{
            // In "my" mode the conversation rows are built immediately; runOnUiThread runs the
            // Runnable at once because this method is already on the UI thread.
            if (status.equals(my)){
                titleTxt.setText(R.string.jigmessage);
                stringHint = getResources().getString(R.string.msgclearhite);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
            }else if (status.equals(petFriends)){
                titleTxt.setText(R.string.circlemess);
                stringHint = getResources().getString(R.string.circleMessage);
                getNotifytion();
            }
        }
        isCreate = true;
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header is closed after 1.5 s whatever the reload does, so a slow or failed
                // request does not keep it spinning.
                refreshLayout.finishRefresh(1500);
                if (status.equals(my)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    });
                }else if (status.equals(petFriends)){
                    // Notifications are appended per page, so the list and page counter are reset
                    // before page 1 is fetched again, and load-more is disabled until RefreshUtil
                    // re-evaluates it.
                    messageList.clear();
                    pageNum = 1;
                    RefreshUtil.disableLoadMore(layout);
                    getNotifytion();
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // Only the notification mode pages; in "my" mode load-more just closes its footer
                // after 1.5 s.
                if (status.equals(petFriends)){
                    pageNum ++;
                    getNotifytion();
                }
            }
        });
        // In "my" mode initData has already set an adapter; this replaces it with a fresh one over
        // the same list, so both see the same rows.
        adapter = new MessageAdapter(messageList, context);
        adapter.setOnClick(this);
        sortData(messageList);
        adapter.notifyDataSetChanged();
        conv_list_view.setAdapter(adapter);

    }


    //数据请求
    private void getNotifytion() {
        // Fetches page pageNum of circle notifications and appends one Message per supported entry
        // to messageList, in server order and without sorting.
        RetrofitFactory.getInstence().API()
                .getCircleNotify(pageNum)
                .compose(setThread())
                .subscribe(new BaseObserver<NotifiBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<NotifiBean.ResultBean> baseEntity) throws Exception {
                        // Type "0" entries become "LIKE" rows carrying like and people counts;
                        // type "1" entries become "EVA" (comment) rows carrying the post id and
                        // comment text. Other types are skipped.
                        List<NotifiBean.ResultBean.NotifyListBean> list = baseEntity.getResult().getNotifyList();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                NotifiBean.ResultBean.NotifyListBean notifyListBean = list.get(i);
                                if (notifyListBean.getType().equals("0")) {
                                    String petFirendsImg = notifyListBean.getImg1Url();
                                    String petFirendsName = notifyListBean.getPetName();
                                    String id = notifyListBean.getId();
                                    String status = notifyListBean.getStatus();
                                    int likeNum = notifyListBean.getNums();
                                    int peopleNum = notifyListBean.getUsers();
                                    String date = notifyListBean.getUpdateDate();
                                    String headIcos = notifyListBean.getAllHeadFileUrl();
                                    Message message = new Message(headIcos, petFirendsName, status, peopleNum, likeNum, date, "LIKE", petFirendsImg, id);
                                    messageList.add(message);
                                } else if (notifyListBean.getType().equals("1")) {
                                    String evaName = notifyListBean.getOpUserNickname();
                                    String evaImg = notifyListBean.getImg1Url();
                                    String postId = notifyListBean.getPostId();
                                    String id = notifyListBean.getId();
                                    String status = notifyListBean.getStatus();
                                    String evaContent = notifyListBean.getContent();
                                    String date = notifyListBean.getUpdateDate();
                                    String evaIcon = notifyListBean.getOpUserHeadImgUrl();
                                    Message message = new Message(evaIcon, id, evaImg, status, evaName, "", evaContent, postId, date, "EVA");
                                    messageList.add(message);
                                }
                            }
                            // RefreshUtil is given the page number and the number of entries
                            // returned, 0 when the list is null, so it can set the load-more state
                            // for the next page.
                            RefreshUtil.updateRefreshState(pageNum, layout, list.size());
                        } else {
                            RefreshUtil.updateRefreshState(pageNum, layout, 0);
                        }
                        adapter.notifyDataSetChanged();
                        // This status is the activity field again, because the loop's local status
                        // variables are out of scope here.
                        if (status.equals(petFriends)) {
                            if (adapter.isEmpty()) {
                                empty_layout.setVisibility(View.VISIBLE);
                            } else {
                                empty_layout.setVisibility(View.GONE);
                            }
                        }
                        for (int i = 0; i < messageList.size(); i++) {
                            Logger.info("size==" + messageList.get(i).getId() + "  " + messageList.get(i).getNotifyId());
                        }
                        // The clear button appears once any row exists, but it is hidden again
                        // only by the clear and delete paths.
                        if (messageList.size() > 0) {
                            tvAdd.setVisibility(View.VISIBLE);
                        }


                    }
                });
    }

    //数据清空
    private void clearMsg() {
        // Asks the server to clear circle notifications, using notifyId and CLEAR as set by the
        // caller, and updates the list only after the call succeeds.
        RetrofitFactory.getInstence().API()
                .cleanCircleMsg(notifyId,CLEAR)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> baseEntity) throws Exception {

                        // A null notifyId also deletes every JMessage conversation locally; this
                        // needs conversationList to be non-null, which only initData sets.
                        if (notifyId == null){
                            for (int i = 0; i < conversationList.size(); i++) {
                                JMessageClient.deleteSingleConversation(((UserInfo) conversationList.get(i).getTargetInfo()).getUserName());//删除会话
                            }
                            messageList.clear();
                            adapter.notifyDataSetChanged();

                        }else {
                            // An empty notifyId comes from clear-all, so every row goes and the
                            // empty view is shown.
                            if (notifyId.equals("")) {
                                messageList.clear();
                                empty_layout.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Otherwise a single swipe-deleted row is removed, using the index
                                // positon saved before the call.
                                messageList.remove(positon);
                                if (messageList.size() == 0){
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        tvAdd.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Rebuilds messageList from the SDK's local conversations. Each conversation becomes one
     * "JIGUANG" row with title, preview text, formatted date and unread counts. The method then
     * sets a new adapter, sorted newest first, and toggles the empty and clear views.
     */
    private void initData() {
        userInfo = JMessageClient.getMyInfo();
        // Without a logged-in JMessage user there is nothing to read, so a toast is shown and the
        // views are left unchanged.
        if (userInfo == null) {

            toast(getResources().getString(R.string.jigluo));
            return;
        } else {
            // The list is rebuilt from scratch each call, so repeated refresh events do not
            // duplicate rows.
            messageList.clear();
            conversationList = new ArrayList<>();
            conversationList.clear();
            // The SDK list replaces the one created just above and may be null, in which case no
            // rows are built.
            conversationList = JMessageClient.getConversationList();
            if (conversationList != null) {
                for (int i = 0; i < conversationList.size(); i++) {
                    Conversation convers = conversationList.get(i);
                    final File file = convers.getAvatarFile();//头像文件
                    final Bitmap[] logoBitmap = {null};
                    UserInfo info = (UserInfo) convers.getTargetInfo();
                    String title = convers.getTitle();//名称
                    // When the target has an avatar, its nickname replaces the conversation title
                    // and the avatar bitmap is requested. The row is given whatever logoBitmap[0]
                    // holds when it is constructed below.
                    if (!(info == null || TextUtils.isEmpty(info.getAvatar()))) {
                        info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int status, String desc, Bitmap bitmap) {
                                if (status == 0) {
                                    logoBitmap[0] = bitmap;
                                } else {
                                    logoBitmap[0] = null;
                                }
                            }
                        });
                        title = info.getNickname();
                    }

                    String dateStr = "";//消息的日期
                    String conversationUID = "";//会话id
                    String APPkEY = "";
                    MessageDirect msgdrection = null;
                    int unReadMsgCnt = 0;
                    String lastIsUid = "";
                    ConversationType conversationType = null;
                    String lastMsg = "";
                    ContentType MSGconentType = null;
                    int unReceiptCnt = 0;
                    //最后一条消息
                    cn.jpush.im.android.api.model.Message lastMSG = convers.getLatestMessage();

                    // Must use the same pattern as stringToDate, because sortData parses these
                    // strings back to order the rows.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    if (lastMSG != null) {
                        // The content type's string form selects the preview text: media, file and
                        // location messages show a fixed resource label, text shows the latest
                        // text, and anything else shows "".
                        ContentType contentType = lastMSG.getContent().getContentType();
                        if (contentType != null) {
                            if (contentType.toString().equals("image")) {
                                lastMsg = getString(R.string.sendImg);
                            } else if (contentType.toString().equals("voice")) {
                                lastMsg = getString(R.string.Yuyin);
                            } else if (contentType.toString().equals("video")) {
                                lastMsg = getString(R.string.Shipin);
                            } else if (contentType.toString().equals("text")) {
                                lastMsg = convers.getLatestText();//最新一条信息
                            } else if (contentType.toString().equals("file")) {
                                lastMsg = getString(R.string.wenjian);
                            } else if (contentType.toString().equals("location")) {
                                lastMsg = getString(R.string.locick);
                            } else {
                                lastMsg = "";
                            }
                        } else {
                            lastMsg = "";
                        }

                        // getCreateTime() is a millisecond timestamp; the string round trip yields
                        // the same long, which is then formatted as "yyyy-MM-dd HH:mm:ss".
                        dateStr = sdf.format(new Date(Long.parseLong(String.valueOf(lastMSG.getCreateTime()))));//获取消息日期
                        // Target info is cast to UserInfo, so every conversation here is treated
                        // as single chat; this user name is the row id used later to open or
                        // delete the conversation.
                        conversationUID = ((UserInfo) convers.getTargetInfo()).getUserName();//会话唯一标识NAME
                        APPkEY = convers.getTargetAppKey();//会话唯一key
                        Logger.info("lastMSG=" + new Gson().toJson(convers));
                        // Delivery and unread details come from the latest message;
                        // conversationType, direction and content type stay null on the branch
                        // without a latest message.
                        if (convers.getLatestMessage() != null) {
                            unReadMsgCnt = convers.getUnReadMsgCnt();
                            conversationType = lastMSG.getTargetType();
                            MSGconentType = lastMSG.getContentType();
                            unReceiptCnt = lastMSG.getUnreceiptCnt();
                            msgdrection = lastMSG.getDirect();
                            lastIsUid = ((UserInfo) lastMSG.getTargetInfo()).getUserName();
                            Logger.info("lastMSG=" + new Gson().toJson(convers.getLatestMessage()));
                        }
                    } else {
                        // With no latest message, the date comes from the conversation's
                        // last-message time and the title stands in for the last sender.
                        dateStr = sdf.format(new Date(Long.parseLong(String.valueOf(convers.getLastMsgDate()))));//获取消息日期
                        conversationUID = ((UserInfo) convers.getTargetInfo()).getUserName();//会话唯一标识NAME
                        unReadMsgCnt = convers.getUnReadMsgCnt();
                        APPkEY = convers.getTargetAppKey();//会话唯一key
                        lastMsg = "";
                        lastIsUid = convers.getTitle();
                    }
                    // "JIGUANG" marks the row as an IM conversation; both onClick handlers branch
                    // on this type tag.
                    Message userinfo = new Message(file, title, conversationUID, lastMsg, dateStr, unReadMsgCnt, "JIGUANG", APPkEY, conversationType, msgdrection, MSGconentType, lastIsUid, unReceiptCnt, logoBitmap[0]);
                    messageList.add(userinfo);
                }
                // A new adapter replaces the previous one, so the click listener is wired again
                // before the sorted list is shown.
                adapter = new MessageAdapter(messageList, context);
                adapter.setOnClick(this);
                sortData(messageList);
                adapter.notifyDataSetChanged();
                conv_list_view.setAdapter(adapter);
                Logger.info("message===" + new Gson().toJson(messageList));
            }
        }
        // In "my" mode the clear button follows whether any conversation exists, and in every mode
        // the empty view follows the row count.
        if (messageList.size() == 0) {
            if (status!=null){
                if (status.equals("my")){
                    tvAdd.setVisibility(View.GONE);

                }
            }
            empty_layout.setVisibility(View.VISIBLE);

        } else {
            if (status!=null){
                if (status.equals("my")){
                    tvAdd.setVisibility(View.VISIBLE);
                }
            }
            empty_layout.setVisibility(View.GONE);
        }
    }


    // 按日期倒序排列
    private void sortData(List<Message> data) {
        // Sorts in place, newest first, by parsing each row's date string; empty or null lists are
        // left unchanged.
        if (data != null && data.size() != 0) {
            Collections.sort(data, new Comparator<Message>() {
                @Override
                public int compare(Message s1, Message s2) {
                        // Example: s1 at 10:00:00 and s2 at 11:00:00 on the same day gives
                        // data1.before(data2), which returns 1, so s1 sorts after s2 and the newer
                        // row comes first.
                        Date data1 = stringToDate((s1.getDate()));
                        Date data2 = stringToDate(s2.getDate());
                        if (data1.before(data2)) {
                            return 1;
                        }
                        if (data2.before(data1)) {
                            return -1;
                        }
                        return 0;

                }
            });
        }
    }


    /**
     * Parses with a ParsePosition, so a string that does not match "yyyy-MM-dd HH:mm:ss" yields
     * null instead of throwing.
     */
    public static Date stringToDate(String date) {
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strData = sdf.parse(date, pos);
        return strData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 14 is used for every ChatActivity launch here; on RESULT_OK the
        // conversation rows are rebuilt so unread counts and previews reflect the chat.
        if (null != messageList && messageList.size() > 0) {
            if (requestCode == 14) {
                if (resultCode== Activity.RESULT_OK){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleRightTv:

                // Set before the dialog opens so that, if clearMsg runs, it takes its "clear
                // everything" branch.
                notifyId = "";
                CLEAR = "CLEAR";
                // The confirm callback runs only when the user accepts the dialog; cancelling
                // leaves notifyId and CLEAR set but sends nothing.
                new AllDialog(context, R.style.call_dialog, stringHint, getString(R.string.qx), getString(R.string.empty), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        if (status!=null){
                            // In "my" mode every conversation is deleted locally through the SDK,
                            // with no server call. If no user is logged in the screen closes
                            // instead.
                            if (status.equals("my")) {
                                if (JMessageClient.getMyInfo() == null) {
                                    finish();
                                } else {
                                    for (int i = 0; i < conversationList.size(); i++) {
                                        JMessageClient.deleteSingleConversation(((UserInfo) conversationList.get(i).getTargetInfo()).getUserName());//删除会话
                                    }
                                    messageList.clear();
                                    adapter.notifyDataSetChanged();
                                    tvAdd.setVisibility(View.GONE);
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // Any other mode clears circle notifications on the server, and
                                // the list is updated in clearMsg's success handler.
                                clearMsg();
                            }
                        }else{
                            clearMsg();
                        }

                    }
                }, true).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Registered with EventBus2 twice (here and in BaseActivity), and BaseActivity removes one.
        EventBus2.getInstance().unregister(this);
        // Pending refresh messages are dropped before the looper quits, so none run against a
        // destroyed activity; quitting the looper ends mThread.
        mBackgroundHandler.removeCallbacksAndMessages(null);
        mThread.getLooper().quit();
        super.onDestroy();
    }

    /**
     * Runs on mThread and only dispatches. Refresh work is posted back to the UI thread because
     * initData reads the SDK and changes views.
     */
    private class BackgroundHandler extends Handler {
        public BackgroundHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DISMISS_REFRESH_HEADER:
                    Logger.info("DISMISS_REFRESH_HEADER============");
                    break;
                case REFRESH_CONVERSATION_LIST:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Notification mode keeps its server rows, so conversation refreshes
                            // are ignored there. With status "" the rebuild still happens.
                            if (!petFriends.equals(status)) {
                                initData();
                            }
                        }
                    });
                    Logger.info("REFRESH_CONVERSATION_LIST============");
                    break;
                case ROAM_COMPLETED:
                    Logger.info("ROAM_COMPLETED============");
                    break;
            }
        }
    }


    /**
     * Called when offline messages arrive for a conversation; conversations whose target id is
     * "feedback_Android" are not refreshed here.
     */
    public void onEvent(OfflineMessageEvent event) {
        Conversation conversation = event.getConversation();
        if (!conversation.getTargetId().equals("feedback_Android")) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
        }
    }

    /**
     * Delivered on the main thread by the event bus naming convention. It redraws the current rows
     * at once, then rebuilds them so receipt counts are re-read.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        adapter.notifyDataSetChanged();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!petFriends.equals(status)) {
                    initData();
                }

            }
        });

    }

    /**
     * Every refresh event for a conversation other than "feedback_Android" queues one rebuild; an
     * UNREAD_CNT_UPDATED reason queues a second one.
     */
    public void onEvent(ConversationRefreshEvent event) {
        Conversation conversation = event.getConversation();
        if (!conversation.getTargetId().equals("feedback_Android")) {
            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));

            }
        }
    }

    /**
     * A retracted message changes the conversation preview, so a rebuild is queued without any
     * target filtering.
     */
    public void onEvent(MessageRetractEvent event) {
        Conversation conversation = event.getConversation();
        mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
    }

    /**
     * Handles a new incoming message by queuing a conversation rebuild. The message target is cast
     * to UserInfo, so the lookup treats it as a single chat.
     */
    public void onEvent(MessageEvent event) {

        cn.jpush.im.android.api.model.Message message = event.getMessage();
        Logger.info("event========");
        UserInfo userInfo = (UserInfo) message.getTargetInfo();
        // The rebuild is queued only if the SDK holds a conversation for that user and the list
        // view is bound.
        Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
        if (conversation != null && conv_list_view != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An avatar bitmap is requested only when the avatar field is empty, and its
                    // result is only logged.
                    if (TextUtils.isEmpty(userInfo.getAvatar())) {
                        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int i, String s, Bitmap bitmap) {
                                if (i == 0) {
                                    Logger.info("RUNNING==========");

                                }
                            }
                        });
                    }


                }
            });

            mBackgroundHandler.sendMessage(mBackgroundHandler.obtainMessage(REFRESH_CONVERSATION_LIST, conversation));
        }


    }


    /**
     * Handles adapter row actions: btn_delete removes a row, and ll_layout opens the screen for
     * that row. pos indexes messageList as the adapter currently shows it.
     */
    @Override
    public void onClick(View v, View listView, int pos, int action) {
        switch (action) {
            case R.id.btn_delete:
                // Saved before any server call, because clearMsg removes the row at this index
                // once the request succeeds.
                this.positon = pos;
                CLEAR = "DELREAD";
                SwipeMenuLayout viewCache = (SwipeMenuLayout) v;
                // The swipe menu is closed first so the recycled row view is not left open after
                // the data changes.
                viewCache.quickClose();//关闭菜单
                Message m = messageList.get(pos);
                if (status!=null){
                    // In "my" mode the conversation is deleted locally by the row id, which
                    // initData set to the target user name, and no server call is made.
                    if (status.equals("my")) {
                        userInfo = JMessageClient.getMyInfo();
                        if (userInfo == null) {
                            toast(getResources().getString(R.string.jigluo));
                        } else {
                            JMessageClient.deleteSingleConversation(m.getId());//删除会话
                            messageList.remove(pos);
                            adapter.notifyDataSetChanged();
                            if (messageList.size() == 0) {
                                empty_layout.setVisibility(View.VISIBLE);
                                tvAdd.setVisibility(View.GONE);//删除

                            }
                        }
                    } else if (m.getSingleType().equals("JIGUANG")) {
                        // Conversation rows in notification mode only record their notify id; no
                        // request is sent for them.
                        notifyId = m.getNotifyId();
                    } else if (m.getSingleType().equals("EVA")) {
                        // Comment rows are cleared by their notify id, while like rows are cleared
                        // by their row id, which the like constructor received as the notification
                        // id.
                        notifyId = m.getNotifyId();
                        clearMsg();
                    } else if (m.getSingleType().equals("LIKE")) {
                        notifyId = m.getId();
                        clearMsg();
                    }
                }else{
                    if (m.getSingleType().equals("JIGUANG")) {
                        notifyId = m.getNotifyId();
                    } else if (m.getSingleType().equals("EVA")) {
                        notifyId = m.getNotifyId();
                        clearMsg();
                    } else if (m.getSingleType().equals("LIKE")) {
                        notifyId = m.getId();
                        clearMsg();
                    }
                }

                break;
            case R.id.ll_layout:
                if (status!=null){
                    if (status.equals("my")) {
                        // In "my" mode a tap opens the chat with the conversation's user name, app
                        // key and title; request code 14 makes onActivityResult rebuild the list
                        // on return.
                        if (messageList.size() == 0) {
                            toast(getResources().getString(R.string.jigluo));
                        } else {
                            Message message = messageList.get(pos);
                            this.pos = pos;
                            userInfo = JMessageClient.getMyInfo();
                            if (userInfo == null) {
                                toast(getResources().getString(R.string.jigluo));
                            } else {
                                Intent intent = new Intent(context, ChatActivity.class);

                                intent.putExtra("targetId", message.getId());
                                intent.putExtra("targetAppKey", message.getAPPKEY());
                                intent.putExtra("conv_title", message.getTitle());
                                startActivityForResult(intent, 14);
                            }
                        }
                    } else {
                        Message item = messageList.get(pos);
                        this.pos = pos;
                        // Notification-mode rows open a screen by type: conversation rows open a
                        // chat as in "my" mode, comment rows open the post detail, and like rows
                        // open the like list.
                        if (item.getSingleType().equals("JIGUANG")) {

                            userInfo = JMessageClient.getMyInfo();
                            if (userInfo == null) {
                                toast(getResources().getString(R.string.jigluo));
                            } else {
                                Intent intent = new Intent(context, ChatActivity.class);

                                intent.putExtra("targetId", item.getId());
                                intent.putExtra("targetAppKey", item.getAPPKEY());
                                intent.putExtra("conv_title", item.getTitle());
                                startActivityForResult(intent, 14);
                            }
                        } else if (item.getSingleType().equals("EVA")) {
                            // The row is marked read locally before leaving, so the list shows it
                            // as read on return without another fetch.
                            messageList.get(this.pos).setIsUnMsg("1");
                            adapter.notifyDataSetChanged();
                            Intent intent = new Intent(context, PostDetailsActivity.class);
                            intent.putExtra("status", "is");
                            intent.putExtra("postId", item.getId());
                            intent.putExtra("notifyId", item.getNotifyId());
                            startActivity(intent);
                        } else if (item.getSingleType().equals("LIKE")) {
                            messageList.get(this.pos).setIsUnMsg("1");
                            adapter.notifyDataSetChanged();
                            Intent intent = new Intent(context, FavourListActivity.class);
                            intent.putExtra("notifyId", item.getId());
                            // The counts are passed as strings because the target screen reads
                            // them as string extras.
                            intent.putExtra("like_num", item.getLikeNum() + "");
                            intent.putExtra("people_num", item.getPeopleNum() + "");
                            startActivity(intent);
                        }
                    }
                }else{
                    // Same dispatch by row type as the notification-mode branch above.
                    Message item = messageList.get(pos);
                    this.pos = pos;
                    if (item.getSingleType().equals("JIGUANG")) {

                        userInfo = JMessageClient.getMyInfo();
                        if (userInfo == null) {
                            toast(getResources().getString(R.string.jigluo));
                        } else {
                            Intent intent = new Intent(context, ChatActivity.class);

                            intent.putExtra("targetId", item.getId());
                            intent.putExtra("targetAppKey", item.getAPPKEY());
                            intent.putExtra("conv_title", item.getTitle());
                            startActivityForResult(intent, 14);
                        }
                    } else if (item.getSingleType().equals("EVA")) {
                        messageList.get(this.pos).setIsUnMsg("1");
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("status", "is");
                        intent.putExtra("postId", item.getId());
                        intent.putExtra("notifyId", item.getNotifyId());
                        startActivity(intent);
                    } else if (item.getSingleType().equals("LIKE")) {
                        messageList.get(this.pos).setIsUnMsg("1");
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent(context, FavourListActivity.class);
                        intent.putExtra("notifyId", item.getId());
                        intent.putExtra("like_num", item.getLikeNum() + "");
                        intent.putExtra("people_num", item.getPeopleNum() + "");
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
