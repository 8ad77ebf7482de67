/*
 * Wraps the conversation-list screen's root view and binds its ListView, forwarding the adapter
 * and the item click and long-click listeners that the fragment supplies. initModule must run
 * before setConvListAdapter, setItemListeners or setLongClickListener, because those call methods
 * on the ListView that initModule looks up. setUnReadMsg hands the unread-badge update to
 * ThreadUtil.runInUiThread as a Runnable.
 */
package com.tortevex.sherpa.jgim.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.jgim.fragment.ConversationListFragment;
import com.tortevex.sherpa.jgim.util.ThreadUtil;

public class ConversationListView {
    private View mConvListFragment;
    private Context mContext;
    private ConversationListFragment mFragment;
    /**
     * Stays null until initModule finds the view with id conv_list_view in the root view given to
     * the constructor.
     */
    private ListView mConvListView = null;
    private TextView mAllUnReadMsg;
    private LinearLayout mHeader;


    public ConversationListView(View convListFragment, Context context, ConversationListFragment fragment) {
        mConvListFragment = convListFragment;
        mContext = context;
        mFragment = fragment;
    }

    /**
     * Only fills mConvListView; calling it again repeats the lookup against the same root view.
     */
    public void initModule(){
        mConvListView = (ListView) mConvListFragment.findViewById(R.id.conv_list_view);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showLoadingHeader() {
    }

    public void dismissLoadingHeader() {
    }

    public void showHeaderView() {
    }

    public void dismissHeaderView() {
    }

    public void setListener(View.OnClickListener mListener) {
    }

    public void setConvListAdapter(ListAdapter adapter) {
        mConvListView.setAdapter(adapter);
    }

    public void setNullConversation(boolean isNull) {
    }

    public void setItemListeners(AdapterView.OnItemClickListener listeners) {
        mConvListView.setOnItemClickListener(listeners);
    }

    public void setLongClickListener(AdapterView.OnItemLongClickListener mListener) {
        mConvListView.setOnItemLongClickListener(mListener);
    }

    /**
     * count is final because the anonymous Runnable captures it.
     */
    public void setUnReadMsg(final int count) {
        ThreadUtil.runInUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing changes while mAllUnReadMsg is null.
                if (mAllUnReadMsg != null) {
                    // Counts from 1 to 99 show as digits, so 42 shows "42". 100 or more shows
                    // "99+". Zero or a negative count hides the badge with GONE, so it takes no
                    // layout space.
                    if (count > 0) {
                        mAllUnReadMsg.setVisibility(View.VISIBLE);
                        if(count < 100){
                            mAllUnReadMsg.setText(count+"");
                        }else{
                            mAllUnReadMsg.setText("99+");
                        }
                    } else {
                        mAllUnReadMsg.setVisibility(View.GONE);

                    }
                }
            }
        });

    }
}
