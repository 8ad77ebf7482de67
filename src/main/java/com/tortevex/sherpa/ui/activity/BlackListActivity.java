/*
 * Shows the user's block list and lets each entry be removed from it. On start the list is
 * requested from the server. When the answer arrives, the list replaces the blackList field and a
 * fresh adapter is built over it. Each row's delete button sends an "UNDO" block request for that
 * user. Only when the server confirms does the matching entry leave blackList and the adapter get
 * refreshed. blackList is the shared state between the load, the adapter and the removal callback.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.BlackListBeans;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.empty_layout)
    AutoRelativeLayout emptyLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    private CommonAdapter adapter;

    /**
     * Starts empty and is replaced wholesale by the server's list on each successful load. The
     * removal callback edits it in place.
     */
    private List<BlackListBeans.ResultBean.BlackListBean> blackList = new ArrayList<>();


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must come first, because initToolBar and setText use the bound fields.
        ButterKnife.bind(this);

        initToolBar(toolbar, "");
        titleTxt.setText(2131689613);

        // The adapter is not created here but only inside the load callback. Until the server
        // answers, the list view has no adapter and the empty layout keeps its layout-defined
        // visibility.
        loadBlackList();
    }

    /**
     * Builds a new adapter over the current blackList, so it must run after the list field has
     * been assigned. It is called once per successful load.
     */
    private void setAdapter() {
        adapter = new CommonAdapter<BlackListBeans.ResultBean.BlackListBean>(context, blackList, 2131493083) {
            @Override
            public void convert(CommonViewHolder holder, final BlackListBeans.ResultBean.BlackListBean item) {
                TextView nameTxt = (TextView) holder.findView(R.id.content);
                nameTxt.setText(item.getNickname());

                Button deleteBtn = (Button) holder.findView(R.id.delete_btn);
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The user id is passed on and used later, when the server answers, to
                        // drop the matching entry from the local list.
                        unblackUser(item.getId()+"");
                        // Closes the swipe menu that revealed the delete button, so the row does
                        // not stay open while the request is pending.
                        SwipeMenuLayout layout = (SwipeMenuLayout) holder.getConvertView();
                        layout.quickClose();
                    }
                });

            }
        };
        listView.setAdapter(adapter);
        // The empty placeholder's visibility is decided only at this point, from the list as it
        // was when the adapter was built.
        if (adapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the unblock request for one user id. The local list is not touched until the request
     * succeeds, so a failed request leaves the row in place.
     */
    private void unblackUser(final String userId) {
        RetrofitFactory.getInstence().API()
                .blackUser(userId, "UNDO")
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(2131690271);

                        // Ids are compared as strings because userId arrived as a string. For
                        // example, an item id 42 becomes "42" and matches userId "42". The break
                        // removes only the first match, which also keeps the loop index valid
                        // after the removal.
                        for (int i = 0; i < blackList.size(); i++) {
                            if (userId.equals(blackList.get(i).getId() + "")) {
                                blackList.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadBlackList() {
        RetrofitFactory.getInstence().API()
                .getBlackList("")
                .compose(setThread())
                .subscribe(new BaseObserver<BlackListBeans.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BlackListBeans.ResultBean> t) throws Exception {
                        // Takes the server's list as the new backing list. setAdapter() then wraps
                        // this exact list, so later in-place removals act on it.
                        blackList = t.getResult().getBlackList();
                        setAdapter();
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutID() {
        return 2131492912;
    }
}
