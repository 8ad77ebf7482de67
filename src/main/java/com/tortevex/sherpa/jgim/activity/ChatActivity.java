/*
 * On creation the activity finds or creates the JMessage conversation with the target user, copies
 * its stored messages into the list that backs ChatAdapter, and clears the unread count. Sent
 * messages and matching incoming events both go through showMessage, which appends to that list,
 * refreshes the adapter and scrolls to the last row. Each row shows the message's text, or a label
 * for its kind, on the sent or received side. Tapping a location or video row opens the map or the
 * player.
 */
package com.tortevex.sherpa.jgim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one JMessage chat with the user in the "targetId" and "targetAppKey" extras, titled by
 * "conv_title": the conversation's messages, newest at the bottom, and a text input with a send
 * button. Messages from the same user arrive through onEventMainThread while the screen is open.
 */
public class ChatActivity extends BaseActivity {

    private ListView lvChat;
    private EditText edtInput;

    private String targetId, targetAppKey;
    private Conversation conversation;
    /**
     * Backs ChatAdapter; list view positions equal indexes here, and the item click relies on
     * that.
     */
    private List<Message> messages = new ArrayList<>();
    private ChatAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.title_txt);
        lvChat = findViewById(R.id.lv_chat);
        edtInput = findViewById(R.id.edt_input);
        findViewById(R.id.btn_send).setOnClickListener(this);
        initToolBar(toolbar, "");
        titleTxt.setText(getExtra("conv_title"));

        targetId = getExtra("targetId");
        targetAppKey = getExtra("targetAppKey");
        // Reuses the stored conversation with this user when there is one, so earlier messages
        // appear.
        conversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetId, targetAppKey);
        }
        // A null result leaves the list empty.
        List<Message> all = conversation.getAllMessage();
        if (all != null) {
            messages.addAll(all);
        }
        // Opening the chat marks the conversation as read.
        conversation.resetUnreadCount();

        adapter = new ChatAdapter();
        lvChat.setAdapter(adapter);
        // Starts on the last row, the newest message.
        lvChat.setSelection(adapter.getCount() - 1);
        lvChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(messages.get(position));
            }
        });

        // Registration lets the library deliver MessageEvent to onEventMainThread while the
        // activity is registered.
        JMessageClient.registerEventReceiver(this);
        // MessageActivity rebuilds its conversation list when a chat returns RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // Input is trimmed; blank input sends nothing and leaves the field as it is.
                String text = edtInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                Message message = JMessageClient.createSingleTextMessage(targetId, targetAppKey, text);
                JMessageClient.sendMessage(message);
                edtInput.setText("");
                // Added to the list right after sendMessage is called, without waiting for a send
                // result.
                showMessage(message);
                break;
        }
    }

    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        UserInfo userInfo = (UserInfo) message.getTargetInfo();
        // A message is shown only when its target user's name equals targetId; messages for other
        // chats are ignored here.
        if (userInfo != null && userInfo.getUserName().equals(targetId)) {
            // Keeps the conversation read while it is on screen.
            conversation.resetUnreadCount();
            showMessage(message);
        }
    }

    private void showMessage(Message message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
        lvChat.setSelection(adapter.getCount() - 1);
    }

    /**
     * A location message opens on the map, a video message in the player.
     */
    private void open(Message message) {
        if (message.getContent() instanceof LocationContent) {
            LocationContent location = (LocationContent) message.getContent();
            // Passes the chat target along with the coordinates to the map screen.
            startActivity(new Intent(context, ShowLocationActivity.class).putExtra("targetId", targetId).putExtra("targetAppKey", targetAppKey)
                    .putExtra("latitude", location.getLatitude().doubleValue()).putExtra("longitude", location.getLongitude().doubleValue()));
        } else if (message.getContent() instanceof VideoContent) {
            VideoContent video = (VideoContent) message.getContent();
            // The video plays from its local path and is titled by its file name.
            startActivity(new Intent(context, PlayVideoActivity.class).putExtra("videoUrl", video.getLocalPath()).putExtra("videoName", video.getFileName()));
        }
    }

    /**
     * Text messages show their text; other kinds show the same labels as the conversation list.
     */
    private String textOf(Message message) {
        // Only text content is read from the message; every other type shows a fixed label.
        if (message.getContentType() == ContentType.text) {
            return ((TextContent) message.getContent()).getText();
        }
        // Matches on the enum's string form; any type not listed gives an empty row.
        switch (message.getContentType().toString()) {
            case "image":
                return getString(R.string.sendImg);
            case "voice":
                return getString(R.string.Yuyin);
            case "video":
                return getString(R.string.Shipin);
            case "file":
                return getString(R.string.wenjian);
            case "location":
                return getString(R.string.locick);
            default:
                return "";
        }
    }

    private class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One layout serves every row. Both text views are set on each bind because rows are
            // recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_text, parent, false);
            }
            Message message = messages.get(position);
            // Direction picks the side: a sent message fills tv_send and hides tv_receive, and a
            // received one does the reverse.
            boolean sent = message.getDirect() == MessageDirect.send;
            TextView tvSend = convertView.findViewById(R.id.tv_send);
            TextView tvReceive = convertView.findViewById(R.id.tv_receive);
            tvSend.setVisibility(sent ? View.VISIBLE : View.GONE);
            tvReceive.setVisibility(sent ? View.GONE : View.VISIBLE);
            (sent ? tvSend : tvReceive).setText(textOf(message));
            return convertView;
        }
    }
}
