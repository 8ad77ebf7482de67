/*
 * Shows one rope device's server record (name, light color, mode, frequency and battery) and lets
 * the user edit it. loadRopeInfo fetches the record into ropeInfo, then copies its values into the
 * light fields and the views. The pickers change those fields and push them to the device through
 * sendLightCommand. Name edits go to the server through modifyRopeInfo, which reloads the record
 * on success. Device light reports arriving in onStatus are compared with ropeInfo and written to
 * the server the same way when they differ, and unbinding ends the screen with an "unBind" result.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.tortevex.sherpa.base.BleActivity;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.RopeInfoBean;
import com.tortevex.sherpa.ble.model.DeviceMessage;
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

public class RopeInfoActivity extends BleActivity implements EventListener {
    @BindView(R.id.btn_unbind)
    Button btnUnbind;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_ropeName)
    TextView tvRopeName;
    @BindView(R.id.tv_lightColor)
    TextView tvLightColor;
    @BindView(R.id.tv_lightMode)
    TextView tvLightMode;
    @BindView(R.id.tv_lightFreq)
    TextView tvLightFreq;
    @BindView(R.id.ll_hardwareInfo)
    AutoLinearLayout llHardwareInfo;
    @BindView(R.id.tv_electricQuantity)
    TextView tvElectricQuantity;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_color)
    ImageView iv_color;
    @BindView(R.id.ll_ropeName)
    AutoLinearLayout llRopeName;
    @BindView(R.id.ll_lightColor)
    AutoLinearLayout llLightColor;
    @BindView(R.id.ll_lightMode)
    AutoLinearLayout llLightMode;
    @BindView(R.id.ll_lightFreq)
    AutoLinearLayout llLightFreq;
    /**
     * Both ids come from the launching intent and identify the record in every server call made
     * here.
     */
    private String petId, termId;

    /**
     * Last record loaded from the server, null until the first load succeeds; onStatus compares
     * device reports against it, not against the locally edited fields below.
     */
    private RopeInfoBean.ResultBean ropeInfo;

    private String lightMode;//灯光模式
    private String lightColorCode;//灯光颜色编号
    private String lightFreq;//灯光频率
    private String ropeName;//绳子名
    /**
     * Background of iv_color, cached so that recoloring it updates the swatch in place.
     */
    private GradientDrawable colorDrawable;//颜色
    /**
     * Refreshed on each load; passed to sendLightSettings for light commands and to sendConnectMac
     * after unbinding.
     */
    private String bluetoothMac;


    @Override
    public int getLayoutID() {
        return R.layout.activity_rope_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must run first, since every view field used below is null until it does.
        ButterKnife.bind(this);


        ToolbarUtil.setupToolbar(((AppCompatActivity) context), toolbar, "");

        // Tells event bus listeners to dismiss their dialog as this screen opens.
        EventBus2.getInstance().dispatch(EventKeys.eventDismissDialog, 0);

        // The cast only works if the layout gives iv_color a GradientDrawable background.
        colorDrawable = (GradientDrawable) iv_color.getBackground();

        petId = getIntent().getStringExtra("petId");
        termId = getIntent().getStringExtra("termId");

        titleTxt.setText(R.string.PET_RopeInformation);
        btnUnbind.setOnClickListener(this);
        llRopeName.setOnClickListener(this);
        llLightColor.setOnClickListener(this);
        llLightMode.setOnClickListener(this);
        llLightFreq.setOnClickListener(this);
        llHardwareInfo.setOnClickListener(this);
        iv_color.setOnClickListener(this);
        tvAdd.setText("");
        tvAdd.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvAdd.setOnClickListener(this);
        // Content stays hidden until loadRopeInfo succeeds, so no row can be tapped while ropeInfo
        // is still null.
        scrollView.setVisibility(View.GONE);

        loadRopeInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 1 is the name editor started from the ll_ropeName row, and its new name
        // comes back in the "value" extra.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String string = data.getStringExtra("value");
            tvRopeName.setText(string);
            ropeName = tvRopeName.getText().toString();
            // The current light settings are resent with the name because the server call takes
            // all four values; on success the record is reloaded.
            modifyRopeInfo(termId,ropeName,lightColorCode,lightMode,lightFreq);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Sends the same refresh event as the toolbar home button, so listeners are notified
        // whichever way the user leaves.
        EventBus2.getInstance().dispatch(EventKeys.eventRefreshDialog, 0);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.iv_color:
                showColorPicker();
                break;
            case R.id.ll_ropeName:
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("value", "deviceName");
                intent.putExtra("deviceName", tvRopeName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_lightColor:
                showColorPicker();
                break;
            case R.id.ll_lightMode:
                showModePicker();
                break;
            case R.id.ll_lightFreq:
                // Frequency can't be edited in NORMAL (constant) mode, where the row shows "--";
                // lightMode must already be loaded at this point.
                if (!lightMode.equals("NORMAL"))
                    showFrequencyPicker();
                break;
            case R.id.ll_hardwareInfo:
                Intent intent1 = new Intent(context, HardwareInfoActivity.class);
                // All hardware values come from the loaded record, except petId, which comes from
                // the launching intent.
                intent1.putExtra("productName", ropeInfo.getProductName());
                intent1.putExtra("model", ropeInfo.getTermModel());
                intent1.putExtra("version", ropeInfo.getTermVersion());
                intent1.putExtra("newVersion", ropeInfo.getIsNewVersion());
                intent1.putExtra("termId", ropeInfo.getTermId());
                intent1.putExtra("petId", petId);
                intent1.putExtra("imei", ropeInfo.getTermImei());
                intent1.putExtra("imgUrl", ropeInfo.getImgUrl());
                startActivity(intent1);
                break;
            case R.id.btn_unbind:
                // Asks for confirmation, with the pet and product names filled into the message;
                // only the confirm button leads to unbindRope.
                new AllDialog(context, R.style.XDialog, getResources().getString(R.string.PET_ConfirmUnbindRope, ropeInfo.getPetName(), ropeInfo.getProductName()), getString(R.string.Cancel), getString(R.string.PET_Confirm), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        unbindRope();
                    }
                }, true).show();
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, but only home does any work.
        switch (item.getItemId()) {
            case android.R.id.home:
                EventBus2.getInstance().dispatch(EventKeys.eventRefreshDialog, 0);
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 解绑绳
     */
    private void unbindRope() {
        // On success the stored MAC is passed to sendConnectMac, and the caller receives RESULT_OK
        // with "unBind" set before this screen closes.
        RetrofitFactory.getInstence().API().unbindDevice(petId, termId).compose(setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> entity) throws Exception {
                toast(R.string.PET_Unbinded);
                sendConnectMac(bluetoothMac);
                Intent intent = new Intent();
                intent.putExtra("unBind", "unBind");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void getSosLatLong(double lat, double log, String petId, String termImei, String termId, String termImg, int power, String petName) {
        super.getSosLatLong(lat, log, petId, this.termId, termId, termImg, power, petName);
        // Only events for this rope go further; this.termId is compared with the termImei
        // argument.
        if (!this.termId.equals(termImei)) {
            return;
        }

        // The petId argument carries a status string here; power-on, power-off and charger connect
        // or disconnect reload the record so that battery and state stay current.
        if (petId.equals("TERM_OPEN") || petId.equals("TERM_CLOSE") || petId.equals("TERM_UNCHARGR") || petId.equals("TERM_CHARGR")) {
            //状态改变，需刷新ROPE信息
            loadRopeInfo();
        }


    }

    /**
     * 获取绳信息
     */
    private void loadRopeInfo() {
        // Overwrites ropeInfo and all light fields with server values, discarding any picker
        // changes the server does not hold.
        RetrofitFactory.getInstence().API().getRopeInfo(termId, petId).compose(setThread()).subscribe(new BaseObserver<RopeInfoBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<RopeInfoBean.ResultBean> entity) throws Exception {
                ropeInfo = entity.getResult();
                ropeInfo = entity.getResult();
                // Stores the power as text in shared preferences; commit writes it synchronously,
                // before the electricity event below is dispatched.
                sp.edit().putString(PreferenceUtils.powerKey, entity.getResult().getPower() + "").commit();
                if (ropeInfo.getCharge().equals("Y")) {
                    //正在充电
                    tvElectricQuantity.setText(ropeInfo.getPower() + "% ");
                } else {
                    tvElectricQuantity.setText(ropeInfo.getPower() + "% ");
                }

                tvRopeName.setText(ropeInfo.getName());

                bluetoothMac = ropeInfo.getBluetoothMac();
                lightColorCode = ropeInfo.getLightColor();
                lightMode = ropeInfo.getLightMode();
                lightFreq = ropeInfo.getLightFreq();
                ropeName = ropeInfo.getName();
                // Builds the swatch color from convertColor's result with a "#" prefix, which
                // Color.parseColor requires.
                int parseColor = Color.parseColor("#" + convertColor(lightColorCode));
                colorDrawable.setColor(parseColor);

                tvLightColor.setText(ropeInfo.getLightColorCh());
                // Maps mode codes to labels: BREATH to the alert label, FLASH to the flash label
                // and anything else to constant light.
                tvLightMode.setText(getString(lightMode.equals("BREATH") ? R.string.PET_LightModeAlert : (lightMode.equals("FLASH") ? R.string.PET_LightModeFlash : R.string.PET_CONSTANT_LIGHT)));
                // For example, lightMode "FLASH" with lightFreq "6" shows "6" followed by the
                // per-second label, while NORMAL shows "--".
                tvLightFreq.setText(lightMode.equals("NORMAL") ? "--" : (lightFreq + getString(R.string.PET_PerSecond)));
                scrollView.setVisibility(View.VISIBLE);
                //更新电量
                EventBus2.getInstance().dispatch(EventKeys.eventElectricity, 0);
            }
        });
    }


    /**
     * 显示颜色Picker
     */
    private void showColorPicker() {
        Dialog dialog = new Dialog(context, R.style.alert);

        AutoLinearLayout ll_dialog = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selet, null);
        ListView lv_dialog = ll_dialog.findViewById(R.id.lv_dialog);

        // Choices come from the loaded record, so the click handler's position indexes the same
        // list the rows were built from.
        List<RopeInfoBean.ResultBean.LightColorListBean> colorList = ropeInfo.getLightColorList();
        CommonAdapter<RopeInfoBean.ResultBean.LightColorListBean> adapter = new CommonAdapter<RopeInfoBean.ResultBean.LightColorListBean>(context, colorList, R.layout.item_listview) {
            @Override
            public void convert(CommonViewHolder item, RopeInfoBean.ResultBean.LightColorListBean colorListBean) {
                item.setText3(R.id.tv_item, colorListBean.getColorDesc());
                ImageView iv = (ImageView) item.findView(R.id.iv_color);
                iv.setVisibility(View.VISIBLE);
                GradientDrawable ivBack = (GradientDrawable) iv.getBackground();
                // Each row draws its own swatch by recoloring the GradientDrawable behind the row
                // image.
                ivBack.setColor(Color.parseColor("#" + convertColor(colorListBean.getColor())));
            }
        };
        lv_dialog.setAdapter(adapter);

        BottomDialog.showBottomDialog(context, dialog, ll_dialog);

        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Only local state and the device are updated here. The server record changes
                // through onStatus when the device reports a state that differs from
                // ropeInfo.
                lightColorCode = ropeInfo.getLightColorList().get(position).getColor();

                tvLightColor.setText(ropeInfo.getLightColorList().get(position).getColorDesc());

                int parseColor = Color.parseColor("#" + convertColor(ropeInfo.getLightColorList().get(position).getColor()));
                colorDrawable.setColor(parseColor);
                // Sends the new color together with the current mode and frequency.
                sendLightCommand();
            }
        });
    }

    /**
     * 显示变化频率Picker
     */
    private void showFrequencyPicker() {
        Dialog dialog = new Dialog(context, R.style.alert);
        AutoLinearLayout ll_dialog = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selet, null);
        ListView lv_dialog = ll_dialog.findViewById(R.id.lv_dialog);

        // Labels are the numbers 2 to 10 in steps of 2, each followed by the per-second string.
        List<String> frequencyList = new ArrayList();
        frequencyList.add(2 + getString(R.string.PET_PerSecond));
        frequencyList.add(4 + getString(R.string.PET_PerSecond));
        frequencyList.add(6 + getString(R.string.PET_PerSecond));
        frequencyList.add(8 + getString(R.string.PET_PerSecond));
        frequencyList.add(10 + getString(R.string.PET_PerSecond));
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, frequencyList, R.layout.item_listview) {
            @Override
            public void convert(CommonViewHolder item, String s) {
                item.setText3(R.id.tv_item, s);
            }
        };
        lv_dialog.setAdapter(adapter);

        BottomDialog.showBottomDialog(context, dialog, ll_dialog);

        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                tvLightFreq.setText(frequencyList.get(position));

                // Maps the position back to the bare number without its label; for example,
                // position 2 gives "6", which sendLightCommand parses as an int.
                switch (position) {
                    case 0:
                        lightFreq = "2";
                        break;
                    case 1:
                        lightFreq = "4";
                        break;
                    case 2:
                        lightFreq = "6";
                        break;
                    case 3:
                        lightFreq = "8";
                        break;
                    case 4:
                        lightFreq = "10";
                        break;
                }
                sendLightCommand();
            }
        });
    }

    /**
     * 显示模式选择
     */
    private void showModePicker() {
        Dialog dialog = new Dialog(context, R.style.alert);
        AutoLinearLayout ll_dialog = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_selet, null);
        ListView lv_dialog = ll_dialog.findViewById(R.id.lv_dialog);

        // This list order sets the codes chosen below: 0 is BREATH, 1 is FLASH and 2 is NORMAL.
        List<String> modeList = new ArrayList();
        modeList.add(getString(R.string.PET_LightModeAlert));
        modeList.add(getString(R.string.PET_LightModeFlash));
        modeList.add(getString(R.string.PET_CONSTANT_LIGHT));

        CommonAdapter<String> adapter = new CommonAdapter<String>(context, modeList, R.layout.item_listview) {
            @Override
            public void convert(CommonViewHolder item, String s) {
                item.setText3(R.id.tv_item, s);
            }
        };
        lv_dialog.setAdapter(adapter);


        BottomDialog.showBottomDialog(context, dialog, ll_dialog);

        lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();

                tvLightMode.setText(modeList.get(position));

                switch (position) {
                    case 0:
                        lightMode = "BREATH";
                        break;
                    case 1:
                        lightMode = "FLASH";
                        break;
                    case 2:
                        lightMode = "NORMAL";
                        break;
                }
                // Refreshes the frequency label, because switching to or from NORMAL toggles it
                // between "--" and the stored frequency.
                tvLightFreq.setText(lightMode.equals("NORMAL") ? "--" : (lightFreq + getString(R.string.PET_PerSecond)));
                sendLightCommand();
            }
        });
    }

    //发送亮灯命令
    private void sendLightCommand() {
        String bluetoothMac = this.bluetoothMac;
        String lightMode = this.lightMode;

        int mode;

        // Device mode codes are BREATH 2, FLASH 3, any other non-null mode 1, and null 0.
        // onStatus decodes 1, 2 and 3 the same way.
        if (lightMode != null) {
            if ("BREATH".equals(lightMode)) {
                mode = 2;
            } else if ("FLASH".equals(this.lightMode)) {
                mode = 3;
            } else {
                mode = 1;
            }
        } else {
            mode = 0;
        }

        // lightColorCode must be a 6- or 8-digit hex string; for example, "00FF00" parses to
        // opaque green 0xFF00FF00.
        int color = Color.parseColor("#" + lightColorCode);
        // lightFreq must hold a plain integer such as "4", or parseInt throws
        // NumberFormatException.
        int freq = Integer.parseInt(lightFreq);
        // For example, FLASH, "00FF00" and "4" send mode 3, color 0xFF00FF00 and frequency 4.
        sendLightSettings(bluetoothMac, mode, color, freq);
    }


    /**
     * 修改绳信息
     *
     * @param ropeName   绳名
     * @param colorCode  灯光颜色编号
     * @param lightMode  灯光模式
     * @param lightFreq  灯光频率
     */
    private void modifyRopeInfo(String termId, String ropeName, String colorCode, String lightMode, String lightFreq) {
        // On success the record is reloaded, which refreshes ropeInfo and all light views from the
        // server.
        RetrofitFactory.getInstence().API().modRopeInfo(termId, ropeName, colorCode, lightMode, lightFreq).compose(setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> entity) throws Exception {
                loadRopeInfo();
            }
        });
    }

    @Override
    public void onMessage(int networkStatus, DeviceMessage message) {

    }

    /**
     * 接收设备灯光状态，与绳信息不一致时提交修改
     */
    @Override
    public void onStatus(int type, DeviceMessage message) {
        // Only type 8, the light state report, is handled, and ropeInfo must already be loaded
        // when it arrives.
        if (type == 8) {
            //灯光模式
            int pattern = message.getMode();
            String mode;
            // Codes 1, 2 and 3 decode to NORMAL, BREATH and FLASH, and any other code is treated
            // as NORMAL.
            switch (pattern) {
                case 1:
                    mode = "NORMAL";
                    break;
                case 2:
                    mode = "BREATH";
                    break;
                case 3:
                    mode = "FLASH";
                    break;
                default:
                    mode = "NORMAL";
            }
            //颜色
            long color = message.getColor();
            List<RopeInfoBean.ResultBean.LightColorListBean> lightColorList = ropeInfo.getLightColorList();
            int position = -1;
            // Finds the first list entry whose hex string, parsed in base 16, equals the reported
            // color; entries that aren't valid hex are skipped.
            for (int i = 0; i < lightColorList.size(); i++) {
                try {
                    if (color == Long.parseLong(lightColorList.get(i).getColor(), 16)) {
                        position = i;
                        break;
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            String hexString;
            // A reported color that matches no list entry is recorded as "FF0000".
            if (position == -1) {
                hexString = "FF0000";
            } else {
                hexString = ropeInfo.getLightColorList().get(position).getColor();
            }

            String freq = Integer.toString(message.getFreq());

            // Compares against the server record. For example, device mode 3, list color "00FF00"
            // and freq 4 against a record of FLASH, "00FF00" and "4" sends nothing, while any
            // single difference writes all three values with the current ropeName.
            if (!mode.equals(ropeInfo.getLightMode()) || !hexString.equals(ropeInfo.getLightColor()) || !freq.equals(ropeInfo.getLightFreq())) {
                modifyRopeInfo(termId, ropeName, hexString, mode, freq);
            }

            return;
        }
    }

}
