/*
 * Shows the user's profile section: avatar, name, introduction, a three-cell statistics grid, a
 * horizontal pet list and a fixed menu that opens other screens. When the network is connected,
 * data comes from getMyInfo; otherwise it comes from a JSON copy in the preferences store. Both
 * paths end in refreshUi, which rebuilds every adapter from the userInfo and result fields. Loads
 * start on resume, on becoming visible, on pull-to-refresh and on an eventDel event, and each of
 * these sets loadState to 1 first, so a successful response is written back to the cache.
 */
package com.tortevex.sherpa.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseFragment;
import com.tortevex.sherpa.biz.adapter.IconTextAdapter;
import com.tortevex.sherpa.biz.adapter.MyRecycleAdapter;
import com.tortevex.sherpa.biz.adapter.TitleSubtitleAdapter;
import com.tortevex.sherpa.biz.bean.MyBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.jgim.activity.MessageActivity;
import com.tortevex.sherpa.ui.activity.AboutActivity;
import com.tortevex.sherpa.ui.activity.AllNotificationActivity;
import com.tortevex.sherpa.ui.activity.AttentionActivity;
import com.tortevex.sherpa.ui.activity.DeviceListActivity;
import com.tortevex.sherpa.ui.activity.FavoriteActivity;
import com.tortevex.sherpa.ui.activity.HelpActivity;
import com.tortevex.sherpa.ui.activity.NoticeActivity;
import com.tortevex.sherpa.ui.activity.PetSortActivity;
import com.tortevex.sherpa.ui.activity.PrivacyActivity;
import com.tortevex.sherpa.ui.activity.UserHomePageActivity;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.GlideRoundTransform;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.NoGridView;
import com.tortevex.sherpa.view.NoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MyFragment extends BaseFragment implements View.OnClickListener, EventListener {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.iv_btnSort)
    ImageView iv_btnSort;
    @BindView(R.id.noGridView)
    NoGridView noGridView;
    @BindView(R.id.noListView)
    NoListView noListView;
    @BindView(R.id.ll_info)
    AutoLinearLayout ll_info;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced on each refreshUi call, so the grid has no adapter until the first successful load
     * or cache read.
     */
    private TitleSubtitleAdapter gridAdapter;
    /**
     * Set together with result by request or loadCachedInfo before refreshUi runs; refreshUi reads
     * both without null checks, so it must only run after they are assigned.
     */
    private MyBean.ResultBean.UserInfoBean userInfo;
    private MyBean.ResultBean result;
    /**
     * Grid cell values in the same order as the titles built in refreshUi: follow count,
     * collection count, conversation count.
     */
    private List<String> statistics;

    /**
     * Fetches profile data with the scheduling from setThread. On success it records helpUrl and
     * caches the result as JSON when loadState is 1. It then drops loadState to 2, so a later
     * success without a reset would skip the cache write, and finally redraws.
     */
    private void request() {
        RetrofitFactory.getInstence().API().getMyInfo("")
                .compose(setThread())
                .subscribe(new BaseObserver1<MyBean.ResultBean>(getActivity()) {
                    @Override
                    protected void onSuccees(BaseEntity<MyBean.ResultBean> baseEntity) throws Exception {
                        helpUrl = baseEntity.getResult().getHelpUrl();
                        if (loadState == 1) {
                            // commit writes synchronously; this stored JSON is what loadCachedInfo
                            // parses when offline.
                            sp.edit().putString(PreferenceUtils.mySectionKey, new Gson().toJson(baseEntity.getResult())).commit();
                        }
                        loadState = 2;
                        userInfo = baseEntity.getResult().getUserInfo();
                        result = baseEntity.getResult();
                        refreshUi();
                    }
                });
    }
    // 1: the next successful response is also written to the local cache
  private int loadState = 1;
    /**
     * Pushes userInfo and result into every view; needs both fields non-null and a non-null pet
     * list.
     */
    private   void refreshUi(){
        // A null or empty head image URL falls back to the launcher icon; both branches go through
        // the same GlideRoundTransform(ctx, 10).
        if(!TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
            Glide.with(ctx)
                    .load(userInfo.getHeadImgUrl())
                    .transform(new GlideRoundTransform(ctx, 10))
                    .into(ivHead);
        }else {
            Glide.with(ctx)
                    .load(R.mipmap.ic_launcher)
                    .transform(new GlideRoundTransform(ctx, 10))
                    .into(ivHead);
        }
        tvName.setText(userInfo.getNickName());
        tvSignature.setText(userInfo.getIntroduction());
        // Registers the user id as the push alias on every redraw; the callback only logs the
        // result code and alias.
        JPushInterface.setAlias(getActivity(), userInfo.getId(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Logger.info(i + "  " + s);
            }
        });

        // Titles and statistics are paired by index. The grid click handler in initMenuItems
        // relies on the same order: 0 opens AttentionActivity, 1 FavoriteActivity, 2
        // MessageActivity.
        statistics = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add( getString(R.string.FANS_));
        titles.add(getString(R.string.PMC_COLLECT));
        titles.add(getString(R.string.MESSAGE));
        statistics.add(userInfo.getFollowNums()+"");
        statistics.add(userInfo.getCollectionNums()+"");
        // A null conversation list is shown as 0 messages.
        if(JMessageClient.getConversationList()==null){
            statistics.add("0");
        }else {
            statistics.add(JMessageClient.getConversationList().size()+"");
        }

        // The grid starts hidden in initAllMembersView and is made visible only once there is data
        // to show.
        noGridView.setVisibility(View.VISIBLE);
        gridAdapter =new TitleSubtitleAdapter(statistics,ctx,titles);
        gridAdapter.notifyDataSetChanged();
        noGridView.setAdapter(gridAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        MyRecycleAdapter myRecycleAdapter = new MyRecycleAdapter(ctx,result.getPetList());
        recyclerView.setAdapter(myRecycleAdapter);

        // Sorting needs at least two pets: with one pet the button is hidden, with two it is
        // shown.
        if(result.getPetList().size()>=2){
            iv_btnSort.setVisibility(View.VISIBLE);
        }else {
            iv_btnSort.setVisibility(View.GONE);
        }
    }



    @Override
    public int getLayoutID() {
        return R.layout.fragment_my;
    }

    /**
     * Offline path: parses the cached JSON and redraws only if parsing yields a result; otherwise
     * the views keep what they already show.
     */
    private void loadCachedInfo(){
        Logger.info("new Gson=" + sp.getString(PreferenceUtils.mySectionKey, ""));
        result = new Gson().fromJson(sp.getString(PreferenceUtils.mySectionKey, ""), MyBean.ResultBean.class);
        if(result!=null){
            userInfo = result.getUserInfo();
            Logger.info(new Gson().toJson(result));
            refreshUi();
        }

    }

    /**
     * Empty until a successful request; HelpActivity receives whatever value is held at the moment
     * the item is tapped.
     */
    private String helpUrl = "";

    /**
     * Builds the six-item menu and the click handlers for both lists. Menu labels and switch cases
     * are matched by position, so adding or reordering an entry means changing both. The icon list
     * is handed to IconTextAdapter empty.
     */
    private void initMenuItems() {
        List<String> menus = new ArrayList<>();
        menus.add(getString(R.string.my_pet));
        menus.add(getString(R.string.information));
        menus.add(getString(R.string.about_bluetooth));

        menus.add(getString(R.string.privacy));
        menus.add(getString(R.string.help_center));
        menus.add(getString(R.string.PMC_about_us));

        ArrayList<Integer> icons = new ArrayList<>();
        IconTextAdapter iconTextAdapter = new IconTextAdapter(menus, ctx, icons);
        noListView.setAdapter(iconTextAdapter);
        noListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        startActivity(new Intent(ctx, DeviceListActivity.class));
                        break;
                    case 1:
                        Intent intent1 = new Intent(ctx,AllNotificationActivity.class);
                        intent1.putExtra("type","");
                        startActivity(intent1);
                        break;

                    case 2:
                        startActivity(new Intent(ctx, NoticeActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(ctx, PrivacyActivity.class));
                        break;
                    case 4:
                        Intent intent = new Intent(ctx, HelpActivity.class);
                        intent.putExtra("helpUrl", helpUrl);
                        startActivity(intent);

                        break;
                    case 5:
                        startActivity(new Intent(ctx, AboutActivity.class));
                        break;

                }
            }
        });

        // Set once here, while the grid adapter is replaced on each refreshUi; positions follow
        // the titles order in refreshUi.
        noGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        Intent intent = new Intent(ctx, AttentionActivity.class);
                        // The follow screen gets the id stored under idKey, or an empty string if
                        // none is stored.
                        intent.putExtra("userId", sp.getString(PreferenceUtils.idKey, ""));
                        startActivity(intent);
                        break;
                    case 1:
                        startActivity(new Intent(ctx, FavoriteActivity.class));
                        break;
                    case 2:
                        Intent intent1 = new Intent(ctx, MessageActivity.class);
                        intent1.putExtra("status", "my");
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Menu and listeners are set up before any data arrives; loading itself is left to
        // onResume and setUserVisibleHint.
        initMenuItems();
        noListView.setFooterDividersEnabled(false);
        ll_info.setOnClickListener(this);
        iv_btnSort.setOnClickListener(this);
        noGridView.setVisibility(View.GONE);
        // Registration lets notifyAllActivity receive events.
        EventBus2.getInstance().register(this);
        smartRefreshLayout.setFooterHeight(0.0F);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is closed after 1500 ms whatever the outcome of the request.
                refreshLayout.finishRefresh(1500);
                loadState = 1;
                request();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar takes colorPrimary, and the layout does not fit system windows.
        ImmersionBar immersionBar = this.mImmersionBar;
        immersionBar.fitsSystemWindows(false);
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.init();
    }

    @Override
    public void notifyAllActivity(String type, int position) {
        // Only eventDel triggers a reload; other types and the position argument are ignored.
        if (type.equals(EventKeys.eventDel)) {
            loadState = 1;
            request();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                Intent intent = new Intent(ctx, UserHomePageActivity.class);
                // Both extras carry the same value stored under juidKey, unlike the grid's follow
                // entry, which uses idKey.
                intent.putExtra("userId", sp.getString(PreferenceUtils.juidKey,""));
                intent.putExtra("id", sp.getString(PreferenceUtils.juidKey,""));
                startActivity(intent);
                break;
            case R.id.iv_btnSort:
                Intent intent1 = new Intent(ctx,PetSortActivity.class);
                // The pet list is passed as a Serializable extra; result is already set whenever
                // refreshUi has shown this button.
                intent1.putExtra("sortJson",(Serializable)result.getPetList());
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes: from the server when connected, from the cache
        // when not.
        loadState = 1;
        if (NetworkUtils.isConnected()) {
            request();
        } else {
            loadCachedInfo();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check skips the load when the hint arrives before the view exists, since
        // refreshUi writes to bound views.
        if (isVisibleToUser && getView() != null) {
            loadState = 1;
            if (NetworkUtils.isConnected()) {
                request();
            } else {
                loadCachedInfo();
            }
        }
    }
}
