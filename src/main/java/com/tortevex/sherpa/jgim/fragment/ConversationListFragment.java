/*
 * Sets up ConversationListView on the fragment's view with a click handler. On each resume it
 * reloads the list from JMessageClient and gives the view a fresh ArrayAdapter of titles. Row
 * positions match indexes in conversations, and the click handler uses them to find the tapped
 * conversation. It then passes that conversation's user name, app key and title to ChatActivity.
 */
package com.tortevex.sherpa.jgim.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseFragment;
import com.tortevex.sherpa.jgim.activity.ChatActivity;
import com.tortevex.sherpa.jgim.views.ConversationListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's JMessage conversations by title, through ConversationListView; a tap opens
 * the chat. The list is read again whenever the fragment resumes.
 */
public class ConversationListFragment extends BaseFragment {

    private ConversationListView mConvListView;
    /**
     * Kept in the same order as the adapter's titles and refilled in place on each resume.
     */
    private List<Conversation> conversations = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_conv_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mConvListView = new ConversationListView(view, ctx, this);
        mConvListView.initModule();
        mConvListView.setItemListeners(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Conversation conversation = conversations.get(position);
                Intent intent = new Intent(ctx, ChatActivity.class);
                // ChatActivity takes the target user's name as its targetId.
                intent.putExtra("targetId", ((UserInfo) conversation.getTargetInfo()).getUserName());
                intent.putExtra("targetAppKey", conversation.getTargetAppKey());
                intent.putExtra("conv_title", conversation.getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so a resume does not append the conversations a second time.
        conversations.clear();
        List<Conversation> list = JMessageClient.getConversationList();
        // A null list shows an empty screen.
        if (list != null) {
            conversations.addAll(list);
        }
        List<String> titles = new ArrayList<>();
        for (Conversation conversation : conversations) {
            titles.add(conversation.getTitle());
        }
        mConvListView.setConvListAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, titles));
    }
}
