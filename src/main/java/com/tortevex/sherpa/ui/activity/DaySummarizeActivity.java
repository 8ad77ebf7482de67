/*
 * Sets up a daily-summary screen: it binds the toolbar views, sets the title and the toolbar icon,
 * then builds a year and month structure. loadYearSummaries creates one YearBean per year from
 * 1990 to 1999, gives each one twelve MonthBean entries, and puts the list under the key "year" in
 * a fastjson JSONObject. onClick has an empty body.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.YearBean;

import java.util.ArrayList;
import java.util.List;

public class DaySummarizeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;

    @Override
    public int getLayoutID() {
        return R.layout.activity_daily_summarize;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding has to happen before the toolbar, title and icon fields below are used.
        ButterKnife.bind(this);

        initToolBar(toolbar, "");
        titleTxt.setText("每日总结");
        ivToolbar.setImageResource(R.mipmap.i_yhzx_jia);

        loadYearSummaries();
    }

    @Override
    public void onClick(View v) {

    }


    private void loadYearSummaries() {

        // 加载映射实体类
        List<YearBean> yearBeans = new ArrayList<YearBean>();
        // Both upper bounds are exclusive: i runs from 1990 to 1999 and j from 1 to 12, which
        // gives 10 years × 12 months = 120 MonthBean objects.
        for (int i = 1990; i < 2000; i++) {
            YearBean yearBean = new YearBean();
            yearBean.setYear(i + "年");
            List<YearBean.MonthBean> monthBeans = new ArrayList<>();
            for (int j = 1; j < 13; j++) {
                YearBean.MonthBean monthBean = new YearBean.MonthBean();
                monthBean.setMonth(j + "月");
                monthBeans.add(monthBean);
            }
            yearBean.setMonthBean(monthBeans);
            yearBeans.add(yearBean);
        }

        //json数据结果
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", yearBeans);
        jsonObject.toString();
    }
}
