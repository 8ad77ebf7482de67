/*
 * Lists the user's pets as avatar cells, each with a level label and an activity progress ring,
 * followed by one extra cell that opens the add-pet screen. The extra cell sits at position
 * pets.size(), which is why getItemCount is one more than the list size. Tapping a pet avatar
 * opens that pet's home page. An optional IndexListener also hears taps on the whole cell, by
 * position.
 */
package com.tortevex.sherpa.biz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.MyBean;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.listener.IndexListener;
import com.tortevex.sherpa.ui.activity.AddPetActivity;
import com.tortevex.sherpa.ui.activity.PetHomePageActivity;
import com.tortevex.sherpa.view.IdentityImageView;

import java.util.List;

public class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.ViewHolder> {
    private Context context;

    /**
     * Kept as given, not copied; the adapter reads this list directly, so changes to it show after
     * a notify call.
     */
    private List<MyBean.ResultBean.PetListBean> pets;
    private LayoutInflater inflater;
    private IndexListener clickListener;

    public MyRecycleAdapter(Context context, List<MyBean.ResultBean.PetListBean> pets){
        inflater = LayoutInflater.from(context);
        this.pets = pets;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // Set on every bind, before the branch, so both kinds of cell use the same font.
        holder.gradeView.setTypeface(FontUtil.getTypeface(context));
        // With three pets, positions 0 to 2 are pets and position 3 is the add cell.
        if(position == pets.size()) {
            holder.avatar.getBigCircleImageView().setImageResource(R.mipmap.icon_addpet_pic);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.gradeView.setVisibility(View.GONE);
            holder.nameView.setText(R.string.add_new_pet);
            // Holders are reused between both kinds of cell, so the add cell zeroes the angle and
            // the border and paint widths that a pet cell sets.
            holder.avatar.setAngle(0);
            holder.avatar.setBorderWidth(0);
            holder.avatar.setmPaintWidth(0);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, AddPetActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // The ring shows the pet's active fraction against the fraction needed to move up,
            // both taken from the pet's data.
            holder.avatar.setIsprogress(true);
            holder.gradeView.setText("LV" + pets.get(position).getActiveGrade());
            holder.avatar.setVisibility(View.VISIBLE);
            holder.avatar.setProgressMax(pets.get(position).getUpActiveFraction());
            holder.avatar.setProgress(pets.get(position).getActiveFraction());
            // Widths are scaled to the screen through the context, which must be an Activity for
            // this cast.
            holder.avatar.setBorderWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 10));
            holder.avatar.setmPaintWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 10));
            holder.avatar.setProgressColor(R.color.myself_yellow);
            holder.avatar.setBorderColor(R.color.px_border);
            holder.gradeView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(pets.get(position).getName());
            Glide.with(context).load(pets.get(position).getHeadImgUrl()).into(holder.avatar.getBigCircleImageView());
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PetHomePageActivity.class);
                    // The pet home screen gets the pet and owner ids, and isMaster as the string
                    // yes.
                    intent.putExtra("petId",pets.get(position).getId());
                    intent.putExtra("userId", pets.get(position).getUserId());
                    intent.putExtra("isMaster","yes");
                    context.startActivity(intent);
                }
            });
        }

        // Checked at bind time, so a listener set later reaches only cells bound after it was set.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onIndex(position);
                }
            });
        }
    }

    @Override
    public MyRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = inflater.inflate(R.layout.view_my_pet_list_item,parent,false);
        ViewHolder myViewHolder = new ViewHolder(view);
        // Views are looked up once here and kept on the holder, so binding does no lookups.
        myViewHolder.avatar = (IdentityImageView) view.findViewById(R.id.pet_img);
        myViewHolder.nameView = (TextView) view.findViewById(R.id.pet_name);
        myViewHolder.gradeView = (TextView) view.findViewById(R.id.pet_grade);

        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing add cell, so an empty pet list still shows one cell.
        return pets.size() + 1;
    }

    public void setOnItemClickListener(IndexListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        IdentityImageView avatar;
        TextView nameView;
        TextView gradeView;
        public ViewHolder(View itemView) {
            super(itemView);
            // Scales the item view's sizes to the screen through the autolayout library each time
            // a holder is made.
            com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
        }
    }
}
