/*
 * Shows the food choices for a pet breed and starts the next step of the food picker. On creation
 * it reads the "breeds" extra and requests the food data for that breed. The reply is stored in
 * result, and only then does setAdapter fill the list and attach the click handler. A tap forwards
 * the breed, the chosen food name and the age list to FoodAgeActivity, and also the shape list
 * when the breed is "DOG".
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
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.FoodBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;

import java.io.Serializable;

public class FoodActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Breed string from the "breeds" extra; it keys the server request and is passed on unchanged
     * to the next screen.
     */
    private String breed;
    /**
     * Last server reply, holding the food list and the age and shape lists that the click handler
     * forwards; it is set only in loadFood's success callback.
     */
    private FoodBean.ResultBean result;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        // Read before loadFood runs, since the request is keyed on it.
        breed = getExtra("breeds");
        initToolBar(toolbar,"");
        titleTxt.setText(R.string.home_food_tips);

        // Requested last, once views and breed are ready; the list stays empty until the reply
        // arrives.
        loadFood();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_food;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Binds the ration list from result to the ListView; it is called only from the success
     * callback, so result is already set.
     */
    private void setAdapter(){
        listView.setAdapter(new CommonAdapter<FoodBean.ResultBean.RationListBean>(context,result.getRationList(),R.layout.list_item_character) {
            @Override
            public void convert(CommonViewHolder holder, FoodBean.ResultBean.RationListBean bean) {
                TextView txt = (TextView) holder.findView(R.id.title_item);
                ImageView img = (ImageView) holder.findView(R.id.flag_item);
                // The shared row layout has a flag icon that this list does not use.
                img.setVisibility(View.GONE);
                txt.setText(bean.getRationName());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context,FoodAgeActivity.class);
                intent.putExtra("breeds",breed);
                // position indexes the same ration list the adapter was built from, so the tapped
                // row's name is the one sent.
                intent.putExtra("food",result.getRationList().get(position).getRationName());
                // The cast selects the Serializable overload of putExtra; FoodAgeActivity reads it
                // back with getSerializableExtra.
                intent.putExtra("age",(Serializable)result.getRationAge());
                // Only the "DOG" path goes on to a shape step, so only then is the shape list
                // sent; FoodAgeActivity tests the same string.
                if(breed.equals("DOG"))
                    intent.putExtra("shape",(Serializable)result.getRationShape());
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the food data for breed, applying the base class's setThread transformer before
     * subscribing; onSuccees receives the parsed reply.
     */
    private void loadFood(){
        RetrofitFactory.getInstence().API()
                .getFoodPet(breed)
                .compose(this.<BaseEntity<FoodBean.ResultBean>>setThread())
                .subscribe(new BaseObserver<FoodBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<FoodBean.ResultBean> baseEntity) throws Exception {
                        result = baseEntity.getResult();
                        setAdapter();
                    }
                });
    }
}
