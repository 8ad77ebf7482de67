/*
 * Lets the user pick one of four device kinds and opens that kind's binding screen, forwarding the
 * extras this screen was started with. A skip link either opens MainActivity or just finishes.
 * Setup binds the views, reads "status" once, and sends all five taps to onClick, which picks the
 * next screen by view id.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseDeviceActivity extends BaseActivity {

    @BindView(R.id.ll_device_circle)
    AutoLinearLayout llDeviceCircle;
    @BindView(R.id.ll_device_rope)
    AutoLinearLayout llDeviceRope;
    @BindView(R.id.ll_device_house)
    AutoLinearLayout llDeviceHouse;
    @BindView(R.id.ll_device_tiolet)
    AutoLinearLayout llDeviceTiolet;
    @BindView(R.id.tv_not_add)
    TextView tvNotAdd;

    /**
     * Read once at setup. Only the value "about" changes what the skip link does; null behaves
     * like any other value.
     */
    private String status;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run before the listeners below, because the view fields stay null until the binding
        // fills them.
        ButterKnife.bind(this);
        registerClose();

        status = getExtra("status");

        llDeviceCircle.setOnClickListener(this);
        llDeviceRope.setOnClickListener(this);
        llDeviceHouse.setOnClickListener(this);
        llDeviceTiolet.setOnClickListener(this);
        tvNotAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Copying the incoming intent keeps its extras, such as petId and imgUrl from
        // ChoosePetActivity, so setClass only swaps the target screen.
        Intent intent = new Intent(getIntent());
        switch (v.getId()){
            case R.id.ll_device_circle:
                intent.setClass(context, BindCircleActivity.class);            //绑定手链
                startActivity(intent);
                break;
            case R.id.ll_device_rope:
                intent.setClass(context, BindRopeGuideActivity.class);        //绑定拴绳
                startActivity(intent);
                break;
            case R.id.ll_device_house:
                intent.setClass(context, BindHouseGuideActivity.class);        //绑定狗窝
                // House and toilet both add a dev_type extra on top of the copied ones, so the
                // next screen can tell them apart.
                intent.putExtra("dev_type","house");
                startActivity(intent);
                break;
            case R.id.ll_device_tiolet:
                intent.setClass(context, BindHouseChooseWifiActivity.class);    //绑定厕所
                intent.putExtra("dev_type","toilet");
                startActivity(intent);
                break;
            case R.id.tv_not_add:

                // The null check comes first, so a screen opened without a status extra falls
                // through to finish instead of throwing.
                if(status != null && status.equals("about")){
                    startActivity(new Intent(context, MainActivity.class));
                    close();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_choose_devices;
    }
}
