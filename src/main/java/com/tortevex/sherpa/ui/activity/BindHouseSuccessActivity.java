/*
 * Shows the settings of a device just bound to a pet, lets the user change its name, temperature
 * and light color, and saves them. On start the screen reads termId and petId from the extras and
 * calls getHouseInfo. The reply fills houseInfo, the shared fields and the views, and only then
 * reveals the save button. Name edits come back through onActivityResult, while temperature and
 * color come from bottom list dialogs. All three write the same fields that saveHouseInfo later
 * sends with initHouseInfo, and after a successful save the extras decide whether MainActivity
 * opens or the screen just finishes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.HouseInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EventListener so that the activity itself is the click listener set on the save
 * button and on the three setting rows.
 */
public class BindHouseSuccessActivity extends BaseActivity implements EventListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleTxt;
    @BindView(R.id.iv_url)
    ImageView iv_url;
    @BindView(R.id.tv_cancel)
    TextView tvAdd;
    @BindView(R.id.ll_name)
    AutoLinearLayout llName;
    @BindView(R.id.ll_temperature)
    AutoLinearLayout llTemperature;
    @BindView(R.id.ll_color)
    AutoLinearLayout llColor;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.ll_info)
    AutoLinearLayout llInfo;
    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_house_success;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must come first, because every view field used below stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        registerClose();
        // Keeps the swatch's background drawable so its color can be repainted in place later; the
        // cast requires the layout to give iv_color a GradientDrawable background.
        colorBackground= (GradientDrawable) ivColor.getBackground();
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.header_bind_success);
        tvAdd.setText(R.string.bt_save);
        tvAdd.setTextColor(getResources().getColor(R.color.color_main));
        termId = getExtra("termId");
        petId = getExtra("petId");
        tvAdd.setOnClickListener(this);
        llName.setOnClickListener(this);
        llColor.setOnClickListener(this);
        llTemperature.setOnClickListener(this);
        // Save stays hidden until loadHouseInfo succeeds, so initHouseInfo is not offered before
        // houseName, lightColor and temperatureSet hold server values.
        tvAdd.setVisibility(View.GONE);
        loadHouseInfo();
    }
    /**
     * Fetches the device settings for the termId and petId read in initAllMembersView, applying
     * setThread before subscribing; the work happens in onSuccees.
     */
    private void loadHouseInfo(){
        RetrofitFactory.getInstence().API()
                .getHouseInfo(termId,petId)
                .compose(this.<BaseEntity<HouseInfoBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<HouseInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<HouseInfoBean.ResultBean> t) throws Exception {
                        // Cached so that showColorDialog can list getLightColorList; until this
                        // runs, houseInfo is null and the color dialog returns at once.
                        houseInfo= t.getResult();
                        tvAdd.setVisibility(View.VISIBLE);
                        houseName=houseInfo.getName();
                        tvName.setText(houseName);
                        temperatureSet=houseInfo.getTemperatureSet();
                        // The server bounds replace the defaults 10 and 40 that
                        // showTemperatureDialog uses to build its list.
                        temperatureMin=houseInfo.getTemperatureMin();
                        temperatureMax=houseInfo.getTemperatureMax();
                        tvTemperature.setText(temperatureSet+getString(R.string.du));
                        tvColor.setText(houseInfo.getLightColorCh());
                        lightColor=houseInfo.getLightColor();
                        // The string from convertColor is prefixed with # for Color.parseColor,
                        // which throws IllegalArgumentException on a string it cannot parse.
                        colorBackground.setColor(Color.parseColor("#" + convertColor(lightColor)));
                    }
                });
    }
    /**
     * termId and petId come from the extras; houseName is set by the server reply and again by
     * onActivityResult after an edit.
     */
    private String termId,petId,houseName;
    /**
     * The temperature is kept as a string: the server value, or the two leading characters of the
     * chosen list entry.
     */
    private String temperatureSet;
    /**
     * Sends the current name, light color and temperature. isIinit becomes "Y" when the user
     * confirms the dialog and "N" when they decline, and the save happens in both cases.
     */
    private void saveHouseInfo(final boolean isIinit) {
        RetrofitFactory.getInstence().API()
                .initHouseInfo(termId,houseName,lightColor,temperatureSet,isIinit?"Y":"N")
                .compose(this.<BaseEntity<BaseResultBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.header_bind_success);
                        // Both extras are read only after success. isFirstReg "yes" is checked
                        // before status, so a first registration always ends in MainActivity.
                        String status = getExtra("status");
                        String isFirst = getExtra("isFirstReg");
                        if (isFirst != null && isFirst.equals("yes")) {
                            close();
                            Intent main=new Intent(context, MainActivity.class);
                            startActivity(main);
                            finish();
                        }else if(status!=null){
                            // A non-null status also calls close() before finishing; with neither
                            // extra the activity only finishes.
                            close();
                            finish();
                        }else{
                            finish();
                        }
                    }
                });
    }

    /**
     * These defaults are used if the temperature dialog opens before loadHouseInfo returns; with
     * 10 and 40 the list has 31 entries.
     */
    private int temperatureMin=10,temperatureMax=40;
    private void showTemperatureDialog(){
        final Dialog dialog = new Dialog(context, R.style.UserInfoDialog);
        LinearLayout view = (AutoLinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_list_view, null);
        ListView listView=view.findViewById(R.id.lv_menu);
        final List<String> temperatures=new ArrayList<>();
        // The range is inclusive, and each entry is the number followed by the degree string.
        for(int i=temperatureMin;i<=temperatureMax;i++){
            temperatures.add(i+getString(R.string.du));
        }
        listView.setAdapter(new CommonAdapter<String>(context,temperatures,R.layout.item_menu_light) {
            @Override
            public void convert(CommonViewHolder holder, String menu) {
                holder.setText3(R.id.tv_name,menu);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                tvTemperature.setText(temperatures.get(position));
                // Keeps the first two characters, which is the number for two-digit values; for
                // example, the entry built from 25 gives "25".
                temperatureSet=temperatures.get(position).substring(0,2);
            }
        });
        BottomDialog.showBottomDialog(context,dialog,view);
    }

    /**
     * The color code sent on save; it is set by the server reply and replaced by a choice in the
     * color dialog.
     */
    private String lightColor;
    private void showColorDialog(){
        // The color list comes only from the server reply, so no dialog opens before loadHouseInfo
        // has succeeded.
        if (houseInfo == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.UserInfoDialog);
        LinearLayout view = (AutoLinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_list_view, null);
        ListView listView=view.findViewById(R.id.lv_menu);
        listView.setAdapter(new CommonAdapter<HouseInfoBean.ResultBean.LightColorListBean>
                (context,houseInfo.getLightColorList(),R.layout.item_menu_light) {
            @Override
            public void convert(CommonViewHolder holder, HouseInfoBean.ResultBean.LightColorListBean menu) {
                holder.setText3(R.id.tv_name, menu.getColorDesc());
                // The swatch is made visible only for color rows; the temperature list uses the
                // same item layout and never shows it.
                ImageView v=(ImageView) holder.findView(R.id.iv_color);
                v.setVisibility(View.VISIBLE);
                GradientDrawable color=(GradientDrawable) v.getBackground();
                color.setColor(Color.parseColor("#" + convertColor(menu.getColor())));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The position indexes the same list the adapter shows, so the code, the label and
                // the swatch all come from one entry.
                lightColor=houseInfo.getLightColorList().get(position).getColor();
                tvColor.setText(houseInfo.getLightColorList().get(position).getColorDesc());
                int color=Color.parseColor("#" + convertColor(houseInfo.getLightColorList().get(position).getColor()));
                colorBackground.setColor(color);
            }
        });
        BottomDialog.showBottomDialog(context,dialog,view);
    }

    private HouseInfoBean.ResultBean  houseInfo;
    private GradientDrawable colorBackground;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 1 matches the name editor started from the ll_name row, and the edited text
            // comes back under "value".
            if(requestCode==1){
                houseName= data.getStringExtra("value");
                tvName.setText(houseName);
            }
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Asks a question before saving; cancel and confirm both save and differ only in
                // the init flag they pass.
                new AllDialog(context,R.style.MyDialog,getResources().getString(R.string.name_dialog),
                        getString(R.string.no),
                        getString(R.string.ensure),
                        new AllDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                saveHouseInfo(false);
                            }
                        }, new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        saveHouseInfo(true);
                    }
                },true).show();
                break;
            case R.id.ll_name:
                intent = new Intent(context, EditInfoActivity.class);
                // "value" tells EditInfoActivity which field is being edited, and the current name
                // is sent under "deviceName".
                intent.putExtra("value", "deviceName");
                intent.putExtra("deviceName", tvName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_color:
            case R.id.iv_color:
                showColorDialog();
                break;
            case R.id.ll_temperature:
                showTemperatureDialog();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button calls close() and consumes the event instead of passing
                // it to the base class.
                close();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // close() runs before the default back handling finishes the activity.
        close();
        super.onBackPressed();
    }

}
