/*
 * Lists the user's pets from the server. Tapping one opens ChooseDeviceActivity with that pet's id
 * and head image URL, and a footer row opens AddPetActivity. The list reloads in onResume and on
 * the eventAdd event. Each successful load swaps in a new pets list and a fresh adapter built on
 * it.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.tortevex.sherpa.biz.bean.MyPetListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoosePetActivity extends BaseActivity implements EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Starts empty, so the click handler's size check works before the first load. Each load
     * replaces this list object rather than filling it.
     */
    private List<MyPetListBean.ResultBean.PetListBean> pets = new ArrayList<>();
    /**
     * Builds a new adapter over the current pets list each time, so it must be called after pets
     * is reassigned.
     */
    private void setAdapter() {
        listView.setAdapter(new CommonAdapter<MyPetListBean.ResultBean.PetListBean>(context,pets,R.layout.item_list_mypet) {
            @Override
            public void convert(CommonViewHolder holder, MyPetListBean.ResultBean.PetListBean bean) {
                holder.setText3(R.id.tv_name,bean.getName());
                holder.setImageUrl(R.id.img_icon,bean.getHeadImgUrl(),ChoosePetActivity.this.context);

                CircleImageView circleImageView = (CircleImageView) holder.findView(R.id.img_icon);
                ImageView imageView = (ImageView) holder.findView(R.id.img_sex);
                // Gives each pet's round avatar a border of width 2 in the bg_blue colour.
                circleImageView.setBorderColor(ChoosePetActivity.this.getResources().getColor(R.color.bg_blue));//设置颜色
                circleImageView.setBorderWidth(2);
            }
        });
    }

    private void loadPetList(){
        // Fetches the pet list with the "CONTROL" argument. Only onSuccees updates pets, so a
        // failed request leaves the previous list in place.
        RetrofitFactory.getInstence().API()
                .getMyPetList("CONTROL")
                .compose(setThread())
                .subscribe(new BaseObserver<MyPetListBean.ResultBean>(context) {
                               @Override
                               protected void onSuccees(BaseEntity<MyPetListBean.ResultBean> t) throws Exception {
                                   pets = t.getResult().getPetList();
                                   setAdapter();
                               }
                           }
                );
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        registerClose();
        initToolBar(toolbar, "");

        titleTxt.setText(R.string.add);

        // Inflated with no parent, then added as the list's last row. Its ll_foot child, not the
        // row itself, carries the click listener.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footview_addpet,null);
        AutoLinearLayout addLayout = footerView.findViewById(R.id.ll_foot);
        listView.addFooterView(footerView);


        addLayout.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits at position pets.size(), so this check ignores taps on it. With
                // 3 pets, positions 0 to 2 open a pet and position 3 is skipped here.
                if (position < pets.size()) {
                    Intent intent = new Intent(context, ChooseDeviceActivity.class);
                    // Both extras are sent as strings by concatenating with "", so a null value
                    // arrives as the text "null".
                    intent.putExtra("petId", pets.get(position).getId() + "");

                    intent.putExtra("imgUrl",pets.get(position).getHeadImgUrl() + "");
                    startActivity(intent);
                }
            }


        });
    }

    @Override
    public void notifyAllActivity(String event, int code) {
        super.notifyAllActivity(event, code);
        // Every event reaches the base class first; only eventAdd also reloads the list.
        if (event.equals(EventKeys.eventAdd)) {
            loadPetList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_foot:
                //添加宠物
                startActivity(new Intent(context, AddPetActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_choose_pet;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from AddPetActivity.
        loadPetList();
    }
}
