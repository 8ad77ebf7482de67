/*
 * Shows help questions for one of three device types and lets the user filter them by typed text.
 * Checking a radio button clears the search box and asks the server for that device's question
 * list. Each successful response puts a new adapter on the list. Text typed into the search box
 * goes to the current adapter's filter, so filtering only works on the list loaded last. The Orion
 * button is checked at the end of setup, and that check triggers the first load.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.HelpAdapter;
import com.tortevex.sherpa.biz.bean.HelpListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.KeyboardUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rgDevice)
    RadioGroup rgDevice;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_edit)
    AutoRelativeLayout rl_edit;

    /**
     * A new adapter is built for every successful load. It stays null until the first response
     * arrives, which is why the text watcher checks it.
     */
    private HelpAdapter adapter;
    /**
     * Each response replaces this list rather than adding to it.
     */
    private List<HelpListBean.ResultBean.QuestionListBean> questionList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_question;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.help);
        // The activity handles clicks on both the search box and its surrounding layout; see
        // onClick.
        edtSearch.setOnClickListener(this);

        listView.setTextFilterEnabled(true);
        rl_edit.setOnClickListener(this);
        rgDevice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Each branch empties the search box first, and then requests the chosen device's
            // list. Ids that are not listed are ignored.
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rbSherpa:
                        edtSearch.setText("");
                        loadQuestions("Sherpa");
                        break;
                    case R.id.rbOrion:
                        edtSearch.setText("");
                        loadQuestions("Orion");
                        break;
                    case R.id.rbSatrurnPro:
                        edtSearch.setText("");
                        loadQuestions("SaturnPro");
                        break;
                }

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (adapter != null) {
                    // The text goes to the adapter's filter and is also given to the adapter
                    // through setFilterText.
                    adapter.getFilter().filter(charSequence);
                    adapter.setFilterText(charSequence.toString());
                }
                // The limit notice appears each time the text reaches exactly ten characters.
                // Nothing here stops further typing.
                if (charSequence.length() == 10) {
                    toast(getResources().getString(R.string.search_limit));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // This runs after the change listener is installed, so the listener fires and performs the
        // first load, for Orion.
        rgDevice.check(R.id.rbOrion);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the area around the box shows the cursor and opens the soft keyboard.
            // Tapping the box itself only shows the cursor.
            case R.id.rl_edit:
                edtSearch.setCursorVisible(true);
                KeyboardUtils.showKeyboard((Activity) context);
                break;
            case R.id.edtSearch:
                edtSearch.setCursorVisible(true);
                break;
        }
    }

    private void loadQuestions(String deviceType) {
        // The device name is sent as given. On success the list view gets a fresh adapter over the
        // returned question list.
        RetrofitFactory.getInstence().API().getQuestionList(deviceType)
                .compose(setThread()).subscribe(new BaseObserver<HelpListBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<HelpListBean.ResultBean> t) throws Exception {
                questionList = t.getResult().getQuestionList();
                adapter = new HelpAdapter( questionList,context);
                listView.setAdapter(adapter);
            }
        });
    }
}
