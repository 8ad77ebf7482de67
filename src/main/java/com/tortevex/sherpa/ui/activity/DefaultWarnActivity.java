/*
 * Lets the user create, edit, view or delete one reminder for a label, with a date-time, an
 * advance notice, a repeat period, an optional linked pet and a remark of at most 100 characters.
 * The launch extras pick the mode. Without taskId the screen starts a new reminder with defaults.
 * With taskId, WarnDetalisUtils loads the saved task and its callback fills the fields, and a
 * non-null isNotify also makes the screen read-only. ChooseTimeUtil, BottomDialog and the pet list
 * dialog each write both the visible text and the codes type, beforeType, cycleNum, cycleUnit and
 * petId, which the save click sends to the add or edit request. A successful add, edit or delete
 * dispatches TIMER_LIST_REFRESH and finishes the activity.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.tortevex.sherpa.helper.listener.WarnDetailCallback;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.TextLimitWatcher;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.util.AppConstants;
import com.tortevex.sherpa.util.ChooseTimeUtil;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.WarnDetalisUtils;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的提醒设置界面
 */

public class DefaultWarnActivity extends BaseActivity implements ChooseTimeUtil.OnTimeChosenListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_relevance)
    TextView tvRelevance;
    @BindView(R.id.edt_desc)
    EditText edtDesc;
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
     * Read from the "no" extra; any non-null value hides btnNotAdd when the screen opens.
     */
    private String noFlag;
    /**
     * Null for a new reminder. When set, the task's details are loaded, the save click calls
     * updateWarn instead of checkAndSubmit, and btnNotAdd deletes the task.
     */
    private String taskId;
    private String labelName;
    /**
     * Starts from the extra key "lableId" and is overwritten by the label id from loaded details;
     * only addWarn sends it.
     */
    private String labelId;
    private BottomDialog bottomDialog;
    private String type;    //1不重复  其他：9
    private String cycleNum;    //周期
    private String beforeType;  //0不提前   1H 1小时   2H 2小时  3H  3小时   1D 1天   2D  2天  3D  3天 1周  一周
    /**
     * Replaced by each loadPetList response, with a no-link entry inserted at index 0; picker
     * positions index straight into this list.
     */
    private List<MyPetListBean.ResultBean.PetListBean> petList = new ArrayList<>();
    /**
     * Null until details load or a pet is picked; picking the no-link entry sets it to an empty
     * string.
     */
    private String petId;
    private WarnDetalisUtils warnDetailsUtil;
    /**
     * While non-null, every onClick branch does nothing, so the screen can only be viewed.
     */
    private String isNotify;
    private String title;
    /**
     * "D", "W", "M" or "Y" for a repeating reminder, or "" after choosing no repeat; for a new
     * reminder it stays null until a period is picked.
     */
    private String cycleUnit;
    /**
     * Reports the picked date through onTimeChosen, which writes it into tvDate.
     */
    private ChooseTimeUtil chooseTimeUtil;
    /**
     * Passed with taskId to loadDetails to identify which saved reminder to fetch.
     */
    private String notifyId;


    @Override
    public int getLayoutID() {
        return R.layout.activity_default_warn;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "萌管家");

        taskId = getExtra("taskId");
        labelId = getExtra("lableId");
        labelName = getExtra("labelName");
        notifyId = getExtra("notifyId");
        getExtra("position");
        title = getExtra("title");

        LogUtils.debug("defaultWarn=" + labelName);
        isNotify = getExtra("isNotify");
        // In read-only mode this title is replaced by the "title" extra plus the same suffix.
        titleTxt.setText(labelName + "提醒");

        tvAdd.setOnClickListener(this);
        tvAdd.setText("保存");
        tvAdd.setTextColor(getResources().getColor(R.color.theme_color));

        btnNotAdd.setOnClickListener(this);

        noFlag = getIntent().getStringExtra("no");

        bottomDialog = new BottomDialog(context);
        chooseTimeUtil = new ChooseTimeUtil(context);
        chooseTimeUtil.setListener(this);


        // Hides btnNotAdd for any non-null "no" extra; the taskId branch below may also hide it or
        // relabel it as delete.
        if (noFlag != null) {
            btnNotAdd.setVisibility(View.GONE);
        } else {
            btnNotAdd.setVisibility(View.VISIBLE);
        }

        llPeriod.setOnClickListener(this);
        llRelevance.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llDate.setOnClickListener(this);

        // Defaults to the no-repeat code, so a save that never opens the period dialog still sends
        // type "1".
        type = "1";

        warnDetailsUtil = new WarnDetalisUtils(context);

        // An existing task loads asynchronously and the callback set below fills the fields. In
        // read-only mode the save and delete buttons are hidden and the remark can no longer take
        // focus.
        if (taskId != null) {
            if (isNotify != null) {
                tvAdd.setVisibility(View.GONE);
                btnNotAdd.setVisibility(View.GONE);
                titleTxt.setText(title + "提醒");
                edtDesc.setFocusableInTouchMode(false);
                edtDesc.setFocusable(false);
                edtDesc.setHint("");

            } else {
                btnNotAdd.setText("删除");
            }
            warnDetailsUtil.loadDetails(taskId, notifyId);
        } else {
            // New reminder defaults: advance code "0" shown as 准时 (on time), no linked pet, and no
            // repeat.
            beforeType = "0";
            tvRelevance.setText("不关联");
            tvTime.setText("准时");
            type = "1";
        }
        // Copies the server codes into the activity's fields and maps each code to its display
        // text, so a save without changes resends what was loaded.
        warnDetailsUtil.setCallback(new WarnDetailCallback() {
            @Override
            public void onDetailsLoaded(String taskId, String remark, String type, String userId, String petId, String timing,
                                        String beforeType, String qztiming, String cycleNum, String cycleUnt, String label, String icon,
                                        String petHeadFileUr, String petName, String labelI) {
                edtDesc.setText(remark);

                DefaultWarnActivity.this.type = type;
                DefaultWarnActivity.this.petId = petId;
                tvDate.setText(timing);
                DefaultWarnActivity.this.beforeType = beforeType;
                DefaultWarnActivity.this.cycleNum = cycleNum;
                DefaultWarnActivity.this.labelId = labelI;

                Glide.with(context).load(petHeadFileUr).into(iv_head);

                cycleUnit = cycleUnt;

                tvRelevance.setText(petName);

                // Maps the advance code to its label; for example "2H" shows 提前2小时. A code outside
                // these eight leaves tvTime unchanged.
                if (beforeType.equals("0")) {
                    tvTime.setText("准时");
                } else if (beforeType.equals("1H")) {
                    tvTime.setText("提前1小时");
                } else if (beforeType.equals("2H")) {
                    tvTime.setText("提前2小时");
                } else if (beforeType.equals("3H")) {
                    tvTime.setText("提前3小时");
                } else if (beforeType.equals("1D")) {
                    tvTime.setText("提前1天");
                } else if (beforeType.equals("2D")) {
                    tvTime.setText("提前2天");
                } else if (beforeType.equals("3D")) {
                    tvTime.setText("提前3天");
                } else if (beforeType.equals("1周")) {
                    tvTime.setText("提前1周");
                }

                // Reads the type just stored above. For a repeat, cycleNum "3" with unit "W" shows
                // "3周". An unknown unit leaves tvPeriod unchanged.
                if (DefaultWarnActivity.this.type.equals("1")) {
                    tvPeriod.setText("不重复");
                } else {
                    if (cycleUnt.equals("D")) {
                        tvPeriod.setText(cycleNum + "天");
                    } else if (cycleUnt.equals("W")) {
                        tvPeriod.setText(cycleNum + "周");
                    } else if (cycleUnt.equals("M")) {
                        tvPeriod.setText(cycleNum + "个月");
                    } else if (cycleUnt.equals("Y")) {
                        tvPeriod.setText(cycleNum + "年");
                    }
                }
            }
        });

        // A fla of 1 sets the advance notice from s and beforeType; any other fla value is treated
        // as a repeat-period choice.
        bottomDialog.setOptionListener(new BottomDialog.OptionListener() {
            @Override
            public void onOptionSelected(String s, int fla, String beforeType, String cycleNum, String unit) {
                if (fla == 1) {
                    tvTime.setText(s);
                    DefaultWarnActivity.this.beforeType = beforeType;
                } else {
                    // For a period choice the picked text arrives in cycleNum. The 不重复 entry
                    // resets type to "1" with an empty unit, and any other value sets type "9" and
                    // maps the Chinese unit to D, W, M or Y.
                    if (cycleNum.equals("不重复")) {
                        type = "1";
                        tvPeriod.setText(cycleNum);
                        cycleUnit = "";
                    } else {
                        type = "9";
                        // The month unit gets 个 inserted, so "2" and 月 show as "2个月", the same
                        // text the details callback builds for unit "M".
                        if (unit.equals("月")) {
                            tvPeriod.setText(cycleNum + "个" + unit);
                        } else {
                            tvPeriod.setText(cycleNum + unit);
                        }
                        if (unit.equals("天")) {
                            cycleUnit = "D";
                        } else if (unit.equals("周")) {
                            cycleUnit = "W";
                        } else if (unit.equals("月")) {
                            cycleUnit = "M";
                        } else if (unit.equals("年")) {
                            cycleUnit = "Y";
                        }
                    }
                    // Also stored for the 不重复 choice, so cycleNum then holds that text when a
                    // request is sent.
                    DefaultWarnActivity.this.cycleNum = cycleNum;
                }
            }
        });

        //限制输入备注字数为100字
        TextLimitWatcher changedListener = new TextLimitWatcher();
        changedListener.setMaxLength(100);
        changedListener.setContext(context);
        edtDesc.addTextChangedListener(changedListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Deletion is only offered for an existing, editable task; it always goes through the
            // confirmation dialog with delete type "9".
            case R.id.btn_not_add:
                if (isNotify == null) {
                    if (taskId != null) {
                        confirmDelete(taskId, "9");
                    }
                }
                break;
            case R.id.ll_date:
                if (isNotify == null) {
                    // Once details are loaded, the picker is seeded with tvDate cut just before
                    // the first ":00"; a text ending in "08:30:00" is passed as ending in "08:30".
                    if (warnDetailsUtil.resultBean != null) {
                        String tvDat = tvDate.getText().toString().trim();
                        chooseTimeUtil.showDatePicker(DateType.TYPE_YMDHM, tvDat.substring(0, tvDat.indexOf(":00")), "after");
                    } else {
                        chooseTimeUtil.showDatePicker(DateType.TYPE_YMDHM, "", "after");
                    }
                }
                break;
            case R.id.ll_time:
                // The option dialogs open only while the host activity is not finishing; context
                // is cast to Activity for that check.
                if (context != null && !((Activity) context).isFinishing()) {
                    if (isNotify == null) {
                        bottomDialog.showOptionDialog(1);
                    }
                }
                break;
            case R.id.ll_period:
                if (context != null && !((Activity) context).isFinishing()) {
                    if (isNotify == null) {
                        bottomDialog.showOptionDialog(2);
                    }
                }
                break;
            case R.id.ll_relevance:
                if (isNotify == null) {
                    // The pet list is fetched again on every tap, and the picker opens only after
                    // the response arrives.
                    loadPetList();
                }
                break;
            case R.id.tv_add:
                // Skips the save while DoubleClickGuard.isFastDoubleClick reports true for this id.
                if (DoubleClickGuard.isFastDoubleClick(R.id.tv_add)) return;
                if (isNotify == null) {
                    // Existing tasks are saved as they stand, with no validation; new ones go
                    // through checkAndSubmit first.
                    if (taskId != null) {
                        updateWarn(taskId, tvDate.getText().toString(), beforeType, type, cycleNum, cycleUnit, petId, edtDesc.getText().toString());
                    } else {
                        checkAndSubmit();
                    }
                }
                break;
        }
    }

    /**
     * Checks date, advance time and period in that order, and stops at the first gap with a toast.
     * A tvDate still showing the placeholder "请选择" means no date was picked.
     */
    private void checkAndSubmit() {
        if (tvDate.getText().toString().equals("请选择")) {
            toast("请选择提醒日期");
            return;
        }
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            toast("请选择提醒时间");
            return;
        }
        if (TextUtils.isEmpty(tvPeriod.getText().toString())) {
            toast("请选择重复周期");
            return;
        }
        LogUtils.debug(labelId + "   " + tvDate.getText().toString() + "  " + beforeType + "  " + type + "  " + cycleNum + "   " + cycleUnit + "   " + petId + "   " + edtDesc.getText().toString());
        addWarn(labelId, tvDate.getText().toString(), beforeType, type, cycleNum, cycleUnit, petId, edtDesc.getText().toString());
    }

    /**
     * Sends the fields to addMgjTask in its own argument order, with petId second. On success it
     * toasts, broadcasts TIMER_LIST_REFRESH, then calls close and finish.
     */
    public void addWarn(String labelId, String timing, String beforeType
            , String type, String cycleNum, String cycleUnit, String petId, String remark) {
        RetrofitFactory.getInstence().API()
                .addMgjTask(labelId, petId, timing, beforeType, type, cycleNum, cycleUnit, remark)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast("添加成功");
                        EventBus2.getInstance().dispatch(AppConstants.TIMER_LIST_REFRESH, 0);
                        close();
                        finish();
                    }
                });
    }

    /**
     * deleteTask runs only from the dialog's sure callback, which fires on the 删除 button; 取消
     * leaves the task untouched.
     */
    private void confirmDelete(final String taskID, final String delType) {
        AllDialog allDialog = new AllDialog(context, R.style.dialog, "确定要删除此项提醒吗？", "取消", "删除", new AllDialog.SureListener() {
            @Override
            public void sureClick() {
                deleteTask(taskID, delType);
            }
        }, true);
        allDialog.show();
    }

    /**
     * On success it broadcasts the same TIMER_LIST_REFRESH event as add and edit, so the reminder
     * list reloads, then closes the screen.
     */
    private void deleteTask(String taskID, String delType) {
        RetrofitFactory.getInstence().API()
                .delMgjTask(taskID, delType)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast("删除成功");
                        EventBus2.getInstance().dispatch(AppConstants.TIMER_LIST_REFRESH, 0);
                        finish();
                    }
                });
    }

    /**
     * Requests every pet with the "ALL" filter. A null or empty list only shows a toast; otherwise
     * the picker opens.
     */
    public void loadPetList() {
        RetrofitFactory.getInstence().API()
                .getMyPetList("ALL")
                .compose(setThread())
                .subscribe(new BaseObserver<MyPetListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<MyPetListBean.ResultBean> t) throws Exception {
                        petList = t.getResult().getPetList();
                        if (petList == null || petList.size() == 0) {
                            toast("您还没有添加宠物哦，赶紧去添加宠物吧");
                        } else {
                            // The placeholder's empty id is what clears the link: choosing it sets
                            // petId to "" and shows 不关联.
                            petList.add(0, new MyPetListBean.ResultBean.PetListBean("", "不关联", ""));
                            showPetPicker();
                        }
                    }
                });
    }

    /**
     * Builds a bottom sheet listing petList, with each row showing the pet's name and photo.
     */
    private void showPetPicker() {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        AutoLinearLayout inflate = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_alert_form, null);
        ListView listView = (ListView) inflate.findViewById(R.id.lv_notice);
        AutoRelativeLayout relTop = (AutoRelativeLayout) inflate.findViewById(R.id.rel_top);
        // The shared dialog layout's header row is hidden, so only the list shows.
        relTop.setVisibility(View.GONE);
        listView.setAdapter(new CommonAdapter<MyPetListBean.ResultBean.PetListBean>(
                context, petList, R.layout.item_rv_my_pet) {
            @Override
            public void convert(CommonViewHolder helper, MyPetListBean.ResultBean.PetListBean item) {
                helper.setText3(R.id.tv_petname, item.getName()); //宠物名称

                TextView tv_publish = helper.findView(R.id.tv_publish);
                TextView tv_dymic = helper.findView(R.id.tv_dymic);
                tv_publish.setVisibility(View.GONE);
                tv_dymic.setVisibility(View.GONE);
                //宠物图片
                helper.setImageUrl(R.id.iv_head, item.getHeadImgUrl(), DefaultWarnActivity.this.context);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The position indexes petList directly because the adapter was built from that
                // same list.
                petId = petList.get(position).getId();
                tvRelevance.setText(petList.get(position).getName());
                Glide.with(context).load(petList.get(position).getHeadImgUrl()).into(iv_head);
            }
        });
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog to the full screen width in pixels and pins it to the bottom,
        // making it a full-width bottom sheet.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * 修改提醒任务
     */
    public void updateWarn(final String taskId, final String timing
            , final String beforeType, String type, String cycleNum, String cycleUnit, String petId, String remark) {
        // Sends an empty string as the last editMgjTask argument. On success it toasts, broadcasts
        // TIMER_LIST_REFRESH and finishes.
        RetrofitFactory.getInstence().API()
                .editMgjTask(taskId, petId, timing, beforeType, type, cycleNum, cycleUnit, remark, "")
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast("修改成功");
                        EventBus2.getInstance().dispatch(AppConstants.TIMER_LIST_REFRESH, 0);
                        finish();
                    }
                });
    }

    /**
     * The chosen text goes straight into tvDate, which both checkAndSubmit and the save requests
     * read as the timing value.
     */
    @Override
    public void onTimeChosen(String time) {
        tvDate.setText(time);
    }
}
