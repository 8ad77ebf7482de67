package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;

/**
 * Shows one notification whose text arrives in intent extras, and reports that notification as
 * read.
 */
public class NotificationDetailsActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String content,time,title,notifyId;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The content, time and title come only from the extras; nothing is fetched from the
        // server for display.
        content = getExtra("content");
        time = getExtra("time");
        title = getExtra("title");
        notifyId = getExtra("notifyId");

        initToolBar(toolbar, "");
        titleTxt.setText(2131690099);

        // mark the notification as read, then show its details
        RetrofitFactory.getInstence().API()
                .readMsg(notifyId,"READ")
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    // The fields are filled only when the read call succeeds. If it fails, the
                    // screen stays blank even though the text is already held.
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        tvContent.setText(content);
                        tvTime.setText(time);
                        tv_title.setText(title);
                    }
                });
    }

    @Override
    public int getLayoutID() {
        return 2131492955;
    }

    @Override
    public void onClick(View v) {

    }
}
