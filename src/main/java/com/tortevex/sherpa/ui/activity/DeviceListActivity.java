/*
 * Shows the terminals bound to one pet, or to every pet when no petId extra is given, in three
 * sections keyed by the terminal model string. Each onResume, a control-permission event, and each
 * successful bind or unbind reloads the full list from the server. showTermLists then refills the
 * three lists and builds new adapters over them. Those adapters and the click handlers read petId,
 * showAllTerms and canControlTerms, which initAllMembersView sets before the first load. With the
 * addNew extra and an empty result, the page opens the add flow and closes itself.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.BindTermBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * page for control device
 */

public class DeviceListActivity extends BaseActivity implements EventListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.ll_circle)
    AutoLinearLayout llCircle;
    @BindView(R.id.lv_circle)
    NoListView lvCircle;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.ll_house)
    AutoLinearLayout llHouse;
    @BindView(R.id.lv_house)
    NoListView lvHouse;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.ll_rope)
    AutoLinearLayout llRope;
    @BindView(R.id.lv_rope)
    NoListView lvRope;
    @BindView(R.id.tv_rope)
    TextView tvRope;

    /**
     * Null or empty means all-pets mode; otherwise rows are filtered and Bind/Unbind is decided
     * against this id.
     */
    private String petId;
    private String petName;
    private String imgUrl;
    /**
     * Taken from the "addNew" extra, false when absent; only read in showTermLists to skip
     * straight to adding when nothing is bound.
     */
    private boolean addNewMode;
    private boolean showAllTerms;
    /**
     * From the "termControl" extra, defaulting to true; when false, both row buttons show a toast
     * instead of calling the server.
     */
    private boolean canControlTerms;

    /**
     * The three section lists are filled by showTermLists, backed by its adapters, and indexed by
     * position in its item click handlers.
     */
    private List<BindTermBean.ResultBean> circleList = new ArrayList<>();
    private List<BindTermBean.ResultBean> houseList = new ArrayList<>();
    private List<BindTermBean.ResultBean> ropeList = new ArrayList<>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run before any bound view field such as titleTxt or tvAdd is used below.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");

        petId = getExtra("petId");
        petName = getExtra("petName");
        imgUrl = getExtra("imgUrl");
        addNewMode = getIntent().getBooleanExtra("addNew", false);
        canControlTerms = getIntent().getBooleanExtra("termControl", true);
        if (TextUtils.isEmpty(petId)) {
            // no pet given: list the terms of all pets
            showAllTerms = true;
            titleTxt.setText(R.string.termMgr);
        } else {
            showAllTerms = false;
            registerClose();
            // The title string is formatted with petName, which may be null if that extra was not
            // passed.
            titleTxt.setText(getString(R.string.petTermMgr, petName));
        }
        tvAdd.setText(R.string.add);
        tvAdd.setTextColor(getResources().getColor(R.color.blue_main));
        // Clicks on tvAdd arrive at onClick below, which sends them to openAddTerm.
        tvAdd.setOnClickListener(this);
    }

    @Override
    public void notifyAllActivity(String msg, int messageType) {
        super.notifyAllActivity(msg, messageType);
        //refresh ui
        if (msg.equals(EventKeys.eventAllowControlFacility) || msg.equals(EventKeys.eventCancelControlFacility)) {
            // Either event changes what this pet may control, so the whole list is fetched again.
            loadBoundTerms();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                openAddTerm();
                break;
        }
    }

    /**
     * Without a pet the user first picks one in ChoosePetActivity; with a pet the device picker
     * opens directly, carrying petId and imgUrl.
     */
    private void openAddTerm() {
        Intent intent = null;
        if (TextUtils.isEmpty(petId)) {
            intent = new Intent(context, ChoosePetActivity.class);
        } else {
            intent = new Intent(context, ChooseDeviceActivity.class);
            intent.putExtra("petId", petId);
            intent.putExtra("imgUrl", imgUrl);
        }
        startActivity(intent);
    }

    /**
     * On success the list is reloaded so the row's button flips from Bind to Unbind.
     */
    private void bindTerm(String petId, String termId) {
        RetrofitFactory.getInstence().API()
                .bindDevice(petId, termId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.bind_success);
                        loadBoundTerms();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the add or detail
        // screens started here.
        loadBoundTerms();
    }


    private void loadBoundTerms() {
        RetrofitFactory.getInstence().API()
                .getAllBindTrem(null)
                .compose(setThread())
                .subscribe(new BaseObserver1<List<BindTermBean.ResultBean>>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<List<BindTermBean.ResultBean>> t) throws Exception {
                        showTermLists(t.getResult());
                    }
                });
    }

    /**
     * Binds the row's terminal to the pet this page was opened for (the petId field), not to the
     * pet named in the row.
     */
    private class BindClickListener implements View.OnClickListener {
        private BindTermBean.ResultBean bean;
        public BindClickListener(BindTermBean.ResultBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (!canControlTerms) {
                toast(getString(R.string.pet_unavaible_control_facility));
            } else {
                bindTerm(petId, bean.getTermId());
            }
        }
    }
    /**
     * After the user confirms in a dialog, unbinds using the row's own petId and termId, so in
     * all-pets mode it detaches the terminal from whichever pet holds it.
     */
    private class UnbindClickListener implements View.OnClickListener {
        private BindTermBean.ResultBean bean;
        public UnbindClickListener(BindTermBean.ResultBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (!canControlTerms) {
                toast(getString(R.string.pet_allowed_control_facility));
            } else {
                new AllDialog(context, R.style.dialog4, getResources().getString(R.string.unbind_hint,
                        bean.getPetName(), bean.getModelName()),
                        DeviceListActivity.this.getString(R.string.cancel), DeviceListActivity.this.getString(R.string.sure_unbind),
                        new AllDialog.SureListener() {
                            @Override
                            public void sureClick() {
                                unbindTerm(bean.getPetId(), bean.getTermId());
                            }
                        }, true).show();
            }
        }
    }

    /**
     * The button depends on the mode: in all-pets mode every row offers Unbind. In one-pet mode a
     * row offers Unbind only if it belongs to the current pet. For example, with petId "A", a row
     * whose pet is "B" shows the blue Bind button.
     */
    private void fillTermItem(CommonViewHolder holder, BindTermBean.ResultBean bean) {
        holder.setText3(R.id.tv_term_name, bean.getTermName());
        holder.setText3(R.id.tv_term_version, bean.getTermVersion());
        holder.setText3(R.id.tv_pet_name, getString(R.string.petname) + bean.getPetName());
        // The owning pet's name is only shown in all-pets mode, since one-pet mode already names
        // the pet in the title.
        holder.findView(R.id.tv_pet_name).setVisibility(showAllTerms ? View.VISIBLE : View.GONE);
        TextView button = (TextView) holder.findView(R.id.bt_bind);
        if (showAllTerms || bean.getPetId().equals(petId)) {
            button.setText(R.string.unbind);
            button.setBackgroundResource(R.drawable.bg_red_r15);
            button.setTextColor(context.getResources().getColor(R.color.white));
            button.setOnClickListener(new UnbindClickListener(bean));
        } else {
            button.setText(R.string.bind);
            button.setBackgroundResource(R.drawable.frame_blue_selector);
            button.setTextColor(context.getResources().getColor(R.color.blue_dark));
            button.setOnClickListener(new BindClickListener(bean));
        }
    }

    /**
     * Sorts terms into the three sections by exact model string; rows with any other model appear
     * nowhere.
     */
    private void showTermLists(List<BindTermBean.ResultBean> terms) {
        // In add-new mode an empty result skips this page: the add flow opens and this activity
        // finishes, so no lists are built.
        if (addNewMode && (terms == null || terms.size() == 0)) {
            openAddTerm();
            finish();
            return;
        }
        // Clearing first keeps repeated loads from duplicating rows, since all three lists are
        // refilled from scratch each time.
        circleList.clear();
        houseList.clear();
        ropeList.clear();
        if (terms != null) {
            for (BindTermBean.ResultBean bean : terms) {
                if ("Sherpa".equals(bean.getTermModel())) {
                    if (showAllTerms) {
                        circleList.add(bean);
                    } else if (petId.equals(bean.getPetId())) {
                        circleList.add(bean);
                    }
                } else if ("Orion".equals(bean.getTermModel())) {
                    if (showAllTerms) {
                        houseList.add(bean);
                    } else {
                        // In one-pet mode other pets' rows stay listed (so they can be bound
                        // here), but only one row per termId is kept, preferring the current
                        // pet's. With petId "A": rows (T1,B) then (T1,A) leave only (T1,A); rows
                        // (T1,A) then (T1,B) also leave (T1,A), because B's duplicate is ignored.
                        BindTermBean.ResultBean oldBean = null;
                        boolean hasSameTerm = false;
                        for (BindTermBean.ResultBean b : houseList) {
                            if (b.getTermId().equals(bean.getTermId())) {
                                oldBean = b;
                                hasSameTerm = true;
                                break;
                            }
                        }
                        if (hasSameTerm) {
                            // the current pet's entry replaces the other one
                            if (bean.getPetId().equals(petId)) {
                                // Remove then add appends the replacement, so that terminal moves
                                // to the end of the section.
                                houseList.remove(oldBean);
                                houseList.add(bean);
                            }
                        } else {
                            houseList.add(bean);
                        }
                    }
                } else if ("SaturnPro".equals(bean.getTermModel())) {
                    if (showAllTerms) {
                        ropeList.add(bean);
                    } else {
                        // Same one-row-per-termId rule as the "Orion" branch, applied to ropeList.
                        BindTermBean.ResultBean oldBean = null;
                        boolean hasSameTerm = false;
                        for (BindTermBean.ResultBean b : ropeList) {
                            if (b.getTermId().equals(bean.getTermId())) {
                                oldBean = b;
                                hasSameTerm = true;
                                break;
                            }
                        }
                        if (hasSameTerm) {
                            // the current pet's entry replaces the other one
                            if (bean.getPetId().equals(petId)) {
                                ropeList.remove(oldBean);
                                ropeList.add(bean);
                            }
                        } else {
                            ropeList.add(bean);
                        }
                    }
                }
            }
        }

        // A section with no rows is hidden entirely, header included.
        llCircle.setVisibility(circleList.size() > 0 ? View.VISIBLE : View.GONE);
        lvCircle.setAdapter(new CommonAdapter<BindTermBean.ResultBean>(context, circleList, R.layout.item_terms) {
            @Override
            public void convert(CommonViewHolder holder, BindTermBean.ResultBean o) {
                // The section header is overwritten on every row conversion, so it ends up showing
                // the model name of the last row converted.
                tvCircle.setText(o.getModelName());
                holder.setImageResource3(R.id.iv_term, R.mipmap.term_circle);
                fillTermItem(holder, o);
            }
        });
        // The adapter was built on circleList itself, so position indexes the same row the user
        // tapped.
        lvCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CircleInfoActivity.class);
                intent.putExtra("petId", circleList.get(position).getPetId());
                intent.putExtra("termId", circleList.get(position).getTermId());
                startActivity(intent);
            }
        });
        llHouse.setVisibility(houseList.size() > 0 ? View.VISIBLE : View.GONE);
        lvHouse.setAdapter(new CommonAdapter<BindTermBean.ResultBean>(context, houseList, R.layout.item_terms) {
            @Override
            public void convert(CommonViewHolder holder, BindTermBean.ResultBean o) {
                tvHouse.setText(o.getModelName());
                holder.setImageResource3(R.id.iv_term, R.mipmap.term_house);
                fillTermItem(holder, o);
            }
        });
        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HouseInfoActivity.class);
                intent.putExtra("petId", houseList.get(position).getPetId());
                intent.putExtra("termId", houseList.get(position).getTermId());
                startActivity(intent);
            }
        });
        // Same pattern as the two sections above, using the rope icon and RopeInfoActivity.
        llRope.setVisibility(ropeList.size() > 0 ? View.VISIBLE : View.GONE);
        lvRope.setAdapter(new CommonAdapter<BindTermBean.ResultBean>(context, ropeList, R.layout.item_terms) {
            @Override
            public void convert(CommonViewHolder holder, BindTermBean.ResultBean o) {
                tvRope.setText(o.getModelName());
                holder.setImageResource3(R.id.iv_term, R.mipmap.term_rope);
                fillTermItem(holder, o);
            }
        });
        lvRope.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, RopeInfoActivity.class);
                intent.putExtra("petId", ropeList.get(position).getPetId());
                intent.putExtra("termId", ropeList.get(position).getTermId());
                startActivity(intent);
            }
        });
    }

    /**
     * The petId parameter shadows the field; callers pass the row's pet, not the page's.
     */
    private void unbindTerm(String petId, String termId) {
        RetrofitFactory.getInstence().API()
                .unbindDevice(petId, termId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        //refresh ui
                        toast(R.string.unbind_success);
                        loadBoundTerms();
                    }
                });
    }

    @Override
    public int getLayoutID() {
        return R.layout.page_device_list;
    }


}
