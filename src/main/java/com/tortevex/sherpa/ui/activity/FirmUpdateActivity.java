/*
 * Runs a server-driven firmware upgrade for one terminal and shows its progress. The upgrade
 * button sends an updateFirm request. When the server accepts it, the screen polls
 * updateFirmProgress. Each successful progress reply schedules a one-second tick on timerHandler,
 * and after ten ticks the progress is queried again. Polling stops when a finished or error state
 * removes the pending tick, or when no tick is scheduled. onResume resets the countdown and
 * queries at once. onPause and onDestroy cancel the tick and dispose the in-flight query. A
 * charging event for this terminal re-queries once when the last reply asked to wait for battery.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.FirmUpdateBean;
import com.tortevex.sherpa.biz.bean.FirmUpdateBeanProgress;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.tortevex.sherpa.view.CenterTextView;

public class FirmUpdateActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_animation)
    ImageView ivAnimation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_content)
    CenterTextView tvContent;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;

    /**
     * Terminal id from the launching intent. It is sent with both requests and compared against
     * charging events in getSosLatLong.
     */
    String termId;
    /**
     * Number for the dial link. It is filled from the update reply and from each successful
     * progress reply, and the link does nothing while it is empty.
     */
    String phone;
    String newVersion;
    private AnimationDrawable animation;
    /**
     * Seconds left before the next progress query. timerHandler counts it down from 10 and resets
     * it after querying, and onResume also resets it.
     */
    private int countdown = 10;
    /**
     * Last successful progress result, or null before the first one. onClick uses its error code
     * to decide whether upgradeType is forced back to "1".
     */
    private FirmUpdateBeanProgress.ResultBean progressResult;
    /**
     * Sent with updateFirm. The low-battery or SOS dialog sets it to "0". A click sets it back to
     * "1" only when the last progress result has no error code.
     */
    private String upgradeType = "1";
    /**
     * Set when the progress error code matches errCodeFour, and cleared by getSosLatLong when it
     * runs the single re-query.
     */
    private boolean pendingRetry;
    /**
     * Holds only the most recent progress subscription, so onPause and onDestroy can cancel a
     * query that is still running.
     */
    private Disposable progressDisposable;

    @Override
    public int getLayoutID() {
        return R.layout.activity_update_firm;
    }

    @Override
    protected void getSosLatLong(double la, double lo, String sosCode, String termId, String electricity, String startTime, int star, String place) {
        // Only charge or uncharge events for this same terminal count. For example, electricity
        // "45" passes the check below but "30" does not. The flag is cleared before querying so
        // that later events do not query again, and isAuto false keeps the error dialogs from
        // showing.
        if ((sosCode.equals("TERM_CHARGR") || sosCode.equals("TERM_UNCHARGR")) && this.termId.equals(termId)) {
            if (Integer.valueOf(electricity) > 30) {
                if (pendingRetry) {
                    pendingRetry = false;
                    queryProgress(false);
                }
            }
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must happen before any view field is used below.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");

        termId = getExtra("termId");
        newVersion= getExtra("newVersion");

        btnUpgrade.setOnClickListener(this);
        tv_tel.setOnClickListener(this);

        titleTxt.setText(R.string.firmware_update_title);
        tvContent.setText(getString(R.string.firmware_update_need_upgrade, newVersion));
        // The same drawable is started and stopped by the request callbacks to show that work is
        // in progress.
        animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.drawable_upgrade_anim);
        ivAnimation.setImageDrawable(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upgrade:
                if (DoubleClickGuard.isFastDoubleClick(R.id.btn_upgrade)) {
                    return;
                }
                // The button stays disabled until the update request fails or a later progress
                // response enables it again.
                btnUpgrade.setEnabled(false);
                // When there is no progress result yet, or the last one carried an error code,
                // upgradeType keeps its current value. This lets a "0" chosen in the dialog carry
                // over. Otherwise it is forced to "1".
                if (progressResult != null) {
                    if (progressResult.getErrCode() != null) {
                        requestUpdate();
                    } else {
                        upgradeType = "1";
                        requestUpdate();
                    }
                } else {
                    requestUpdate();
                }
                break;
            case R.id.tv_tel:
                if (TextUtils.isEmpty(phone))
                    return;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // The dial screen is started in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * 固件跟新
     */
    private void requestUpdate() {
        // Sends the upgrade request for termId with the current upgradeType. The animation starts
        // on subscribe, before any reply arrives.
        RetrofitFactory.getInstence().API()
                .updateFirm(termId, upgradeType)
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<FirmUpdateBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        animation.start();
                    }

                    @Override
                    public void onNext(BaseEntity<FirmUpdateBean.ResultBean> value) {
                        // Drops any pending tick so the old polling loop does not overlap the one
                        // started below.
                        if (timerHandler != null) {
                            timerHandler.removeMessages(1);
                        }
                        // "0000" and "err.term.14" both count as accepted. Polling starts with
                        // isAuto true, so later error replies may show dialogs. "err.term.13"
                        // means no upgrade is needed, and any other flag shows the server message
                        // as a failure.
                        if (value.getFlag().equals("0000") || value.getFlag().equals("err.term.14")){
                            animation.start();
                            btnUpgrade.setVisibility(View.GONE);
                            phone = value.getResult().getPhone();
                            queryProgress(true);
                        }else if(value.getFlag().equals("err.term.13")){
                            toast(R.string.firmware_update_no_need_upgrade);
                            animation.stop();
                            btnUpgrade.setEnabled(true);
                        }else{
                            tvTitle.setText(R.string.firmware_update_res_fail);
                            tvContent.setText(value.getMsg());
                            animation.stop();
                            btnUpgrade.setEnabled(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only re-enables the button; nothing else on the screen
                        // changes.
                        e.printStackTrace();
                        animation.stop();
                        btnUpgrade.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询升级进度
     */
    private void queryProgress(final boolean isAuto) {
        // isAuto travels inside each timer message, so every follow-up poll keeps the value of the
        // call that started the loop.
        RetrofitFactory.getInstence().API()
                .updateFirmProgress(termId)
                .compose(setThread())
                .subscribe(new Observer<BaseEntity<FirmUpdateBeanProgress.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDisposable = d;
                    }

                    @Override
                    public void onNext(BaseEntity<FirmUpdateBeanProgress.ResultBean> value) {
                        if (value.getFlag().equals("0000")) {
                            // The next tick is scheduled first. The UP_SUCC branch and the
                            // error-code branch below remove it again to end polling.
                            timerHandler.sendMessageDelayed(timerHandler.obtainMessage(1,isAuto), 1000);
                            progressResult = value.getResult();
                            phone = progressResult.getTel();
                            tvTitle.setText(progressResult.getCodeMsg());
                            tvContent.setText(progressResult.getDesc());

                            // Defaults are reset on every reply: the dial link is hidden, the
                            // button is shown and the progress text is cleared. Only the
                            // error-code branch shows the dial link again.
                            tv_tel.setVisibility(View.INVISIBLE);
                            btnUpgrade.setVisibility(View.VISIBLE);
                            tv_progress.setText("");

                            // The animation is stopped here and restarted only in the waiting or
                            // busy states below.
                            animation.stop();
                            if (progressResult.getCode().equals("INIT")) { //等待升级
                                animation.start();
                                btnUpgrade.setEnabled(false);
                            } else if (progressResult.getCode().equals("START_D")) { //开始下载
                                animation.start();
                                btnUpgrade.setEnabled(false);
                            } else if (progressResult.getCode().equals("SUCC_D")) { //下载完成
                                btnUpgrade.setEnabled(true);
                            } else if (progressResult.getCode().equals("START_UP")) { //开始升级
                                animation.start();
                                btnUpgrade.setEnabled(false);
                            } else if (progressResult.getCode().equals("UP_SUCC")) { //升级完成
                                if (!TextUtils.isEmpty(progressResult.getHasNewVersion())) { //如果提示版本号标签存在，则说行还有升级
                                    btnUpgrade.setText(R.string.firmware_update_upgrade_imm);
                                    btnUpgrade.setEnabled(true);
                                } else { //版本号标签不存在，升级完成，升级按键隐藏
                                    btnUpgrade.setVisibility(View.GONE);
                                }
                                // Polling ends on a finished upgrade, and other screens are told
                                // through EventBus2 that the hardware info changed.
                                timerHandler.removeMessages(1);
                                EventBus2.getInstance().dispatch(EventKeys.eventChangeHardwareInfo, 0);
                            } else if (progressResult.getCode().equals("INIT_START")) {
                                // A non-empty willDownTime means the user must press the button.
                                // Without it the screen just waits, and polling continues.
                                if (!TextUtils.isEmpty(progressResult.getWillDownTime())) { //提示有升级，需要按键
                                    btnUpgrade.setText(R.string.firmware_update_upgrade_imm);
                                    btnUpgrade.setEnabled(true);
                                } else { //等待升级
                                    animation.start();
                                }
                            }else {
                                // This branch handles every other code and is read by error code.
                                // Codes 1 and 2 offer an upgrade anyway, but only during automatic
                                // polling. Confirming that dialog sends the request with
                                // upgradeType "0".
                                if (progressResult.getErrCode().equals(errCodeOne) || progressResult.getErrCode().equals(errCodeTwo)) {
                                    btnUpgrade.setText(R.string.firmware_update_retry_upgrade);
                                    if(isAuto) {
                                        String msg = "";
                                        if(progressResult.getErrCode().equals(errCodeOne)){
                                            msg = getResources().getString(R.string.dialog_hint_sos_not_normal);
                                        }else{
                                            msg = getResources().getString(R.string.dialog_hint_electricity_low);
                                        }
                                        new AllDialog(context, R.style.ActionSheetDialogStyle, msg,
                                                getString(R.string.cancel), getString(R.string.dialog_hint_not_upgrade_anyway),
                                                new AllDialog.SureListener() {
                                                    @Override
                                                    public void sureClick() {
                                                        upgradeType = "0";
                                                        requestUpdate();
                                                    }
                                                }, false).show();
                                    }
                                }else if (progressResult.getErrCode().equals(errCodeFour)) {
                                    // re-queried once a charging event reports enough battery
                                    pendingRetry = true;
                                    // The wait is resolved in getSosLatLong once a charging event
                                    // reports more than 30.
                                    btnUpgrade.setText(R.string.firmware_update_retry_upgrade);
                                } else if (progressResult.getErrCode().equals(errCodeFive)) {
                                    btnUpgrade.setText(R.string.firmware_update_retry_upgrade);
                                    //如果存在，->下载失败，立即重试下载提示框
                                    new AllDialog(context, R.style.ActionSheetDialogStyle, getString(R.string.download_fail),
                                            getString(R.string.cancel), getString(R.string.download_imm),
                                            new AllDialog.SureListener() {
                                                @Override
                                                public void sureClick() {
                                                    requestUpdate();
                                                }
                                            }, false).show();
                                } else if (progressResult.getErrCode().equals(errCodeSix) || progressResult.getErrCode().equals(errCodeThree)) {//升级失败
                                    if (progressResult.getErrCode().equals(errCodeSix)) {
                                        btnUpgrade.setText(R.string.firmware_update_retry_upgrade);
                                    } else if (progressResult.getErrCode().equals(errCodeThree)) {
                                        btnUpgrade.setText(R.string.firmware_update_now_update);
                                    }
                                }
                                // Every code reaching this branch, including error codes not
                                // matched above, re-enables the button, shows the dial link and
                                // stops polling.
                                btnUpgrade.setEnabled(true);
                                tv_tel.setVisibility(View.VISIBLE);
                                timerHandler.removeMessages(1);

                            }


                            // This check runs after the code branches, so "Y" overrides whatever
                            // button and animation state they set.
                            if (progressResult.getIsWait() != null && progressResult.getIsWait().equals("Y")) //是可以等待的提示等等
                            {
                                animation.start();
                                btnUpgrade.setEnabled(false);
                            }

                        } else if (value.getFlag().equals("err.term.13")) {
                            animation.stop();
                            btnUpgrade.setVisibility(View.GONE);
                            tvContent.setText(value.getMsg());
                        } else if (value.getFlag().equals("err.term.19")) {
                            animation.stop();
                            btnUpgrade.setText(R.string.firmware_update_upgrade_imm);
                            btnUpgrade.setEnabled(true);
                            tvContent.setText(value.getMsg());
                            btnUpgrade.setVisibility(View.VISIBLE);
                        } else {
                            // Any other flag ends polling after showing the server message.
                            toast(value.getMsg());
                            if (timerHandler != null) {
                                timerHandler.removeMessages(1);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network error ends polling and shows a probable-success message with
                        // the content hidden.
                        if (timerHandler != null) {
                            timerHandler.removeMessages(1);
                        }
                        NetworkErrorToaster.showNetworkError(e, context);
                        tvTitle.setText(R.string.firmware_update_probably_success);
                        tvContent.setVisibility(View.GONE);
                        animation.stop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removing the tick keeps the handler from calling queryProgress after the activity is
        // gone.
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
        super.onDestroy();
    }

    private String errCodeOne = "1";//sos不正常或者低电量
    private String errCodeTwo = "2";//低电量
    private String errCodeThree = "3";//升级失败
    /**
     * A match sets pendingRetry so that a later charging event re-queries.
     */
    private String errCodeFour = "4";
    private String errCodeFive = "5";//下载异常
    /**
     * A match only changes the button text to retry.
     */
    private String errCodeSix = "6";
    /**
     * Created together with the activity, so it uses the main thread's looper. Message code 1 is
     * the only one it handles. Starting from 10, ticks bring countdown to 9, 8 and so on down to
     * 0. At 0 no new tick is sent, the progress is queried and the count is reset, so about ten
     * seconds pass between queries.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countdown--;
                Logger.info("logggg-===============" + countdown);
                // Carries the isAuto value of the query that scheduled this tick.
                Boolean isAuto = (Boolean) msg.obj;
                if (countdown > 0) {
                    timerHandler.sendMessageDelayed(timerHandler.obtainMessage(1, isAuto), 1000);
                }
                if (countdown == 0) {
                    queryProgress(isAuto);
                    countdown = 10;
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is in the background. countdown is left as it is here
        // because onResume resets it.
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts polling from a full count with isAuto false, so the first reply
        // after a resume never opens the low-battery dialog.
        countdown = 10;
        queryProgress(false);
    }

}
