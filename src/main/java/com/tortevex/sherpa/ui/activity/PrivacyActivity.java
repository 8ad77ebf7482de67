/*
 * loadSettings sets both switches from the server at start. A tap on either switch goes through
 * onClick, which puts the switch back to its old state. saveSetting then sends the requested value
 * and flips the switch only in the success callback. The switches' checked states are the only
 * record of the settings in this screen; nothing else is stored. The block-list row just opens
 * BlackListActivity.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MyInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;

/**
 * Privacy settings: whether my location is shared, whether others may comment, and the way into
 * the block list. A switch shows the server's value; a tap changes it only once the server has
 * accepted the new value ("Y" or "N").
 */
public class PrivacyActivity extends BaseActivity {

    private Switch swLocation;
    private Switch swComment;

    @Override
    public int getLayoutID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.title_txt);
        swLocation = findViewById(R.id.sw_location);
        swComment = findViewById(R.id.sw_comment);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.privacy);

        swLocation.setOnClickListener(this);
        swComment.setOnClickListener(this);
        findViewById(R.id.ll_blacklist).setOnClickListener(this);

        loadSettings();
    }

    private void loadSettings() {
        RetrofitFactory.getInstence().API().getMyInfoDetails("")
                .compose(setThread())
                .subscribe(new BaseObserver<MyInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<MyInfoBean.ResultBean> t) throws Exception {
                        // Only an exact "Y" checks a switch; "N", null or anything else leaves it
                        // off. setChecked does not call the click listener, so this does not start
                        // a save.
                        swLocation.setChecked("Y".equals(t.getResult().getLocationShare()));
                        swComment.setChecked("Y".equals(t.getResult().getComment()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sw_location:
            // Both switches share one path. saveSetting tells them apart by which instance was
            // tapped.
            case R.id.sw_comment:
                Switch sw = (Switch) v;
                // The tap has already flipped the switch; it is set back until the server agrees.
                boolean wanted = sw.isChecked();
                // Example: an off switch is tapped and shows on, so wanted is true. It is set back
                // to off, "Y" is sent, and it turns on only if the request succeeds.
                sw.setChecked(!wanted);
                saveSetting(sw, wanted);
                break;
            case R.id.ll_blacklist:
                startActivity(new Intent(context, BlackListActivity.class));
                break;
        }
    }

    /**
     * The switch instance picks the call: swLocation goes to setLocation, and any other switch
     * goes to setComment. true is sent as "Y" and false as "N".
     */
    private void saveSetting(final Switch sw, final boolean wanted) {
        String value = wanted ? "Y" : "N";
        (sw == swLocation ? RetrofitFactory.getInstence().API().setLocation(value)
                : RetrofitFactory.getInstence().API().setComment(value))
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        // wanted is captured at tap time, so a slow reply sets the value the user
                        // asked for, not the switch's state when the reply arrives.
                        sw.setChecked(wanted);
                    }
                });
    }
}
