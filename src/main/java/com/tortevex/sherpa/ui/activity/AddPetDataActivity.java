/*
 * Collects a new pet's basic data (avatar image, name, birthday, sex, sterilization) and forwards
 * it, with the breed, type and first-registration extras it was started with, to
 * PetOtherInfoActivity. initAllMembersView reads the launching intent and routes every click to
 * onClick. onClick either opens a dialog or starts a child screen. The choices flow back through
 * onActivityResult, onTimeChosen and the option dialog's item listener into the views and the
 * gender, sterilization and imageFile fields. goToOtherInfo validates and packs those values when
 * the next-step button is tapped.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.ui.dialog.CameraDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.ChooseTimeUtil;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.view.CircleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddPetDataActivity extends BaseActivity implements ChooseTimeUtil.OnTimeChosenListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.id_head)
    CircleImageView idHead;
    @BindView(R.id.edt_name)
    TextView edtName;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ll_add_name)
    AutoLinearLayout ll_add_name;
    @BindView(R.id.ll_birth)
    AutoLinearLayout ll_birth;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.ll_sex)
    AutoLinearLayout llSex;
    @BindView(R.id.tv_sterilization)
    TextView tvSterilization;
    @BindView(R.id.ll_sterilization)
    AutoLinearLayout llSterilization;
    private ImageLoaderUtil imageLoader;
    private ChooseTimeUtil timeSelector;
    /**
     * Holds "Y" or "N" as set by the sterilization option dialog, and is sent as the
     * "sterilization" extra; it stays "N" if the user never chooses.
     */
    private String sterilization = "N";//是否已绝育
    /**
     * Holds "M" or "F" as set by the sex option dialog, and stays "M" if the user never chooses.
     */
    private String gender = "M";
    /**
     * These three are copied from the launching intent in initAllMembersView and passed on
     * unchanged; each is null if the extra was absent.
     */
    private String breeds;
    private String typeId;
    private String firstRegFlag;
    /**
     * Used only to show the initial avatar; it is not forwarded to the next screen.
     */
    private String imageUrl;
    /**
     * Set only after an image is picked; while null, goToOtherInfo sends no "imgFile" extra.
     */
    private File imageFile;
    private ArrayList<ImageItem> selectedImages = null;

    /**
     * Both dialog choices start ImageGridActivity with request code 15, which onActivityResult
     * matches; the camera choice differs only by the "TAKE" extra.
     */
    private void showAvatarDialog() {
        CameraDialog dialog = new CameraDialog(context, R.style.myDialogStyle, new CameraDialog.CameraListener() {
            @Override
            public void onCameraSelected() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intent, 15);
            }
        }, new CameraDialog.AlbumListener() {
            @Override
            public void onAlbumSelected() {
                Intent intent = new Intent(context, ImageGridActivity.class);
                startActivityForResult(intent, 15);
            }
        }, 1);
        dialog.show();
    }

    /**
     * Builds a bottom list dialog whose options depend on type: 1 gives male/female, any other
     * value gives yes/not yet.
     */
    private void showOptionDialog(final int type) {
        final Dialog optionDialog = new Dialog(context, R.style.myDialogStyle);
        AutoLinearLayout optionLayout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.view_option_dialog, null);
        ListView optionList = optionLayout.findViewById(R.id.listView);
        final List<String> optionDatas = new ArrayList<>();
        if (type == 1) {
            optionDatas.add(getString(R.string.sex_male));
            optionDatas.add(getString(R.string.sex_female));
        } else {
            optionDatas.add(getString(R.string.yes));
            optionDatas.add(getString(R.string.not_yet));
        }
        CommonAdapter optionAdapter = new CommonAdapter<String>(context, optionDatas, R.layout.item_option) {
            @Override
            public void convert(CommonViewHolder holder, String t) {
                holder.setText3(R.id.tv_option, t);
            }
        };
        optionList.setAdapter(optionAdapter);
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position maps to a code: in the sex list 0 gives "M" and 1 gives
                // "F", and in the other list 0 gives "Y" and 1 gives "N".
                if (type == 1) {
                    switch (position) {
                        case 0:
                            ivSex.setImageResource(R.mipmap.man_b);
                            gender = "M";
                            break;
                        case 1:
                            ivSex.setImageResource(R.mipmap.woman);
                            gender = "F";
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            sterilization = "Y";
                            break;
                        case 1:
                            sterilization = "N";
                            break;
                    }
                    // Only the sterilization choice echoes its label as text; the sex choice is
                    // shown solely by the icon swap above.
                    tvSterilization.setText(optionDatas.get(position));
                }
                // The dialog closes after any tap, so each choice needs a fresh showOptionDialog
                // call.
                optionDialog.dismiss();
            }
        });
        BottomDialog.showBottomDialog(context, optionDialog, optionLayout);
    }

    /**
     * Trimming makes a whitespace-only name or birthday count as empty, which stops the flow with
     * a toast. The values put into the extras are the untrimmed texts.
     */
    private void goToOtherInfo() {
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            toast(R.string.please_enter_the_pet_name);
            return;
        }
        if (TextUtils.isEmpty(tvBirth.getText().toString().trim())) {
            toast(R.string.please_input_birthday);
            return;
        }
        Intent intent = new Intent(context, PetOtherInfoActivity.class);
        intent.putExtra("breeds", breeds);
        intent.putExtra("typeId", typeId);
        intent.putExtra("gender", gender);
        intent.putExtra("sterilization", sterilization);
        intent.putExtra("name", edtName.getText().toString());
        intent.putExtra("birthday", tvBirth.getText().toString());
        intent.putExtra("isFirstReg", firstRegFlag);
        if (imageFile != null) {
            intent.putExtra("imgFile", imageFile.getAbsolutePath());
        }
        startActivity(intent);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must come first: it fills every @BindView field that the rest of this method
        // touches.
        ButterKnife.bind(this);
        registerClose();
        imageLoader = new ImageLoaderUtil(context);
        // Runs here, before any click can open the picker from showAvatarDialog.
        imageLoader.openSingleImagePicker();
        imageUrl = getIntent().getStringExtra("url");
        breeds = getIntent().getStringExtra("breeds");
        typeId = getIntent().getStringExtra("typeId");
        firstRegFlag = getIntent().getStringExtra("isFirstReg");
        timeSelector = new ChooseTimeUtil(context);
        // Registering this activity lets onTimeChosen receive the date picked from the ll_birth
        // row.
        timeSelector.setListener(this);
        Glide.with(context).load(imageUrl).into(idHead);
        titleTxt.setText(R.string.basic_info);
        tvAdd.setText(R.string.next_step);
        tvAdd.setVisibility(View.VISIBLE);
        // Every listener is this activity, so all taps are dispatched by view id in onClick.
        tvAdd.setOnClickListener(this);
        ll_birth.setOnClickListener(this);
        tvSterilization.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llSterilization.setOnClickListener(this);
        ivSex.setOnClickListener(this);
        idHead.setOnClickListener(this);
        ll_add_name.setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.add_pet_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                goToOtherInfo();
                break;
            case R.id.id_head:
                showAvatarDialog();
                break;
            // The name is edited on a separate screen under request code 1. The current name goes
            // along so that screen can pre-fill it, and the result comes back in the "value"
            // extra.
            case R.id.ll_add_name:
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("value", "addPtName");
                intent.putExtra("name", edtName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_birth:
                // The date picker is seeded with the current birthday text, so reopening it starts
                // from the last choice.
                timeSelector.showDatePicker(DateType.TYPE_YMD, tvBirth.getText().toString(), "before");
                break;
            // The icon and its row open the same sex dialog, as the text and its row do for
            // sterilization below.
            case R.id.iv_sex:
            case R.id.ll_sex:
                showOptionDialog(1);
                break;
            case R.id.ll_sterilization:
            case R.id.tv_sterilization:
                showOptionDialog(2);
                break;
        }
    }

    @Override
    public void onTimeChosen(String chosenTime) {
        tvBirth.setText(chosenTime);
    }

    /**
     * The two checks are independent ifs: request 1 with RESULT_OK carries the edited name, while
     * the picker signals success with ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("value");
            edtName.setText("");
            edtName.setText(name);
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 15) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Only the first selected item's path is used as the avatar.
                imageFile = new File(selectedImages.get(0).path);
                // When the picked path does not exist, the toast is shown and the avatar view is
                // left as it was.
                if (imageFile == null || !imageFile.exists()) {
                    toast(R.string.imagePicker_invaildData);
                    return;
                }
                Glide.with(context).load(imageFile).into(idHead);
            } else {
                Logger.info("No data");
            }
        }
    }
}
