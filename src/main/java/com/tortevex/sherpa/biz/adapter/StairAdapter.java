/*
 * Shows named sections, each with a heading and a nested NoGridView of items driven by its own
 * SearchItemAdapter. Tapping a cell starts PetHomePageActivity with that item's pet id and user
 * id. getFilter and setKeyword pass through to itemAdapter, which getView replaces on every bind,
 * so they reach only the grid of the section bound most recently.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.ItemModel;
import com.tortevex.sherpa.biz.bean.StairModel;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.view.NoGridView;

import java.util.List;

public class StairAdapter extends BaseAdapter {

    private List<StairModel> stairs;


    private Context context;

    public StairAdapter(List<StairModel> stairs,Context context){this.stairs=stairs;
     this.context=context;

    }




    /**
     * The adapter created by the latest getView call; it is null until a row has been bound.
     */
    private SearchItemAdapter itemAdapter;

    public Filter getFilter() {
        // Returns the Filter of the grid adapter bound most recently.
        return itemAdapter.getFilter();
    }

    public void setKeyword(String keyword){
        // Passes the highlight keyword to the grid adapter bound most recently.
        itemAdapter.setKeyword(keyword);
    }





    @Override
    public int getCount() {

        if(stairs==null){
            return 0;
        }
        return stairs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the StairModel.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A fresh holder is filled only for a newly inflated row; a recycled row brings its own
        // holder from the tag.
        StairViewHolder holder=new StairViewHolder();


        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.stair_item,null);
            holder.title=view.findViewById(R.id.title);
            holder.gridView=view.findViewById(R.id.gv);
            view.setTag(holder);

        }else{
            holder=(StairViewHolder)view.getTag();
        }




        holder.title.setText(stairs.get(position).getName());
         // A new grid adapter is made for each bind over this section's items, and storing it in
         // the field makes it the target of getFilter and setKeyword.
         itemAdapter=new SearchItemAdapter(stairs.get(position).getItemModels(),context);
         holder.gridView.setAdapter(itemAdapter);
         // The listener reads the item through the grid's own adapter, so it uses this row's items
         // even after itemAdapter points at another section.
         holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> adapterView, View view, int position0, long l) {
                 Intent intent=new Intent(context, PetHomePageActivity.class);
                 // position0 is the cell as the grid shows it, after any filter.
                 intent.putExtra("petId",((ItemModel) adapterView.getItemAtPosition(position0)).getId());
                 intent.putExtra("userId",((ItemModel) adapterView.getItemAtPosition
                         (position0)).getUserId());
                 context.startActivity(intent);
             }
         });


        return view;
    }



    /**
     * Caches a section row's heading and nested grid.
     */
    private class StairViewHolder {
        TextView title;
        NoGridView gridView;
    }
}
