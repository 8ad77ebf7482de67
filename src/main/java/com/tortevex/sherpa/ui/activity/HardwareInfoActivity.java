/*
 * Shows a device's details and offers a firmware upgrade when the server reports one. Display
 * values come from intent extras, and the upgrade button's first state depends on whether the
 * newVersion extra is present. loadTermInfo then fetches the terminal info for termId and petId,
 * keeps it in termInfo, and updates the version text and the button from it. notifyAllActivity
 * reruns that request on two events. A click on the button opens one of two firmware update
 * screens depending on the model, and only when termInfo carries a non-empty new-version value.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.biz.bean.CircleInfoBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.EventKeys;

public class HardwareInfoActivity extends BaseActivity implements EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_product_icon)
    ImageView ivProductIcon;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_imei)
    TextView tv_imei;

    private String productName;
    private String model;
    private String version;
    private String newVersion;
    private String size;
    private String termId;
    private String imei;
    private String petId;

    /**
     * Latest server reply; it is null until the first reply, and until then a button click does
     * nothing.
     */
    private CircleInfoBean.ResultBean termInfo;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleTxt.setText(R.string.hardware_info);
        initToolBar(toolbar, "");

        productName = getExtra("productName");
        model = getExtra("model");
        size = getExtra("size");
        version = getExtra("version");
        newVersion = getExtra("newVersion");
        termId = getExtra("termId");
        petId = getExtra("petId");
        imei = getExtra("imei");

        // The activity itself handles the click, in onClick.
        btnUpgrade.setOnClickListener(this);
        tvProductName.setText(productName);
        // Constant-first equals tolerates a null model; a model matching none of the three strings
        // leaves the icon unchanged.
        if ("Sherpa".equals(model)) {
            ivProductIcon.setBackgroundResource(R.mipmap.icon_product_sherpa);
        } else if ("Orion".equals(model)) {
            ivProductIcon.setBackgroundResource(R.mipmap.icon_product_orion);
        } else if ("SaturnPro".equals(model)) {
            ivProductIcon.setBackgroundResource(R.mipmap.icon_product_saturn);
        }
        tvModel.setText(model);
        tvVersion.setText(version);
        tvSize.setText(size);
        tv_imei.setText(imei);

        // This first button state only tests for null, so an empty extra still enables the button
        // until loadTermInfo replaces the state using isEmpty.
        if (newVersion == null) {
            btnUpgrade.setEnabled(false);
            btnUpgrade.setText(R.string.sys_unupgrade);
        } else {
            btnUpgrade.setEnabled(true);
            btnUpgrade.setText(R.string.sys_check_upgrade);
        }

        // Fetched after the extras are shown, so the server's version and upgrade state overwrite
        // them.
        loadTermInfo();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_hardware_info;
    }

    @Override
    public void notifyAllActivity(String event, int i) {
        // The base handling runs first; both events below lead to the same refresh.
        super.notifyAllActivity(event, i);
        if (event.equals(EventKeys.eventChangeHardwareInfo)) {
            loadTermInfo();
        } else if (event.equals(EventKeys.eventNotifyTermUpSucc)) {
            loadTermInfo();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_upgrade) {
            // Requires a loaded termInfo with a non-empty new-version value, which matches the
            // button being disabled otherwise.
            if (termInfo != null && !TextUtils.isEmpty(termInfo.getIsNewVersion())) {
                //新版本才进行跳转
                if("SaturnPro".equals(termInfo.getTermModel())) {
                    Intent intent = new Intent(context, FirmUpdateDirectActivity.class);
                    intent.putExtra("termId", termId);
                    // Concatenating with an empty string makes the extra a String.
                    intent.putExtra("newVersion", "" + termInfo.getIsNewVersion());
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(context, FirmUpdateActivity.class);
                    intent.putExtra("termId", termId);
                    intent.putExtra("newVersion", "" + termInfo.getIsNewVersion());
                    // Only this branch passes the Wi-Fi MAC, under the "isWifi" key, as a String.
                    intent.putExtra("isWifi", "" + termInfo.getWifiMac());
                    startActivity(intent);
                }
            }

        }
    }


    /**
     * Requests the terminal info for termId and petId; on success it replaces termInfo and
     * refreshes the version text and the button. It runs at start-up and on either refresh event.
     */
    private void loadTermInfo() {
        RetrofitFactory.getInstence().API()
                .getTermInfo(termId, petId)
                .compose(this.<BaseEntity<CircleInfoBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<CircleInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<CircleInfoBean.ResultBean> baseEntity) throws Exception {
                        termInfo = baseEntity.getResult();
                        // The server's version replaces the value taken from the extras.
                        tvVersion.setText(termInfo.getTermVersion());

                        // Null or empty means no newer firmware, so the button is disabled; any
                        // other value enables it.
                        if(TextUtils.isEmpty(termInfo.getIsNewVersion())){
                            //已是最新版本
                            btnUpgrade.setText(R.string.sys_unupgrade);
                            btnUpgrade.setEnabled(false);
                        }else {
                            btnUpgrade.setText(R.string.sys_check_upgrade);
                            btnUpgrade.setEnabled(true);
                        }

                    }
                });

    }
}
