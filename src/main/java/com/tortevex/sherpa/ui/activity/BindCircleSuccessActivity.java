/*
 * Shows a device just bound to a pet and lets the user rename it, pick its light color and save.
 * initAllMembersView reads the termId and petId extras, hides the info block and the save button,
 * and calls loadTermInfo. Only when that succeeds are they shown and circleInfo set, and
 * circleInfo controls whether the name and color editors open. The editors report back through
 * onActivityResult, which updates tvName, colorCode and the circle's fill. submitCircleInfo sends
 * termId, colorCode and the trimmed name, then closes this screen and opens WifiActivity with
 * petId and termId.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.CircleInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;

public class BindCircleSuccessActivity extends BaseActivity implements EventListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_url)
    ImageView iv_url;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llName)
    AutoLinearLayout llName;
    @BindView(R.id.llColor)
    AutoLinearLayout llColor;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvColor)
    TextView tvColor;
    @BindView(R.id.circleView)
    ImageView circleView;
    @BindView(R.id.llInfo)
    AutoLinearLayout llInfo;
    /**
     * Background of circleView, cast to GradientDrawable so its fill can be recolored; changing it
     * changes the circle on screen.
     */
    GradientDrawable myGrad;
    /**
     * Null until loadTermInfo succeeds; the name and color rows do nothing while it is null.
     */
    private CircleInfoBean.ResultBean circleInfo;
    private String termId;
    private String petId;
    /**
     * Color code sent on save; only a result from the color picker sets it, never the loaded
     * device info.
     */
    private String colorCode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_circle_success;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        // The cast requires the layout to give circleView a GradientDrawable background; otherwise
        // a ClassCastException is thrown here.
        myGrad = (GradientDrawable) circleView.getBackground();
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.bind_success);
        tvAdd.setText(R.string.save);
        tvAdd.setTextColor(getResources().getColor(R.color.white));
        termId = getExtra("termId");
        petId = getExtra("petId");
        tvAdd.setOnClickListener(this);
        llName.setOnClickListener(this);
        llColor.setOnClickListener(this);
        // Kept hidden until device info arrives, so nothing can be edited or saved before there is
        // data.
        llInfo.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        loadTermInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llName:
                if (circleInfo != null) {
                    Intent intent = new Intent(context, EditInfoActivity.class);
                    intent.putExtra("value", "deviceName");
                    intent.putExtra("deviceName", tvName.getText().toString());
                    // Request code 1 is matched in onActivityResult, which puts the returned value
                    // into tvName.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.llColor:
                if (circleInfo != null) {
                    Intent intent = new Intent(context, ChooseColorActivity.class);
                    // The color list is passed as Serializable, so the list object must be
                    // serializable.
                    intent.putExtra("color", (Serializable) circleInfo.getLightColorList());
                    // Request code 6 brings back color_name for display and color for saving and
                    // painting.
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.tvAdd:
                submitCircleInfo();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored, so the current name and color stay as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    tvName.setText(data.getStringExtra("value"));
                    break;
                case 6:
                    tvColor.setText(data.getStringExtra("color_name"));
                    colorCode = data.getStringExtra("color");
                    // The returned color goes through convertColor and gets a leading # before
                    // parsing; Color.parseColor throws IllegalArgumentException for a string it
                    // cannot read.
                    myGrad.setColor(Color.parseColor("#" + convertColor(data.getStringExtra("color"))));
                    break;
            }
        }
    }
    //保存设备信息
    private void submitCircleInfo() {
        // Uses the name currently on screen, with surrounding spaces trimmed, whether or not it
        // was edited.
        RetrofitFactory.getInstence().API().addCircleInfo(termId, colorCode,tvName.getText().toString().trim())
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        BindCircleSuccessActivity.this.toast(R.string.bind_success);
                        // This screen closes before WifiActivity starts, and petId and termId are
                        // passed on to it.
                        BindCircleSuccessActivity.this.close();
                        Intent intent = new Intent(BindCircleSuccessActivity.this.context, WifiActivity.class);
                        intent.putExtra("petId", petId);
                        intent.putExtra("termId", termId);
                        startActivity(intent);
                    }
                });
    }

    private void loadTermInfo() {
        RetrofitFactory.getInstence().API().getTermInfo(termId, petId)
                .compose(setThread())
                .subscribe(new BaseObserver<CircleInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<CircleInfoBean.ResultBean> t) throws Exception {
                        circleInfo = t.getResult();
                        llInfo.setVisibility(View.VISIBLE);
                        tvAdd.setVisibility(View.VISIBLE);
                        tvName.setText(circleInfo.getName());
                        tvColor.setText(circleInfo.getLightColorCh());

                        // The server's color string gets a # prefix here without going through
                        // convertColor, unlike the picker result in onActivityResult.
                        int color = Color.parseColor("#" + circleInfo.getLightColor());
                        myGrad.setColor(color);
                    }
                });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                close();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        close();
        super.onBackPressed();
    }
}
