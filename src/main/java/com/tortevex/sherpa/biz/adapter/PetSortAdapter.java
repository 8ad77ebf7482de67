/*
 * RecyclerView adapter that shows one row per pet, with a circular head image and the pet's name.
 * onCreateViewHolder inflates pet_sort_item, and the holder finds its two views once.
 * onBindViewHolder then only sets the name and loads the image, and a null list counts as zero
 * items.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.MyBean;
import com.tortevex.sherpa.view.CircleImageView;

import java.util.List;

public class PetSortAdapter extends RecyclerView.Adapter<PetSortAdapter.ViewHolder>{
    private LayoutInflater inflater;
    private List<MyBean.ResultBean.PetListBean> petList;
    private Context context;


    public PetSortAdapter(List<MyBean.ResultBean.PetListBean> petList, Context context){
        this.petList=petList;
        this.context=context;
        // The inflater is created once here and reused for every new row.
        inflater= LayoutInflater.from(context);
    }




    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameText.setText(petList.get(position).getName());
        // Glide loads the pet's URL into headImage, replacing whatever a recycled holder showed
        // before.
        Glide.with(context).load(petList.get(position).getHeadImgUrl()).into(holder.headImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view=inflater.inflate(R.layout.pet_sort_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }



    @Override
    public int getItemCount() {

        if(petList==null){
            return 0;
        }

        return petList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView headImage;
        TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Applies the autolayout library's size adjustment to the item view before its
            // children are looked up.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
            headImage=itemView.findViewById(R.id.head_img);
            nameText=itemView.findViewById(R.id.name);

        }
    }




}
