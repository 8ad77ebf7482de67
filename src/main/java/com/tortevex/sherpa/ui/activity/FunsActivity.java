/*
 * Lists the users who follow a pet, grouped under their initial letter. The pet id comes from the
 * "petId" extra, and loadFuns asks the server for that pet's followers. The reply is appended to
 * funsList and turned into one FunsLetter group per distinct letter, in order of first appearance
 * rather than sorted. The groups go to a FunsLetterAdapter, and the empty layout is shown when the
 * adapter reports no items.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.FunsLetterAdapter;
import com.tortevex.sherpa.biz.bean.FunsBean;
import com.tortevex.sherpa.biz.bean.FunsLetter;
import com.tortevex.sherpa.biz.bean.FunsUserInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FunsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;

    private String petId;
    /**
     * Followers received so far; each successful reply appends to it rather than replacing it.
     */
    private List<FunsBean.ResultBean.FollowUserListBean> funsList = new ArrayList<>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar,"");
        // The empty message is set up front so it is ready whenever the empty layout is shown.
        tvEmpty.setText(R.string.funs_empty);

        titleTxt.setText(R.string.funs);
        petId = getExtra("petId");

        loadFuns();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_funs;
    }

    @Override
    public void onClick(View v) {

    }


    private void loadFuns() {

        RetrofitFactory.getInstence().API()
                .getAttentionPetUserList(petId)
                .compose(this.<BaseEntity<FunsBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<FunsBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(final BaseEntity<FunsBean.ResultBean> bean) throws Exception {
                        // A null follower list leaves funsList as it was; on the first load this
                        // yields no groups and shows the empty layout.
                        if (bean.getResult().getFollowUserList()!=null){
                            funsList.addAll(bean.getResult().getFollowUserList());
                        }
                        List<FunsLetter>list = new ArrayList<>();
                        List<FunsUserInfoBean> userInfos = new ArrayList<>();
                        // letters and list grow in step, so a letter's index in letters is also
                        // the index of its group in list.
                        List<String> letters = new ArrayList<>();

                        // group the followers by their initial letter
                        for (int i = 0; i < funsList.size(); i++) {
                            String letter = funsList.get(i).getLetter();
                            FunsBean.ResultBean.FollowUserListBean followUserListBean = funsList.get(i);
                            // For example, followers with letters A, B, A: the third finds "A" at
                            // index 0 and is added to list.get(0) instead of starting a new group.
                            int position = letters.indexOf(letter);
                            if (position==-1){
                                // A fresh list for each new letter; after this, userInfos refers
                                // only to the newest group.
                                userInfos = new ArrayList<>();
                                userInfos.add(new FunsUserInfoBean(followUserListBean.getUserHeadImgUrl(),followUserListBean.getUserName(),followUserListBean.getUserId()));
                                letters.add(letter);
                                list.add(new FunsLetter(letter,userInfos));
                            }else {
                                FunsLetter funsLetter = list.get(position);
                                // Appends to the existing group's own list, which the FunsLetter
                                // was created with.
                                funsLetter.getBeans().add(new FunsUserInfoBean(followUserListBean.getUserHeadImgUrl(),followUserListBean.getUserName(),followUserListBean.getUserId()));

                            }
                        }
                        FunsLetterAdapter adapter = new FunsLetterAdapter(list,context);
                        listView.setAdapter(adapter);
                        // Uses the adapter's own isEmpty, so the empty layout follows whatever
                        // count the adapter reports.
                        if (adapter.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
