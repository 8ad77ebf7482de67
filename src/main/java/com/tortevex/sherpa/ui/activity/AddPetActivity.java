/*
 * Welcome screen for adding a pet, either by choosing a kind or by scanning a QR code that another
 * user shows to grant access to a pet. Dog and cat open PetKindActivity with a breeds value and
 * pass isFirstReg through. Scanning asks for the camera permission, opens ScanActivity for result
 * code 4, and sends the scanned text to checkQRCode2. On success, checkQRCode2 stores the pet's
 * id, image and name and shows the accredit dialog. That dialog's buttons use this activity as
 * listener, so their clicks come back through onClick.
 */
package com.tortevex.sherpa.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.biz.bean.AuthCodeBean;
import com.tortevex.sherpa.biz.bean.QRCodeBean;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 添加宠物的欢迎页面
 */
public class AddPetActivity extends BaseActivity {


    @BindView(R.id.iv_scan) ImageView ivScan;
    @BindView(R.id.ll_dog) AutoLinearLayout llDog;
    @BindView(R.id.ll_cat) AutoLinearLayout llCat;
    @BindView(R.id.ll_other) AutoLinearLayout llOther;
    @BindView(R.id.tv_not_add) TextView tvNotAdd;

    /**
     * Reused by every navigation branch; each branch builds a new Intent before starting it.
     */
    Intent intent;
    private Dialog dialog;
    private TextView tvSure;
    private TextView tvCancel;
    private TextView tvSuccess;
    private TextView tvGoManage;
    private AutoLinearLayout llAccreditInfo;
    /**
     * Filled by checkQRCode2's success and read when the dialog's confirm button is pressed.
     */
    private String petId;
    private String headImgUrl;
    private String petName;
    private String status;
    private String isFirstReg;

    @Override
    public int getLayoutID() {
        return R.layout.activity_addpet;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        registerClose();
        // The "status" extra decides where the skip button leads: null or "main" finishes, "about"
        // opens MainActivity, and any other value does nothing.
        status = getExtra("status");
        isFirstReg = getExtra("isFirstReg");

        ivScan.setOnClickListener(this);
        llDog.setOnClickListener(this);
        llCat.setOnClickListener(this);
        llOther.setOnClickListener(this);
        tvNotAdd.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 4 is the request code used by startScan, so the two must change together.
            case 4:
                if (resultCode == RESULT_OK) {
                    String qrCodeContent = data.getStringExtra("result");
                    // 处理扫描结果
                    checkQRCode2(qrCodeContent);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                requestPermission();
                break;
            case R.id.ll_dog:
                intent = new Intent(context, PetKindActivity.class);
                intent.putExtra("breeds", "DOG");
                intent.putExtra("isFirstReg", isFirstReg);
                startActivity(intent);
                break;
            case R.id.ll_cat:
                intent = new Intent(context, PetKindActivity.class);
                intent.putExtra("breeds", "CAT");
                intent.putExtra("isFirstReg", isFirstReg);
                startActivity(intent);
                break;
            case R.id.ll_other:
                toast(R.string.sorry_add);
                break;
            case R.id.tv_not_add:
                if (status == null) {
                    finish();
                } else if (status.equals("about")) {
                    intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    close();
                } else if (status.equals("main")) {
                    finish();
                }
                break;
            case R.id.tv_sure:
                // The request is only started here; the dialog is dismissed and its success views
                // are switched at once, before the server answers.
                sureAccredit2(petId);
                dialog.dismiss();
                tvSuccess.setText(R.string.success_auth);
                llAccreditInfo.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.VISIBLE);
                tvGoManage.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_go_manage:
                // tvGoManage opens the authorization manager and closes both the dialog and this
                // screen.
                intent = new Intent(context, ManagerAccreditActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * 展示授权弹框
     */
    private void showAccreditDialog(String headImg, String petName) {

        dialog = new Dialog(context, R.style.dialog);
        // Views are looked up inside the inflated dialog layout and kept in fields, because
        // onClick updates them after the dialog is shown.
        AutoLinearLayout inflate = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_accredit, null);
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        TextView tvPetName = (TextView) inflate.findViewById(R.id.tv_dialog_petname);
        CircleImageView ivHead = (CircleImageView) inflate.findViewById(R.id.iv_petHead);
        Glide.with(context).load(headImg).into(ivHead);
        tvPetName.setText(getString(R.string.sure_accredit_someone, petName));
        tvSure = (TextView) inflate.findViewById(R.id.tv_sure);
        tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tvSuccess = (TextView) inflate.findViewById(R.id.tv_success);
        tvGoManage = (TextView) inflate.findViewById(R.id.tv_go_manage);
        llAccreditInfo = (AutoLinearLayout) inflate.findViewById(R.id.ll_accredit_info);
        tvGoManage.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        Window dialogWindow = dialog.getWindow();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting the width to the display's pixel width makes the centered dialog span the whole
        // screen.
        lp.width = displayMetrics.widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * The permission helper calls this once the user responds: a grant opens the scanner, and a
     * refusal only shows a hint.
     */
    PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void passPermissons() {
            startScan();
        }

        @Override
        public void forbidPermissions() {
            toast(R.string.permission_set_hint);
        }
    };
    private String[] permissions = new String[]{Manifest.permission.CAMERA};

    private void startScan() {
        intent = new Intent(context, ScanActivity.class);
        startActivityForResult(intent, 4);
    }

    /**
     * 授权操作
     */
    private void sureAccredit2(String petId ) {
        // On success it shows a toast, dispatches eventAdd with 0 on the shared event bus, and
        // finishes this screen.
        RetrofitFactory.getInstence().API().sureAccredit(petId).compose(this.setThread()).subscribe(new BaseObserver<AuthCodeBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<AuthCodeBean.ResultBean> investBeanBaseEntity) throws Exception {
                toast(R.string.success_auth);
                EventBus2.getInstance().dispatch(EventKeys.eventAdd, 0);
                finish();
            }
        });
    }

    private void requestPermission() {
        // When runtime permissions are not needed, the scanner opens directly without a request.
        if (PermissionHelper.needsRuntimePermission()) {
            PermissionHelper.getInstance().requestPermissions(this, permissions, permissionCallback);
        } else {
            startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed to the helper, which then invokes permissionCallback.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 验证二维码的有效性
     */
    private void checkQRCode2(String qrContentData) {
        // The scanned text is sent as is; only a successful response fills the pet fields and
        // opens the dialog.
        RetrofitFactory.getInstence().API().checkQRCode(qrContentData).compose(this.setThread()).subscribe(new BaseObserver<QRCodeBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<QRCodeBean.ResultBean> investBeanBaseEntity) throws Exception {
                petId = investBeanBaseEntity.getResult().getPetId();
                headImgUrl = investBeanBaseEntity.getResult().getHeadImgUrl();
                petName = investBeanBaseEntity.getResult().getName();
                showAccreditDialog(headImgUrl, petName);
            }
        });
    }

}
