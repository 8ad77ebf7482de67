/*
 * Shows and edits the settings of one bound device, identified by the termId and petId passed in
 * the starting intent. Each onResume calls loadHouseInfo, which fetches the record, stores it in
 * houseInfo and fills the rows. Until that first load succeeds, every click is refused. An edit to
 * the name, light colour or temperature updates one of deviceName, lightColor or temperatureSet,
 * then calls saveHouseInfo, which sends all three and reloads on success. Weight reset and
 * unbinding go through confirmation dialogs, and the temperature choice is finished by the helper
 * classes in this package, which write temperatureSet directly.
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
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.HouseInfoBean;
import com.tortevex.sherpa.biz.bean.OperateBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.ui.util.ToolbarUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every row, the colour swatch and the unbind button; onClick tells
 * them apart by view id.
 */
public class HouseInfoActivity extends BaseActivity implements EventListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_houseStatus)
    TextView tvHouseStatus;
    @BindView(R.id.tv_deviceName)
    TextView tvDeviceName;
    @BindView(R.id.tv_weightReset)
    TextView tvWeightReset;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.btn_unbind)
    Button btnUnbind;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_deviceName)
    AutoLinearLayout llDeviceName;
    @BindView(R.id.ll_weightReset)
    AutoLinearLayout llWeightReset;
    @BindView(R.id.ll_temperature)
    AutoLinearLayout llTemperature;
    @BindView(R.id.ll_color)
    AutoLinearLayout llColor;
    @BindView(R.id.ll_wifi)
    AutoLinearLayout llWifi;
    @BindView(R.id.ll_hardwareInfo)
    AutoLinearLayout llHardwareInfo;

    /**
     * Background of ivColor, cast to GradientDrawable so its fill can be recoloured; the view's
     * background in the layout must be a shape drawable or the cast in initAllMembersView throws
     * ClassCastException.
     */
    private GradientDrawable colorDrawable;
    /**
     * Last record returned by the server; null until the first successful load. It is
     * package-private because the temperature helper classes read it.
     */
    HouseInfoBean.ResultBean houseInfo;
    /**
     * Bounds of the temperature picker; the defaults of 10 and 40 apply only until a load replaces
     * them with the server's min and max.
     */
    private int minTemperature = 10;
    private int maxTemperature = 40;
    private String petId;   //摇篮所绑定的pet id
    private String termId;  //摇篮 id
    /**
     * deviceName, temperatureSet and lightColor hold what saveHouseInfo sends. Each edit changes
     * one of them but all three are sent, so the other two must already hold the loaded values.
     * temperatureSet is package-private so the helper listeners can write it.
     */
    private String deviceName;
    String temperatureSet;
    private String lightColor;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        ToolbarUtil.setupToolbar((AppCompatActivity) context, toolbar, "");
        EventBus2.getInstance().dispatch(EventKeys.eventRefreshDialog, 0);
        petId = getIntent().getStringExtra("petId");
        termId = getIntent().getStringExtra("termId");

        titleTxt.setText(R.string.str_houseDetail);
        colorDrawable = (GradientDrawable) ivColor.getBackground();

        llDeviceName.setOnClickListener(this);
        llWeightReset.setOnClickListener(this);
        llTemperature.setOnClickListener(this);
        llColor.setOnClickListener(this);
        ivColor.setOnClickListener(this);
        llWifi.setOnClickListener(this);
        llHardwareInfo.setOnClickListener(this);
        btnUnbind.setOnClickListener(this);
    }

    /**
     * Fetches the device record and refreshes every row from it; called from onResume, after each
     * successful save or weight reset, and on matching device events.
     */
    private void loadHouseInfo() {
        RetrofitFactory.getInstence().API().getHouseInfo(termId, petId)
                .compose(setThread())
                .subscribe(new BaseObserver<HouseInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<HouseInfoBean.ResultBean> t) throws Exception {
                        houseInfo = t.getResult();

                        //摇篮状态
                        if ("N".equals(houseInfo.getOnline())) {
                            tvHouseStatus.setText(R.string.str_offline);
                        } else if ("AUTO".equals(houseInfo.getTemperatureMode())) {
                            tvHouseStatus.setText(R.string.cd_autoWork);
                        } else {
                            tvHouseStatus.setText(R.string.cd_statuswork);
                        }
                        //设备名
                        deviceName = houseInfo.getName();
                        tvDeviceName.setText(deviceName);
                        //温度设定
                        temperatureSet = houseInfo.getTemperatureSet();
                        tvTemperature.setText(temperatureSet + getString(R.string.str_celsiusDegree));

                        // Server limits replace the defaults, so the next temperature dialog lists
                        // every degree from this min to this max inclusive.
                        minTemperature = houseInfo.getTemperatureMin();
                        maxTemperature = houseInfo.getTemperatureMax();

                        //称重清零
                        String weightResetDate = houseInfo.getWeightResetDate();
                        // A null or empty date means the weight was never reset; the two branches
                        // also swap the text colour.
                        if (weightResetDate != null && !"".equals(weightResetDate)) {
                            tvWeightReset.setTextColor(getResources().getColor(R.color.text_color_light));
                            tvWeightReset.setText(weightResetDate);
                        } else {
                            tvWeightReset.setText(R.string.str_neverReset);
                            tvWeightReset.setTextColor(getResources().getColor(R.color.text_color));
                        }
                        //灯光颜色
                        tvColor.setText(houseInfo.getLightColorCh());
                        lightColor = houseInfo.getLightColor();
                        // The swatch fill is the colour code run through convertColor and prefixed
                        // with #; Color.parseColor throws IllegalArgumentException if the result
                        // is not a valid colour string.
                        int color = Color.parseColor("#" + convertColor(lightColor));
                        colorDrawable.setColor(color);
                        //wifi名
                        if (houseInfo.getWifiName()==null ||houseInfo.getWifiName().equals("")) {
                            tvWifi.setText(R.string.str_notBound);
                            tvWifi.setTextColor(getResources().getColor(R.color.text_color));
                        } else {
                            tvWifi.setTextColor(getResources().getColor(R.color.text_color_light));
                            tvWifi.setText(houseInfo.getWifiName());
                        }
                        // The content is made visible, and the electricity event dispatched, only
                        // after a successful load.
                        scrollView.setVisibility(View.VISIBLE);
                         EventBus2.getInstance().dispatch(EventKeys.eventElectricity, 0);
                    }
                });
    }

    //GUI 端修改小床信息
    final void saveHouseInfo() {
        // Sends the current name, light colour and temperature together; it is package-private
        // because the temperature helper classes call it. On success it reloads, so the screen
        // ends up showing what the server stored rather than the local edit.
        RetrofitFactory.getInstence().API().modHouseInfo(termId, deviceName, lightColor, temperatureSet)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> baseResultBean) throws Exception {
                        loadHouseInfo();
                    }
                });
    }

    /**
     * Bottom sheet listing the light colours of houseInfo, each row with its own swatch; it reads
     * houseInfo without a null check, which onClick's guard covers.
     */
    private void showColorDialog() {
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        AutoLinearLayout menuRoot = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_list_menu, null);
        ListView listview = (ListView) menuRoot.findViewById(R.id.listView);
        CommonAdapter colorAdapter = new CommonAdapter<HouseInfoBean.ResultBean.LightColorListBean>(
                context, houseInfo.getLightColorList(), R.layout.item_text1) {
            @Override
            public void convert(CommonViewHolder viewHolder, HouseInfoBean.ResultBean.LightColorListBean lightColorList) {
                viewHolder.setText3(R.id.tv_itemText, lightColorList.getColorDesc());
                ImageView iv = (ImageView) viewHolder.findView(R.id.iv_color);
                // Only this list turns the swatch on; the temperature list uses the same row
                // layout without touching it.
                iv.setVisibility(View.VISIBLE);
                ((GradientDrawable) iv.getBackground()).setColor(
                        Color.parseColor("#" + convertColor(lightColorList.getColor())));
            }
        };
        listview.setAdapter(colorAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // position indexes the same list the adapter shows, so the picked entry's code and
                // description update the row and swatch at once, before the save and reload
                // confirm them.
                lightColor = houseInfo.getLightColorList().get(position).getColor();
                tvColor.setText(houseInfo.getLightColorList().get(position).getColorDesc()
                );
                int color = Color.parseColor("#" + convertColor(lightColor));
                colorDrawable.setColor(color);
                saveHouseInfo();
            }
        });
        BottomDialog.showBottomDialog(context, dialog, menuRoot);
    }

    /**
     * Lists every whole degree from minTemperature to maxTemperature inclusive; with the defaults
     * 10 and 40 that is 31 rows, 10 to 40, each followed by the degree suffix.
     */
    private void showTemperatureDialog() {
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        AutoLinearLayout menuRoot = (AutoLinearLayout) LayoutInflater.from(context).
                inflate(R.layout.dialog_list_menu, null);
        ListView listview = (ListView) menuRoot.findViewById(R.id.listView);

        final List<String> list = new ArrayList<String>();
        for (int i = minTemperature; i <= maxTemperature; i++) {
            list.add(i + getString(R.string.str_celsiusDegree));
        }
        CommonAdapter temperatureAdapter = new CommonAdapter<String>(context, list,
                R.layout.item_text1) {

            @Override
            public void convert(CommonViewHolder holder, String s) {
                holder.setText3(R.id.tv_itemText, s);
            }
        };
        listview.setAdapter(temperatureAdapter);
        // The picked row is handled by TemperatureItemClickListener, which gets this same list to
        // read the value back and the dialog to dismiss.
        listview.setOnItemClickListener(new TemperatureItemClickListener(this, list, dialog));
        BottomDialog.showBottomDialog(context, dialog, menuRoot);
    }

    private void unbindHouse() {
        // Unbinds petId from termId; on success it returns RESULT_OK (-1) with an unBind extra to
        // the caller and closes this screen.
        RetrofitFactory.getInstence().API().unbindDevice(petId, termId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.str_unBinded);
                        Intent intent = new Intent();
                        intent.putExtra("unBind", "unBind");
                        setResult(-1, intent);
                        finish();
                    }
                });
    }

    private void resetWeight() {
        // Asks the device to zero its weight with the WEIGHT_RESET command, then reloads so the
        // reset-date row updates.
        RetrofitFactory.getInstence().API().OperateTerm(termId, petId, "WEIGHT_RESET")
                .compose(setThread())
                .subscribe(new BaseObserver<OperateBean.ResultBean>(this) {
                    @Override
                    protected void onSuccees(BaseEntity<OperateBean.ResultBean> baseEntity) throws Exception {
                       loadHouseInfo();
                    }
                });
    }

    @Override
    protected void getSosLatLong(double lat, double lng, String intent,
                                 String imei, String lat_type, String lng_type, int ft, String event_id) {
        super.getSosLatLong(lat, lng, intent, termId, lat_type, lng_type, ft, event_id);
        // Reloads only for events whose imei equals this device's termId and whose intent is one
        // of the four open, close and charging values listed.
        if (termId.equals(imei) && (intent.equals("TERM_OPEN") || intent.equals("TERM_CLOSE")
                || intent.equals("TERM_UNCHARGR") || intent.equals("TERM_CHARGR"))) {
            loadHouseInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 pairs with the name editor started from onClick; the returned value goes
        // through the text view into deviceName and is then saved.
        if (resultCode == RESULT_OK && requestCode == 1) {
            tvDeviceName.setText(data.getStringExtra("value"));
            deviceName = tvDeviceName.getText().toString();
            saveHouseInfo();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and the toolbar home button both dispatch eventDismissDialog as the screen closes.
        EventBus2.getInstance().dispatch(EventKeys.eventDismissDialog, 0);

    }

    @Override
    public void onClick(View v) {
        // Every action needs the loaded record, so taps before the first successful load only show
        // a reload hint.
        if (houseInfo == null) {
            toast(R.string.str_errorPleaseReload);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_deviceName:
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("value", "deviceName");
                intent.putExtra("deviceName", tvDeviceName.getText().toString());
                // Request code 1 is what onActivityResult checks to take the edited name.
                startActivityForResult(intent, 1);
                break;

            case R.id.btn_unbind:
                // Unbinding only runs from this dialog's confirm button; the message is filled
                // with the pet and product names from the loaded record.
                new AllDialog(context, R.style.dialog_common,
                        getResources().getString(R.string.str_sureUnbind,
                                houseInfo.getPetName(), houseInfo.getProductName()),
                        getString(R.string.str_cancel), getString(R.string.str_sure), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        unbindHouse();
                    }
                }, true).show();
                break;

            case R.id.ll_weightReset:
                new AllDialog(context, R.style.dialog_common,
                        getString(R.string.str_sureResetWeight),
                        getString(R.string.str_tip),
                        getString(R.string.str_sure), new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                         resetWeight();
                    }
                }, true).show();
                break;

            case R.id.ll_temperature:
                showTemperatureDialog();
                break;

            case R.id.ll_color:
            // The swatch and its row open the same colour picker.
            case R.id.iv_color:
                showColorDialog();
                break;

            case R.id.ll_wifi:
                // Reopens the bind guide in Wi-Fi-configuration mode for this pet, with device
                // type house.
                Intent intent0 = new Intent(context, BindHouseGuideActivity.class);
                intent0.putExtra("petId", petId);
                intent0.putExtra("dev_type", "house");
                intent0.putExtra("config_wifi", true);
                startActivity(intent0);
                break;

            case R.id.ll_hardwareInfo:
                // Passes the hardware fields of the loaded record, plus petId, to the hardware
                // info screen.
                Intent intent1 = new Intent(context, HardwareInfoActivity.class);
                intent1.putExtra("productName", houseInfo.getProductName());
                intent1.putExtra("model", houseInfo.getTermModel());
                intent1.putExtra("version", houseInfo.getTermVersion());
                intent1.putExtra("newVersion", houseInfo.getIsNewVersion());
                intent1.putExtra("termId", houseInfo.getTermId());
                intent1.putExtra("petId", petId);
                intent1.putExtra("imgUrl", houseInfo.getImgUrl());
                intent1.putExtra("imei", houseInfo.getTermImei());
                startActivity(intent1);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            EventBus2.getInstance().dispatch(EventKeys.eventDismissDialog, 0);
            finish();
        }
        // Returns true for every item, so each selection counts as handled here; only home has an
        // effect.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the screen each time it returns to the foreground, such as
        // after the Wi-Fi guide or the hardware screen.
        loadHouseInfo();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_house_info;
    }
}
