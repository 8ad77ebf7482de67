/*
 * Collects the remaining details of a pet (a weight from a ruler, an activity letter from five
 * rows, and tags from a server list) and either creates the pet or edits one field of an existing
 * one. The "status" extra picks the mode. With null, all sections show, tags load, and save sends
 * a multipart addPet request and then opens ChooseDeviceActivity. With "weight", only the ruler
 * shows and save sends the weight. With "character", only the tags show, with the saved ones
 * preselected, and save sends the joined tags. Tags arrive asynchronously into tagList, tagArray
 * and labels, and "|" is the separator used both to split tag strings and to join the selected
 * ones.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.TagBean;
import com.tortevex.sherpa.biz.bean.UploadPetBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.SimpleProgressbar;
import com.tortevex.sherpa.view.ruler.RulerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PetOtherInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ruler)
    RulerView ruler;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.simple_progressBar)
    SimpleProgressbar simpleProgressBar;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_weight)
    AutoLinearLayout llWeight;
    @BindView(R.id.ll_active_type)
    AutoLinearLayout llActiveType;
    @BindView(R.id.ll_chacarter)
    AutoLinearLayout llChacarter;


    /**
     * Kilograms shown on the label and the ruler; it is sent as its decimal string, so 20f goes
     * out as "20.0".
     */
    private float weight;
    private String petName;
    private String gender;
    private String breeds;
    private String imgPath;
    private String typeId;
    private String sterilization;
    private String birthday;
    private File imgFile;
    /**
     * Mode switch: null means a new pet, while "weight" or "character" edits one field of the pet
     * named by petId; any other value leaves the title unset and makes the save button do nothing.
     */
    private String status;
    /**
     * Server tags in display order; a position from the flow layout's selected set is used as an
     * index into this list.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Starts as C to match the middle row, which initAllMembersView draws as selected with the
     * progress bar at 50.
     */
    private String activeType = "C";
    private Intent intent;
    private String isFirstReg;
    private String petId;
    /**
     * Saved tags joined by "|"; it is read only in character mode.
     */
    private String kidneyExtra;
    /**
     * Tag names to preselect, filled from kidneyExtra before the tag request runs.
     */
    private List<String> characterList = new ArrayList<>();
    private String[] tagArray;
    private String[] labels;
    private Set<Integer> selectedPositions;
    private StringBuffer tagBuffer;
    /**
     * Stays null until the tag request succeeds, and while it is null save is ignored in the
     * new-pet and character modes.
     */
    private TagBean.ResultBean tagResult;

    /**
     * Reads the extras from the previous screen, wires the clicks, then configures title, button
     * text and visible sections by status. For example, a null status with breeds "CAT" starts the
     * ruler at 5.0 whatever weight extra was passed.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        initToolBar(toolbar, "");
        simpleProgressBar.setProgress(50);
        iv3.setImageResource(R.mipmap.com_active_select);
        petName = getExtra("name");
        gender = getExtra("gender");
        breeds = getExtra("breeds");
        typeId = getExtra("typeId");
        sterilization = getExtra("sterilization");
        birthday = getExtra("birthday");
        imgPath = getExtra("imgFile");
        status = getExtra("status");
        isFirstReg = getExtra("isFirstReg");
        // 20 is used only when the intent carries no "weight" float extra.
        weight = getIntent().getFloatExtra("weight", 20f);
        kidneyExtra = getExtra("kidney");
        petId = getExtra("petId");
        // The image is optional; without a path imgFile stays null and submitPet adds no file
        // part.
        if (imgPath != null) {
            imgFile = new File(imgPath);
        }
        tvWeight.setTypeface(FontUtil.getTypeface(context));
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setTextColor(getResources().getColor(R.color.color_333));
        tvAdd.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        // Rows 1 and 2 get check marks here and row 3 the selected icon, the same state an rl3 tap
        // produces, so the default C is drawn before any tap.
        iv1.setImageResource(R.mipmap.com_two_check);
        iv2.setImageResource(R.mipmap.com_two_check);

        if (status == null) {
            tvAdd.setText(R.string.other_add_title);
            titleTxt.setText(R.string.character);
            if ("CAT".equals(breeds)) {
                weight = 5f;
            }
            loadPetTags();
        } else if (status.equals("weight")) {
            titleTxt.setText(R.string.weight);
            tvAdd.setText(R.string.dialog_save);
            llActiveType.setVisibility(View.GONE);
            llChacarter.setVisibility(View.GONE);
        } else if (status.equals("character")) {
            titleTxt.setText(R.string.kidney);
            tvAdd.setText(R.string.dialog_save);
            // The regex [|] matches a literal bar, because a bare "|" is an empty alternation and
            // would split between every character.
            String[] split = kidneyExtra.split("[|]");
            for (int i = 0; i < split.length; i++) {
                characterList.add(split[i]);
            }
            // characterList is already filled here, so the request's success callback can match it
            // against the downloaded labels.
            loadPetTags();
            llActiveType.setVisibility(View.GONE);
            llWeight.setVisibility(View.GONE);
        }
        // The label and the ruler start from the same weight; %.1f keeps one decimal, so 20 shows
        // as 20.0Kg.
        tvWeight.setText(String.format("%.1fKg", weight));
        ruler.setCurrentValue(weight);
        // Each change copies the ruler's value into weight and relabels it, so save sends the
        // value the ruler last showed.
        ruler.setScrollingListener(new RulerView.ScrollingListener<String>() {
            @Override
            public void onValueChanged(RulerView view, String fromValue, String toValue) {
                weight = view.getCurrentValue();
                tvWeight.setText(String.format("%.1fKg", weight));
            }

            @Override
            public void onScrollStarted(RulerView view) {

            }

            @Override
            public void onScrollEnded(RulerView view) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_pet_other_info;
    }

    /**
     * The five row cases each set activeType and move the progress bar in steps of 25 (A=0 up to
     * E=100). The tapped row gets the selected icon and main colour, rows before it get check
     * marks, and rows after it get plain icons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                if (status == null) {
                    // In new-pet mode, a save tap before loadPetTags succeeds is ignored.
                    if (tagResult==null){
                        return;
                    }
                    joinSelectedTags();
                    submitPet();
                } else if (status.equals("character") || status.equals("weight")) {
                    // In character mode a save tap before the tags load does nothing.
                    if (status.equals("character") && tagResult == null) {
                        return;
                    }
                    editPetInfo();
                }
                break;
            case R.id.rl1:
                activeType = "A";
                simpleProgressBar.setProgress(0);
                iv1.setImageResource(R.mipmap.com_active_select);
                iv2.setImageResource(R.mipmap.com_active_right);
                iv3.setImageResource(R.mipmap.com_active_right);
                iv4.setImageResource(R.mipmap.com_active_right);
                iv5.setImageResource(R.mipmap.com_active_right);
                tv1.setTextColor(getResources().getColor(R.color.mainColor));
                tv2.setTextColor(getResources().getColor(R.color.color_999));
                tv3.setTextColor(getResources().getColor(R.color.color_999));
                tv4.setTextColor(getResources().getColor(R.color.color_999));
                tv5.setTextColor(getResources().getColor(R.color.color_999));
                break;
            case R.id.rl2:
                activeType = "B";
                simpleProgressBar.setProgress(25);
                iv1.setImageResource(R.mipmap.com_two_check);
                iv2.setImageResource(R.mipmap.com_active_select);
                iv3.setImageResource(R.mipmap.com_active_right);
                iv4.setImageResource(R.mipmap.com_active_right);
                iv5.setImageResource(R.mipmap.com_active_right);
                tv1.setTextColor(getResources().getColor(R.color.color_999));
                tv2.setTextColor(getResources().getColor(R.color.mainColor));
                tv3.setTextColor(getResources().getColor(R.color.color_999));
                tv4.setTextColor(getResources().getColor(R.color.color_999));
                tv5.setTextColor(getResources().getColor(R.color.color_999));
                break;
            case R.id.rl3:
                activeType = "C";
                simpleProgressBar.setProgress(50);
                iv1.setImageResource(R.mipmap.com_two_check);
                iv2.setImageResource(R.mipmap.com_two_check);
                iv3.setImageResource(R.mipmap.com_active_select);
                iv4.setImageResource(R.mipmap.com_active_right);
                iv5.setImageResource(R.mipmap.com_active_right);
                tv1.setTextColor(getResources().getColor(R.color.color_999));
                tv2.setTextColor(getResources().getColor(R.color.color_999));
                tv3.setTextColor(getResources().getColor(R.color.mainColor));
                tv4.setTextColor(getResources().getColor(R.color.color_999));
                tv5.setTextColor(getResources().getColor(R.color.color_999));
                break;
            case R.id.rl4:
                activeType = "D";
                simpleProgressBar.setProgress(75);
                iv1.setImageResource(R.mipmap.com_two_check);
                iv2.setImageResource(R.mipmap.com_two_check);
                iv3.setImageResource(R.mipmap.com_two_check);
                iv4.setImageResource(R.mipmap.com_active_select);
                iv5.setImageResource(R.mipmap.com_active_right);
                tv1.setTextColor(getResources().getColor(R.color.color_999));
                tv2.setTextColor(getResources().getColor(R.color.color_999));
                tv3.setTextColor(getResources().getColor(R.color.color_999));
                tv4.setTextColor(getResources().getColor(R.color.mainColor));
                tv5.setTextColor(getResources().getColor(R.color.color_999));

                break;
            case R.id.rl5:
                activeType = "E";
                simpleProgressBar.setProgress(100);
                iv1.setImageResource(R.mipmap.com_two_check);
                iv2.setImageResource(R.mipmap.com_two_check);
                iv3.setImageResource(R.mipmap.com_two_check);
                iv4.setImageResource(R.mipmap.com_two_check);
                iv5.setImageResource(R.mipmap.com_active_select);
                tv1.setTextColor(getResources().getColor(R.color.color_999));
                tv2.setTextColor(getResources().getColor(R.color.color_999));
                tv3.setTextColor(getResources().getColor(R.color.color_999));
                tv4.setTextColor(getResources().getColor(R.color.color_999));
                tv5.setTextColor(getResources().getColor(R.color.mainColor));
                break;
        }
    }

    /**
     * Stops with a toast when weight is 0. Otherwise it builds one text part per non-null field,
     * always includes weight, the joined tags as "kidney" and the stored coordinates, and adds the
     * image part if there is one.
     */
    private void submitPet() {
        if (weight == 0) {
            toast(R.string.cancle_weight);
            return;
        }
        // Stays null without an image, so addPet then receives a null part.
        MultipartBody.Part fileBody = null;
        if (imgPath != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
            fileBody = MultipartBody.Part.createFormData("imgFile", imgFile.getName(), requestFile);
        }
        Map<String, RequestBody> map = new HashMap<>();
        if (petName != null) {
            // A null media type sends the string as UTF-8 with no Content-Type header; each map
            // key is the server's form field name.
            RequestBody petNameBody = RequestBody.create(null, petName);
            map.put("name", petNameBody);
        }
        if (gender != null) {
            RequestBody genderBody = RequestBody.create(null, gender);
            map.put("gender", genderBody);
        }
        if (birthday != null) {
            RequestBody birthdayBody = RequestBody.create(null, birthday);
            map.put("birthday", birthdayBody);
        }
        if (sterilization != null) {
            RequestBody sterilizationBody = RequestBody.create(null, sterilization);
            map.put("sterilization", sterilizationBody);
        }
        if (activeType != null) {
            RequestBody activeTypeBody = RequestBody.create(null, activeType);
            map.put("activeType", activeTypeBody);
        }

        RequestBody weightBody = RequestBody.create(null, weight + "");
        map.put("weight", weightBody);

        if (typeId != null) {
            RequestBody typeIdBody = RequestBody.create(null, typeId);
            map.put("typeId", typeIdBody);
        }
        if (breeds != null) {
            RequestBody breedsBody = RequestBody.create(null, breeds);
            map.put("breeds", breedsBody);
        }

        if (joinSelectedTags() != null) {
            RequestBody kidneyBody = RequestBody.create(null, joinSelectedTags());
            map.put("kidney", kidneyBody);
        }

        // Coordinates come from preferences, and a missing key is sent as an empty string rather
        // than left out.
        RequestBody latitudeBody = RequestBody.create(null, sp.getString(PreferenceUtils.latKey, ""));
        map.put("latitude", latitudeBody);
        RequestBody longitudeBody = RequestBody.create(null, sp.getString(PreferenceUtils.longKey, ""));
        map.put("longitude", longitudeBody);
        RetrofitFactory.getInstence().API()
                .addPet(map, fileBody)
                .compose(setThread())
                .subscribe(new BaseObserver<UploadPetBean.ResultBean>(context) {
                    // On success it calls close, dispatches eventAdd with 0, and hands the new
                    // pet's id and head image to ChooseDeviceActivity with status "is" and the
                    // isFirstReg extra before finishing.
                    @Override
                    protected void onSuccees(BaseEntity<UploadPetBean.ResultBean> entity) throws Exception {
                        close();
                        EventBus2.getInstance().dispatch(EventKeys.eventAdd, 0);
                        intent = new Intent(context, ChooseDeviceActivity.class);
                        intent.putExtra("petId", entity.getResult().getPetId());
                        intent.putExtra("imgUrl", entity.getResult().getPetHeadImg());
                        intent.putExtra("status", "is");
                        intent.putExtra("isFirstReg", isFirstReg);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Maps each selected position to its tag in tagList and joins them with "|", so positions
     * {0,2} over tags [a,b,c] give "a|c". Order follows the selected set's iteration, and a null
     * or empty selection gives "" rather than null. Each call rebuilds tagBuffer and
     * selectedPositions.
     */
    private String joinSelectedTags() {
        tagBuffer = new StringBuffer();
        selectedPositions = flowLayout.getSelectedList();
        List<Integer> selectedList = new ArrayList<>();
        // A null selection skips mapping, and the method returns the empty buffer.
        if (selectedPositions != null) {
            for (Integer set : selectedPositions) {
                selectedList.add(set);
            }
            List<String> selectedTagsStringList = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                selectedTagsStringList.add(tagList.get(selectedList.get(i)));
            }
            for (int i = 0; i < selectedTagsStringList.size(); i++) {
                // Only the first tag is written without a leading bar, so there is never a leading
                // or trailing separator.
                if (tagBuffer.length() == 0) {
                    tagBuffer.append(selectedTagsStringList.get(i));
                } else {
                    tagBuffer.append("|" + selectedTagsStringList.get(i));
                }
            }
        }
        return tagBuffer.toString();
    }

    /**
     * Fetches the server's "|"-joined label string and fills labels, tagArray and tagList with the
     * same names in the same order, so a position means the same tag in all three. It then builds
     * the adapter. Setting tagResult here is what unlocks saving.
     */
    private void loadPetTags() {
        RetrofitFactory.getInstence().API()
                .getPetTag()
                .compose(setThread())
                .subscribe(new BaseObserver<TagBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<TagBean.ResultBean> entity) throws Exception {
                        String label = entity.getResult().getLabel();
                        tagResult = entity.getResult();
                        labels = label.split("[|]");
                        tagArray = new String[labels.length];
                        for (int i = 0; i < labels.length; i++) {
                            tagArray[i] = labels[i];
                            Logger.info(tagArray[i]);
                            tagList.add(labels[i]);
                        }
                        setupTagAdapter();
                    }
                });
    }

    /**
     * Builds the adapter over tagArray. In character mode it preselects every position whose label
     * equals an entry of characterList, so a saved "a|c" over labels [a,b,c] selects {0,2}. Saved
     * names missing from the labels are ignored, and a repeated label gets each of its positions
     * selected.
     */
    private void setupTagAdapter() {
        LayoutInflater inflater = LayoutInflater.from(this);
        TagAdapter<String> adapterTag = new TagAdapter<String>(tagArray) {
            @Override
            public View getView(FlowLayout flowLayout, int position, String s) {
                // The flow layout is passed as parent only for layout params, with attachToRoot
                // false, because the flow layout adds the returned view itself.
                TextView tv2 = (TextView) inflater.inflate(R.layout.tag, PetOtherInfoActivity.this.flowLayout, false);
                tv2.setText(s);
                return tv2;
            }
        };
        flowLayout.setAdapter(adapterTag);
        if (status != null) {
            if (status.equals("character")) {
                Set<Integer> selectSet = new HashSet<>();
                for (int i = 0; i < labels.length; i++) {
                    for (int j = 0; j < characterList.size(); j++) {
                        if (labels[i].equals(characterList.get(j))) {
                            selectSet.add(i);
                        }
                    }
                }
                adapterTag.setSelectedList(selectSet);
            }
        }
    }

    /**
     * Sends only the field being edited to editPetInfos for petId. Weight mode sends the weight
     * and rejects 0 with a toast; character mode sends the joined tags as "kidney". On success it
     * returns the new value as a RESULT_OK extra, "character" as a String or "weight" as a float,
     * then shows a success toast and finishes.
     */
    private void editPetInfo() {
        HashMap<String, String> map = new HashMap<>();
        if (status.equals("weight")) {
            if (weight==0f){
                toast(R.string.cancle_weight);
                return;
            }
            map.put("weight", weight + "");
        } else {
            map.put("kidney", joinSelectedTags().toString());
        }
        RetrofitFactory.getInstence().API()
                .editPetInfos(petId, map)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(this) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> entity) throws Exception {
                        // The tags are joined again from the current selection, which is the same
                        // value just sent if the selection did not change meanwhile.
                        if (status.equals("character")) {
                            String label = joinSelectedTags();
                            intent = new Intent();
                            intent.putExtra("character", label);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (status.equals("weight")) {
                            intent = new Intent();
                            intent.putExtra("weight", weight);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        toast(R.string.modify_success);
                        finish();
                    }
                });
    }

}
