/*
 * Shows one notification from the title, time, content and notifyId extras it was started with. It
 * then tells the server the notification has been read by calling readMsg with notifyId and
 * "READ". The text is set before the request is made, and the success handler does nothing.
 */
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

    /**
     * All four values are read once from the launching intent in initAllMembersView. notifyId is
     * used only for the readMsg call.
     */
    private String content,time,title,notifyId;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        content = getExtra("content");
        time = getExtra("time");
        title = getExtra("title");
        notifyId = getExtra("notifyId");

        initToolBar(toolbar, "");
        titleTxt.setText(2131690099);
        // The details are shown whether or not the read call below succeeds.
        tvContent.setText(content);
        tvTime.setText(time);
        tv_title.setText(title);

        // mark the notification as read
        RetrofitFactory.getInstence().API()
                .readMsg(notifyId,"READ")
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    // Nothing on screen depends on the reply, so success needs no handling.
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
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
