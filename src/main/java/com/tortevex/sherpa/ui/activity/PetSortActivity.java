/*
 * petList is the single ordered list of pets: it is filled from the intent once, rearranged in
 * place by drag moves, and read in its current order by savePetSort. ItemTouchHelper reports each
 * drag step to onMove, which goes through movePet so the list and the adapter's displayed rows
 * change together. Only a successful save broadcasts eventSortPet and closes the screen; until
 * then the new order lives only in this activity.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.biz.adapter.PetSortAdapter;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MyBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.EventKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reorders my pets. The list comes from MyFragment in the "sortJson" extra; rows are dragged into
 * place, and saving sends the pet ids in their new order as a JSON array ("indexInfo").
 */
public class PetSortActivity extends BaseActivity {

    private List<MyBean.ResultBean.PetListBean> petList;
    private PetSortAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pet_sort;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initAllMembersView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.title_txt);
        TextView tvAdd = findViewById(R.id.tv_add);
        RecyclerView recyclerView = findViewById(R.id.rv_pet_sort);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.pet_sort_title);
        tvAdd.setText(R.string.save);
        tvAdd.setOnClickListener(this);

        // This is an unchecked cast of the serialized extra. A missing extra becomes an empty
        // list, so saving then sends "[]".
        petList = (List<MyBean.ResultBean.PetListBean>) getIntent().getSerializableExtra("sortJson");
        if (petList == null) {
            petList = new ArrayList<>();
        }
        adapter = new PetSortAdapter(petList, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Drag flags allow only up and down moves. Swipe flags are 0, so rows cannot be swiped
        // away and onSwiped has nothing to do.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // onMove fires each time the dragged row passes another. Dragging row 0 down past
                // three rows gives three calls (0↔1, 1↔2, 2↔3), which leave the pet at index 3 and
                // shift the others up by one.
                movePet(from.getAdapterPosition(), to.getAdapterPosition());
                // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking
                // the row from its new position.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }

    private void movePet(int from, int to) {
        // The data list is changed first, then the adapter is told about the move. Without the
        // notify, the rows on screen would not follow the list.
        Collections.swap(petList, from, to);
        adapter.notifyItemMoved(from, to);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                savePetSort();
                break;
        }
    }

    private void savePetSort() {
        // The ids are collected in the current list order. If pets with ids 1, 2, 3 were dragged
        // into the order 3, 1, 2, Gson produces ["3","1","2"].
        List<String> ids = new ArrayList<>();
        for (MyBean.ResultBean.PetListBean pet : petList) {
            ids.add(pet.getId());
        }
        RetrofitFactory.getInstence().API().petSort(new Gson().toJson(ids))
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        toast(R.string.modify_success);
                        // The value 0 goes with the event, so listeners of eventSortPet know the
                        // order has changed on the server.
                        EventBus2.getInstance().dispatch(EventKeys.eventSortPet, 0);
                        // The screen closes only in the success callback, so a failed save leaves
                        // the reordered list open to try again.
                        finish();
                    }
                });
    }
}
