/*
 * Lets the user pick a Wi-Fi security type from a fixed list and returns the choice to the caller.
 * The six labels are added once and shown one per row. A tap puts the chosen label in the result
 * intent under the key "bian" with RESULT_OK and closes the screen.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置wifi的安全选项
 */
public class WifiTypeActivity extends BaseActivity {

    // toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Fixed options in display order; list positions index straight into it because the list has
     * no header.
     */
    private List<String> securityTypes = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_wifitype;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText("安全类型");

        // The texts themselves are returned, so the caller receives the label string rather than
        // an index.
        securityTypes.add("无");
        securityTypes.add("WEP");
        securityTypes.add("WAP");
        securityTypes.add("WPA2");
        securityTypes.add("WPA企业级");
        securityTypes.add("WPA2企业级");

        listView.setAdapter(new CommonAdapter<String>(context, securityTypes, R.layout.item_no) {
            @Override
            public void convert(CommonViewHolder helper, String item) {
                helper.setText3(R.id.tv_title, item);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.putExtra("bian", securityTypes.get(position));
                // Finishing right after setResult delivers the choice to the activity that started
                // this one for a result; leaving with back returns Android's default
                // RESULT_CANCELED instead.
                setResult(RESULT_OK, i);
                finish();
            }
        });

    }
}
