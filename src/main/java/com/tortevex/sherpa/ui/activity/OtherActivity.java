/*
 * Collects a new pet's weight, activity level and personality tags, or edits just one of them,
 * depending on the status extra. Setup reads the launch extras, hides the sections a mode does not
 * use and, when tags are needed, fetches the tag list; the position of each entry in that list
 * later turns selected chips back into text. The ruler listener and the five activity rows write
 * weightValue and activeType, which the confirm button reads. Confirm uploads a new pet as a
 * multipart form and opens device selection, or sends an edit and returns the changed value as the
 * activity result.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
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
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.TagBean;
import com.tortevex.sherpa.biz.bean.UploadPetBean;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.AppConstants;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.PrefKeys;
import com.tortevex.sherpa.view.SimpleProgressbar;
import com.tortevex.sherpa.view.ruler.RulerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @describe：传入的status为空  表示新增宠物
 * @describe：传入的 status 为 weight 表示 要修改宠物体重
 * @describe：传入的 status 为 character 表示要修改宠物 性格标签
 */

public class OtherActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ruler)
    RulerView ruler;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.simpleProgressBar)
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
    @BindView(R.id.ll_activeType)
    AutoLinearLayout llActiveType;
    @BindView(R.id.ll_chacarter)
    AutoLinearLayout llChacarter;


    private String birthday, petName, gender, breeds, typeId; //宠物出生年月 ，名字 ，性别,品种，品类 ID，上个页面传过来的信息
    private String sterilization;  //绝育情况
    private String weight; //体重
    private String kidney; //宠物 性格标签
    /**
     * Only null, "weight" and "character" lead to a branch in setup and in onClick. Any other
     * value leaves every section shown and the confirm button without an action.
     */
    private String status; //新增宠物时状态为空
    private String imgPath;  //图片路径
    /**
     * Filled by loadPetTags in server order; setupTagAdapter compares it by index with
     * characterList, so a preselected position matches the chip at that index.
     */
    private String[] labels;  //性格标签 的名称String 数组
    /**
     * Stays null until the tag request succeeds. Both new-pet and character confirms return early
     * while it is null, so tapping confirm before the tags arrive does nothing.
     */
    private TagBean.ResultBean tagResult; //性格标签结果封装
    private String[] tagNames; // 标签的String数组
    private Intent intent;
    private File imgFile; //图片File文件
    private String isFirstReg;
    /**
     * Same order as labels and tagNames, so joinSelectedTags can use a chip position directly as
     * an index here. loadPetTags only appends to it.
     */
    private List<String> tagList = new ArrayList<>(); // 性格标签的List集合
    private Set<Integer> selectedTags; //标签选中状态的Key
    /**
     * Defaults to "C", matching setup, which checks the third icon and sets progress to 50 without
     * a click.
     */
    private String activeType = "C"; //活动类型
    private String petId; //宠物petId
    private StringBuffer selectedBuffer;  // TagFlowLayout选中 的性格 标签数据
    /**
     * Holds number text sent as the weight. The ruler listener stores the value without a unit,
     * while a weight extra copied in setup may still carry "Kg", which editPetInfo strips.
     */
    private String weightValue = "20.00"; //设置的体重的初始值
    /**
     * Tags the pet already has, split from the kidney extra in character mode and used only to
     * preselect chips.
     */
    private List<String> characterList = new ArrayList<>();  // 传来的 宠物性格标签的List 集合


    @Override
    public int getLayoutID() {
        return R.layout.activity_other;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run first: it fills every @BindView field through the generated binding class, and
        // every line below touches those views.
        ButterKnife.bind(this);
        registerClose();
        initToolBar(toolbar, "");
        // Shows the default activity level "C" as selected, the same state a click on row 3
        // produces.
        simpleProgressBar.setProgress(50);
        iv3.setImageResource(R.mipmap.round_check_green_box);
        petName = getExtra("name");    //获取上个页面传过来的信息
        gender = getExtra("gender");
        breeds = getExtra("breeds");
        typeId = getExtra("typeId");
        sterilization = getExtra("sterilization");
        birthday = getExtra("birthday");
        imgPath = getExtra("imgFile");
        status = getExtra("status");
        isFirstReg = getExtra("isFirstReg");
        weight = getExtra("weight");
        kidney = getExtra("kidney");
        petId = getExtra("petId");
        // The File exists only when a path was passed; uploadPet attaches the image part under the
        // same condition.
        if (imgPath != null) {
            imgFile = new File(imgPath);   //图片的file
        }

        // A passed weight replaces the 20.00 default, so the first upload or edit sends it unless
        // the ruler moves.
        if (weight != null) {
            weightValue = weight;
        }

        tvWeight.setTypeface(FontUtil.getTypeface(this.context));
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setTextColor(getResources().getColor(R.color.text_yellow));
        // Registering the activity itself sends taps on confirm and on the five rows to the
        // onClick switch below.
        tvAdd.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        iv1.setImageResource(2131558442);
        iv2.setImageResource(2131558442);
        if (status == null) {   //如果状态为空的，表示新增宠物
            tvAdd.setText("下一步");
            titleTxt.setText("其他信息");
            // Cats start at 5 instead of 20.00, so the label, the ruler and the value to send are
            // all set to 5.
            if ("CAT".equals(breeds)) {  //如果是小猫咪
                tvWeight.setText("5Kg");
                // The listener is registered further down, so this call does not update
                // weightValue; it is set here to match the 5Kg shown.
                ruler.setCurrentValue(5.0f);   //猫咪的体重直接是5KG
                weightValue = "5.0";
            }
            loadPetTags();   //如果状态为空，加载宠物性格标签
        } else if (status.equals("weight")) {  //如果状态是体重，表示要设置体重
            titleTxt.setText("修改体重");
            tvAdd.setText("完成");
            llActiveType.setVisibility(View.GONE);
            llChacarter.setVisibility(View.GONE);
            tvWeight.setText(weight);
            // Expects the extra to contain "Kg": "12.5Kg" gives "12.5", which places the ruler.
            // The ruler is set before its listener exists, so weightValue keeps the "Kg" text
            // until the user scrolls.
            String weightstr = weight.substring(0, weight.indexOf("Kg"));
            LogUtils.log("weightstr=" + weightstr);
            ruler.setCurrentValue(NumberParser.toFloat(weightstr)); //设置刻度尺的值
            LogUtils.log("weightfloatstr=" + Float.parseFloat(weightstr));
        } else if (status.equals("character")) {   //如果状态是性格，表示要修改宠物 性格标签
            titleTxt.setText("修改性格");
            tvAdd.setText("完成");
            // Needs kidney to be non-null. The bracket makes "|" a literal instead of regex
            // alternation, so "calm|playful" becomes ["calm", "playful"].
            String[] arr = kidney.split("[|]");
            for (int i = 0; i < arr.length; i++) {
                characterList.add(arr[i]);  //得到传过来的宠物性格标签的LIst 集合
            }
            loadPetTags();   //加载宠物性格标签
            llActiveType.setVisibility(View.GONE);   //隐藏活动类型item
            llWeight.setVisibility(View.GONE);      //隐藏体重item
        }
        // Attached after every setCurrentValue call above. From here on, each change of the ruler
        // updates both the label and the value to send.
        ruler.setScrollingListener(new RulerView.ScrollingListener<String>() {
            @Override
            public void onValueChanged(RulerView rulerView, String oldValue, String newValue) {
                // The label gets a unit and the stored value does not: 6.5 shows "6.5Kg" and
                // stores "6.5".
                tvWeight.setText(rulerView.getCurrentValue() + "Kg");
                weightValue = rulerView.getCurrentValue() + "";
                LogUtils.log("currentRulerValue==" + rulerView.getCurrentValue());
            }

            @Override
            public void onScrollStarted(RulerView rulerView) {

            }

            @Override
            public void onScrollEnded(RulerView rulerView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The confirm button branches on mode. Rows rl1 to rl5 select activity types A to E, each
        // setting progress in steps of 25 and highlighting its own icon and label while resetting
        // the other four.
        switch (v.getId()) {
            case R.id.tv_add: {     // 完成
                if (status == null) {
                    // Waits for the tag list, since joinSelectedTags turns chip positions into
                    // names through tagList.
                    if (tagResult == null) return;
                    joinSelectedTags();   //拼接选中的标签    点击完成后，新增宠物
                    uploadPet();
                } else {
                    // Each edit mode sends only its own field, so both share editPetInfo.
                    if (status.equals("character") || status.equals("weight")) {
                        editPetInfo();      //点击完成后，编辑宠物信息
                    }
                }
                break;
            }
            case R.id.rl1:
                // Row 1 is type A at progress 0: every other icon becomes a grey dot and every
                // other label grey.
                activeType = "A";
                simpleProgressBar.setProgress(0);
                iv1.setImageResource(R.mipmap.round_check_green_box);
                iv2.setImageResource(R.mipmap.round_dot_grey_box);
                iv3.setImageResource(R.mipmap.round_dot_grey_box);
                iv4.setImageResource(R.mipmap.round_dot_grey_box);
                iv5.setImageResource(R.mipmap.round_dot_grey_box);
                tv1.setTextColor(getResources().getColor(R.color.text_blue));
                tv2.setTextColor(getResources().getColor(R.color.btn_gray));
                tv3.setTextColor(getResources().getColor(R.color.btn_gray));
                tv4.setTextColor(getResources().getColor(R.color.btn_gray));
                tv5.setTextColor(getResources().getColor(R.color.btn_gray));
                break;
            case R.id.rl2:
                // Rows 2 to 5 follow one pattern: icons before the chosen row get the same image
                // setup gives iv1 and iv2, and icons after it get the grey dot.
                activeType = "B";
                simpleProgressBar.setProgress(25);
                iv1.setImageResource(2131558442);
                iv2.setImageResource(R.mipmap.round_check_green_box);
                iv3.setImageResource(R.mipmap.round_dot_grey_box);
                iv4.setImageResource(R.mipmap.round_dot_grey_box);
                iv5.setImageResource(R.mipmap.round_dot_grey_box);
                tv1.setTextColor(getResources().getColor(R.color.btn_gray));
                tv2.setTextColor(getResources().getColor(R.color.text_blue));
                tv3.setTextColor(getResources().getColor(R.color.btn_gray));
                tv4.setTextColor(getResources().getColor(R.color.btn_gray));
                tv5.setTextColor(getResources().getColor(R.color.btn_gray));
                break;
            case R.id.rl3:
                activeType = "C";
                simpleProgressBar.setProgress(50);
                iv1.setImageResource(2131558442);
                iv2.setImageResource(2131558442);
                iv3.setImageResource(R.mipmap.round_check_green_box);
                iv4.setImageResource(R.mipmap.round_dot_grey_box);
                iv5.setImageResource(R.mipmap.round_dot_grey_box);
                tv1.setTextColor(getResources().getColor(R.color.btn_gray));
                tv2.setTextColor(getResources().getColor(R.color.btn_gray));
                tv3.setTextColor(getResources().getColor(R.color.text_blue));
                tv4.setTextColor(getResources().getColor(R.color.btn_gray));
                tv5.setTextColor(getResources().getColor(R.color.btn_gray));
                break;
            case R.id.rl4:
                activeType = "D";
                simpleProgressBar.setProgress(75);
                iv1.setImageResource(2131558442);
                iv2.setImageResource(2131558442);
                iv3.setImageResource(2131558442);
                iv4.setImageResource(R.mipmap.round_check_green_box);
                iv5.setImageResource(R.mipmap.round_dot_grey_box);
                tv1.setTextColor(getResources().getColor(R.color.btn_gray));
                tv2.setTextColor(getResources().getColor(R.color.btn_gray));
                tv3.setTextColor(getResources().getColor(R.color.btn_gray));
                tv4.setTextColor(getResources().getColor(R.color.text_blue));
                tv5.setTextColor(getResources().getColor(R.color.btn_gray));
                break;
            case R.id.rl5:
                // Row 5 is type E at full progress, so all four earlier icons take the image used
                // before the chosen row.
                activeType = "E";
                simpleProgressBar.setProgress(100);
                iv1.setImageResource(2131558442);
                iv2.setImageResource(2131558442);
                iv3.setImageResource(2131558442);
                iv4.setImageResource(2131558442);
                iv5.setImageResource(R.mipmap.round_check_green_box);
                tv1.setTextColor(getResources().getColor(R.color.btn_gray));
                tv2.setTextColor(getResources().getColor(R.color.btn_gray));
                tv3.setTextColor(getResources().getColor(R.color.btn_gray));
                tv4.setTextColor(getResources().getColor(R.color.btn_gray));
                tv5.setTextColor(getResources().getColor(R.color.text_blue));
                break;
        }
    }

    //TagFlowLayout选中 的性格 标签数据
    private String joinSelectedTags() {
        // Rebuilt on every call from the current chip selection. Positions {0, 2} over tags [calm,
        // shy, playful] give "calm|playful", and an empty selection gives an empty string. Order
        // follows the Set's iteration order.
        selectedBuffer = new StringBuffer();
        selectedTags = flowLayout.getSelectedList();    //TagFlowLayout 选中值的key
        List<Integer> integers = new ArrayList<>();
        // A null selection is treated as empty, giving an empty string.
        if (selectedTags != null) {
            for (int i : selectedTags) {
                integers.add(i);    //把TagFlowLayout中选中属性的key 转换为 Integer的集合
            }
        }

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < integers.size(); i++) { //通过选中属性的 key 找到性格标签中的数据
            // Positions are indexes into tagList, so they are valid only if tagList was filled in
            // the same order as the adapter's tagNames.
            strings.add(tagList.get(integers.get(i)));
        }

        for (int i = 0; i < strings.size(); i++) { //整合选中的性格标签数据，用 “|”分割
            // The first tag is written without a separator, so the result never starts with "|".
            if (selectedBuffer.length() == 0) {
                selectedBuffer.append(strings.get(i));
            } else {
                selectedBuffer.append("|" + strings.get(i));
            }
        }
        return selectedBuffer.toString();
    }

    //加载宠物性格标签接口
    private void loadPetTags() {
        // The server returns all tags as one "|"-joined label string. The observer splits it into
        // labels, tagNames and tagList in one order and then builds the chips, because later steps
        // use chip positions as indexes into these arrays.
        RetrofitFactory.getInstence().API().getPetTag()
                .compose(setThread())
                .subscribe(new BaseObserver<TagBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<TagBean.ResultBean> t) throws Exception {
                        String label = t.getResult().getLabel();  //标签信息
                        // Setting tagResult here is what lets confirm proceed in new-pet and
                        // character modes.
                        tagResult = t.getResult();  //标签结果封装
                        labels = label.split("[|]");  //标签信息用 “|”分割
                        tagNames = new String[labels.length];  //new 一个String数组
                        for (int i = 0; i < labels.length; i++) {
                            tagNames[i] = labels[i];  //存入String数组
                            LogUtils.log(tagNames[i]);
                            tagList.add(labels[i]);  //存入 String List集合
                        }
                        // Runs only after the arrays above are complete, since the adapter takes
                        // tagNames as its data.
                        setupTagAdapter();     //加载性格标签展示
                    }
                });
    }

    /**
     * Builds one chip per tagNames entry from label_grey_text. In character mode it preselects
     * every chip whose text equals one of the pet's current tags: labels [calm, shy, playful] with
     * characterList [playful] select {2}, and current tags missing from labels are ignored.
     */
    private void setupTagAdapter() {
        final LayoutInflater inFlater = LayoutInflater.from(this);
        TagAdapter<String> tagAdapter;
        flowLayout.setAdapter(tagAdapter =
                new TagAdapter<String>(tagNames) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated against flowLayout with attachToRoot false, so the chip gets
                        // layout params from that parent while the flow layout adds it itself.
                        TextView tv = (TextView) inFlater.inflate(R.layout.label_grey_text,
                                flowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
        // The equals call on the constant handles the null status of new-pet mode without a null
        // check.
        if ("character".equals(status)) {
            Set<Integer> set = new HashSet<Integer>();
            for (int i = 0; i < labels.length; i++) {
                for (int j = 0; j < characterList.size(); j++) {
                    if (labels[i].equals(characterList.get(j))) {
                        set.add(i);
                    }
                }
            }
            // Preselection goes through the adapter after setAdapter, so the chips start checked
            // and a confirm without changes resends the same tags.
            tagAdapter.setSelectedList(set);
        }
    }


    //宠物新增接口
    private void uploadPet() {
        // Zero weight is refused before any request is sent. weightValue must be plain number text
        // here for Double.valueOf to parse it.
        if (Double.valueOf(weightValue) == 0) {
            toast("体重不可以为0，请重新选择");
            return;
        }
        MultipartBody.Part body = null;
        RequestBody requestFile = null;
        // The image part is named "imgFile" and sent as image/jpg only when a path was passed;
        // otherwise body stays null.
        if (imgPath != null) {
            requestFile = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
            body = MultipartBody.Part.createFormData("imgFile", imgFile.getName(), requestFile);
        }
        // Each text field is added only when non-null, so missing extras are left out of the form
        // instead of being sent empty.
        Map<String, RequestBody> map = new HashMap<>();
        if (petName != null) {
            // A null media type makes a plain text part with no Content-Type header.
            map.put("name", RequestBody.create(null, petName));
        }
        if (gender != null) {
            map.put("gender", RequestBody.create(null, gender));
        }
        if (birthday != null) {
            map.put("birthday", RequestBody.create(null, birthday));
        }
        if (sterilization != null) {
            map.put("sterilization", RequestBody.create(null, sterilization));
        }
        if (activeType != null) {
            map.put("activeType", RequestBody.create(null, activeType));
        }
        if (weightValue != null) {
            map.put("weight", RequestBody.create(null, weightValue));
        }
        if (typeId != null) {
            map.put("typeId", RequestBody.create(null, typeId));
        }
        if (breeds != null) {
            map.put("breeds", RequestBody.create(null, breeds));
        }
        // Sends the joined selected tags, which is an empty string when no chip is chosen.
        if (joinSelectedTags() != null) {
            map.put("kidney", RequestBody.create(null, joinSelectedTags()));
        }
        // Location comes from shared preferences and falls back to an empty string when it was
        // never saved.
        map.put("latitude", RequestBody.create(null, sp.getString(PrefKeys.LATITUDE, "")));
        map.put("longitude", RequestBody.create(null, sp.getString(PrefKeys.LONGITUDE, "")));

        RetrofitFactory.getInstence().API().addPet(map, body)
                .compose(setThread())
                .subscribe(new BaseObserver<UploadPetBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<UploadPetBean.ResultBean> t) throws Exception {
                        // On success this tells listeners of EVENT_PET_ADDED that a pet was added,
                        // then opens device selection with the new pet's id and head image URL and
                        // passes isFirstReg on.
                        toast("上传成功");
                        close();
                        EventBus2.getInstance().dispatch(AppConstants.EVENT_PET_ADDED, 0);
                        intent = new Intent(context, ChooseDeviceActivity.class);
                        intent.putExtra("petId", t.getResult().getPetId());
                        intent.putExtra("imgUrl", t.getResult().getPetHeadImg());
                        intent.putExtra("status", "is");
                        intent.putExtra("isFirstReg", isFirstReg);
                        startActivity(intent);
                        finish();
                    }
                });
    }


    //编辑宠物接口
    private void editPetInfo() {
        // Sends only the edited field, keyed by its form name, for the pet given by the petId
        // extra.
        Map<String, String> map = new HashMap<>();
        LogUtils.log("上传体重：" + weightValue);
        if (status.equals("weight")) {
            // Removes a unit carried over from the weight extra: the character class splits at
            // both "K" and "g", so "12.5Kg" gives "12.5".
            if (weightValue.indexOf("Kg") != -1) {
                weightValue = weightValue.split("[Kg]")[0];
            }
            // Same zero-weight check as for a new pet, applied after the unit is removed.
            if (Float.valueOf(weightValue) == 0) {
                toast("体重不可以为0，请重新选择");
                return;
            }
            map.put("weight", weightValue);
        } else {
            // Character mode waits for the tag list, because joinSelectedTags needs it.
            if (tagResult == null) return;
            map.put("kidney", joinSelectedTags().toString());
        }
        RetrofitFactory.getInstence().API().editPetInfos(petId, map)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(this) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        // The changed value goes back to the caller as RESULT_OK: the joined tags
                        // for character mode, or the label text for weight mode, which includes
                        // the unit, for example "6.5Kg".
                        if (status.equals("character")) {
                            String character = joinSelectedTags();
                            intent = new Intent();
                            intent.putExtra("character", character);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else if (status.equals("weight")) {
                            intent = new Intent();
                            intent.putExtra("weight", tvWeight.getText().toString());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                        toast("编辑成功");
                        finish();
                    }
                });
    }

}
