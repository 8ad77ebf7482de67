/*
 * RecyclerView adapter for a user's page, with one item per pet and a trailing item that shows a
 * follow icon and starts AttentionActivity for targetUserId. Pet items show a head image inside an
 * IdentityImageView with a progress ring, plus the pet's name, follower count and "LV" grade. Taps
 * on pet items go to the IndexListener. Both kinds of item share one view type, so each bind
 * resets what the other kind sets: click listeners, level visibility, border colour and the head
 * image.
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
import com.tortevex.sherpa.biz.bean.UserPageBean;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.listener.IndexListener;
import com.tortevex.sherpa.ui.activity.AttentionActivity;
import com.tortevex.sherpa.view.IdentityImageView;

import java.util.List;

public class UserPageAdapter extends RecyclerView.Adapter<UserPageAdapter.ViewHolder> {

    private List<UserPageBean.ResultBean.PetListBean> petList;

    private LayoutInflater inflater;

    private Context context;

    /**
     * When null, pet items are bound with no item click handler.
     */
    private IndexListener itemClickListener;

    private String userName;

    /**
     * The value 1 selects the "self" title on the trailing item; any other value selects the
     * other-user title.
     */
    private int ownerFlag;

    /**
     * Sent as the "userId" extra when the trailing item's head is tapped.
     */
    private String targetUserId;




    public UserPageAdapter(Context context, List<UserPageBean.ResultBean.PetListBean> petList,String userName,
                           int ownerFlag,String targetUserId)
    {
        inflater=LayoutInflater.from(context);
        this.petList=petList;
        this.context=context;
        this.userName=userName;
        this.ownerFlag=ownerFlag;
        this.targetUserId=targetUserId;
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.headView.setIsprogress(true);
        holder.levelText.setTypeface(FontUtil.getTypeface(context));
        // The trailing item is the index one past the last pet; with 3 pets it is position 3.
        if(position==petList.size()){
            // Clearing the view cancels any Glide load left by a pet that this holder showed
            // before, so it cannot later overwrite the follow icon.
            Glide.clear(holder.headView.getBigCircleImageView());
            holder.headView.getBigCircleImageView().setImageResource(R.mipmap.focus);
            // The subtitle is formatted with userName filled into the pay_attention_to_people
            // string.
            holder.subtitleText.setText(context.getString(R.string.pay_attention_to_people,userName));
            holder.headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, AttentionActivity.class);
                    intent.putExtra("userId",targetUserId);
                    context.startActivity(intent);
                }
            });
            if(ownerFlag==1){
                holder.titleText.setText(R.string.focus_on_the_owner_self);
            }
            else
            {
                holder.titleText.setText(R.string.user_focus_on_the_owner);
            }
            holder.levelText.setVisibility(View.GONE);
            // Removes the item click a recycled pet holder may carry, so only the head reacts on
            // the trailing item.
            holder.itemView.setOnClickListener(null);

            holder.headView.setBorderColor(R.color.colorStandard);
        }else {
            Glide.with(context).load(petList.get(position).getHeadImgUrl()).into(holder.headView.getBigCircleImageView());
            holder.titleText.setText(petList.get(position).getName());
            holder.subtitleText.setText(context.getString(R.string.attention_time, petList.get(position).getFollowNums()));
            holder.levelText.setText("LV" + petList.get(position).getActiveGrade());
            holder.levelText.setVisibility(View.VISIBLE);
            // Removes the trailing item's head click from a recycled holder and makes the head
            // non-clickable.
            holder.headView.setOnClickListener(null);
            holder.headView.setClickable(false);
            // Sets the ring's maximum before its current value; with upActiveFraction 100 and
            // activeFraction 40, the ring shows 40 of 100.
            holder.headView.setProgressMax(petList.get(position).getUpActiveFraction());
            holder.headView.setProgress(petList.get(position).getActiveFraction());

            // context has to be an Activity here, because it is cast for DisplayUtil's screen
            // scaling.
            holder.headView.setBorderWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 10));
            holder.headView.setmPaintWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 10));
            holder.headView.setProgressColor(R.color.paColorStandard);
            holder.headView.setBorderColor(R.color.colorWhite);
            // The listener is checked at bind time, so only items bound after
            // setOnItemClickListener is called get a handler; each handler reports the pet index.
            if (itemClickListener!=null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onIndex(position);
                    }
                });
            }
        }
    }



    public static class ViewHolder extends RecyclerView.ViewHolder{

        IdentityImageView headView;
        TextView titleText;
        TextView subtitleText;
        TextView levelText;

        /**
         * The views are looked up and assigned by onCreateViewHolder, not here.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }






    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view=inflater.inflate(R.layout.user_page_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        holder.headView=view.findViewById(R.id.head_img);
        holder.titleText =view.findViewById(R.id.title);
        holder.subtitleText=view.findViewById(R.id.subtitle);
        holder.levelText=view.findViewById(R.id.level);
        return holder;
    }


    @Override
    public int getItemCount() {
        // one extra trailing item opens the attention list
        return petList.size()+1;
    }

    /**
     * Takes effect for items bound from then on, since onBindViewHolder reads the field when it
     * binds each item.
     */
    public void setOnItemClickListener(IndexListener listener){
        this.itemClickListener=listener;
    }






}
