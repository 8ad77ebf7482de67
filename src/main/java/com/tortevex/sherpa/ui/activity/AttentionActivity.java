/*
 * Shows the pets a user follows as a list grouped under initial-letter headings, with a count, a
 * search box and pull-to-refresh. initAllMembersView binds the views, reads the userId extra and
 * calls loadAttentionPets. loadAttentionPets fetches the list over the network and builds a new
 * StairAdapter each time a request succeeds. The same load runs again on pull-to-refresh, on a tap
 * of tvAdd and when notifyAllActivity receives eventCancelLike. Search text goes to the adapter's
 * filter, and a row tap opens PetHomePageActivity for the pet at that position in petList.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.StairAdapter;
import com.tortevex.sherpa.biz.bean.ItemModel;
import com.tortevex.sherpa.biz.bean.MyCollectPetBean;
import com.tortevex.sherpa.biz.bean.StairModel;
import com.tortevex.sherpa.biz.initialsort.InitialsComparator;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.util.EventKeys;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttentionActivity extends BaseActivity implements EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.emptyLayout)
    AutoRelativeLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_search)
    AutoRelativeLayout rlSearch;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Last pet list returned by the server, replaced on every successful load; the item-click
     * handler indexes it by list position.
     */
    private List<MyCollectPetBean.ResultBean.PetListBean> petList;
    /**
     * Null until the first load succeeds, which is why the search watcher checks it; each later
     * load replaces it with a new instance.
     */
    private StairAdapter adapter;
    /**
     * Read from the launching intent's extras and sent as the request parameter on every load.
     */
    private String userId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_attention;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding has to run before any view field below is touched, because the fields stay null
        // until then.
        ButterKnife.bind(this);
        registerClose();
        initToolBar(toolbar, "");

//       获取的宠物的userId
        userId = getExtra("userId");
        titleTxt.setText(R.string.my_attention);
        ivToolbar.setImageResource(R.mipmap.add_device);
        tvAdd.setText(R.string.my_attention);
        tvAdd.setOnClickListener(this);
        ivToolbar.setOnClickListener(this);
        edtSearch.setOnClickListener(this);
        // tvAdd gets a label and a click listener but is then hidden, so its reload path in
        // onClick cannot be reached while it stays gone.
        tvAdd.setVisibility(View.GONE);
        // A zero footer height leaves no room for a load-more footer; only the pull-down refresh
        // is used here.
        smartRefreshLayout.setFooterHeight(0);
        loadAttentionPets();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PetHomePageActivity.class);
                intent.putExtra("petId", petList.get(position).getId());
                intent.putExtra("userId", petList.get(position).getUserId());
                intent.putExtra("attention", "is");
                startActivity(intent);
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the first load finishes is ignored because there is no adapter
                // yet; after that the query filters the adapter and is also stored as its keyword.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                    adapter.setKeyword(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
//       下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1500) ends the spinner after a fixed 1.5 second delay, whenever
                // the reload below actually completes.
                refreshLayout.finishRefresh(1500);
                loadAttentionPets();
            }
        });
    }

    //获取关注列表
    private void loadAttentionPets() {
        // Only onSuccees is overridden here, so when a request does not succeed petList, the count
        // and the adapter keep their previous values.
        RetrofitFactory.getInstence().API().getAttentionPetList(userId)
                .compose(setThread())
                .subscribe(new BaseObserver<MyCollectPetBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<MyCollectPetBean.ResultBean> t) throws Exception {
                        petList = t.getResult().getPetList();
                        // The count comes from the full server list, so search filtering does not
                        // change it.
                        tvNum.setText(getString(R.string.attention_pet_num, petList.size()));

                        List<MyCollectPetBean.ResultBean.PetListBean> list = t.getResult().getPetList();
                        List<StairModel> stairList = new ArrayList<>();
                        List<String> strList = new ArrayList<>();
                        List<ItemModel> itemModels = new ArrayList<>();
                        // Groups pets by initials in order of first appearance: strList holds each
                        // heading once, and its index equals the group's index in stairList.
                        // Example: initials B, A, B give the groups [B: pet1, pet3] and [A: pet2].
                        for (int i = 0; i < list.size(); i++) {
                            MyCollectPetBean.ResultBean.PetListBean bean = list.get(i);
                            String title = bean.getInitials();
                            int ind = strList.indexOf(title);//判断有没有同名tittle,有=position，没有=-1
                            if (ind == -1) {
                                // The new group's item list is handed to its StairModel, so later
                                // pets with the same initial are appended through getItemModels()
                                // on that model.
                                itemModels = new ArrayList<>();
                                itemModels.add(new ItemModel(bean.getHeadImgUrl(), bean.getName(), bean.getId(), bean.getIsDel(), bean.getUserId()));
                                strList.add(title);
                                stairList.add(new StairModel(itemModels, title));
                            } else {
                                stairList.get(ind).getItemModels().add(new ItemModel(bean.getHeadImgUrl(), bean.getName(), bean.getId(), bean.getIsDel(), bean.getUserId()));
                            }
                        }
                        // A new adapter is built on each load, so text already in edtSearch is not
                        // applied to the new list until the text changes again.
                        adapter = new StairAdapter(stairList, AttentionActivity.this.context);
                        // The sort runs after stairList was built, so the heading order in the
                        // adapter follows the order in which the server list first shows each
                        // initial.
                        Collections.sort(t.getResult().getPetList(), new InitialsComparator());//按首字母排序
                        adapter.notifyDataSetChanged();
                        listView.setAdapter(adapter);
                        // With zero pets the empty layout replaces the search bar; when pets are
                        // returned, both visibilities are left as they are.
                        if (petList.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            rlSearch.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @Override
    public void notifyAllActivity(String eventKey, int eventSign) {
        super.notifyAllActivity(eventKey, eventSign);
        // A cancel-like event reloads the list so the rows and the count reflect it.
        if (eventKey.equals(EventKeys.eventCancelLike)) {
            loadAttentionPets();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                loadAttentionPets();
                break;
            case R.id.edt_search:
                edtSearch.setCursorVisible(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
