/*
 * Shows one calendar reminder task so it can be added, edited, viewed read-only or deleted,
 * depending on which intent extras arrive. initAllMembersView reads the extras and wires the click
 * handlers. When a taskId is present it asks NoticeDetailsUtils to load the task, and the listener
 * fills both the fields and the shared request state (timeCode, periodType, periodValue,
 * periodUnit, petId, labelId). The option dialog, the time chooser and the pet picker write into
 * that same state, which onClick then hands to addTask or editTask. A successful add, edit or
 * delete dispatches eventRefreshCalendar and finishes. A non-null isNotify turns every editing
 * click into a no-op.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MyPetListBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.TextLimitWatcher;
import com.tortevex.sherpa.listener.TaskDetailListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.util.ChooseTimeUtil;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.MgjBeanStore;
import com.tortevex.sherpa.util.NoticeDetailsUtils;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the ChooseTimeUtil listener, so a chosen date comes back through onTimeChosen.
 */
public class NoticeDetailsActivity extends BaseActivity implements ChooseTimeUtil.OnTimeChosenListener {

    /**
     * Pets offered by the picker. Each loadPetList success replaces the list and puts a "no link"
     * entry with an empty id at index 0.
     */
    private List<MyPetListBean.ResultBean.PetListBean> petList = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_date)
    TextView tvDate;//日期
    @BindView(R.id.tv_time)
    TextView tvTime;//任务提醒
    @BindView(R.id.tv_period)
    TextView tvPeriod;//任务周期
    @BindView(R.id.tv_relevance)
    TextView tvRelevance;//宠物
    @BindView(R.id.edt_desc)
    EditText edtDesc;//描述信息
    @BindView(R.id.btn_not_add)
    Button btnNotAdd;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.ll_date)
    AutoLinearLayout llDate;
    @BindView(R.id.ll_time)
    AutoLinearLayout llTime;
    @BindView(R.id.ll_period)
    AutoLinearLayout llPeriod;
    @BindView(R.id.ll_relevance)
    AutoLinearLayout llRelevance;

    /**
     * Non-null only for an existing task. It decides add versus edit in onClick and gates loading
     * and deletion.
     */
    private String taskId;
    private BottomDialog bottomDialog;

    private ChooseTimeUtil timeChooser;
    private String labelName;
    private String labelId;

    /**
     * Request values kept between the dialogs and submission. periodType is "1" for a one-off task
     * and "9" for a repeating one. periodUnit is D, W, M, Y or empty. timeCode is a reminder code
     * such as "0", "1H" or "1D". petId stays null until a pet is loaded or picked.
     */
    private String timeCode, periodValue, periodUnit, periodType, petId;
    private NoticeDetailsUtils detailsUtils;
    /**
     * Any non-null "no" extra hides the secondary button at start-up, though the isNotify branch
     * later hides it as well.
     */
    private String noFlag;
    /**
     * Set when the screen is opened from a reminder. It is passed to loadTaskDetails and makes the
     * back key go through saveAndFinish.
     */
    private String notifyId;
    /**
     * Only tested for null in saveAndFinish, where it decides whether the stored reminder entry is
     * removed.
     */
    private String position;
    private String title;
    /**
     * Non-null means read-only mode: save and delete are hidden, the description cannot take
     * focus, and every click branch does nothing.
     */
    private String isNotify;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding has to come before the first view access below; until then toolbar and the other
        // @BindView fields are null.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        taskId = getExtra("taskId");
        // The extra is read under the key "lableId", so a caller must use exactly that key.
        labelId = getExtra("lableId");
        labelName = getExtra("labelName");
        notifyId = getExtra("notifyId");
        position = getExtra("position");
        title = getExtra("title");
        isNotify = getExtra("isNotify");

        // Default title. The read-only branch below replaces it with the title extra.
        titleTxt.setText(labelName + getString(R.string.add_notice));
        tvAdd.setOnClickListener(this);
        tvAdd.setText(R.string.save);
        tvAdd.setTextColor(getResources().getColor(R.color.orange));
        btnNotAdd.setOnClickListener(this);
        noFlag = getIntent().getStringExtra("no");
        bottomDialog = new BottomDialog<>(context);
        timeChooser = new ChooseTimeUtil(context);
        timeChooser.setListener(this);
        if (noFlag != null) {
            btnNotAdd.setVisibility(View.GONE);
        } else {
            btnNotAdd.setVisibility(View.VISIBLE);
        }

        llPeriod.setOnClickListener(this);
        llRelevance.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llDate.setOnClickListener(this);
        //初始化
        periodType = "1";
        detailsUtils = new NoticeDetailsUtils(context);
        // With a taskId an existing task is shown. Depending on isNotify it is either read-only or
        // editable with a delete button.
        if (taskId != null) {
            if (isNotify != null) {
                tvAdd.setVisibility(View.GONE);
                btnNotAdd.setVisibility(View.GONE);
                titleTxt.setText(title + getString(R.string.add_notice));
                edtDesc.setFocusableInTouchMode(false);
                edtDesc.setFocusable(false);
                edtDesc.setHint("");
            } else {
                // Editable existing task: the secondary button becomes delete, which onClick
                // handles through showConfirmDialog.
                btnNotAdd.setText(R.string.delete);
            }
//有taskId，说明是详情
            detailsUtils.loadTaskDetails(taskId, notifyId);
        } else {
            // Defaults for a new task: reminder code "0", no linked pet, one-off period.
            timeCode = "0";
            tvRelevance.setText(R.string.no_add_linked);
            tvTime.setText(R.string._1_2_2);
            periodType = "1";
        }

        // Copies the loaded task into the labels and into the request state. Saving without any
        // change therefore resends the loaded values.
        detailsUtils.setListener(new TaskDetailListener() {
            @Override
            public void onTaskDetailLoaded(String petType, String remark, String taskType,
                                           String lableName, String petId, String taskDate,
                                           String notifyWay, String orginRemark, String repeatValue,
                                           String repeatUnit, String notifyDate, String notifyTime,
                                           String headImgUrl, String petName, String labelId) {
                edtDesc.setText(remark);
                periodType = taskType;
                NoticeDetailsActivity.this.petId = petId;
                tvDate.setText(taskDate);
                timeCode = notifyWay;
                periodValue = repeatValue;
                NoticeDetailsActivity.this.labelId = labelId;
                Glide.with(context).load(headImgUrl).into(iv_head);

                periodUnit = repeatUnit;
                tvRelevance.setText(petName);
                // Maps the notifyWay code to a label. An unrecognised code leaves tvTime with its
                // earlier text.
                if (notifyWay.equals("0")) {
                    tvTime.setText(R.string._1_2_2);
                } else if (notifyWay.equals("1H")) {
                    tvTime.setText(R.string.before1_hour);
                } else if (notifyWay.equals("2H")) {
                    tvTime.setText(R.string.before2_hour);
                } else if (notifyWay.equals("3H")) {
                    tvTime.setText(R.string.before3_hour);
                } else if (notifyWay.equals("1D")) {
                    tvTime.setText(R.string.before1_day);
                } else if (notifyWay.equals("2D")) {
                    tvTime.setText(R.string.before2_day);
                } else if (notifyWay.equals("3D")) {
                    tvTime.setText(R.string.before3_day);
                } else if (notifyWay.equals("1Z")) {
                    tvTime.setText(R.string.before1_week);
                }


                // periodType "1" shows "just once". Otherwise the label is repeatValue followed by
                // a unit word; for example "2" with unit "W" shows "2" plus the loop_week text. An
                // unrecognised unit leaves the old text.
                if (periodType.equals("1")) {
                    tvPeriod.setText(R.string.loop_just_once);
                } else if (repeatUnit.equals("D")) {
                    tvPeriod.setText(repeatValue + getString(R.string.loop_day));
                } else if (repeatUnit.equals("W")) {
                    tvPeriod.setText(repeatValue + getString(R.string.loop_week));
                } else if (repeatUnit.equals("M")) {
                    tvPeriod.setText(repeatValue + getString(R.string.loop_month));
                } else if (repeatUnit.equals("Y")) {
                    tvPeriod.setText(repeatValue + getString(R.string.year_loop));
                }


            }
        });


        // labelType 1 comes from the reminder list opened with showOptionDialog(1). Any other
        // value is treated as the period list opened with showOptionDialog(2).
        bottomDialog.setOptionListener(new BottomDialog.OptionListener() {
            @Override
            public void onOptionSelected(String text, int labelType, String timeCodes, String repeatUnit, String repeatValue) {
                if (labelType == 1) {
                    tvTime.setText(text);
                    timeCode = timeCodes;
                } else {
                    // In the period branch, repeatUnit holds the count (or the just-once label)
                    // and repeatValue holds the unit word. Every check below depends on that
                    // order.
                    if (repeatUnit.equals(getString(R.string.loop_just_once))) {
                        periodType = "1";
                        tvPeriod.setText(repeatUnit);
                        // A one-off task sends an empty unit, while periodValue is still set below
                        // to the just-once label text.
                        periodUnit = "";
                    } else {
                        periodType = "9";
                        // The "other" choice is treated as months. For example, count "3" with
                        // "other" shows "3" plus the loop_month text and sends unit M.
                        if (repeatValue.equals(getString(R.string.other))) {
                            tvPeriod.setText(repeatUnit + getString(R.string.loop_month));
                        } else {
                            tvPeriod.setText(repeatUnit + repeatValue);
                        }
                        if (repeatValue.equals(getString(R.string.loop_day))) {
                            periodUnit = "D";
                        } else if (repeatValue.equals(getString(R.string.loop_week))) {
                            periodUnit = "W";
                        } else if (repeatValue.equals(getString(R.string.other))) {
                            periodUnit = "M";
                        } else if (repeatValue.equals(getString(R.string.year_loop))) {
                            periodUnit = "Y";
                        }
                    }

                    // Both branches store the count (repeatUnit) as periodValue.
                    periodValue = repeatUnit;
                }
            }
        });

        // Caps the description at 100 characters while it is typed.
        TextLimitWatcher textLimitWatcher = new TextLimitWatcher();
        textLimitWatcher.setMaxLength(100);
        textLimitWatcher.setContext(context);
        edtDesc.addTextChangedListener(textLimitWatcher);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_notice_detial;
    }

    /**
     * Reached only from the delete confirmation, always with lableId "9". On success it toasts,
     * tells calendar listeners to refresh and finishes; only the success callback is overridden.
     */
    private void enableTask(String taskId, String lableId) {
        RetrofitFactory.getInstence().API()
                .enableMgjTask(taskId, lableId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.delete_succsess);
                        EventBus2.getInstance().dispatch(EventKeys.eventRefreshCalendar, 0);
                        finish();
                    }
                });
    }


    /**
     * Only the confirm button calls enableTask. The ids are final so the anonymous listener can
     * capture them.
     */
    private void showConfirmDialog(final String taskId, final String lableId) {
        AllDialog dialog = new AllDialog(context, R.style.my_dialog, getString(R.string.delete_request),
                getString(R.string.cancel), getString(R.string.delete), new AllDialog.SureListener() {
            @Override

            public void sureClick() {
                enableTask(taskId, lableId);
            }
        }, true);
        dialog.show();
    }

    @Override
    public void onTimeChosen(String text) {
        tvDate.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add://添加
                // Drops a repeat tap on the same view inside DoubleClickGuard's window, so one
                // quick double tap cannot submit twice.
                if (DoubleClickGuard.isFastDoubleClick(v.getId())) {
                    return;
                }
                // An existing task goes straight to editTask with the current state. A new task
                // passes through checkAndAddTask validation first, so edits skip that validation.
                if (isNotify == null) {
                    if (taskId != null) {
                        editTask(taskId, tvDate.getText().toString(),
                                timeCode, periodType, periodValue, periodUnit, petId, edtDesc.getText().toString());
                    } else {
                        checkAndAddTask();
                    }
                }
                break;
            case R.id.ll_date://日期
                if (isNotify != null) {
                } else {
                    // When a task was loaded, the picker is preset from tvDate cut before the
                    // first ":00". For example, "yyyy-MM-dd HH:mm:00" becomes "yyyy-MM-dd HH:mm".
                    // A new task opens the picker empty.
                    if (detailsUtils.taskResult != null) {
                        String time = tvDate.getText().toString().trim();
                        int endIndex = time.indexOf(":00");
                        String finalTime = time.substring(0, endIndex);
                        timeChooser.showDatePicker(DateType.TYPE_YMDHM, finalTime, "after");
                    } else {
                        timeChooser.showDatePicker(DateType.TYPE_YMDHM, "", "after");
                    }
                }

                break;
            case R.id.ll_time://任务提醒
                // Opens the dialog only while the host activity is not finishing, because a dialog
                // cannot be shown for a finishing window.
                if (context != null && !((Activity) context).isFinishing()) {
                    if (isNotify != null) {
                    } else {
                        bottomDialog.showOptionDialog(1);
                    }
                }

                break;
            case R.id.ll_period://任务周期
                if (context != null && !((Activity) context).isFinishing()) {
                    if (isNotify != null) {
                    } else {
                        bottomDialog.showOptionDialog(2);
                    }
                }

                break;
            case R.id.ll_relevance://宠物关联
                if (isNotify != null) {
                } else {
                    // The picker opens only after the pet list request succeeds.
                    loadPetList();
                }

                break;
            case R.id.btn_not_add:
                if (isNotify == null) {
                    if (taskId != null) {
                        // Deletes with the fixed lableId "9" after confirmation. On a new task,
                        // where there is no taskId, the button does nothing.
                        showConfirmDialog(taskId, "9");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A screen opened from a reminder goes through saveAndFinish. Because this returns false
        // without calling super, the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (notifyId != null) {
                saveAndFinish();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar up arrow always goes through saveAndFinish, which acts as a plain finish
            // unless a task was loaded from a reminder.
            case android.R.id.home:
                saveAndFinish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Posts a new task. On success it toasts, broadcasts the calendar refresh, calls close() and
     * finishes.
     */
    public void addTask(String lableId, String taskdate,
                        String notifyWay, String taskType, String repeatValue,
                        String repeatUnit, String petId, String remark) {
        RetrofitFactory.getInstence().API()
                .addMgjTask(lableId, petId, taskdate, notifyWay, taskType, repeatValue,
                        repeatUnit, remark)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.add_calendar_succsess);
                        EventBus2.getInstance().dispatch(EventKeys.eventRefreshCalendar, 0);
                        close();
                        finish();
                    }
                });
    }

    /**
     * Requests every pet with the "ALL" filter. A null or empty result shows the no-pet toast
     * instead of the picker.
     */
    public void loadPetList() {
        RetrofitFactory.getInstence().API()
                .getMyPetList("ALL")
                .compose(setThread())
                .subscribe(new BaseObserver<MyPetListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<MyPetListBean.ResultBean> t) throws Exception {
                        petList = t.getResult().getPetList();
                        if (petList != null && petList.size() != 0) {
                            // The prepended entry has an empty id, so picking it sets petId to ""
                            // and unlinks the pet. Dialog rows line up with list indices.
                            petList.add(0, new MyPetListBean.ResultBean.PetListBean("", getString(R.string.no_add_linked), ""));
                            showPetDialog();
                        } else {
                            toast(R.string.no_pet);
                        }

                    }
                });
    }

    /**
     * Sends the edited task with an empty final argument. The success path is the same as
     * addTask's, except close() is not called.
     */
    public void editTask(String taskId, String taskdate,
                         String notifyWay, String taskType, String repeatValue,
                         String repeatUnit, String petId, String remark) {
        RetrofitFactory.getInstence().API()
                .editMgjTask(taskId, petId, taskdate, notifyWay, taskType, repeatValue,
                        repeatUnit, remark, "")
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.edit_calendar_succsess);
                        EventBus2.getInstance().dispatch(EventKeys.eventRefreshCalendar, 0);
                        finish();
                    }
                });
    }

    private void checkAndAddTask() {
        // tvDate still showing the time_time text means no date was picked. tvTime and tvPeriod
        // are only checked for being empty.
        if (tvDate.getText().toString().equals(getString(R.string.time_time))) {
            toast(R.string.select_add_calendar_time);
            return;
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            toast(R.string.hint_add_calendar_notice_time);
            return;
        } else if (TextUtils.isEmpty(tvPeriod.getText().toString())) {
            toast(R.string.hint_add_calendar_period);
            return;
        }


        Logger.info(labelId + "   " + tvDate.getText().toString() + "  " + timeCode + "  " + periodType + "  " + periodValue + "   " + periodUnit + "   " + petId + "   " + edtDesc.getText().toString());

        addTask(labelId, tvDate.getText().toString(),
                timeCode, periodType, periodValue, periodUnit, petId, edtDesc.getText().toString());
    }

    //宠物选择
    private void showPetDialog() {
        // Lists petList in a dialog where the add-pet row and the age and birth columns are
        // hidden.
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        AutoLinearLayout dialogView = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_blood_pet, null);
        ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        AutoRelativeLayout rl_add_pet = (AutoRelativeLayout) dialogView.findViewById(R.id.rl_add_pet);
        rl_add_pet.setVisibility(View.GONE);
        listView.setAdapter(new CommonAdapter<MyPetListBean.ResultBean.PetListBean>(context, petList, R.layout.item_pet_list) {
            @Override
            public void convert(CommonViewHolder viewHolder, MyPetListBean.ResultBean.PetListBean item) {
                viewHolder.setText3(R.id.tv_name, item.getName());
                TextView tv_born = (TextView) viewHolder.findView(R.id.tv_born);
                TextView tv_age = (TextView) viewHolder.findView(R.id.tv_age);
                tv_age.setVisibility(View.GONE);
                tv_born.setVisibility(View.GONE);
                viewHolder.setImageUrl(R.id.iv_head, item.getHeadImgUrl(), NoticeDetailsActivity.this.context);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Here position is the clicked row and shadows the field of the same name. Row 0
                // sets petId to the empty id.
                petId = petList.get(position).getId();
                tvRelevance.setText(petList.get(position).getName());
                Glide.with(context).load(petList.get(position).getHeadImgUrl()).into(iv_head);
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        // Stretches the dialog to the full screen width and pins it to the bottom edge.
        Window dialogWindow = dialog.getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void saveAndFinish() {
        // Runs only when a task was loaded and notifyId is set. With a position extra it removes
        // the stored bean for taskId and dispatches eventCleanMgjNotify. The activity always
        // finishes.
        if (detailsUtils.taskResult != null && notifyId != null) {
            //点开提醒进入的
            Intent intent = new Intent();
            if (position != null) {
                MgjBeanStore.removeBeanByTaskId(context, taskId);
                EventBus2.getInstance().dispatch(EventKeys.eventCleanMgjNotify, 0);
            }
            intent.putExtra("success", "success");

        }
        finish();
    }
}
