/*
 * Pairs a name with its own ArrayList of ItemModel entries. The constructor and the setter fill
 * that list by copying from a caller's list, so later changes to the caller's list do not show
 * here.
 */
package com.tortevex.sherpa.biz.bean;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StairModel {
    private List<ItemModel> itemModels = new ArrayList<>();
    private String name = "";
    public StairModel(List<ItemModel> itemModelList,String stairName)
    {
        itemModels.clear();
        itemModels.addAll(itemModelList);
        name = stairName;
    }

    public List<ItemModel> getItemModels() {
        return itemModels;
    }

    public String getName() {
        return name;
    }

    /**
     * Clears the list and then refills it, so passing in the list returned by getItemModels
     * empties the model. A null argument throws NullPointerException.
     */
    public void setItemModels(List<ItemModel> itemModels) {
        Log.e("itemModels","itemModels:" + itemModels.size());
        this.itemModels.clear();
        this.itemModels.addAll(itemModels);
    }

    public void setName(String name) {
        this.name = name;
    }
}
