/*
 * Lists every reminder in two lists and lets the user open one or flip its on/off switch. Each
 * onResume refetches the tasks and copies each into a TaskListBean. A task goes into expiredTasks
 * when its liStatus is "O" and into pendingTasks otherwise. setAdapter then rebuilds both adapters
 * and shows the section headers and empty layout to match. A switch tap calls editWarnStatus,
 * which changes the local pending item only after the server call succeeds.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.TaskListBean;
import com.tortevex.sherpa.biz.bean.TimerListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 萌管家所有提醒列表
 */
public class StewardWarnActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rl_warn)
    AutoRelativeLayout rlWarn;
    @BindView(R.id.listView)
    NoListView listView;
    @BindView(R.id.rl_guoqi)
    AutoRelativeLayout rlGuoqi;
    @BindView(R.id.listView1)
    NoListView listView1;
    @BindView(R.id.empty_layout)
    AutoRelativeLayout emptyLayout;

    /**
     * Server list from the last load, read only while splitting.
     */
    private List<TimerListBean.ResultBean.TaskListBean> allTasks = new ArrayList<>();
    /**
     * Null until the first load succeeds; the row click and editWarnStatus index into it by
     * adapter position.
     */
    private List<TaskListBean> pendingTasks;
    /**
     * Same lifecycle as pendingTasks; backs listView1.
     */
    private List<TaskListBean> expiredTasks;
    /**
     * Both adapters are replaced on every load.
     */
    private CommonAdapter<TaskListBean> pendingAdapter;
    private CommonAdapter<TaskListBean> expiredAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_all_warn;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar,"");
        titleTxt.setText("所有提醒");

        // The section headers start hidden and stay so until setAdapter finds rows for them.
        rlGuoqi.setVisibility(View.GONE);
        rlWarn.setVisibility(View.GONE);
        // Set once here, while listView1's click handler is set again on each setAdapter call.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openWarnDetail(position);
            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from a detail screen shows fresh data.
        loadTasks();
    }

    private void loadTasks() {
        RetrofitFactory.getInstence().API()
                .getMgjTask("1").compose(setThread()).subscribe(new BaseObserver<TimerListBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<TimerListBean.ResultBean> t) throws Exception {
                allTasks = t.getResult().getTaskList();
                // New lists on each load, so rows from an earlier load never carry over.
                pendingTasks = new ArrayList<>();
                expiredTasks = new ArrayList<>();
                for (int i = 0; i < allTasks.size(); i++) {
                    TimerListBean.ResultBean.TaskListBean taskListBean = allTasks.get(i);
                    // Gson serializes each server task only for the debug log.
                    LogUtils.debug("所有萌管家提醒："+new Gson().toJson(taskListBean));
                    // getLiStatus() must be non-null, and "O" is matched case-sensitively.
                    if (taskListBean.getLiStatus().equals("O")) {
                        // Both branches build the same TaskListBean; only the target list differs.
                        TaskListBean task = new TaskListBean(taskListBean.getBeforeType(), taskListBean.getCycleNums(), taskListBean.getCycleUnit(), taskListBean.getIcon(), taskListBean.getLabel(), taskListBean.getLabelId(), taskListBean.getPetHeadFileId(), taskListBean.getPetHeadFileUrl(), taskListBean.getPetId(), taskListBean.getPetName(), taskListBean.getQztiming(), taskListBean.getRemark(), taskListBean.getTaskId(), taskListBean.getTiming(), taskListBean.getType(), taskListBean.getUserId(), taskListBean.getStatus());
                        expiredTasks.add(task);
                    } else {
                        TaskListBean task = new TaskListBean(taskListBean.getBeforeType(), taskListBean.getCycleNums(), taskListBean.getCycleUnit(), taskListBean.getIcon(), taskListBean.getLabel(), taskListBean.getLabelId(), taskListBean.getPetHeadFileId(), taskListBean.getPetHeadFileUrl(), taskListBean.getPetId(), taskListBean.getPetName(), taskListBean.getQztiming(), taskListBean.getRemark(), taskListBean.getTaskId(), taskListBean.getTiming(), taskListBean.getType(), taskListBean.getUserId(), taskListBean.getStatus());
                        pendingTasks.add(task);
                    }

                }
                setAdapter();
            }
        });
    }

    private void setAdapter() {

        // Rows in this list show only title, time and icon; the switch view is looked up but gets
        // no state or listener.
        expiredAdapter = new CommonAdapter<TaskListBean>(context, expiredTasks, R.layout.item_all_warn) {
            @Override
            public void convert(CommonViewHolder helper, TaskListBean item) {
                ImageView imageView = (ImageView) helper.findView(R.id.iv_icon);
                helper.setText3(R.id.tv_title, item.getLabel());
                helper.findView(R.id.s_switch);
                // Keeps the first 16 characters of the timing string; a timing shorter than 16
                // characters throws StringIndexOutOfBoundsException during the bind.
                helper.setText3(R.id.tv_time, item.getTiming().substring(0, 16));

                setIconImage(imageView, item.getIcon());

            }
        };
        listView1.setAdapter(expiredAdapter);
        // Positions map straight to expiredTasks because this list has no header.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, DefaultWarnActivity.class);
                intent.putExtra("taskId", expiredTasks.get(position).getTaskId());
                intent.putExtra("labelName", expiredTasks.get(position).getLabel());
                intent.putExtra("lableId", "" + expiredTasks.get(position).getLabelId());
                startActivity(intent);
            }
        });
        pendingAdapter = new CommonAdapter<TaskListBean>(context, pendingTasks, R.layout.item_all_warn) {
            @Override
            public void convert(CommonViewHolder helper, TaskListBean item) {
                ImageView imageView = (ImageView) helper.findView(R.id.iv_icon);
                helper.setText3(R.id.tv_title, item.getLabel());
                helper.setText3(R.id.tv_time, item.getTiming().substring(0, 16));

                ImageView aSwitch = (ImageView) helper.findView(R.id.s_switch);
                AutoRelativeLayout rl_switch = (AutoRelativeLayout) helper.findView(R.id.rl_s_switch);

                // Status "1" shows the open image; any other value, including "2", shows the
                // closed one.
                if (item.getStatus().equals("1")) {
                    aSwitch.setBackgroundResource(R.mipmap.open_new);
                } else {
                    aSwitch.setBackgroundResource(R.mipmap.close_new);
                }
                // The tap requests the opposite state: "1" becomes "2", and anything else becomes
                // "1". The holder's position is read at tap time so the success handler can update
                // the matching pendingTasks entry.
                rl_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getStatus().equals("1")) {
                            editWarnStatus(item.getTaskId(), "2", helper.getPosition());
                        } else {
                            editWarnStatus(item.getTaskId(), "1", helper.getPosition());
                        }
                    }
                });

                setIconImage(imageView, item.getIcon());

            }
        };
        listView.setAdapter(pendingAdapter);

        // Each section header shows only when its list has rows; the empty layout shows only when
        // both adapters are empty.
        if (pendingTasks.size() > 0) {
            rlWarn.setVisibility(View.VISIBLE);
        } else {
            rlWarn.setVisibility(View.GONE);
        }

        if (expiredTasks.size() > 0) {
            rlGuoqi.setVisibility(View.VISIBLE);
        } else {
            rlGuoqi.setVisibility(View.GONE);
        }

        if (pendingAdapter.isEmpty() && expiredAdapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void setIconImage(ImageView imageView, String icon) {

        // icon must parse as an integer, or Integer.valueOf throws NumberFormatException for null
        // or non-numeric text. Codes 1 to 7 each pick their own image, and any other number gets
        // the fallback.
        switch (Integer.valueOf(icon)) {
            case 1:
                imageView.setImageResource(R.mipmap.huishou);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.feed);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.watter);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.work);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.shower);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.caca);
                break;
            case 7:
                imageView.setImageResource(R.mipmap.bird_note);
                break;
            default:
                imageView.setImageResource(R.mipmap.more);
                break;
        }
    }
    /**
     * 修改提醒状态
     */
    public void editWarnStatus(String taskid, final String status, final int pos) {
        // Nothing changes locally until the server call succeeds. Then the status at pos is set to
        // "1" or, for any other request, to "2", and the redraw flips the switch image; for
        // example, editWarnStatus(id, "2", 0) sets item 0 to "2" and shows the closed image.
        RetrofitFactory.getInstence().API().enableMgjTask(taskid, status).compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast("修改成功");
                        if (status.equals("1")) {
                            pendingTasks.get(pos).setStatus("1");
                        } else {
                            pendingTasks.get(pos).setStatus("2");
                        }
                        pendingAdapter.notifyDataSetChanged();

                    }
                });
    }

    private void openWarnDetail(int position) {
        // position is used as it is because listView has no header; it indexes pendingTasks, which
        // backs that list's adapter.
        Intent intent = new Intent(context, DefaultWarnActivity.class);
        intent.putExtra("taskId", pendingTasks.get(position).getTaskId());
        intent.putExtra("labelName", pendingTasks.get(position).getLabel());
        intent.putExtra("lableId", "" + pendingTasks.get(position).getLabelId());
        startActivity(intent);

    }
}
