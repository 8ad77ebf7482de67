/*
 * Shows a list of light colours passed in under the "color" intent extra and returns the one
 * tapped. Each row shows the colour's description and tints a shape background with its colour
 * value. Tapping a row sets RESULT_OK with the raw colour under "color" and its description under
 * "color_name", then closes.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.CircleInfoBean.ResultBean.LightColorListBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseColorActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Replaced by the intent extra; the adapter and the click listener share this same list, so
     * list positions line up with its indexes.
     */
    private List<LightColorListBean> colorList=new ArrayList<>();
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar,"");
        titleTxt.setText(R.string.t_94);

        // Unchecked cast: the extra has to be a serializable List of LightColorListBean.
        colorList= (List<LightColorListBean>) getIntent().getSerializableExtra("color");
        listView.setAdapter(new CommonAdapter<LightColorListBean>(context,colorList,R.layout.list_item_choose_color) {
            @Override
            public void convert(CommonViewHolder holder, LightColorListBean item) {
                TextView tv=(TextView) holder.findView(R.id.tv_color_name);
                ImageView ivColor=(ImageView) holder.findView(R.id.iv_color);
                tv.setText(item.getColorDesc());
                // The iv_color background must be a GradientDrawable, or this cast throws. Its
                // colour is "#" plus convertColor's output, and Color.parseColor throws
                // IllegalArgumentException if that string is not a valid colour.
                GradientDrawable bg= (GradientDrawable) ivColor.getBackground();
                bg.setColor(Color.parseColor("#"+convertColor(item.getColor())));
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i =new Intent();
                // Returns the raw getColor value, not the converted string used for display.
                i.putExtra("color",colorList.get(position).getColor());
                i.putExtra("color_name",colorList.get(position).getColorDesc());
                setResult(RESULT_OK,i);
                finish();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_choose_color;
    }
}
