/*
 * Lets the user pick a feedback type from a fixed list of three labels. Tapping a row returns that
 * row's label in the bian extra with RESULT_OK and closes the screen, which is how
 * UserMessageActivity receives it.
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

/***
 * 反馈选择问题类型
 */

public class UserMessageTypeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;

   /**
    * Filled once during setup. The adapter shows this same list, so a list position is also a
    * valid index here.
    */
   private List<String> typeList = new ArrayList<>();


    @Override
    public int getLayoutID() {
        return R.layout.activity_user_type;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.user_mess_type);

        // The three labels are read from string resources, so the returned text follows the
        // current language.
        typeList.add(getString(R.string.user_set));
        typeList.add(getString(R.string.idear));
        typeList.add(getString(R.string.other_pro));

        listView.setAdapter(new CommonAdapter<String>(context, typeList, R.layout.listview_item_message_type) {
            @Override
            public void convert(CommonViewHolder holder, String item) {
                // Puts the row's label into the row's text view.
                holder.setText3(2131297268, item);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes typeList directly, so the caller gets the same text the row
                // showed.
                intent.putExtra("bian", typeList.get(position));
                setResult(RESULT_OK, intent);
                // Closing right after setResult hands the chosen label straight back to the
                // caller's onActivityResult.
                finish();
            }
        });
    }
}
