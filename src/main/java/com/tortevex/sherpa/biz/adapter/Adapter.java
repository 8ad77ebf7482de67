/*
 * Shows a list of posts grouped into rows, where each row is a list of posts. In each row the
 * first post fills the large image and the second and third fill the two small images. Rows
 * alternate between two layouts by position: even rows use layout A and odd rows use layout B.
 * onCreateViewHolder inflates the layout for the view type and stores the parent's context in a
 * field. onBindViewHolder then uses that context to load images with Glide. Tapping an image opens
 * PostDetailsActivity, passing that post's id as a string extra.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.RecommendBean;
import com.tortevex.sherpa.ui.activity.PostDetailsActivity;

import java.util.List;

public class Adapter extends RecyclerView.Adapter{
    /**
     * Set only in onCreateViewHolder, so every bind and every click relies on a holder having been
     * created first.
     */
    private Context context;

    /**
     * Each element is one row. Binding reads indexes 0, 1 and 2 of a row, so each row must hold at
     * least three posts. This class has no setter for the field, and getItemCount treats null as
     * an empty list.
     */
    List<List<RecommendBean.ResultBean.PostListBean>> posts;;

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Odd positions give type 1 and even positions give type 0: position 0 gives A, 1 gives B,
        // 2 gives A. These values must match the cases in onCreateViewHolder.
        if (position%2==1){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the position, decides which branch runs. Both branches do the
        // same work on fields with the same names.
        if (holder instanceof ChatAHolder) {
            ChatAHolder ChatAHolder = (ChatAHolder) holder;
            //更换样式为A，一张大图，两张小图
            if (posts.get(position).get(0).getImg1Url() != null) {
                Glide.with(context)
                        .load(posts.get(position).get(0).getImg1Url())
                        .into(ChatAHolder.big_dog);
                ChatAHolder.big_dog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        // The id is joined with an empty string so the extra is stored as a
                        // String. The post is looked up again at click time using the position
                        // captured when the row was bound.
                        intent.putExtra("postId", posts.get(position).get(0).getId() + "");
                        context.startActivity(intent);
                    }
                });
            }

            if (posts.get(position).get(1).getImg1Url() != null) {
                Glide.with(context)
                        .load(posts.get(position).get(1).getImg1Url())
                        .into(ChatAHolder.small1);
                //小狗点击跳转至帖子详情
                ChatAHolder.small1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("postId", posts.get(position).get(1).getId() + "");
                        context.startActivity(intent);

                    }
                });
            }

            if (posts.get(position).get(2).getImg1Url() != null) {
                Glide.with(context)
                        .load(posts.get(position).get(2).getImg1Url())
                        .into(ChatAHolder.small2);
                //小狗点击跳转至帖子详情
                ChatAHolder.small2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("postId", posts.get(position).get(2).getId() + "");
                        context.startActivity(intent);

                    }
                });
            }

        } else if (holder instanceof ChatBHolder) {
            //样式B
            ChatBHolder ChatBHolder = (ChatBHolder) holder;
            // Layout B binds the same three slots from the same three posts as layout A; only the
            // inflated layout differs.
            if (posts.get(position).get(0).getImg1Url() != null) {
                Glide.with(context)
                        .load(posts.get(position).get(0).getImg1Url())
                        .into(ChatBHolder.big_dog);
                ChatBHolder.big_dog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("postId", posts.get(position).get(0).getId() + "");
                        context.startActivity(intent);
                    }
                });
            }

            if (posts.get(position).get(1).getImg1Url() != null) {
                Glide.with(context)
                        .load(posts.get(position).get(1).getImg1Url())
                        .into(ChatBHolder.small1);
                //小狗点击跳转至帖子详情
                ChatBHolder.small1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("postId", posts.get(position).get(1).getId() + "");
                        context.startActivity(intent);

                    }
                });
            }

            if (posts.get(position).get(2).getImg1Url() != null) {
                Glide.with(context)
                        .load(posts.get(position).get(2).getImg1Url())
                        .into(ChatBHolder.small2);
                //小狗点击跳转至帖子详情
                ChatBHolder.small2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PostDetailsActivity.class);
                        intent.putExtra("postId", posts.get(position).get(2).getId() + "");
                        context.startActivity(intent);

                    }
                });
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The parent's context is kept for later use by onBindViewHolder and by the click
        // handlers.
        context = parent.getContext();
        // Only types 0 and 1, the values getItemViewType returns, are handled here.
        switch (viewType) {
            case 0:
                View viewA = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_a, parent, false);
                holder = new ChatAHolder(viewA);
                break;
            case 1:
                View viewB = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_b, parent, false);
                holder = new ChatBHolder(viewB);
                break;
        }
        return holder;
    }


   /**
    * ButterKnife.bind fills the three annotated ImageView fields by id from item_show_a. The
    * fields are package-visible so the binding can assign them.
    */
   public class ChatAHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.big_dog)
        ImageView big_dog;
        @BindView(R.id.small1)
        ImageView small1;
        @BindView(R.id.small2)
        ImageView small2;

        public ChatAHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

   /**
    * Has the same three fields and ids as ChatAHolder, bound from the item_show_b layout.
    */
   public class ChatBHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.big_dog)
        ImageView big_dog;
        @BindView(R.id.small1)
        ImageView small1;
        @BindView(R.id.small2)
        ImageView small2;

        public ChatBHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
