/*
 * Shows the user's tasks in two lists built from one server response. Tasks whose liStatus is "O"
 * go to listView1 under rlGuoqi, and every other task goes to listView under rlWarn. Each onResume
 * calls loadTasks, which fetches tasks with getMgjTask("1"), splits them into new expiredTasks and
 * pendingTasks lists, and then calls setAdapter. setAdapter rebuilds both adapters and decides
 * which section headers and the empty layout show. Tapping a row in either list opens
 * NoticeDetailsActivity for that task. Tapping the status area of a pending row calls
 * toggleTaskStatus, which updates that row once the server replies.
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
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_txt)
    TextView titleTxt;


    @BindView(R.id.listView)
    NoListView listView;
    @BindView(R.id.rl_warn)
    AutoRelativeLayout rlWarn;
    @BindView(R.id.listView1)
    NoListView listView1;
    @BindView(R.id.rl_guoqi)
    AutoRelativeLayout rlGuoqi;
    @BindView(R.id.empty_layout)
    AutoRelativeLayout emptyLayout;
    /**
     * Rebuilt on every setAdapter call. toggleTaskStatus refreshes it after a task's status
     * changes on the server.
     */
    private CommonAdapter pendingAdapter;
    private CommonAdapter expiredAdapter;
    /**
     * Both lists are replaced with new instances on each successful load, so the adapters built
     * before that load no longer see current data. setAdapter must run after the split to show the
     * new lists.
     */
    private List<TaskListBean> pendingTasks;
    private List<TaskListBean> expiredTasks;
    /**
     * Holds the raw server rows from the last load. The initial empty list is replaced by the
     * response's list.
     */
    private List<TimerListBean.ResultBean.TaskListBean> taskList = new ArrayList<>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(2131690078);
        // Both section headers start hidden. setAdapter shows each one only when a load finds
        // tasks for it.
        rlGuoqi.setVisibility(View.GONE);
        rlWarn.setVisibility(View.GONE);

        // A tapped position indexes straight into pendingTasks. The second list gets its own
        // listener in setAdapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openTaskDetails(position);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initAllMembersView means returning to this screen from any
        // other one reloads both lists from the server.
        loadTasks();
    }

    private void loadTasks() {
        RetrofitFactory.getInstence().API()
                .getMgjTask("1")
                .compose(setThread())
                .subscribe(new BaseObserver<TimerListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<TimerListBean.ResultBean> t) throws Exception {
                        // Each pass starts from new lists, so tasks from an earlier load never
                        // stay behind.
                        taskList = t.getResult().getTaskList();
                        pendingTasks = new ArrayList<>();
                        expiredTasks = new ArrayList<>();
                        // For example, three rows with liStatus "O", "A", "O" give expiredTasks
                        // two items and pendingTasks one, each in server order.
                        for (int i = 0; i < taskList.size(); i++) {
                            TimerListBean.ResultBean.TaskListBean temp = taskList.get(i);
                            // tasks with status "O" go to the expired list, all others to the pending list
                            if (temp.getLiStatus().equals("O")) {
                                // Both branches copy the same seventeen fields into a
                                // TaskListBean; only the target list differs.
                                TaskListBean item = new TaskListBean(temp.getBeforeType(), temp.getCycleNums(), temp.getCycleUnit(),
                                        temp.getIcon(), temp.getLabel(), temp.getLabelId(), temp.getPetHeadFileId(), temp.getPetHeadFileUrl(),
                                        temp.getPetId(), temp.getPetName(), temp.getQztiming(), temp.getRemark(),
                                        temp.getTaskId(), temp.getTiming(), temp.getType(), temp.getUserId(), temp.getStatus());
                                expiredTasks.add(item);
                            } else {
                                TaskListBean item = new TaskListBean(temp.getBeforeType(), temp.getCycleNums(), temp.getCycleUnit(),
                                        temp.getIcon(), temp.getLabel(), temp.getLabelId(), temp.getPetHeadFileId(), temp.getPetHeadFileUrl(),
                                        temp.getPetId(), temp.getPetName(), temp.getQztiming(), temp.getRemark(),
                                        temp.getTaskId(), temp.getTiming(), temp.getType(), temp.getUserId(), temp.getStatus());
                                pendingTasks.add(item);
                            }
                        }
                        setAdapter();
                    }
                });

    }

    /**
     * Parses the icon code as an integer and picks one of seven images for codes 1 to 7, with a
     * fallback image for any other number. A code that is not a number makes Integer.valueOf throw
     * NumberFormatException before any image is set.
     */
    private void setTaskIcon(ImageView ivIcon, String icon) {
        switch (Integer.valueOf(icon)) {
            case 1:
                ivIcon.setImageResource(2131558702);
                break;
            case 2:
                ivIcon.setImageResource(2131558683);
                break;
            case 3:
                ivIcon.setImageResource(2131558761);
                break;
            case 4:
                ivIcon.setImageResource(2131558803);
                break;
            case 5:
                ivIcon.setImageResource(2131558710);
                break;
            case 6:
                ivIcon.setImageResource(2131558804);
                break;
            case 7:
                ivIcon.setImageResource(2131558445);
                break;
            default:
                ivIcon.setImageResource(2131558810);
                break;
        }
    }

    /**
     * Passes the task id, the label and the label id, as a string under the key "lableId", of the
     * pending task at the tapped position. This relies on loadTasks having already filled
     * pendingTasks.
     */
    private void openTaskDetails(int position) {
        Intent intent = new Intent(context, NoticeDetailsActivity.class);
        intent.putExtra("taskId", pendingTasks.get(position).getTaskId());
        intent.putExtra("labelName", pendingTasks.get(position).getLabel());
        intent.putExtra("lableId", "" + pendingTasks.get(position).getLabelId());
        startActivity(intent);
    }

    /**
     * Builds new adapters over the current expiredTasks and pendingTasks on each call, with the
     * same row layout for both. It then sets header and empty-layout visibility from the list
     * sizes.
     */
    private void setAdapter() {
        expiredAdapter = new CommonAdapter<TaskListBean>(context, expiredTasks, 2131493105) {
            @Override
            public void convert(CommonViewHolder holder, TaskListBean result) {
                ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
                holder.setText3(2131297268, result.getLabel());
                ImageView ivStatus = (ImageView) holder.findView(2131297071);
                // Only the first 16 characters of qztiming are shown in the row.
                holder.setText3(2131297158, result.getQztiming().substring(0, 16));
                setTaskIcon(ivIcon, result.getIcon());

            }
        };
        listView1.setAdapter(expiredAdapter);
        // Sends the same three extras as openTaskDetails, but reads them from expiredTasks for
        // rows of the second list.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent2 = new Intent(context, NoticeDetailsActivity.class);
                intent2.putExtra("taskId", expiredTasks.get(position).getTaskId());
                intent2.putExtra("labelName", expiredTasks.get(position).getLabel());
                intent2.putExtra("lableId", "" + expiredTasks.get(position).getLabelId());
                startActivity(intent2);
            }
        });
        pendingAdapter = new CommonAdapter<TaskListBean>(context, pendingTasks, 2131493105) {
            @Override
            public void convert(CommonViewHolder holder, TaskListBean bean) {
                ImageView ivIcon = (ImageView) holder.findView(R.id.iv_icon);
                holder.setText3(2131297268, bean.getLabel());
                holder.setText3(2131297158, bean.getQztiming().substring(0, 16));
                ImageView ivStatus = (ImageView) holder.findView(2131297071);
                AutoRelativeLayout rl_status = (AutoRelativeLayout) holder.findView(R.id.rl_status);
                // Status "1" picks one background and any other value picks the other one.
                if (bean.getStatus().equals("1")) {
                    ivStatus.setBackgroundResource(2131558688);
                } else {
                    ivStatus.setBackgroundResource(2131558687);
                }
                // The listener is attached each time a row is bound, so it acts on the bean
                // currently shown in that row. A tap asks for the opposite state: "1" becomes "2",
                // and anything else becomes "1".
                rl_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getStatus().equals("1")) {
                            // holder.getPosition() supplies the row index that toggleTaskStatus
                            // uses to find this task in pendingTasks after the reply.
                            toggleTaskStatus(bean.getTaskId(), "2", holder.getPosition());
                        } else {
                            toggleTaskStatus(bean.getTaskId(), "1", holder.getPosition());
                        }
                    }
                });

                setTaskIcon(ivIcon, bean.getIcon());
            }
        };
        listView.setAdapter(pendingAdapter);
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
        // The empty layout shows only when both adapters report no rows; one non-empty list is
        // enough to hide it.
        if (pendingAdapter.isEmpty() && expiredAdapter.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the new value for one task. Only inside onSuccees does it show a toast, write the same
     * value into the pending task at position, and refresh the list so the status image changes.
     */
    public void toggleTaskStatus(String taskId, String value, int position) {
        RetrofitFactory.getInstence().API()
                .enableMgjTask(taskId, value)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(2131690022);
                        // The row click only ever passes "1" or "2", so this copies value into the
                        // task's status.
                        if (value.equals("1")) {
                            pendingTasks.get(position).setStatus("1");
                        } else {
                            pendingTasks.get(position).setStatus("2");
                        }
                        pendingAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutID() {
        return 2131492954;
    }

    @Override
    public void onClick(View v) {

    }
}
