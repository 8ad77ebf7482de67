/*
 * Shows a searchable list of help questions for one of two device models, picked with a radio
 * group. Checking a radio button clears the search box and fetches that model's questions from the
 * server, and the result replaces both the list and the HelpAdapter. Typing in the search box
 * passes the text to the current adapter's filter. The first load happens only because the Sherpa
 * button is checked at the end of setup, after the listener is registered.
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
import com.tortevex.sherpa.util.ActivityUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.rg_device)
    RadioGroup rgDevice;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rl_edit)
    AutoRelativeLayout rl_edit;

    /**
     * Replaced as a whole by each successful load, not appended to.
     */
    private List<HelpListBean.ResultBean.QuestionListBean> questions = new ArrayList<>();
    /**
     * Null until the first load succeeds; the text watcher checks for this before filtering.
     */
    private HelpAdapter adapter;

    @Override
    public int getLayoutID() {
        return 2131492939;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText("常见问题");

        edtSearch.setOnClickListener(this);

        listView.setTextFilterEnabled(true);
        rl_edit.setOnClickListener(this);
        rgDevice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_orion:
                        // Clearing the box fires onTextChanged, which filters the current adapter
                        // with an empty string before the new list arrives.
                        edtSearch.setText("");
                        loadHelpList("Orion");
                        break;
                    case R.id.rb_sherpa:
                        edtSearch.setText("");
                        loadHelpList("Sherpa");
                        break;
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text goes to the adapter's Filter, and setFilterText also stores it on the
                // adapter as a plain string.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                    adapter.setFilterText(s.toString());
                }
                // The toast fires only when the length is exactly 10, e.g. as the tenth character
                // is typed, not for longer text.
                if (s.length() == 10) {
                    toast(getResources().getString(2131689855));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This must run after setOnCheckedChangeListener, because checking rb_sherpa here is what
        // triggers the first loadHelpList("Sherpa").
        rgDevice.check(R.id.rb_sherpa);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit:
                // Tapping the surrounding layout shows the cursor and opens the soft keyboard.
                // Tapping the box itself only shows the cursor.
                edtSearch.setCursorVisible(true);
                ActivityUtil.showKeyboard((Activity)context);
                break;
            case R.id.edt_search:
                //搜索框点击问题==》获取焦点
                edtSearch.setCursorVisible(true);
                break;
        }
    }


    /**
     * termModel is sent to getQuestionList. On success, questions and adapter are both replaced
     * and the ListView is handed the new adapter.
     */
    private void loadHelpList(String termModel) {
        RetrofitFactory.getInstence().API().getQuestionList(termModel).compose(setThread())
                .subscribe(new BaseObserver<HelpListBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<HelpListBean.ResultBean> t) throws Exception {

                        questions = t.getResult().getQuestionList();
                        adapter = new HelpAdapter(questions, context);
                        listView.setAdapter(adapter);

                    }
                });

    }
}
