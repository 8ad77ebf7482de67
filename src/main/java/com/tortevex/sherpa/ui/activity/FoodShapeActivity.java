/*
 * Last step of the food picker for dogs: it lists the shapes passed in and stores the pick. food
 * already holds the "food-age" text from FoodAgeActivity. A tap saves "food-age-shape" under
 * foodKey with commit, dispatches eventAddFood and closes the screen.
 */
package com.tortevex.sherpa.ui.activity;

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
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodShapeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Label built so far; for example, "Kibble-Adult" plus a tap on "Small" stores
     * "Kibble-Adult-Small".
     */
    private String food;
    private List<String> shapes = new ArrayList<>();

    @Override
    protected void initAllMembersView(final Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleTxt.setText(R.string.food_shape);
        initToolBar(toolbar,"");
        registerClose();
        food = getExtra("food");
        // Replaces the empty initial list with the list passed through by FoodAgeActivity, sent as
        // a Serializable List<String>.
        shapes = (List<String>) getIntent().getSerializableExtra("shape");
        setAdapter();
    }

    private void setAdapter() {


        listView.setAdapter(new CommonAdapter<String>(context,shapes,R.layout.list_item_character) {

            @Override
            public void convert(CommonViewHolder holder, final String shape) {
                TextView txt = (TextView) holder.findView(R.id.title_item);
                ImageView img = (ImageView) holder.findView(R.id.flag_item);
                // The shared row layout's flag icon is not used here.
                img.setVisibility(View.GONE);
                txt.setText(shape);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same shapes list the adapter shows; commit is synchronous,
                // so the value is saved before the dispatch below.
                sp.edit().putString(PreferenceUtils.foodKey,food + "-" + shapes.get(position)).commit();
                EventBus2.getInstance().dispatch(EventKeys.eventAddFood, 0);
                close();
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_food_shape;
    }

    @Override
    public void onClick(View v) {

    }
}
