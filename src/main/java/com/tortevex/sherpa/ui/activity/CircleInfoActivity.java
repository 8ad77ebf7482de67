/*
 * Shows and edits the settings of one device linked to a pet, identified by the termId and petId
 * extras of the launching intent. initAllMembersView wires the click handlers, hides the scroll
 * view and calls loadTermInfo. A successful load fills the views and caches lightColor,
 * lightKeepTime and circleName, and only then reveals the scroll view. Edits made through the
 * bottom dialogs or child activities change one cached value and call modifyCircleInfo, which
 * always sends all three together. Device power and charging events received through getSosLatLong
 * trigger a reload, and unbinding finishes the screen with a result.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.CircleInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.ui.util.ToolbarUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick is the single handler for every view registered in initAllMembersView, and it dispatches
 * on the view id.
 */
public class CircleInfoActivity extends BaseActivity implements EventListener {

    @BindView(R.id.iv_circle)
    ImageView iv_circle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.ll_fence_scope)
    AutoLinearLayout llFenceScope;
    @BindView(R.id.tv_light_color)
    TextView tvLightColor;
    @BindView(R.id.tv_light_time)
    TextView tvLightTime;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_hardware_info)
    AutoLinearLayout llHardwareInfo;
    @BindView(R.id.btn_unbind)
    Button btnUnbind;
    @BindView(R.id.tv_electric_quantity)
    TextView tvElectricQuantity;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_fence)
    TextView tv_fence;
    @BindView(R.id.iv_color)
    ImageView iv_color;
    @BindView(R.id.ll_circle_name)         //设备名称
    AutoLinearLayout llCircleName;

    @BindView(R.id.ll_light_color)       //颜色
    AutoLinearLayout llLightColor;        //颜色
    @BindView(R.id.ll_light_time)           //时长
    AutoLinearLayout llLightTime;
    @BindView(R.id.ll_wifi)
    AutoLinearLayout llWifi;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Background of iv_color, kept so the colour swatch can be recoloured in place after a load or
     * after a pick in the colour dialog.
     */
    private GradientDrawable colorDrawable;

    /**
     * Null until the first loadTermInfo success. The wifi, fence, hardware, unbind and
     * light-colour handlers all read it.
     */
    private CircleInfoBean.ResultBean circleInfo;          //圈圈信息参数
    /**
     * lightColor, lightKeepTime (seconds, as a string) and circleName are the three values
     * modifyCircleInfo sends. Changing one resends the other two as they were last loaded or
     * picked.
     */
    private String lightColor, lightKeepTime, circleName, powerAdvise, isShare;
    private String petId;
    private String termId;

    @Override
    public int getLayoutID() {
        return 2131492922;
    }

    @Override
    protected void getSosLatLong(double latitude, double longitude, String eventName, String termId,
                                 String geofenceName, String geofenceXY, int geofenceType, String petId) {
        super.getSosLatLong(latitude, longitude, eventName, this.termId, geofenceName, geofenceXY, geofenceType, petId);
        // Reacts only to events for this screen's device. Switching on or off and starting or
        // stopping charging reload the info, so the power text and its colour stay current.
        if (this.termId.equals(termId)) {
            if (eventName.equals("TERM_OPEN") || eventName.equals("TERM_CLOSE") || eventName.equals("TERM_UNCHARGR") || eventName.equals("TERM_CHARGR")) {
                loadTermInfo();
            }
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must come first, because every later line uses the bound view fields.
        ButterKnife.bind(this);
        ToolbarUtil.setupToolbar((AppCompatActivity) context, toolbar, "");
        EventBus2.getInstance().dispatch(EventKeys.eventAuthorization, 0);
        // The cast requires that iv_color's background is a GradientDrawable.
        colorDrawable = (GradientDrawable) iv_color.getBackground();
        petId = getIntent().getStringExtra("petId");
        // termId must be present: getSosLatLong calls equals on it, and every API call sends it.
        termId = getIntent().getStringExtra("termId");
        titleTxt.setText(2131689682);
        btnUnbind.setOnClickListener(this);
        llLightTime.setOnClickListener(this);
        llWifi.setOnClickListener(this);
        llCircleName.setOnClickListener(this);
        llLightColor.setOnClickListener(this);
        llWifi.setOnClickListener(this);
        llFenceScope.setOnClickListener(this);
        llHardwareInfo.setOnClickListener(this);
        iv_color.setOnClickListener(this);
        // tvAdd still receives clicks, but onClick has no case for its id, so a tap falls through
        // to default.
        tvAdd.setText("");
        tvAdd.setTextColor(getResources().getColor(2131099697));
        tvAdd.setOnClickListener(this);
        // Hidden until loadTermInfo succeeds, so no half-filled screen is shown.
        scrollView.setVisibility(View.GONE);
        loadTermInfo();
    }

    /**
     * 获取圈信息
     */
    private void loadTermInfo() {
        // onSuccees runs only for a successful response. It refreshes both the views and the
        // cached values that later edits resend.
        RetrofitFactory.getInstence().API().getTermInfo(termId, petId)
                .compose(setThread())
                .subscribe(new BaseObserver<CircleInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<CircleInfoBean.ResultBean> t) throws Exception {
                        circleInfo = t.getResult();
                        // Power is stored as a string under powerKey. commit writes it
                        // synchronously, so the value is saved before eventElectricity is
                        // dispatched at the end of this handler.
                        sp.edit().putString(PreferenceUtils.powerKey, t.getResult().getPower() + "").commit();
                        // Both branches show the same power text. Only the colour of the advice
                        // text depends on whether the device is charging.
                        if (circleInfo.getCharge().equals("Y")) {
                            tvElectricQuantity.setText(circleInfo.getPower() + "% ");
                            tvDay.setTextColor(getResources().getColor(2131099776));
                        } else {
                            tvDay.setTextColor(getResources().getColor(2131099960));
                            tvElectricQuantity.setText(circleInfo.getPower() + "% ");
                        }
                        powerAdvise = circleInfo.getPowerAdvise();
                        tvDay.setText(circleInfo.getPowerAdvise());
                        tvCircleName.setText(circleInfo.getName());
                        lightColor = circleInfo.getLightColor();
                        lightKeepTime = circleInfo.getLightKeepTime() + "";
                        circleName = circleInfo.getName();
                        // convertColor's result gets a "#" prefix before parsing. Color.parseColor
                        // throws IllegalArgumentException if the result is not a valid colour
                        // string.
                        int mColor = Color.parseColor("#" + convertColor(lightColor));
                        colorDrawable.setColor(mColor);
                        tvLightColor.setText(circleInfo.getLightColorCh());
                        // The keep time is held in seconds and shown in minutes. For example, 180
                        // is shown as 3 followed by the unit string.
                        tvLightTime.setText((circleInfo.getLightKeepTime() / 60) + getString(2131690019));
                        // A null or empty enclosure shows the not-set label in its own colour. Any
                        // other value shows the set label.
                        if (circleInfo.getEnclosure() == null || circleInfo.getEnclosure().equals("")) {
                            tv_fence.setText(2131689681);
                            tv_fence.setTextColor(getResources().getColor(2131099776));
                        } else {
                            tv_fence.setText(2131689679);
                        }
                        // With no wifi name, a placeholder is shown in a different colour.
                        // Otherwise the name itself is shown.
                        if (circleInfo.getWifiName() == null || circleInfo.getWifiName().equals("")) {
                            tvWifi.setText(2131690388);
                            tvWifi.setTextColor(getResources().getColor(2131099770));
                        } else {
                            tvWifi.setTextColor(getResources().getColor(2131099776));
                            tvWifi.setText(circleInfo.getWifiName());
                        }
                        scrollView.setVisibility(View.VISIBLE);
                        circleInfo.getPower();
                        isShare=t.getResult().getIsShare();
                        // Sent after the power value has been written to preferences.
                        EventBus2.getInstance().dispatch(EventKeys.eventElectricity, 0);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child activities are ignored. The request code tells which row
        // launched the child activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 修改圈名称
                    tvCircleName.setText(data.getStringExtra("value"));
                    // circleName is re-read from the view, so the request sends the new name with
                    // the current colour and time.
                    circleName = tvCircleName.getText().toString(); //圈圈名称
                    modifyCircleInfo();
                    break;
                case 10: // 重新设置wifi
                    tvWifi.setText(data.getStringExtra("ssid"));
                    tvWifi.setTextColor(getResources().getColor(2131099776));
                    // Storing the returned MAC makes the next wifi click pass wifiMac instead of
                    // wifiName. No modify request is sent, because WifiActivity was given termId
                    // and petId itself.
                    circleInfo.setWifiMac(data.getStringExtra("mac"));
                    break;
                case 11:
                    // Only the label changes here. The colour also switches because the not-set
                    // branch of the load may have changed it.
                    tv_fence.setText(2131689679);
                    tv_fence.setTextColor(getResources().getColor(2131099776));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 菜单
        if (item.getItemId() == android.R.id.home) {
            // eventRefreshDialog is dispatched before finishing, the same as in onBackPressed.
            EventBus2.getInstance().dispatch(EventKeys.eventRefreshDialog, 0);
            finish();
            return true;
        }
        // Every menu item is reported as handled, so none reaches the superclass.
        return true;
    }

    //backPressed 操作
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and finishes the activity, and the event is dispatched
        // afterwards.
        EventBus2.getInstance().dispatch(EventKeys.eventRefreshDialog, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The swatch and the colour row both open the same picker.
            case R.id.iv_color:
            case R.id.ll_light_color:  //灯光
                showLightColorDialog();
                break;
            case R.id.ll_circle_name:  //重新定义名称
                Intent intent = new Intent(context, EditInfoActivity.class);
                // The "value" extra names the field to edit. The edited name comes back through
                // request code 1.
                intent.putExtra("value", "deviceName");
                intent.putExtra("deviceName", tvCircleName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_wifi:   //wifi
                intent = new Intent(context, WifiActivity.class);
                intent.putExtra("petId", petId);
                intent.putExtra("termId", termId);
                // A MAC is sent when one is known; otherwise the wifi name is sent. The result
                // returns through request code 10.
                if (TextUtils.isEmpty(circleInfo.getWifiMac())) {
                    intent.putExtra("wifiName", "" + circleInfo.getWifiName());
                } else {
                    intent.putExtra("wifiMac", "" + circleInfo.getWifiMac());
                }
                intent.putExtra("status", "circle");
                startActivityForResult(intent, 10);
                break;
            case R.id.ll_fence_scope:  //设置栅栏
                intent = new Intent(context, FenceSettingActivity.class);
                intent.putExtra("petId", petId);
                intent.putExtra("termId", termId);
                // Uses the same null-or-empty test as the fence label, so the child screen opens
                // in "setting" mode exactly when the not-set label was shown after loading.
                if (circleInfo.getEnclosure() == null || circleInfo.getEnclosure().equals("")) {
                    intent.putExtra("status", "setting");
                } else {
                    intent.putExtra("status", "edit");
                }
                startActivityForResult(intent, 11);
                break;
            case R.id.ll_hardware_info:     //硬件信息
                intent = new Intent(context, HardwareInfoActivity.class);
                intent.putExtra("productName",circleInfo.getProductName());   //设备名称
                intent.putExtra("model",circleInfo.getTermModel());          //设备型号
                intent.putExtra("size",circleInfo.getTermSize());            //设备容量
                intent.putExtra("version",circleInfo.getTermVersion());      //设备版本
                intent.putExtra("newVersion",circleInfo.getIsNewVersion());
                intent.putExtra("termId",circleInfo.getTermId());
                intent.putExtra("petId",petId);
                intent.putExtra("imei",circleInfo.getTermImei());
                intent.putExtra("imgUrl",circleInfo.getImgUrl());
                // Started without a result, so nothing on this screen changes when it returns.
                startActivity(intent);
                break;
            case R.id.ll_light_time: //时长
                showLightTimeDialog();
                break;
            case R.id.btn_unbind:
                // The message is formatted with the pet and product names. Confirming runs
                // unbindDevice2.
                final AllDialog dialog = new AllDialog(context, 2131755549, getResources().getString(2131690042, circleInfo.getPetName(), circleInfo.getProductName()), getString(2131689619), getString(2131690102), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        unbindDevice2();
                    }
                }, true);
                dialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * 灯光颜色弹窗
     */
    private void showLightColorDialog() {
        final Dialog dialog = new Dialog(context, 2131755009);
        AutoLinearLayout root = (AutoLinearLayout) LayoutInflater.from(context).inflate(2131493015, null);
        ListView lv = (ListView) root.findViewById(2131296688);
        // Each row shows one entry of the loaded colour list, with a swatch coloured by the same
        // "#" plus convertColor parse used for the main swatch.
        lv.setAdapter(new CommonAdapter<CircleInfoBean.ResultBean.LightColorListBean>(context, circleInfo.getLightColorList(), 2131493014) {
            @Override
            public void convert(CommonViewHolder holder, CircleInfoBean.ResultBean.LightColorListBean data) {
                holder.setText3(2131297214, data.getColorDesc());
                // These locals shadow the fields of the same names, so only the row's own swatch
                // is recoloured here.
                ImageView iv_color = (ImageView) holder.findView(R.id.iv_color);
                iv_color.setVisibility(View.VISIBLE);
                GradientDrawable colorDrawable = (GradientDrawable) iv_color.getBackground();
                int mColor = Color.parseColor("#" + convertColor(data.getColor()));
                colorDrawable.setColor(mColor);
            }
        });
        BottomDialog.showBottomDialog(context, dialog, root);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                // Position i indexes the same list the adapter displays. The picked colour updates
                // the cache, the text and the main swatch, then it is sent.
                lightColor = circleInfo.getLightColorList().get(i).getColor();
                tvLightColor.setText(circleInfo.getLightColorList().get(i).getColorDesc());
                int mColor = Color.parseColor("#" + convertColor(circleInfo.getLightColorList().get(i).getColor()));
                colorDrawable.setColor(mColor);
                modifyCircleInfo();
            }
        });
    }


    /**
     * 时长弹窗
     */
    private void showLightTimeDialog() {
        final Dialog dialog = new Dialog(context, 2131755009);
        AutoLinearLayout root = (AutoLinearLayout) LayoutInflater.from(context).inflate(2131493015, null);
        ListView lv = (ListView) root.findViewById(2131296688);
        // The order of these five labels must match the switch below, which maps positions to
        // seconds.
        final List<String> timeLabels = new ArrayList<>();
        timeLabels.add("1" + getString(2131690019));
        timeLabels.add("3" + getString(2131690019));
        timeLabels.add("5" + getString(2131690019));
        timeLabels.add("10" + getString(2131690019));
        timeLabels.add("30" + getString(2131690019));
        lv.setAdapter(new CommonAdapter<String>(context, timeLabels, 2131493014) {
            @Override
            public void convert(CommonViewHolder holder, String data) {
                holder.setText3(2131297214, data);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                tvLightTime.setText(timeLabels.get(i));
                // Position to seconds: for example, position 2 is 60 * 5 = 300. With five labels
                // the default case is never reached.
                switch (i) {
                    case 0:
                        lightKeepTime = String.valueOf(60); // 1 分钟
                        break;
                    case 1:
                        lightKeepTime = String.valueOf(60 * 3); // 3 分钟
                        break;
                    case 2:
                        lightKeepTime = String.valueOf(60 * 5); // 5 分钟
                        break;
                    case 3:
                        lightKeepTime = String.valueOf(60 * 10); // 10 分钟
                        break;
                    case 4:
                        lightKeepTime = String.valueOf(60 * 30); // 30 分钟
                        break;
                    default:
                        break;

                }
                // Sent with the new time and the current colour and name.
                modifyCircleInfo();
            }
        });
        BottomDialog.showBottomDialog(context, dialog, root);
    }


    /**
     * 解绑圈圈
     */
    private void unbindDevice2() {
        RetrofitFactory.getInstence().API().unbindDevice(petId, termId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        // On success, the caller receives RESULT_OK with the "unBind" extra and
                        // can tell the device was removed.
                        toast(2131690379);
                        Intent intent = new Intent();
                        intent.putExtra("unBind", "unBind");
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
    }


    /**
     * 修改圈信息   名称、灯颜色和时长
     */
    private void modifyCircleInfo() {
        // Sends all three cached values, even when only one changed. The callers have already
        // updated the views, and the empty success handler leaves them as they are.
        RetrofitFactory.getInstence().API().modCircleInfo(termId, lightColor, lightKeepTime, circleName)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {

                    }
                });
    }


}
