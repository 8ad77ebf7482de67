/*
 * Shows picked images in a RecyclerView and, while fewer than maxCount are picked, one extra add
 * slot at the end. setItems copies the given list and appends an empty ImageItem as that slot.
 * bind draws the slot as the add icon with no delete button and records position -1 for it. Taps
 * go to one ItemClickListener: type 1 from a delete button with the image's position, type 2 from
 * the cell itself. getSelectedItems takes the add slot out again.
 */
package com.tortevex.sherpa.biz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.sherpa.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * des:图片选择适配器
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Upper bound on real images; the add slot is appended only while fewer than this are held.
     */
    private int maxCount;
    private LayoutInflater inflater;
    private List<ImageItem> items;


    /**
     * True when the last list entry is the placeholder add slot rather than a picked image.
     */
    private boolean hasAddButton;
    private ItemClickListener itemClickListener;
    private Context context;

    public ImagePickerAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public List<ImageItem> getSelectedItems() {
        // Drops the add slot by copying every entry but the last into a new list; with no add slot
        // the internal list itself is returned.
        return hasAddButton ?  new ArrayList<>(items.subList(0, items.size() - 1)) : items;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_selected_image, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return  items.size() ;
    }

    public void setItems(List<ImageItem> items) {
        // The count checked below covers real images only, since the slot is appended after. With
        // maxCount 9, three images give four entries and the fourth is the add slot; nine images
        // give nine entries and no slot.
        this.items = new ArrayList<>(items);

        if(getItemCount() < maxCount){
            this.items.add(new ImageItem());
            hasAddButton = true;
        }else{
            hasAddButton = false;
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView picView;
        private ImageView deleteView;

        private int position;


        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        }


        public void bind(final int position){
            itemView.setOnClickListener(this);

            ImageItem item = items.get(position);

            // The last entry is the add slot only when hasAddButton is set; otherwise it is a real
            // image and is drawn as one.
            if(hasAddButton && position == getItemCount() -1){
                picView.setImageResource(R.mipmap.icon_addpic_normal);
                // -1 marks the add slot, so a type 2 click with position -1 means the add slot was
                // tapped.
                this.position = -1;

                deleteView.setVisibility(View.GONE);
            }else{
                deleteView.setVisibility(View.VISIBLE);
                // The context must be an Activity, since it is cast here for the image loader.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, picView, 0, 0);
                this.position = position;

            }

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position stored at the last bind, so the reported index follows
                    // the holder through recycling.
                    itemClickListener.onItemClick(deleteView, SelectedPicViewHolder.this.position, 1);
                }
            });
        }


        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, 2);
            }

        }
    }
}
