/*
 * Second step of the food picker: it lists the ages passed on by FoodActivity and turns a tap into
 * either a shape step or a saved choice. The breed, food name and both lists come from intent
 * extras, and setAdapter shows the ages. For "DOG", a tap opens FoodShapeActivity with the shapes
 * and the text "food-age". For any other breed, that text is written to the shared preferences
 * under foodKey, eventAddFood is dispatched and the screen closes.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodAgeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;

    private String breed;
    private String food;
    /**
     * The empty initial list is overwritten by the extra, which is absent for breeds other than
     * "DOG"; shapes is only read on the "DOG" path.
     */
    private List<String> shapes = new ArrayList<>();
    private List<String> ages = new ArrayList<>();

    @Override
    protected void initAllMembersView(final Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar,"");
        registerClose();
        titleTxt.setText(R.string.food_age);
        breed = getExtra("breeds");
        food = getExtra("food");
        // Unchecked casts, since FoodActivity sends these extras as List<String> cast to
        // Serializable.
        shapes = (List<String>) getIntent().getSerializableExtra("shape");
        ages = (List<String>) getIntent().getSerializableExtra("age");
        setAdapter();
    }

    private void setAdapter() {


        // Rows show the age strings in the order they were received.
        listView.setAdapter(new CommonAdapter<String>(context,ages,R.layout.list_item_character) {

            @Override
            public void convert(CommonViewHolder holder, final String age) {
                TextView txt = (TextView) holder.findView(R.id.title_item);
                ImageView img = (ImageView) holder.findView(R.id.flag_item);
                img.setVisibility(View.GONE);
                txt.setText(age);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(breed.equals("DOG")) {
                    Intent intent = new Intent(context, FoodShapeActivity.class);
                    intent.putExtra("shape", (Serializable) shapes);
                    // Joins food and age with a dash; for example, food "Kibble" and age "Adult"
                    // give "Kibble-Adult", and the shape step appends its own suffix to this.
                    intent.putExtra("food", food + "-" + ages.get(position));
                    startActivity(intent);
                }else {
                    // commit writes synchronously, so the value is stored before the event is
                    // dispatched.
                    sp.edit().putString(PreferenceUtils.foodKey,food + "-" + ages.get(position)).commit();
                    EventBus2.getInstance().dispatch(EventKeys.eventAddFood, 0);
                    // Closes this step once the choice is saved.
                    close();
                }
            }
        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_food_age;
    }

    @Override
    public void onClick(View v) {

    }
}
