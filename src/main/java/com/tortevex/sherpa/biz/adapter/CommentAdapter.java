/*
 * Binds a list of comment beans to list rows, showing each comment's avatar, user name, relative
 * creation time and content text. getView reuses the view holder kept in a recycled row's tag,
 * loads the avatar with Glide through a rounded transform, and builds the content text from
 * whether the comment names a replied-to user. Clicks on the reply area, avatar, name and time all
 * go to the one ClickListener given to setOnCommentClickListener. Each click passes the row, the
 * parent, the position and a view id, so the receiver can tell which part was tapped.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.DetailsBean;
import com.tortevex.sherpa.listener.ClickListener;
import com.tortevex.sherpa.util.GlideRoundTransform;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.TimeUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports an empty list.
     */
    private List<DetailsBean.ResultBean.CommentListBean> comments;

    private Context context;

    private ClickListener clickListener;

    public CommentAdapter(List<DetailsBean.ResultBean.CommentListBean> comments, Context context){
        this.comments=comments;
        this.context=context;
    }


    /**
     * Stores the single receiver for all four kinds of row click and replaces any earlier one.
     */
    public void setOnCommentClickListener(ClickListener listener){
        this.clickListener=listener;
    }

    @Override
    public int getCount() {

        // A null list gives zero rows instead of throwing on size().
        if(comments==null){
            return 0;
        }

        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the comment bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, final ViewGroup parent) {
        // A fresh holder is built on every call but is only filled when a new row is inflated; for
        // a recycled row it is replaced by the holder kept in that row's tag.
        CommentViewHolder holder=new CommentViewHolder();
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.comment_item,null);
            holder.avatar=convertView.findViewById(R.id.head_img);
            holder.createTime=convertView.findViewById(R.id.create_time);
            holder.contentText=convertView.findViewById(R.id.comment_text);
            holder.replyLayout=convertView.findViewById(R.id.comment_item_info_layout);
            holder.nameText=convertView.findViewById(R.id.tv_name);
            holder.actionLayout=convertView.findViewById(R.id.comment_item_layout);
            // Keeping the holder in the tag lets later calls with this recycled view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder=(CommentViewHolder) convertView.getTag();
        }
        Logger.info("position="+position+"  "+comments.get(position).getUserHeadImgUrl());
        // A null avatar URL falls back to the bundled default head image. Both branches load into
        // the same ImageView with the same rounded transform, so a recycled row's previous picture
        // is replaced either way.
        if(comments.get(position).getUserHeadImgUrl()!=null) {
            com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load(comments.get(position).getUserHeadImgUrl());
            request.transform(new GlideRoundTransform(context, 3));
            request.into(holder.avatar);
        }else{
            com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load
                    (R.mipmap.head_default);
            request.transform(new GlideRoundTransform(context, 3));
            request.into(holder.avatar);
        }
        holder.nameText.setText(comments.get(position).getUserName());
        // createDate is turned into a relative "time ago" string by TimeUtil before display.
        String timeStr= TimeUtil.formatTimeAgo(comments.get(position).getCreateDate());
        holder.createTime.setText(timeStr);
        // If the replied-to name equals the author's own name, the own-comment prefix string is
        // put before the content. If it differs, the text is the reply prefix, then the replied-to
        // name, a full-width colon and the content: replying to "B" with "hi" shows the prefix
        // followed by "B：hi". With no replied-to name, the content is shown alone.
        if(comments.get(position).getRuserName()!=null){
            if(comments.get(position).getRuserName().equals(comments.get(position).getUserName())){
                holder.contentText.setText(context.getString(R.string.comment_item_side_user_comment)+
                        comments.get(position).getContent());
            }else{
                holder.contentText.setText(context.getString(R.string.comment_item_reply)
                        +comments.get(position).getRuserName()+"："+comments.get(position).getContent());
            }
        }else{
            holder.contentText.setText(comments.get(position).getContent());
        }
        // Final copies of the row view, the position and the view ids let the anonymous listeners
        // below report them when a click happens later.
        final View  rowView=convertView;

        // The reply area's click reports this id of actionLayout, not the id of replyLayout
        // itself, so a receiver must compare against the comment_item_layout id.
        final int actionLayoutId=holder.actionLayout.getId();
        final int nameId=holder.nameText.getId();
        final int timeId=holder.createTime.getId();
        final int avatarId=holder.avatar.getId();



        // Listeners are set again on every bind and replace those left on a recycled row, so each
        // one reports this call's position.
        holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView,parent,position,actionLayoutId);
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView,parent,position,avatarId);
            }
        });

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView,parent,position,nameId);
            }
        });
        holder.createTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(rowView,parent,position,timeId);
            }
        });

        return convertView;
    }

    /**
     * Caches one comment row's child views; an instance lives in the row's tag.
     */
    class CommentViewHolder {
        ImageView avatar;
        TextView createTime;
        TextView contentText;
        LinearLayout replyLayout;
        TextView nameText;
        AutoLinearLayout actionLayout;
    }





}
