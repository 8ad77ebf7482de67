/*
 * Help screen that sends taps on three rows to other screens. The help-center row opens
 * QuestionActivity, and the leave-word row opens UserMessageActivity. The usage-introduction row
 * opens WebActivity with the help URL this activity received in its own intent. initAllMembersView
 * injects the views and registers this activity as the click listener for all three rows, so
 * onClick only handles those three IDs.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.llHelpCenter)
    AutoLinearLayout llHelpCenter;
    @BindView(R.id.llLeaveWord)
    AutoLinearLayout llLeaveWord;
    @BindView(R.id.ll_use_introduce)
    AutoLinearLayout ll_use_introduce;

    /**
     * Read from the "helpUrl" extra during setup and passed on unchanged as the "url" extra of the
     * WebActivity intent.
     */
    private String helpUrl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding has to come first, because every view field used below stays null until it runs.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.help_center);
        llHelpCenter.setOnClickListener(this);
        llLeaveWord.setOnClickListener(this);
        ll_use_introduce.setOnClickListener(this);
        helpUrl = getExtra("helpUrl");
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_help;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.llHelpCenter:
                intent = new Intent(context, QuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.llLeaveWord:
                intent = new Intent(context, UserMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_use_introduce:
                intent = new Intent(context, WebActivity.class);
                // The "web" extra marks the page as the usage introduction, alongside the URL
                // itself.
                intent.putExtra("web", "use");
                intent.putExtra("url",helpUrl);
                startActivity(intent);
                break;
        }
    }
}
