/*
 * A home panel that lists a pet's notices and has a row that opens DeviceListActivity with addNew
 * set. init must run first: it binds the views, stores the pet and control button, and sets the
 * click listener on the row. start, setMuted and onClick all use what init stored. Most of the
 * PlayerController callbacks are empty or return false.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.adapter.NoticeAdapter;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.listener.PlayerController;
import com.tortevex.sherpa.ui.activity.DeviceListActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeTermEmpty extends AutoLinearLayout implements PlayerController, View.OnClickListener {
    @BindView(R.id.lv_nofity)
    NoListView lvNofity;
    @BindView(R.id.ll_add_term)
    AutoLinearLayout llAddTerm;
    /**
     * Both are set in init and are null until then.
     */
    private ControlButton controlButton;
    private Context context;
    private PetBean pet;


    public HomeTermEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeTermEmpty(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void start() {
        NoticeAdapter noticeAdapter = new NoticeAdapter(context, pet.getId());
        lvNofity.setAdapter(noticeAdapter);
    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {
        // Releasing rebuilds the notice adapter and then hides the control button through
        // setMuted.
        start();
        setMuted(false);
    }

    @Override
    public boolean checkPermission(String msg, String permission) {
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void init(Context context, Bundle savedInstanceState, ControlButton controlButton, PetBean pet, TermBean term) {
        // The view is both target and source, so its children must already be inflated when init
        // runs.
        ButterKnife.bind(this, this);
        this.context = context;
        this.pet = pet;
        this.controlButton = controlButton;
        llAddTerm.setOnClickListener(this);

    }

    @Override
    public void setMuted(boolean isMuted) {
        // Hides the control button whatever isMuted holds.
        controlButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_add_term) {
            // A pet whose share flag is exactly "Y" gets a long toast instead of the device list.
            if ("Y".equals(pet.getIsShare())) {
                Toast.makeText(context, getResources().getString(R.string.share_pet_error), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(getContext(), DeviceListActivity.class);
                // Passes the pet's id, name and head image URL, with addNew true, to the device
                // list.
                intent.putExtra("petId", pet.getId());
                intent.putExtra("petName", pet.getName());
                intent.putExtra("imgUrl", pet.getHeadImgUrl());
                intent.putExtra("addNew", true);
                context.startActivity(intent);
            }
        }
    }
}
