/*
 * Shows a searchable list of pet breeds fetched from the server and reports the breed the user
 * picks. Setup reads the intent extras, starts the request with the breeds extra and wires the
 * search field. When the response arrives, the breed list is sorted, wrapped in PetKindAdapter and
 * attached, and only then does typing filter the list or a tap pick a row. A tap either returns
 * the choice to the calling activity, when a type extra was given, or opens AddPetDataActivity
 * with the breed's data.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.PetKindAdapter;
import com.tortevex.sherpa.biz.bean.PetKindBean;
import com.tortevex.sherpa.biz.initialsort.BreedNameComparator;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.KeyboardUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetKindActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.lv_pet_kind)
    ListView listView;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rl_edit)
    AutoRelativeLayout rl_edit;
    /**
     * Null until loadPetKinds() receives a response; the text listener and the item clicks both
     * depend on it.
     */
    private PetKindAdapter kindAdapter;
    /**
     * Value of the breeds extra; it is the argument of the getPetList request and is passed on
     * unchanged with every selection.
     */
    private String breeds;
    /**
     * Mode switch: any non-null type extra makes a tap return a result instead of opening
     * AddPetDataActivity.
     */
    private String type;
    private String firstRegFlag;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();

        type = getExtra("type");
        firstRegFlag = getExtra("isFirstReg");
        initToolBar(toolbar, "");
        titleTxt.setText(2131690139);

        breeds=getIntent().getStringExtra("breeds");
        listView.setTextFilterEnabled(true);
        loadPetKinds();
        edtSearch.setOnClickListener(this);
        rl_edit.setOnClickListener(this);
        //添加Edittext属性侦听器
        edtSearch.addTextChangedListener(new TextWatcher() {
            //EditText内容变化中侦听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the breed list has loaded meets a null adapter and is not
                // applied as a filter. It is also not replayed once the adapter is set.
                if (kindAdapter != null) {

                    kindAdapter.getFilter().filter(s);
                    kindAdapter.setFilterText(s.toString());
                }
                // The toast fires only when the length is exactly 10. Typing the tenth character
                // shows it once, but an eleventh character, or a paste that jumps straight to 12
                // characters, does not.
                if (s.length() == 10) {
                    toast(getResources().getString(2131690012));
                }

            }


            //EditText内容变化前侦听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //EditText内容变化后侦听
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return 2131492959;
    }

    @Override
    public void onClick(View v) {
        // The search field and its surrounding layout share one handler, so tapping either one
        // puts the cursor in the field.
        switch (v.getId()) {
            case R.id.edt_search:
            case R.id.rl_edit:
                edtSearch.setCursorVisible(true);// 设置输入框中的光标可见
                // Focusability is turned on before requestFocus, since Android refuses focus to a
                // view that is not focusable in the current mode. showSoftKeyboard runs last,
                // after the field holds focus.
                edtSearch.setFocusable(true); // 设置输入框可聚焦
                edtSearch.setFocusableInTouchMode(true);// 设置触摸聚焦
                edtSearch.requestFocus();
                KeyboardUtils.showSoftKeyboard((Activity) context); // 打开软键盘
                return;
        }
    }

    private void loadPetKinds() {

        RetrofitFactory.getInstence().API()
                .getPetList(breeds)
                .compose(setThread())
                .subscribe(new BaseObserver<PetKindBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<PetKindBean.ResultBean> petKindBean) throws Exception {
                        List<PetKindBean.ResultBean.BreedListBean> breedsNamesStr = new ArrayList<>();
                        kindAdapter = new PetKindAdapter(petKindBean.getResult().getBreedList(), context);
                        // The sort runs after the adapter is constructed, on the list object from
                        // getResult().getBreedList(). The rows follow that order only if the
                        // adapter reads this same list.
                        Collections.sort(petKindBean.getResult().getBreedList(), new BreedNameComparator());
                        kindAdapter.notifyDataSetInvalidated();
                        listView.setAdapter(kindAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {

                                // Both branches read the breed at position i from
                                // kindAdapter.getBreeds(), so that list must line up with the rows
                                // on screen, including after filtering.
                                if (type != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("typeId", kindAdapter.getBreeds().get(i).getId());
                                    intent.putExtra("name", kindAdapter.getBreeds().get(i).getNameCh());
                                    intent.putExtra("breeds", breeds);
                                    // setResult must come before finish() so the caller receives
                                    // RESULT_OK with typeId, name and breeds.
                                    PetKindActivity.this.setResult(RESULT_OK, intent);
                                    finish();
                                } else {

                                    if(kindAdapter.getBreeds().size()>0){
                                        // The chosen breed's image URL and id go to
                                        // AddPetDataActivity along with the breeds and isFirstReg
                                        // values. This screen stays open underneath, since
                                        // finish() is not called on this path.
                                        Intent intent = new Intent(context,AddPetDataActivity.class);
                                        intent.putExtra("url", kindAdapter.getBreeds().get(i).getImgUrl());
                                        intent.putExtra("typeId", kindAdapter.getBreeds().get(i).getId());
                                        intent.putExtra("breeds", breeds);
                                        intent.putExtra("isFirstReg",firstRegFlag);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(context,AddPetDataActivity.class);
                                        intent.putExtra("url", kindAdapter.getBreeds().get(i).getImgUrl());
                                        intent.putExtra("typeId", kindAdapter.getBreeds().get(i).getId());
                                        intent.putExtra("breeds", breeds);
                                        intent.putExtra("isFirstReg",firstRegFlag);
                                        startActivity(intent);
                                    }

                                }
                            }
                        });
                    }
                });
    }
}
