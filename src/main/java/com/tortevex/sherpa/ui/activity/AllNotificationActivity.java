/*
 * Shows a paged list of notifications fetched with allNotify. The extra "type" filters the list
 * and sets the title. notifyList is the adapter's backing list: each loaded page is appended to
 * it, and pull-to-refresh clears it and reloads from page 1. Tapping a row marks it read locally
 * and opens a details screen chosen by the notification type. The clear button asks for
 * confirmation and then calls readMsg with "CLEAR", emptying the list on success.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.AllNotifyBean;
import com.tortevex.sherpa.biz.bean.AllNotifyBean.ResultBean.NotifyListBean;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.util.RefreshUtil;
import com.tortevex.sherpa.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AllNotificationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_layout)
    AutoRelativeLayout emptyLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Page numbers are 1-based: refresh resets this to 1 and load-more adds 1 before each request.
     */
    private int pageNo = 1;
    /**
     * Taken from smartRefreshLayout in initAllMembersView and handed to RefreshUtil to update the
     * refresh and load-more state.
     */
    private RefreshLayout refreshLayout;
    private CommonAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<NotifyListBean> notifyList = new ArrayList<>();
    private AllNotifyBean.ResultBean resultBean;
    private int selectedIndex;
    /**
     * The filter passed to allNotify. A non-empty value switches the title and the
     * clear-confirmation text.
     */
    private String type;
    private String dialogMessage;

    /**
     * Requests page pageNo and appends the results, never replacing them, so a caller wanting a
     * fresh list must clear notifyList first. Each call also re-sets the list's item click
     * listener; the ListView keeps only the latest one.
     */
    private void loadNotifications() {
        RetrofitFactory.getInstence().API()
                .allNotify(type, pageNo, "")
                .compose(setThread())
                .subscribe(new BaseObserver<AllNotifyBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<AllNotifyBean.ResultBean> t) throws Exception {
                        tvAdd.setText(R.string.empty);
                        resultBean = t.getResult();
                        if (resultBean.getNotifyList() != null) {
                            notifyList.addAll(resultBean.getNotifyList());
                            // RefreshUtil gets the page number and this page's item count; a null
                            // list is reported as 0 items.
                            RefreshUtil.updateRefreshState(pageNo, refreshLayout, resultBean.getNotifyList().size());
                        } else {
                            RefreshUtil.updateRefreshState(pageNo, refreshLayout, 0);
                        }
                        // The clear button is only ever shown here, on a page that returned at
                        // least one item, and only hidden again by clearNotifications.
                        if (t.getResult().getNotifyList() != null && t.getResult().getNotifyList().size() > 0) {
                            tvAdd.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // isEmpty covers the whole accumulated list. For example, an empty page 3
                        // after two full pages keeps the list visible and the empty layout hidden.
                        if (adapter.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Setting status "01" hides the red dot at once on the next redraw; nothing in
                // this activity sends that change to the server.
                notifyList.get(selectedIndex).setStatus("01");
                adapter.notifyDataSetChanged();
                // Type "MGJ" opens NoticeDetailsActivity, with the title falling back from an
                // empty labelName to the notification title; every other type opens
                // NotificationDetailsActivity with the content passed directly.
                if (notifyList.get(position).getType().equals("MGJ")) {
                    String labelName;
                    if (notifyList.get(position).getLabelName().equals("")) {
                        labelName = notifyList.get(position).getTitle();
                    } else {
                        labelName = notifyList.get(position).getLabelName();//标签名称
                    }
                    Intent intent = new Intent(context, NoticeDetailsActivity.class);
                    intent.putExtra("taskId", notifyList.get(position).getObjId());
                    intent.putExtra("isNotify", "isNotify");
                    intent.putExtra("title", labelName);
                    intent.putExtra("notifyId", notifyList.get(position).getId());//notify的Id
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NotificationDetailsActivity.class);
                    intent.putExtra("notifyId", notifyList.get(position).getId());
                    intent.putExtra("time", notifyList.get(position).getCreateDate());
                    intent.putExtra("content", notifyList.get(position).getContent());
                    intent.putExtra("title", notifyList.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Row binding: status "00" shows the red dot and "01" hides it. The icon is picked by type.
     * For "COMM", labelId keywords select an icon. For other non-"DAILY" types, a numeric labelId
     * from 1 to 7 selects one, and other numbers or labelIds over three characters get
     * default_mere. For example, "3" gives bob and "12" gives default_mere.
     */
    private void setAdapter() {
        adapter = new CommonAdapter<NotifyListBean>(context, notifyList, R.layout.item_notification) {
            @Override
            public void convert(CommonViewHolder holder, final NotifyListBean bean) {
                holder.setText3(R.id.tv_status, bean.getTitle());
                holder.setText3(R.id.tv_time, bean.getCreateDate());
                holder.setText3(R.id.tv_content, bean.getContent());
                CircleImageView incon = (CircleImageView) holder.findView(R.id.notification_incon);
                ImageView redDot = (ImageView) holder.findView(R.id.dot_iv);
                if (bean.getStatus().equals("00")) {
                    redDot.setVisibility(View.VISIBLE);
                } else if (bean.getStatus().equals("01")) {
                    redDot.setVisibility(View.GONE);
                }
                if (bean.getType().equals("DAILY")) {//日常
                } else if (bean.getType().equals("COMM")) {//通用
                    String labelId = bean.getLabelId();
                    if (labelId.equals("POWER")) {
                        incon.setImageResource(R.mipmap.power);
                    } else if (labelId.equals("SHUTDOWN")) {
                        incon.setImageResource(R.mipmap.shutdown);
                    } else if (labelId.equals("VERSION")) {
                        incon.setImageResource(R.mipmap.update);
                    } else if (labelId.equals("ENCLOSURE")) {
                        incon.setImageResource(R.mipmap.peiwei);
                    } else {
                        incon.setImageResource(R.mipmap.default_icon);
                    }
                } else {
                    incon.setBorderColor(AllNotificationActivity.this.getResources().getColor(R.color.lightGray)); //circleImageView的边框颜色
                    incon.setBorderWidth(1);//circleImageView的边框厚度
                    // An empty labelId leaves the icon as the layout or a recycled row had it.
                    if (!bean.getLabelId().equals("")) {
                        if (bean.getLabelId().length() > 3) {
                            incon.setImageResource(R.mipmap.default_mere);
                        } else {
                            switch (Integer.valueOf(bean.getLabelId())) {
                                case 1:
                                    incon.setImageResource(R.mipmap.pingb);
                                    break;
                                case 2:
                                    incon.setImageResource(R.mipmap.yangw);
                                    break;
                                case 3:
                                    incon.setImageResource(R.mipmap.bob);
                                    break;
                                case 4:
                                    incon.setImageResource(R.mipmap.tiaos);
                                    break;
                                case 5:
                                    incon.setImageResource(R.mipmap.fuwoc);
                                    break;
                                case 6:
                                    incon.setImageResource(R.mipmap.jizhaopng);
                                    break;
                                case 7:
                                    incon.setImageResource(R.mipmap.yunxin);
                                    break;
                                default:
                                    incon.setImageResource(R.mipmap.default_mere);
                            }
                        }
                    }
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Sends an empty id with "CLEAR". Only on success does it empty the local list, show the empty
     * layout and hide the clear button; pageNo is left unchanged.
     */
    private void clearNotifications() {
        RetrofitFactory.getInstence().API()
                .readMsg("", "CLEAR")
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.cleared);
                        notifyList.clear();
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(View.VISIBLE);
                        tvAdd.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        type = getExtra("type");
        // Null and empty string are treated alike, both giving the all-notifications title and
        // message.
        if (type != null && !type.equals("")) {
            titleTxt.setText(R.string.My_notification);
            dialogMessage = getResources().getString(R.string.clear_notification);
        } else {
            titleTxt.setText(R.string.allNotification);
            dialogMessage = getResources().getString(R.string.clear_allNotification);
        }
        tvAdd.setOnClickListener(this);
        // The button starts hidden and appears only when a loaded page has items.
        tvAdd.setVisibility(View.GONE);
        refreshLayout = smartRefreshLayout.getLayout();
        loadNotifications();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh animation is ended after a fixed delay that does not wait for the
                // request. The page is reset and the list cleared before reloading because
                // loadNotifications only appends.
                refreshlayout.finishRefresh(1500);
                pageNo = 1;
                notifyList.clear();
                adapter.notifyDataSetChanged();
                // Load-more is disabled while the first page reloads.
                RefreshUtil.disableLoadMore(refreshLayout);
                loadNotifications();//加载列表数据
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1500);
                // The page number is advanced before the request so the next page is appended.
                pageNo += 1;
                loadNotifications();
            }
        });
        setAdapter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.notification_list_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // The clear request is sent only from the dialog's confirm callback.
                new AllDialog(context, 2131755549, dialogMessage, getString(R.string.cancel), getString(R.string.sure), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        clearNotifications();
                    }
                }, true).show();
                break;
        }
    }
}
