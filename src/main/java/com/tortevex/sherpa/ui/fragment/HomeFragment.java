/*
 * Runs the home screen: a pager of pets and, for the selected pet, a pager of its terms with their
 * live state. Home data is fetched by requestHomePage and applied in applyHomeData, which rebuilds
 * both pagers and chooses petId and termId; when petIndex is 0 that data is also cached in
 * preferences. Pushed updates arrive two ways: the listener set on MainActivity patches the
 * matching TermBean in place and refreshes the term pager, and EventBus2 events reach
 * notifyAllActivity, which mostly reloads the home data. Page swipes pass through a Handler so
 * that only the page the user settles on triggers a reload.
 */
package com.tortevex.sherpa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.alibaba.fastjson.JSON;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseFragment;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.biz.adapter.HomePetPagerAdapter;
import com.tortevex.sherpa.biz.adapter.HomeTermPagerAdapter;
import com.tortevex.sherpa.biz.bean.GpsBean;
import com.tortevex.sherpa.biz.bean.HomeBean;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.listener.PetInfoListener;
import com.tortevex.sherpa.ui.activity.AddPetActivity;
import com.tortevex.sherpa.ui.activity.AllNotificationActivity;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.ControlButton;
import com.tortevex.sherpa.view.HomeTermViewPager;
import com.tortevex.sherpa.view.IndicatorView;
import com.tortevex.sherpa.view.VerticalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the add-pet row, the message area and the control button, and as
 * the EventBus2 listener for app-wide events and bind or unbind callbacks.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, EventListener {
    @BindView(R.id.ll_pet_empty)
    AutoLinearLayout llPetEmpty;
    @BindView(R.id.ll_add_pet)
    AutoLinearLayout llAddPet;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_msg)
    AutoRelativeLayout rlMsg;
    @BindView(R.id.iv_msg_dot)
    ImageView ivMsgDot;
    @BindView(R.id.vp_pet)
    ViewPager vpPet;
    @BindView(R.id.indicator_pet)
    IndicatorView indicatorPet;
    @BindView(R.id.vp_term)
    HomeTermViewPager vpTerm;
    @BindView(R.id.indicator_term)
    IndicatorView indicatorTerm;
    @BindView(R.id.scrollView)
    VerticalScrollView scrollView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.controlButton)
    public ControlButton controlButton;

    @Override
    public int getLayoutID() {
        return 2131493023;
    }

    private HomePetPagerAdapter petPagerAdapter;
    private HomeTermPagerAdapter termPagerAdapter;
    /**
     * petIndex and termIndex are the applied selection that the pagers are built from;
     * petPageIndex and termPageIndex track the page on screen, which can run ahead of them until
     * the delayed change message fires.
     */
    private int petIndex = 0;
    private int termIndex = 0;

    private String petId, termId;
    private List<PetBean> pets = new ArrayList<>();
    private List<TermBean> terms = new ArrayList<>();

    private int petPageIndex = 0;
    private int termPageIndex = 0;

    /**
     * Each HomeTermPagerAdapter is given this bundle, and new adapters are built long after
     * initAllMembersView returns, so it must be kept.
     */
    private Bundle savedState;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        // Registers for notifyAllActivity, onBind and onUnbind.
        EventBus2.getInstance().register(this);
        // If either coordinate is missing, both are written as "0.0", so after this block both
        // keys are always present.
        if (sp.getString(PreferenceUtils.latKey, null) == null || sp.getString(PreferenceUtils.longKey, null) == null) {
            sp.edit().putString(PreferenceUtils.latKey, "0.0").commit();
            sp.edit().putString(PreferenceUtils.longKey, "0.0").commit();
        }
        smartRefreshLayout.setFooterHeight(0.0F);
        llAddPet.setOnClickListener(this);
        rlMsg.setOnClickListener(this);
        ivMsgDot.setOnClickListener(this);
        controlButton.setOnClickListener(this);

        titleTxt.setText(2131690011);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh spinner after a fixed 1500 ms, whether or not the reload
                // below has finished by then.
                refreshLayout.finishRefresh(1500);
                loadCurrentPetHome();
            }
        });
        // Shows the cached home data before any network call; petIndex is still 0 here, so
        // applyHomeData takes its cache branch.
        applyHomeData(null);
        if (NetworkUtils.isConnected()) {
            // No pet is selected yet, so the first request goes out with a null pet id.
            requestHomePage(null);
        }
        ((MainActivity) getActivity()).setSosLocationListener(new PetInfoListener() {
            @Override
            public void onSelect(double latitude, double longitude, String state,
                                 String term_id, String datetime, String uptype,
                                 int accuracy, String data) {
                Logger.info(latitude + " " + longitude + " " + state + " " + term_id + "  " + datetime);
                Logger.info("termID===" + term_id);
                // Pushed states are dropped while no term is selected.
                if (TextUtils.isEmpty(termId)) return;
                // Checks every term whose id equals term_id, but the SOS and TERM_HOUSE branches
                // return after the first match.
                for (TermBean i : terms) {
                    if (term_id != null && term_id.equals(i.getTermId())) {
                        if (state.equals("NOTIFY_GPS")
                                || state.equals("NOTIFY_SOS_GPS")) {
                            // A GPS push only updates an existing GpsBean; if the term has no GPS
                            // data yet, the position is not kept.
                            GpsBean gpsData = i.getGpsData();
                            if (gpsData != null) {
                                gpsData.setLatitude(latitude + "");
                                gpsData.setLongitude(longitude + "");
                                gpsData.setTermId(term_id);
                                gpsData.setTime(datetime);
                                gpsData.setUptype(uptype);
                                gpsData.setAccuracy(accuracy);
                            }
                        } else if (state.equals("LIGHT_OPEN")) {
                            i.setLight("Y");
                        } else if (state.equals("LIGHT_CLOSE")) {
                            i.setLight("N");
                        } else if (state.equals("SOS_OPEN")) {
                            i.setSos("Y");
                            // SOS changes rebuild the whole term pager with a new adapter and skip
                            // the handleState path below.
                            setupTermPager();
                            refreshTermsUi();
                            return;
                        } else if (state.equals("SOS_CLOSE")) {
                            i.setSos("N");
                            setupTermPager();
                            refreshTermsUi();
                            return;
                        } else if (state.equals("ENCLOSURE_OPEN")) {
                            i.setEnclosure("Y");
                        } else if (state.equals("ENCLOSURE_CLOSE")) {
                            i.setEnclosure("N");
                        } else if (state.equals("TERM_CLOSE")) {
                            i.setIsOff("Y");
                            // When a term is switched off, the message dot also lights.
                            setMsgDotVisible(true);
                        } else if (state.equals("TERM_OPEN")) {
                            i.setIsOff("N");
                        } else if (state.equals("TERM_ONLINE")) {
                            i.setOnline("Y");
                        } else if (state.equals("TERM_OFFLINE")) {
                            i.setOnline("N");
                        } else if (state.equals("TERM_WEAR")) {
                            i.setIsWear("Y");
                        } else if (state.equals("TERM_UNWEAR")) {
                            i.setIsWear("N");
                        } else if (state.equals("TERM_UNCHARGR")) {
                            // Power stays 0 when the text does not parse, so "abc" still marks
                            // charging off, with power 0.
                            int power = 0;
                            try {
                                // charge events carry the battery level in the time argument
                                power = NumberParser.parseInt(datetime);
                            } catch (NumberFormatException e) {
                                Logger.error("power is not a number!");
                            }
                            i.setCharge("N");
                            i.setPower(power);
                        } else if (state.equals("TERM_CHARGR")) {
                            int power = 0;
                            try {
                                power = NumberParser.parseInt(datetime);
                            } catch (NumberFormatException e) {
                                Logger.error("power is not a number!");
                            }
                            i.setCharge("Y");
                            i.setPower(power);
                        } else if (state.equals("TERM_HOUSE")) {
                            // Fetches status without a failure toast, using the selected termId
                            // and petId rather than term_id.
                            loadTermStatus(true);
                            return;
                        }
                        // After the in-place patch, the term pager first tries to handle the state
                        // itself; only when handleState returns false is the whole term UI
                        // refreshed.
                        if (vpTerm != null) {
                            if (!vpTerm.handleState(term_id, state)) {
                                refreshTermsUi();
                            }
                        }
                    }
                }
            }
        });
        ((MainActivity) getActivity()).setNewVersionListener(new MainActivity.NewVersionListener() {
            @Override
            public void onNewVersionAvailable() {
                // A new-version notice restarts the term timer and lights the message dot.
                startTermTimer();
                setMsgDotVisible(true);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarColor(2131099731);
        mImmersionBar.init();
    }

    @Override
    public void notifyAllActivity(String message, int position) {
        Logger.info("status================" + message);
        // Two separate if chains run: the first scrolls to the top or lights the dot, and the
        // second reloads or drives the timer. For example, eventAdd both scrolls to the top and
        // reloads.
        if (message.equals(EventKeys.eventAdd)) {
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (message.equals(EventKeys.eventLowElectric) || message.equals(EventKeys.eventNotifyGreen)) {
            setMsgDotVisible(true);
        }
        if (message.equals(EventKeys.eventAllowControlFacility)) {
            // Reloads only when the pet id saved in preferences matches the pet on screen;
            // equals(null) is false, so nothing reloads while no pet is shown.
            if (sp.getString(PreferenceUtils.petIdKey, "").equals(petId)) {
                loadCurrentPetHome();
            }
        } else if (message.equals(EventKeys.eventCancelControlFacility)) {
            if (sp.getString(PreferenceUtils.petIdKey, "").equals(petId)) {
                loadCurrentPetHome();
            }
        } else if (message.equals(EventKeys.eventMgjNotify)) {
            setMsgDotVisible(true);
            startTermTimer();
        } else if (message.equals(EventKeys.eventElectricity)) {
            // Pauses the term timer, then stops it.
            pauseTermTimer();
            stopTermTimer();
        } else if (message != null && (message.equals(EventKeys.eventDel) ||
                message.equals(EventKeys.eventEdit) ||
                message.equals(EventKeys.eventSortPet) ||
                message.equals(EventKeys.eventAdd))) {
            loadCurrentPetHome();
        } else if (message.equals(EventKeys.eventUpdateHeadImg)) {
            loadCurrentPetHome();
        } else if (message.equals(EventKeys.eventNotifyFacilityRail)) {
            setMsgDotVisible(true);
        } else if (message.equals(EventKeys.eventCleanMgjNotify)) {
            startTermTimer();
        }
    }

    @Override
    public void onBind(String clientId, String petId) {
        // Scrolls to the top and reloads the home data for the current petId.
        scrollView.fullScroll(View.FOCUS_UP);
        loadCurrentPetHome();
    }

    @Override
    public void onUnbind() {
        // termId is cleared before the reload, so applyHomeData finds no matching term and resets
        // termIndex to 0.
        termId = null;
        loadCurrentPetHome();
    }

    /**
     * These values equal the literal cases 0 and 1 in the handler's switch, so a change to one
     * must be made to the other too.
     */
    private int handler_what_pet_changed = 0;
    private int handler_what_term_changed = 1;
    // Page changes are applied with a delay so that quick swipes load only the page the user stops on
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Logger.info("pet changed:" + petPageIndex);
                    // The list may have been replaced since the message was posted. For example,
                    // page 3 was swiped but a reload returned 2 pets, so the message is ignored.
                    if (petPageIndex < pets.size()) {
                        petIndex = petPageIndex;
                        petId = pets.get(petIndex).getId();
                        // Switching pets reloads the whole home page for the new petId, and that
                        // rebuilds the term pager.
                        loadCurrentPetHome();
                    }
                    break;
                case 1:
                    Logger.info("term changed:" + termPageIndex);
                    if (termPageIndex < terms.size()) {
                        termIndex = termPageIndex;
                        termId = terms.get(termIndex).getTermId();
                        refreshTermPager();
                        // Unlike a pet switch, a term switch only refreshes the pager and fetches
                        // that term's status, showing a toast if the flag reports failure.
                        loadTermStatus(false);
                    }
                    break;
            }
        }
    };

    /**
     * Each call makes a new adapter over the current pets, moves the page index back to petIndex
     * and drops any pending pet-change message, so a swipe made over old data is not applied.
     */
    private void setupPetPager() {
        petPagerAdapter = new HomePetPagerAdapter(pets, ctx);
        vpPet.setAdapter(petPagerAdapter);
        indicatorPet.setup(pets.size(), petIndex);
        vpPet.setCurrentItem(petIndex);
        petPageIndex = petIndex;
        if (handler.hasMessages(handler_what_pet_changed)) {
            handler.removeMessages(handler_what_pet_changed);
        }
        vpPet.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling comes to rest with a change still pending, that change is sent at
                // once instead of waiting out the rest of the 1000 ms.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (handler.hasMessages(handler_what_pet_changed)) {
                        handler.removeMessages(handler_what_pet_changed);
                        handler.sendEmptyMessage(handler_what_pet_changed);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores a reselect of the page already tracked, such as the
                // setCurrentItem(petIndex) made during setup.
                if (petPageIndex == position) return;
                petPageIndex = position;
                if (handler.hasMessages(handler_what_pet_changed)) {
                    handler.removeMessages(handler_what_pet_changed);
                }
                // Each new selection replaces the pending message. Swiping 0→1→2 within one second
                // therefore posts a single change, for page 2.
                handler.sendEmptyMessageDelayed(handler_what_pet_changed, 1000);
                indicatorPet.select(petPageIndex);
            }
        });
    }

    private void setupTermPager() {
        // pets.get(petIndex) requires at least one pet and petIndex in range; applyHomeData calls
        // this only when pets is non-empty.
        termPagerAdapter = new HomeTermPagerAdapter(ctx, savedState, controlButton, pets.get(petIndex), terms);
        vpTerm.setAdapter(termPagerAdapter);
        indicatorTerm.setup(terms.size(), termIndex);
        vpTerm.setCurrentItem(termIndex);
        termPageIndex = termIndex;
        if (handler.hasMessages(handler_what_term_changed)) {
            handler.removeMessages(handler_what_term_changed);
        }
        vpTerm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (handler.hasMessages(handler_what_term_changed)) {
                        handler.removeMessages(handler_what_term_changed);
                        handler.sendEmptyMessage(handler_what_term_changed);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (termPageIndex == position) return;
                termPageIndex = position;
                if (handler.hasMessages(handler_what_term_changed)) {
                    handler.removeMessages(handler_what_term_changed);
                }
                handler.sendEmptyMessageDelayed(handler_what_term_changed, 1000);
                indicatorTerm.select(termPageIndex);
            }
        });
    }

    private void refreshTermPager() {
        if (vpTerm != null) {
            vpTerm.refresh();
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden dot takes up no layout space.
     */
    private void setMsgDotVisible(boolean visible) {
        ivMsgDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The result of a successful response is passed to applyHomeData through onSuccees.
     */
    private void requestHomePage(String petId) {
        Logger.info("getPetId:" + petId);
        RetrofitFactory.getInstence().API()
                .getHomePage(petId)
                .compose(setThread())
                .subscribe(new BaseObserver<HomeBean.ResultBean>(ctx) {
                    @Override
                    protected void onSuccees(BaseEntity<HomeBean.ResultBean> t) throws Exception {
                        applyHomeData(t.getResult());
                    }
                });
    }

    private void applyHomeData(HomeBean.ResultBean result) {
        // Only while petIndex is 0 does the result get cached. If there is no result then, the
        // cached copy is parsed and written back.
        if (petIndex == 0) {
            if (result == null) {
                result = JSON.parseObject(sp.getString(PreferenceUtils.homeListKey, ""), HomeBean.ResultBean.class);
            }
            sp.edit().putString(PreferenceUtils.homeListKey, JSON.toJSONString(result)).commit();
        }
        if (result == null) return;
        // The lists are replaced by reference, and the pagers pick up the new lists only when they
        // are rebuilt below.
        pets = result.getPetList();
        terms = result.getTermList();
        if (pets.size() == 0) {
            llPetEmpty.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            llPetEmpty.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
        // The selection is kept only if the same pet id still sits at petIndex. For example, if
        // petIndex is 1 with id "a" and a reorder puts "b" there, both indexes reset to 0. The
        // term selection is checked the same way.
        if (petIndex < pets.size() && petId != null &&
                petId.equals(pets.get(petIndex).getId())) {
            if (termIndex < terms.size() && termId != null &&
                    termId.equals(terms.get(termIndex).getTermId())) {
            } else {
                termIndex = 0;
            }
        } else {
            petIndex = 0;
            termIndex = 0;
        }
        if (terms.size() > 0) {
            termId = terms.get(termIndex).getTermId();
        } else {
            termId = null;
        }
        // The pagers are rebuilt only when there is at least one pet; with none, petId is cleared
        // and the old adapters stay.
        if (pets.size() > 0) {
            petId = pets.get(petIndex).getId();
            setupPetPager();
            setupTermPager();
            refreshTermsUi();
        } else {
            petId = null;
        }
    }

    private void loadCurrentPetHome() {
        requestHomePage(petId);
    }

    /**
     * silent only hides the toast for a non-success flag; network errors are always shown. The
     * update is copied into the TermBean at termIndex as it stands when the response arrives, so
     * the pager's existing object changes in place.
     */
    private void loadTermStatus(boolean silent) {
        RetrofitFactory.getInstence().API()
                .getTermStatus(termId, petId)
                .compose(setThread()).subscribe(new Observer<BaseEntity<TermBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity<TermBean> entity) {
                // Only the flag "0000" is treated as success here.
                if (entity.getFlag().equals("0000")) {
                    TermBean update = entity.getResult();
                    if (update != null && termIndex < terms.size()) {
                        TermBean cur = terms.get(termIndex);
                        if (cur != null) {
                            cur.copy(update);
                        }
                        refreshTermsUi();
                    }
                } else if (!silent) toast(entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                NetworkErrorToaster.showNetworkError(e, ctx);
                // The progress dialog is cancelled on error as well as on completion, so it cannot
                // be left open.
                ProgressDialog.cancle();
            }

            @Override
            public void onComplete() {
                ProgressDialog.cancle();
            }
        });
    }

    private void refreshTermsUi() {
        // The terms-changed notice goes first so that the refresh that follows draws the updated
        // data.
        vpTerm.notifyTermsChanged();
        refreshTermPager();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to the shared PermissionHelper, together with the host
        // activity.
        PermissionHelper.getInstance().onRequestPermissionsResult((Activity) ctx, requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.controlButton:
                // The control button only fetches status, with a toast on failure, when the term
                // pager is not busy and a term is selected.
                if (vpTerm != null && !vpTerm.isBusy()) {
                    if (!TextUtils.isEmpty(termId)) {
                        loadTermStatus(false);
                    }
                }
                break;
            case R.id.ll_add_pet: {
                Intent it = new Intent(getContext(), AddPetActivity.class);
                it.putExtra("status", "main");
                startActivity(it);
                break;
            }
            case R.id.rl_msg:
            case R.id.iv_msg_dot: {
                // Hides the dot before opening the notification list with an empty type.
                setMsgDotVisible(false);

                Intent intent = new Intent(ctx, AllNotificationActivity.class);
                intent.putExtra("type", "");
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vpTerm != null) {
            // onPause and onResume pass through to the term pager; on resume, the selected term's
            // status is also fetched silently.
            vpTerm.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vpTerm != null) {
            vpTerm.resume();
        }
        if (!TextUtils.isEmpty(termId)) {
            loadTermStatus(true);
        }
    }

    private void startTermTimer() {
        if (vpTerm != null) {
            vpTerm.startTimer();
        }
    }

    private void stopTermTimer() {
        if (vpTerm != null) {
            vpTerm.stopTimer();
        }
    }

    private void pauseTermTimer() {
        if (vpTerm != null) {
            vpTerm.pauseTimer();
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removes any pending pet or term change so that none fires after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        Logger.info("HOME  onDestroy");
    }
}
