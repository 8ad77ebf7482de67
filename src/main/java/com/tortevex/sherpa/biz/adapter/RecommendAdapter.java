/*
 * Shows recommended posts as rows of up to six image slots, where each inner list of postRows
 * fills one row by index and slot imageN takes the post at index N. Each filled slot loads the
 * post's getImg1Url image through Glide with a placeholder, sized 500 by 500 and center-cropped.
 * Tapping a filled slot opens PostDetailsActivity for that post. Slots beyond the end of a row, or
 * whose post has no image URL, are reset through clearSlot, so recycled row views show nothing
 * from earlier rows.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.RecommendBean;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    /**
     * Each inner list is one row and may hold fewer than six posts; entries past index 5 are never
     * shown.
     */
    List<List<RecommendBean.ResultBean.PostListBean>> postRows;

    private Context context;
    /**
     * Target size passed to Glide's override, so every slot decodes at 500 by 500 pixels whatever
     * the view's size.
     */
    int imageWidth = 500;
    int imageHeight = 500;

    public RecommendAdapter(Context context, List<List<RecommendBean.ResultBean.PostListBean>> postRows) {
        this.context = context;
        this.postRows = postRows;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not called for it.
        return postRows == null ? 0 : postRows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the row's post list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but kept only when a row is inflated; a recycled
        // row uses the one stored in its tag.
        PostImageHolder viewHolder = new PostImageHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, null);
            // The lookups run in mixed order; what matters is the mapping from image0 to post 0
            // through image5 to post 5.
            viewHolder.image1 = convertView.findViewById(R.id.recommend_img1);
            viewHolder.image0 = convertView.findViewById(R.id.recommend_img0);
            viewHolder.image5 = convertView.findViewById(R.id.recommend_img5);
            viewHolder.image2 = convertView.findViewById(R.id.recommend_img2);
            viewHolder.image3 = convertView.findViewById(R.id.recommend_img3);
            viewHolder.image4 = convertView.findViewById(R.id.recommend_img4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PostImageHolder) convertView.getTag();
        }


        // A slot is bound only when the row has that index and the post has an image URL.
        // Otherwise the slot is cleared, so a recycled row drops its earlier image and
        // click listener.
        if (postRows.get(position).size() > 0 && postRows.get(position).get(0).getImg1Url() != null) {
            // All settings go onto one request builder, and into() starts the load, so
            // placeholder, override and centerCrop must be set before it.
            com.bumptech.glide.DrawableTypeRequest requestBuilder =   Glide.with(context).load(postRows.get(position).get(0).getImg1Url());
                requestBuilder.placeholder(R.mipmap.ic_no_image);
              requestBuilder.override(imageWidth,imageHeight);
            requestBuilder.centerCrop();
            requestBuilder.into(viewHolder.image0);
            // The listener reads postRows at tap time through the captured position and sends the
            // post id as a string extra named "postId"; id 42 becomes "42".
            viewHolder.image0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("postId", postRows.get(position).get(0).getId() + "");
                    context.startActivity(intent);
                }
            });
        } else {
            clearSlot(viewHolder.image0);
        }

        if (postRows.get(position).size() > 1 && postRows.get(position).get(1).getImg1Url() != null) {
            com.bumptech.glide.DrawableTypeRequest requestBuilder =   Glide.with(context).load(postRows.get(position).get(1).getImg1Url());
            requestBuilder.placeholder(R.mipmap.ic_no_image);
           requestBuilder.override(imageWidth,imageHeight);
            requestBuilder.centerCrop();
            requestBuilder.into(viewHolder.image1);
            viewHolder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("postId", postRows.get(position).get(1).getId() + "");
                    context.startActivity(intent);
                }
            });
        } else {
            clearSlot(viewHolder.image1);
        }

        if (postRows.get(position).size() > 2 && postRows.get(position).get(2).getImg1Url() != null) {
            com.bumptech.glide.DrawableTypeRequest requestBuilder =   Glide.with(context).load(postRows.get(position).get(2).getImg1Url());
            requestBuilder.placeholder(R.mipmap.ic_no_image);
           requestBuilder.override(imageWidth,imageHeight);
            requestBuilder.centerCrop();
            requestBuilder.into(viewHolder.image2);
            viewHolder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("postId", postRows.get(position).get(2).getId() + "");
                    context.startActivity(intent);
                }
            });
        } else {
            clearSlot(viewHolder.image2);
        }


        // Slot image5 is bound before image3 and image4; the slots do not depend on each other, so
        // the order has no effect. A row of four posts fills slots 0 to 3 and clears 4 and 5.
        if (postRows.get(position).size() > 5 && postRows.get(position).get(5).getImg1Url() != null) {
            com.bumptech.glide.DrawableTypeRequest requestBuilder =   Glide.with(context).load(postRows.get(position).get(5).getImg1Url());
            requestBuilder.placeholder(R.mipmap.ic_no_image);
           requestBuilder.override(imageWidth,imageHeight);
            requestBuilder.centerCrop();
            requestBuilder.into(viewHolder.image5);
            viewHolder.image5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("postId", postRows.get(position).get(5).getId() + "");
                    context.startActivity(intent);
                }
            });
        } else {
            clearSlot(viewHolder.image5);
        }

        if (postRows.get(position).size() > 3 && postRows.get(position).get(3).getImg1Url() != null) {
            com.bumptech.glide.DrawableTypeRequest requestBuilder =   Glide.with(context).load(postRows.get(position).get(3).getImg1Url());
            requestBuilder.placeholder(R.mipmap.ic_no_image);
           requestBuilder.override(imageWidth,imageHeight);
            requestBuilder.centerCrop();
            requestBuilder.into(viewHolder.image3);
            viewHolder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("postId", postRows.get(position).get(3).getId() + "");
                    context.startActivity(intent);
                }
            });
        } else {
            clearSlot(viewHolder.image3);
        }

        if (postRows.get(position).size() > 4 && postRows.get(position).get(4).getImg1Url() != null) {
            com.bumptech.glide.DrawableTypeRequest requestBuilder =   Glide.with(context).load(postRows.get(position).get(4).getImg1Url());
            requestBuilder.placeholder(R.mipmap.ic_no_image);
          requestBuilder.override(imageWidth,imageHeight);
            requestBuilder.centerCrop();
            requestBuilder.into(viewHolder.image4);
            viewHolder.image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("postId", postRows.get(position).get(4).getId() + "");
                    context.startActivity(intent);
                }
            });
        } else {
            clearSlot(viewHolder.image4);
        }


        return convertView;
    }


    /**
     * Cancels any Glide load still aimed at this view so a late result cannot land on a recycled
     * slot, then removes the image and the click listener, leaving the slot blank and inert.
     */
    private void clearSlot(ImageView image) {
        Glide.clear(image);
        image.setImageDrawable(null);
        image.setOnClickListener(null);
    }

    /**
     * Holds the six slot views of one row, stored in the row's tag.
     */
    private class PostImageHolder {
        ImageView image0, image1, image2, image3, image4,image5;
    }
}
