/*
 * Shows and edits the settings of a rope that has just been bound: its name, light color, light
 * mode and flash frequency. On start it loads the rope info for termId and petId from the server,
 * and tvAdd appears only once that info loads. The name row opens EditInfoActivity, whose result
 * returns through onActivityResult. The color, mode and frequency rows open list pickers shown
 * through BottomDialog, which update both the fields and the labels. modifyRopeInfo sends the
 * chosen values to the server, then calls sendLightSettings for bleMac and leaves the screen.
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
import com.tortevex.sherpa.base.BleActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.RopeInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BindRopeSuccessActivity extends BleActivity implements EventListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_url)
    ImageView iv_url;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @BindView(R.id.llName)
    AutoLinearLayout llName;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.llColor)
    AutoLinearLayout llColor;
    @BindView(R.id.tvColor)
    TextView tvColor;
    @BindView(R.id.ivColor)
    ImageView ivColor;

    @BindView(R.id.llLightMode)
    AutoLinearLayout llLightMode;
    @BindView(R.id.tvLightMode)
    TextView tvLightMode;

    @BindView(R.id.llLightFreq)
    AutoLinearLayout llLightFreq;
    @BindView(R.id.tvLightFreq)
    TextView tvLightFreq;

    @BindView(R.id.llInfo)
    AutoLinearLayout llInfo;


    /**
     * All three come from the launching intent's extras. termId and petId key the rope info
     * request, and bleMac addresses sendLightSettings.
     */
    private String petId, termId, bleMac;
    /**
     * The current edited values, first filled from the server and then changed by the pickers;
     * modifyRopeInfo sends exactly these. The pickers set lightMode to "BREATH", "FLASH" or
     * "NORMAL" and lightFreq to a number held as a string.
     */
    private String ropeName, lightColor, lightMode, lightFreq;
    /**
     * Null until loadRopeInfo succeeds; showColorPicker returns early while it is null.
     */
    private RopeInfoBean.ResultBean ropeInfo;
    /**
     * The background of ivColor, recoloured in place whenever the chosen light color changes. The
     * cast requires that background to be a GradientDrawable.
     */
    GradientDrawable colorDrawable;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        // Read after bind, so ivColor is already set.
        colorDrawable = (GradientDrawable) ivColor.getBackground();
        initToolBar(toolbar, "");
        titleTxt.setText(2131689609);
        tvAdd.setText(R.string.wancheng);
        tvAdd.setTextColor(getResources().getColor(R.color.colorPrimary));
        termId = getExtra("termId");
        petId = getExtra("petId");
        bleMac = getExtra("bleMac");
        tvAdd.setOnClickListener(this);
        llName.setOnClickListener(this);
        llColor.setOnClickListener(this);
        llLightMode.setOnClickListener(this);
        llLightFreq.setOnClickListener(this);

        // Stays hidden until loadRopeInfo succeeds and makes it visible.
        tvAdd.setVisibility(View.GONE);
        loadRopeInfo();
    }

    /**
     * Runs the request with the threading given by setThread, then copies the result into the
     * fields and labels inside onSuccees.
     */
    private void loadRopeInfo() {
        RetrofitFactory.getInstence().API().getRopeInfo(termId, petId)
                .compose(setThread())
                .subscribe(new BaseObserver<RopeInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<RopeInfoBean.ResultBean> resultBeanBaseEntity) throws Exception {
                        ropeInfo = resultBeanBaseEntity.getResult();
                        tvAdd.setVisibility(View.VISIBLE);
                        ropeName = ropeInfo.getName();
                        tvName.setText(ropeName);
                        tvColor.setText(ropeInfo.getLightColorCh());
                        lightColor = ropeInfo.getLightColor();
                        // The server color passes through convertColor before parsing, and the "#"
                        // prefix is needed because Color.parseColor reads hex forms such as
                        // #RRGGBB.
                        colorDrawable.setColor(Color.parseColor("#" + convertColor(lightColor)));
                        lightMode = ropeInfo.getLightMode();
                        lightFreq = ropeInfo.getLightFreq();
                        // "BREATH" and "FLASH" map to their own strings; any other value,
                        // including "NORMAL", shows R.string.changliang.
                        tvLightMode.setText(lightMode.equals("BREATH") ? getString(R.string.huxideng) :
                                (lightMode.equals("FLASH") ? getString(R.string.shandian) : getString(R.string.changliang)));
                        // In "NORMAL" mode no frequency applies, so "--" is shown. Otherwise, for
                        // example, a lightFreq of "4" shows 4 followed by R.string.cishimiao.
                        tvLightFreq.setText(lightMode.equals("NORMAL") ? "--" : (lightFreq + getString(R.string.cishimiao)));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the name edit started in onClick. The new name returns under the
        // "value" extra and replaces both ropeName and its label.
        if (resultCode == RESULT_OK && requestCode == 1) {
            ropeName = data.getStringExtra("value");
            tvName.setText(ropeName);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add: //完成
                modifyRopeInfo();
                break;
            case R.id.ll_name:
                Intent intent = new Intent(context, EditInfoActivity.class);
                // The "value" extra tells EditInfoActivity which field is being edited, here
                // "deviceName", and the current name goes under that same key.
                intent.putExtra("value", "deviceName");
                intent.putExtra("deviceName", tvName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_color:
            case R.id.ll_color: //灯光颜色
                showColorPicker();
                break;
            case R.id.ll_light_mode: //灯光模式
                showModePicker();
                break;
            case R.id.ll_light_freq:
                // The frequency picker opens only when a mode is known and is not "NORMAL", which
                // matches the "--" label shown for that mode.
                if(lightMode != null && !lightMode.equals("NORMAL")){
                    showFreqPicker();
                }
                break;
        }
    }

    /**
     * Saves ropeName, lightColor, lightMode and lightFreq for termId. On success it applies the
     * values to the device and chooses where to go next.
     */
    private void modifyRopeInfo() {
        RetrofitFactory.getInstence().API().modRopeInfo(termId, ropeName, lightColor, lightMode, lightFreq)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> resultBeanBaseEntity) throws Exception {
                        toast(2131689609);
                        String status = getExtra("status");
                        String isFirstReg = getExtra("isFirstReg");
                        // Device mode number: null gives 0, "BREATH" gives 2, "FLASH" gives 3, and
                        // anything else, including "NORMAL", gives 1. After picking the flash row,
                        // for example, it sends 3.
                        int mode = lightMode == null ? 0 : ("BREATH".equals(lightMode) ? 2 : ("FLASH".equals(lightMode) ? 3 : 1));
                        // The frequency string is parsed to an int, so "6" becomes 6.
                        sendLightSettings(bleMac, mode, Color.parseColor("#" + lightColor), Integer.parseInt(lightFreq));
                        // With "yes" in isFirstReg it closes and opens MainActivity. Otherwise a
                        // non-null status extra leads to close before finishing, and with neither
                        // extra the screen just finishes.
                        if (isFirstReg != null && isFirstReg.equals("yes")) {
                            close();
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (status != null) {
                                close();
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar home button calls close and consumes the event, so the superclass
            // handling does not run for it.
            case android.R.id.home:
                close();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // close runs before the superclass back handling.
        close();
        super.onBackPressed();
    }

    private void showColorPicker() {
        if (ropeInfo == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        // The cast requires the root of list_layout to be an AutoLinearLayout.
        LinearLayout contentView = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.list_layout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv);
        // Rows come straight from ropeInfo's color list, so the picker waits until it has loaded.
        listView.setAdapter(new CommonAdapter<RopeInfoBean.ResultBean.LightColorListBean>(context, ropeInfo.getLightColorList(), R.layout.simple_list_item) {
            @Override
            public void convert(CommonViewHolder holder, RopeInfoBean.ResultBean.LightColorListBean item) {
                // Each row shows its colorDesc and a swatch tinted with the converted color. This
                // ivColor is the row's own view, not the field.
                holder.setText3(R.id.tvName, item.getColorDesc());
                ImageView ivColor = (ImageView) holder.findView(R.id.ivColor);
                ivColor.setVisibility(View.VISIBLE);
                GradientDrawable drawable = (GradientDrawable) ivColor.getBackground();
                drawable.setColor(Color.parseColor("#" + convertColor(item.getColor())));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The position indexes the same list given to the adapter. The raw color is stored
                // for the server, while the converted one tints the swatch.
                lightColor = ropeInfo.getLightColorList().get(position).getColor();
                tvColor.setText(ropeInfo.getLightColorList().get(position).getColorDesc());
                int color = Color.parseColor("#" + convertColor(ropeInfo.getLightColorList().get(position).getColor()));
                colorDrawable.setColor(color);
            }
        });

        BottomDialog.showBottomDialog(context, dialog, contentView);
    }


    private void showModePicker() {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        LinearLayout contentView = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.list_layout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv);
        // The order of these options fixes the mapping below: 0 is "BREATH", 1 is "FLASH" and 2 is
        // "NORMAL". Reordering one without the other would store the wrong mode.
        final List<String> options = new ArrayList<String>();
        options.add(getString(R.string.huxideng));
        options.add(getString(R.string.shandian));
        options.add(getString(R.string.changliang));
        listView.setAdapter(new CommonAdapter<String>(context, options, R.layout.simple_list_item) {
            @Override
            public void convert(CommonViewHolder holder, String item) {
                holder.setText3(R.id.tvName, item);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                tvLightMode.setText(options.get(position));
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
                // The frequency label is refreshed because switching to or from "NORMAL" toggles
                // it between "--" and the stored frequency. lightFreq itself is kept, so going
                // back to flash shows the earlier value.
                tvLightFreq.setText(lightMode.equals("NORMAL") ? "--" : (lightFreq + getString(R.string.cishimiao)));
            }
        });
        BottomDialog.showBottomDialog(context, dialog, contentView);
    }

    private void showFreqPicker() {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        LinearLayout contentView = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.list_layout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv);
        // There are five fixed choices, from 2 to 10 in steps of 2. Each label is the number plus
        // R.string.cishimiao, while the switch below stores only the bare number.
        final List<String> options = new ArrayList<String>();
        options.add("2" + getString(R.string.cishimiao));
        options.add("4" + getString(R.string.cishimiao));
        options.add("6" + getString(R.string.cishimiao));
        options.add("8" + getString(R.string.cishimiao));
        options.add("10" + getString(R.string.cishimiao));

        listView.setAdapter(new CommonAdapter<String>(context, options, R.layout.simple_list_item) {
            @Override
            public void convert(CommonViewHolder holder, String item) {
                holder.setText3(R.id.tvName, item);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                tvLightFreq.setText(options.get(position));
                // Positions 0 to 4 map to "2" through "10", so tapping the third row stores "6".
                // lightMode is left unchanged here.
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
            }
        });

        BottomDialog.showBottomDialog(context, dialog, contentView);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_rope_success;
    }


}
