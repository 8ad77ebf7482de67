/*
 * Lets the user pick a topic or type a new one, and returns the choice to the calling activity as
 * a result. Suggestions are fetched with the current text on every edit and mapped into TopicModel
 * items that back a ListView. Tapping a row returns its id, model and name. Pressing send or the
 * cancel view with text returns a new TopicModel that has an empty id and the typed name; with no
 * text, the result is RESULT_CANCELED.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.TopicListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.KeyboardUtils;
import com.shuyu.textutillib.model.TopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TopicListActivity extends BaseActivity {
    @BindView(R.id.edt_topic)
    EditText edtTopic;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    /**
     * Created anew each time a result is set, so no extras carry over from an earlier selection.
     */
    private Intent resultIntent;
    private List<TopicListBean.ResultBean> topicBeans = new ArrayList<>();
    /**
     * Backs the ListView and the row click handler; each response replaces it with a fresh list,
     * so row positions map straight onto it.
     */
    private List<TopicModel> topicItems = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return 2131492976;
    }

    /**
     * Requests topics matching content; an empty string is sent on start. Each result bean becomes
     * a TopicModel with its id, its getToipcDec text as the name, and its count as a string (12
     * becomes "12"). A new adapter is then set, because topicItems is now a different list object.
     */
    private void loadTopics(String content) {
        RetrofitFactory.getInstence().API()
                .getTopicList(content)
                .compose(setThread())
                .subscribe(new BaseObserver1<List<TopicListBean.ResultBean>>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<List<TopicListBean.ResultBean>> t) throws Exception {
                        topicBeans = t.getResult();
                        topicItems = new ArrayList<>();
                        for (int i = 0; i < topicBeans.size(); i++) {
                            TopicModel topicItem = new TopicModel();
                            topicItem.setTopicId(topicBeans.get(i).getId());
                            topicItem.setTopicName(topicBeans.get(i).getToipcDec());
                            topicItem.setTopNum(topicBeans.get(i).getNums()+"");
                            topicItems.add(topicItem);
                        }
                        setAdapter();
                    }
                });
    }

    /**
     * Builds a new CommonAdapter over the current topicItems; each row shows the name and the
     * count formatted through a string resource.
     */
    private void setAdapter() {
        listView.setAdapter(new CommonAdapter<TopicModel>(context, topicItems, 2131492864) {
            @Override
            public void convert(CommonViewHolder helper, TopicModel item) {
                helper.setText3(R.id.tv_topic_name, item.getTopicName());
                helper.setText3(R.id.tv_topic_content, getString(2131690247, item.getTopNum()));
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tv_cancle.setOnClickListener(this);
        loadTopics("");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resultIntent = new Intent();
                resultIntent.putExtra("topicId", topicItems.get(position).getTopicId());
                resultIntent.putExtra("topicModel", topicItems.get(position));
                resultIntent.putExtra("topicName", topicItems.get(position).getTopicName());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        edtTopic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_ACTION_SEND is acted on, but true is returned for every action, so the
                // event is always consumed.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(edtTopic.getText().toString())) {
                        // The list is refilled with exactly one item, so index 0 is the typed
                        // topic; its empty topicId and topNum distinguish it from server topics.
                        topicItems.clear();
                        KeyboardUtils.hideKeyboard((Activity) context);
                        TopicModel topicItem = new TopicModel();
                        topicItem.setTopNum("");
                        topicItem.setTopicName(edtTopic.getText().toString());
                        topicItem.setTopicId("");
                        topicItems.add(topicItem);
                        resultIntent = new Intent();
                        resultIntent.putExtra("topicModel", topicItems.get(0));
                        resultIntent.putExtra("topicId", topicItems.get(0).getTopicId());
                        resultIntent.putExtra("topicName", topicItems.get(0).getTopicName());
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
                return true;
            }
        });
        edtTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                topicBeans.clear();
                // At exactly 50 characters a toast is shown, but the request below is still sent
                // with the full text.
                if (charSequence.length() == 50) {
                    toast(getResources().getString(2131690014));
                }
                loadTopics(charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * With text in the field, the cancel view returns it as a custom topic with RESULT_OK, the
     * same as the send action; with no text it reports RESULT_CANCELED. finish runs in both cases.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (!TextUtils.isEmpty(edtTopic.getText().toString())) {
                    resultIntent = new Intent();
                    topicItems.clear();
                    KeyboardUtils.hideKeyboard((Activity) context);
                    TopicModel topicItem = new TopicModel();
                    topicItem.setTopNum("");
                    topicItem.setTopicName(edtTopic.getText().toString());
                    topicItem.setTopicId("");
                    topicItems.add(topicItem);
                    resultIntent = new Intent();
                    resultIntent.putExtra("topicModel", topicItems.get(0));
                    resultIntent.putExtra("topicId", topicItems.get(0).getTopicId());
                    resultIntent.putExtra("topicName", topicItems.get(0).getTopicName());
                    setResult(RESULT_OK, resultIntent);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
                break;
        }
    }
}
