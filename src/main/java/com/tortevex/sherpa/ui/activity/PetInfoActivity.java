/*
 * Displays one pet's profile, identified by the "petId" intent extra, and lets the owner edit it
 * or the owner or an authorized user delete it. initAllMembersView binds the views, routes their
 * clicks to onClick and calls loadPetInfo, which fills the screen from the server and sets which
 * controls are visible. Edits arrive through a bottom choice dialog, a date picker, the image
 * picker or child activities whose results come back in onActivityResult. Most edits store one
 * pending field that updatePetInfo sends and then clears. Successful deletes and edits are
 * broadcast through EventBus2, and incoming broadcasts or bind events either reload the data or
 * adjust the cached pet.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.PetInfoBean;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.ui.dialog.CameraDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.ui.util.ImageLoaderUtil;
import com.tortevex.sherpa.util.ChooseTimeUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.IdentityImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the listener for the date picker, whose result goes to onTimeChosen, and for bind
 * and unbind events, both of which reload the pet.
 */
public class PetInfoActivity extends BaseActivity implements EventListener, ChooseTimeUtil.OnTimeChosenListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_ivtoolbar)
    ImageView ivToolbar;
    @BindView(R.id.rl_ivtoolbar)
    RelativeLayout rlIvtoolbar;
    @BindView(R.id.iv_head)
    IdentityImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_trait)
    AutoFrameLayout llTrait;

    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.ll_food)
    AutoLinearLayout llFood;
    @BindView(R.id.ll_birth)
    AutoLinearLayout llBirth;
    @BindView(R.id.ll_kind)
    AutoLinearLayout llKind;
    @BindView(R.id.ll_name)
    AutoLinearLayout llName;

    @BindView(R.id.ll_sex)
    AutoLinearLayout llSex;
    @BindView(R.id.ll_device)
    AutoLinearLayout llDevice;
    @BindView(R.id.ll_signature)
    AutoLinearLayout llSignature;
    @BindView(R.id.ll_sterilization)
    AutoLinearLayout llSterilization;

    @BindView(R.id.ll_weight)
    AutoLinearLayout llWeight;


    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_weight)
    TextView tvWeight;


    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_sterilization)
    TextView tvSterilization;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.noGridView)
    TagFlowLayout noGridView;

    @BindView(R.id.btn_del)
    Button btnDel;
    /**
     * Avatar URL from the last load, passed to the QR code screen as "url".
     */
    private String headImgUrl;
    private String petId;
    /**
     * Last pet loaded from the server; stays null until the first load succeeds.
     */
    private PetInfoBean.ResultBean petInfo;
    /**
     * Avatar chosen in the image picker. Once set, it is never reset here, so every later
     * updatePetInfo call uploads it again.
     */
    private File imageFile;
    private ImageLoaderUtil imageLoaderUtil;
    /**
     * Tag texts parsed from the kidney string; they back the tag adapter.
     */
    private String[] kidneyNames;
    private String[] kidneyArray;
    private TagAdapter tagAdapter;
    /**
     * Owner id of the loaded pet. Edit actions in onClick compare it to currentUserId.
     */
    private String userId;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_audit)
    AutoLinearLayout ll_audit;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.simpleProgressBar)
    ProgressBar simpleProgressBar;
    /**
     * Date picker helper created in init, with this activity as its listener.
     */
    private ChooseTimeUtil chooseTimeUtil;
    /**
     * "Y" or "N" from the server. "Y" gives a non-owner the delete button, and "N" opens the
     * device list.
     */
    private String isAuth;
    /**
     * Pending edits. Each one is set just before updatePetInfo runs, and updatePetInfo sends and
     * clears it.
     */
    private String gender;
    private String birthday;
    private String sterilization;
    private String typeId;
    private String breeds;
    private String currentUserId;
    /**
     * Starts at 5 until a load or a weight result replaces it. The weight editor receives it as
     * its starting value.
     */
    private float weight = 5;
    private List<String> kidneyList = new ArrayList<>();
    private String petName;
    /**
     * Result list from the image picker; only the first item's path is used.
     */
    private ArrayList<ImageItem> selectedImages = null;

    /**
     * Sends the delete request for petId. On success it broadcasts eventDel with argument 0 so
     * other screens can react, then closes this screen.
     */
    private void deletePet2() {
        RetrofitFactory.getInstence().API().deletePet(petId)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> baseEntity) throws Exception {
                        EventBus2.getInstance().dispatch(EventKeys.eventDel, 0);

                        close();
                        finish();
                    }
                });
    }

    /**
     * Callers pass different warning text for the owner and for an authorized user. The pet is
     * deleted only when the confirm button of the dialog is pressed, which calls deletePet2.
     */
    private void showDeleteConfirm(String tips) {
        AllDialog allDialog = new AllDialog(context, R.style.Translucent_NoTitle, tips, getString(R.string.str_talk), getString(R.string.str_delete),
                new AllDialog.SureListener() {
                    @Override
                    public void sureClick() {
                        deletePet2();
                    }
                }, true);
        allDialog.show();
    }

    /**
     * Fetches the pet and fills every field. The scroll view was hidden in init and is shown only
     * once this first succeeds. Called from init and again after a character edit, a bind or an
     * unbind event.
     */
    private void loadPetInfo() {
        RetrofitFactory.getInstence().API().getPetInfo(petId)
                .compose(setThread())
                .subscribe(new BaseObserver<PetInfoBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<PetInfoBean.ResultBean> baseEntity) throws Exception {
                        scrollView.setVisibility(View.VISIBLE);
                        // The avatar loads into the large circular image inside the custom head
                        // view.
                        Glide.with(context).load(baseEntity.getResult().getHeadImgUrl()).into(ivHead.getBigCircleImageView());
                        tvName.setText(baseEntity.getResult().getName());
                        isAuth = baseEntity.getResult().getIsAuth();
                        breeds = baseEntity.getResult().getBreeds();
                        headImgUrl = baseEntity.getResult().getHeadImgUrl();
                        tvBirth.setText(baseEntity.getResult().getBirthday());
                        petName=baseEntity.getResult().getName();
                        if (baseEntity.getResult().getRation() != null) {
                            tvFood.setText(baseEntity.getResult().getRation());
                        }
                        // Any gender other than "F" shows the male icon.
                        if (baseEntity.getResult().getGender().equals("F")) {
                            ivSex.setImageResource(R.mipmap.ic_point_female);
                        } else {
                            ivSex.setImageResource(R.mipmap.ic_point_male);
                        }
                        // Cached for later clicks, for the device-control flags and for the
                        // tag-click handler below.
                        petInfo = baseEntity.getResult();
                        userId = baseEntity.getResult().getUserId();
                        // The owner is found by comparing with the same preference key that init
                        // reads into currentUserId. The owner sees delete, the QR button, the
                        // audit section and the change-avatar text. An authorized non-owner sees
                        // delete and the audit section. Anyone else sees neither the QR button nor
                        // the audit section.
                        if (userId.equals(sp.getString(PreferenceUtils.juidKey, ""))) {
                            btnDel.setVisibility(View.VISIBLE);
                            rlIvtoolbar.setVisibility(View.VISIBLE);
                            ll_audit.setVisibility(View.VISIBLE);
                            tvHead.setVisibility(View.VISIBLE);
                        } else {
                            if (isAuth.equals("Y")) {
                                btnDel.setVisibility(View.VISIBLE);
                                rlIvtoolbar.setVisibility(View.GONE);
                                ll_audit.setVisibility(View.VISIBLE);
                                tvHead.setVisibility(View.GONE);
                            } else {
                                rlIvtoolbar.setVisibility(View.GONE);
                                ll_audit.setVisibility(View.GONE);
                                tvHead.setVisibility(View.GONE);
                            }
                        }
                        if (baseEntity.getResult().getMotto() != null) {
                            tvSignature.setText(baseEntity.getResult().getMotto());
                        }
                        // Shown with one decimal place; for example 12.34 is displayed as
                        // "12.3Kg".
                        weight = NumberParser.toFloat(baseEntity.getResult().getWeight());
                        tvWeight.setText(String.format("%.1fKg", weight));

                        // Joins the names of all bound devices with line breaks: terms named A and
                        // B give "A\nB", and a null list leaves the text empty.
                        String deviceName = "";
                        List<PetInfoBean.ResultBean.TermBean> termList = petInfo.getTermList();
                        if (termList != null) {
                            for (PetInfoBean.ResultBean.TermBean objects : termList) {
                                if (!"".equals(deviceName)) {
                                    deviceName += "\n";
                                }
                                deviceName += objects.getName();
                            }
                        }
                        tvDevice.setText(deviceName);
                        tvKind.setText(baseEntity.getResult().getTypeName());
                        if (baseEntity.getResult().getKidney() == null || baseEntity.getResult().getKidney() == "") {
                            noGridView.setVisibility(View.GONE);

                        } else {

                            // Splits the kidney string into tags before the adapter is built,
                            // because the adapter takes kidneyNames.
                            parseKidney(petInfo.getKidney());
                            final LayoutInflater inflater = LayoutInflater.from(context);
                            tagAdapter = new TagAdapter<String>(kidneyNames) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) inflater.inflate(R.layout.tv_word,
                                            noGridView, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            };
                            noGridView.setAdapter(tagAdapter);
                            // Only the owner gets tag taps. A tap opens the character editor with
                            // request code 12, and its result triggers a reload.
                            if (userId.equals(currentUserId)) {
                                noGridView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                    @Override
                                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                                        Intent intent = new Intent(context, PetOtherInfoActivity.class);
                                        intent.putExtra("status", "character");
                                        intent.putExtra("petId", petId);
                                        intent.putExtra("kidney", petInfo.getKidney());
                                        startActivityForResult(intent, 12);
                                        return true;
                                    }
                                });

                            }
                            noGridView.setVisibility(View.VISIBLE);

                        }

                        tvLevel.setText("LV" + baseEntity.getResult().getActiveGrade());
                        tvExperience.setText(baseEntity.getResult().getActiveFraction() + "/" + baseEntity.getResult().getUpActiveFraction());
                        // The maximum is set at once, but the progress is posted to the view's
                        // message queue. The log line below therefore still shows the progress
                        // from before this update.
                        simpleProgressBar.setMax(petInfo.getUpActiveFraction());
                        simpleProgressBar.post(new Runnable() {
                            @Override
                            public void run() {
                                simpleProgressBar.setProgress(petInfo.getActiveFraction());
                            }
                        });
                        Logger.info("progress==" + simpleProgressBar.getProgress() + " " + simpleProgressBar.getMax());
                        // "Y" shows the sterilized label, and any other value shows the
                        // unsterilized label.
                        if (baseEntity.getResult().getSterilization().equals("Y")) {
                            tvSterilization.setText(R.string.hasstreil);
                        } else {
                            tvSterilization.setText(R.string.unStreil);
                        }


                    }
                });
    }

    /**
     * Both choices open the image grid with request code 12 replaced by 15; the camera choice also
     * passes "TAKE" as true. The picker was switched to single-image mode in init, and its result
     * comes back in onActivityResult with the picker's own result code.
     */
    private void showCameraDialog() {
        CameraDialog dialog = new CameraDialog(context, R.style.dialog, new CameraDialog.CameraListener() {


            @Override
            public void onCameraSelected() {
                Intent intent = new Intent(context, ImageGridActivity.class);

                intent.putExtra("TAKE", true);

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
     * The pattern "[|]" matches a literal pipe, so "calm|lively" becomes two tags, "calm" and
     * "lively". Each tag is copied into kidneyNames and also added to kidneyList.
     */
    private void parseKidney(String kidney) {
        kidneyArray = kidney.split("[|]");
        kidneyNames = new String[kidneyArray.length];
        Logger.info("namesss==" + new Gson().toJson(kidneyNames));
        for (int i = 0; i < kidneyArray.length; i++) {
            kidneyNames[i] = kidneyArray[i];
            kidneyList.add(kidneyArray[i]);
        }
    }

    /**
     * 1 表示性别  其它表示，阉割
     *
     * @param type
     */
    private void showChoiceDialog(int type) {
        // Builds a two-item list in a bottom dialog. Position 0 means male or sterilized, and
        // position 1 means female or not sterilized.
        final Dialog dialog = new Dialog(context, R.style.dialog);
        AutoLinearLayout inflate = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        ListView listView = (ListView) inflate.findViewById(R.id.list_view);

        final List<String> labels = new ArrayList<>();
        if (type == 1) {
            labels.add(getString(R.string.str_male_sex));
            labels.add(getString(R.string.female));
        } else {
            labels.add(getString(R.string.hasstreil));
            labels.add(getString(R.string.unStreil));
        }
        listView.setAdapter(new CommonAdapter<String>(context, labels, R.layout.item_bottom_dialog) {
            @Override
            public void convert(CommonViewHolder holder, String s) {
                holder.setText3(R.id.tv_name, s);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For gender, the icon changes at once and the new value is uploaded. For
                // sterilization, the label text is shown and the value is uploaded. The dialog is
                // dismissed in both cases.
                if (type == 1) {
                    switch (position) {
                        case 0:
                            ivSex.setImageResource(R.mipmap.ic_point_male);
                            gender = "M";
                            updatePetInfo();

                            break;
                        case 1:
                            ivSex.setImageResource(R.mipmap.ic_point_female);
                            gender = "F";
                            updatePetInfo();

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
                    tvSterilization.setText(labels.get(position));
                    updatePetInfo();
                }
                dialog.dismiss();
            }
        });

        BottomDialog.showBottomDialog(context, dialog, inflate);
    }

    /**
     * Checks the pending fields in this order: gender, sterilization, typeId, birthday. If none is
     * pending, as after a food event or an image pick, it sends the current ration text. petId and
     * breeds are always sent, and the avatar goes as a multipart part named "imgFile" whenever
     * imageFile is set.
     */
    private void updatePetInfo() {
        Map<String, RequestBody> params = new HashMap<>();
        // only the most recently edited field is sent, then cleared
        if (gender != null) {
            // Each text field is created as a request body with no media type.
            params.put("gender", RequestBody.create(null, gender));
            gender = null;
        } else if (sterilization != null) {
            params.put("sterilization", RequestBody.create(null, sterilization));
            sterilization = null;
        } else if (typeId != null) {
            params.put("typeId", RequestBody.create(null, typeId));
            typeId = null;
        } else if (birthday != null) {
            params.put("birthday", RequestBody.create(null, birthday));
            birthday = null;
        } else {
            if (tvFood.getText().toString().trim() != null)
                params.put("ration", RequestBody.create(null, tvFood.getText().toString()));

        }
        params.put("petId", RequestBody.create(null, petId));
        params.put("breeds", RequestBody.create(null, breeds));

        MultipartBody.Part filePart = null;
        if (imageFile != null) {
            // Sent with type image/jpg and the file's own name.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"),
                            imageFile);

            filePart = MultipartBody.Part.createFormData("imgFile", imageFile.getName(), requestFile);

        }
        RetrofitFactory.getInstence().API().editPetInfo(filePart, params)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(this) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> baseEntity) throws Exception {
                        // After a successful save it shows a toast, shows the uploaded avatar from
                        // the local file without reloading, and broadcasts eventEdit with argument
                        // 0.
                        toast(R.string.modifybomb);
                        if (imageFile != null)
                            Glide.with(context).load(imageFile).into(ivHead.getBigCircleImageView());

                        EventBus2.getInstance().dispatch(EventKeys.eventEdit, 0);

                    }
                });

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_pet_info;
    }

    /**
     * Order matters here. ButterKnife must bind before any view is touched, and petId and
     * currentUserId must be read before loadPetInfo runs. The QR toolbar button ends hidden until
     * loadPetInfo shows it for the owner.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        imageLoaderUtil = new ImageLoaderUtil(context);
        imageLoaderUtil.openSingleImagePicker();
        chooseTimeUtil = new ChooseTimeUtil(context);
        chooseTimeUtil.setListener(this);
        initToolBar(toolbar, "");
        currentUserId = sp.getString(PreferenceUtils.juidKey, "");
        titleTxt.setText(R.string.pet_data);
        petId = getIntent().getStringExtra("petId");
        rlIvtoolbar.setVisibility(View.VISIBLE);
        ivToolbar.setImageResource(R.mipmap.ic_xtly_share);
        tvLevel.setTypeface(FontUtil.getTypeface(context));
        ivHead.setOnClickListener(this);
        rlIvtoolbar.setOnClickListener(this);
        llBirth.setOnClickListener(this);
        llDevice.setOnClickListener(this);
        tvHead.setOnClickListener(this);
        rlIvtoolbar.setVisibility(View.GONE);
        llSex.setOnClickListener(this);
        noGridView.setOnClickListener(this);
        llName.setOnClickListener(this);
        llFood.setOnClickListener(this);
        llKind.setOnClickListener(this);
        llSignature.setOnClickListener(this);
        llSterilization.setOnClickListener(this);
        llTrait.setOnClickListener(this);
        llWeight.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        scrollView.setVisibility(View.GONE);
        ivHead.setIsprogress(true);
        // Border and stroke widths are scaled to the screen from a base of 10.
        ivHead.setBorderWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 10));

        ivHead.setmPaintWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 10));
        ivHead.setBorderColor(R.color.colorAccent);
        loadPetInfo();
    }

    /**
     * On eventAddFood, the food text is read back from preferences and uploaded. No field is
     * pending at that point, so updatePetInfo sends the ration. The two control events change
     * termControll in the cached pet only when the pet id stored in preferences is this pet. That
     * flag decides whether the device list opens.
     */
    @Override
    public void notifyAllActivity(String what, int arg) {
        super.notifyAllActivity(what, arg);
        if (what.equals(EventKeys.eventAddFood)) {
            tvFood.setText(sp.getString(PreferenceUtils.foodKey, ""));
            updatePetInfo();

        } else if (what.equals(EventKeys.eventAllowControlFacility)) {
            if (petId.equals(sp.getString(PreferenceUtils.petIdKey, ""))) {
                if (petInfo != null) {
                    petInfo.setTermControll("Y");

                }
            }
        } else if (what.equals(EventKeys.eventCancelControlFacility)) {
            if (petId.equals(sp.getString(PreferenceUtils.petIdKey, ""))) {
                if (petInfo != null) {
                    petInfo.setTermControll("N");
                }
            }
        }
    }

    /**
     * With RESULT_OK, codes 10 and 11 only update the name or signature text, and nothing is
     * uploaded from here. Code 12 reloads the pet. Code 14 shows the new weight, using 5 if the
     * extra is missing. Code 13 stores the new type id and uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    String petName = data.getStringExtra("value");
                    tvName.setText(petName);
                    break;
                case 11:
                    String signature = data.getStringExtra("value");

                    tvSignature.setText(signature);
                    break;
                case 12:
                    loadPetInfo();

                    break;
                case 14:


                    weight = data.getFloatExtra("weight", 5);
                    tvWeight.setText(String.format("%.1fKg", weight));

                    break;
                case 13:
                    typeId = data.getStringExtra("typeId");
                    tvKind.setText(data.getStringExtra("name"));
                    updatePetInfo();
                    break;
                default:
                    break;

            }

        }


        // The image picker answers with its own result code rather than RESULT_OK, so it is
        // handled separately. It takes the first selected image's path as the new avatar file and
        // uploads it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 15) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                imageFile = new File(selectedImages.get(0).path);

                if (imageFile == null) {
                    toast(R.string.str_media_load);
                    return;
                }
                updatePetInfo();


            } else {

                Logger.info("No data");

            }
        }
    }

    @Override
    public void onBind(String eventKey, String value) {
        loadPetInfo();

    }

    /**
     * The chosen date is shown first and then read back from the view as the pending birthday
     * before uploading.
     */
    @Override
    public void onTimeChosen(String time) {
        tvBirth.setText(time);
        birthday = tvBirth.getText().toString();
        updatePetInfo();
    }

    @Override
    public void onUnbind() {
        loadPetInfo();
    }

    /**
     * Most actions require the loaded owner id to equal the current user id. The device list is
     * the exception: it opens when isAuth is "N" or device control is "Y", and it passes that same
     * condition on as "termControl". The QR screen also requires the owner id to equal the value
     * stored under idKey; otherwise a hint toast is shown. Delete is offered to the owner, with
     * one warning, and to an authorized user, with another.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_device) {
            // 设备列表

            if (isAuth.equals("N") || petInfo.getTermControll().equals("Y")) {
                if (petInfo != null) {
                    Intent intent = new Intent(context, DeviceListActivity.class);
                    intent.putExtra("petId", petInfo.getId());
                    intent.putExtra("petName", petInfo.getName());
                    intent.putExtra("imgUrl", petInfo.getHeadImgUrl());
                    intent.putExtra("termControl", isAuth.equals("N") || petInfo.getTermControll().equals("Y"));
                    startActivity(intent);
                }
            }
        } else if (i == R.id.ll_birth) {
            // 出生日期
            if (userId.equals(currentUserId))
                chooseTimeUtil.showDatePicker(DateType.TYPE_YMD, tvBirth.getText().toString(), "before");
        } else if (i == R.id.rl_ivtoolbar) {
            if (petInfo != null) {
                if (userId.equals(currentUserId)) {
                    if (userId.equals(sp.getString(PreferenceUtils.idKey, ""))) {
                        Intent intent = new Intent(context, QRCodeActivity.class);
                        intent.putExtra("petId", petId);
                        intent.putExtra("petName", petName);
                        intent.putExtra("url", headImgUrl);
                        startActivity(intent);
                    } else {
                        toast(R.string.str_hint);
                    }
                }
            }
        } else if (i == R.id.btn_del) {
            // 删除宠物
            if (userId.equals(currentUserId))
                showDeleteConfirm(getString(R.string.detele_confirm));
            else if (isAuth.equals("Y"))
                showDeleteConfirm(getString(R.string.tips_delete_pet));
        } else if (i == R.id.ll_weight) {
            // 宠物体重
            if (userId.equals(currentUserId)) {
                // Passes the current weight so the editor starts from it; the result returns under
                // request code 14.
                Intent intent = new Intent(context, PetOtherInfoActivity.class);
                intent.putExtra("status", "weight");
                intent.putExtra("petId", petId);
                intent.putExtra("weight", weight);
                startActivityForResult(intent, 14);
            }
        } else if (i == R.id.ll_trait || i == R.id.tag_flowlayout) {
            // 情商界面
            if (userId.equals(currentUserId)) {
                // Both the trait row and the tag layout open the character editor with the current
                // kidney string. Code 12 reloads the pet when it returns.
                Intent intent = new Intent(context, PetOtherInfoActivity.class);
                intent.putExtra("status", "character");
                intent.putExtra("petId", petId);
                intent.putExtra("kidney", petInfo.getKidney());
                startActivityForResult(intent, 12);
            }
        } else if (i == R.id.ll_sterilization) {
            // 是否阉割
            if (userId.equals(currentUserId))
                showChoiceDialog(2);
        } else if (i == R.id.iv_head || i == R.id.tv_head) {
            // 宠物头像
            if (userId.equals(currentUserId))
                showCameraDialog();
        } else if (i == R.id.ll_signature) {
            // 宠物签名
            if (userId.equals(currentUserId)) {
                // Signature and name edits open the same editor screen, told apart by the "value"
                // extra, with result codes 11 and 10.
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("value", "intro");
                intent.putExtra("petId", petId);
                intent.putExtra("intro", tvSignature.getText().toString());
                startActivityForResult(intent, 11);
            }
        } else if (i == R.id.ll_name) {
            // 宠物名字
            if (userId.equals(currentUserId)) {
                Intent intent = new Intent(context, EditInfoActivity.class);
                intent.putExtra("value", "petName");
                intent.putExtra("petId", petId);
                intent.putExtra("name", tvName.getText().toString());
                startActivityForResult(intent, 10);
            }
        } else if (i == R.id.ll_kind) {
            // 宠物品种
            if (userId.equals(currentUserId)) {
                // The breed picker gets the current breeds and the mode "isChange". Its result
                // under code 13 carries the new typeId and name.
                Intent intent = new Intent(context, PetKindActivity.class);
                intent.putExtra("breeds", breeds);
                intent.putExtra("type", "isChange");
                startActivityForResult(intent, 13);
            }
        } else if (i == R.id.ll_food) {
            // 喂养设定
            if (userId.equals(currentUserId)) {
                // Started without a result code. The new food comes back later through the
                // eventAddFood broadcast.
                Intent intent = new Intent(context, FoodActivity.class);
                intent.putExtra("value", "food");
                intent.putExtra("breeds", petInfo.getBreeds());
                intent.putExtra("petId", petId);
                startActivity(intent);
            }
        } else if (i == R.id.ll_sex) {
            // 宠物性别
            if (userId.equals(currentUserId))
                showChoiceDialog(1);
        }
    }
}
