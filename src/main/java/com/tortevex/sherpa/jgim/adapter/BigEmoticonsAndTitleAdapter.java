/*
 * Lays out a page of large emoticons, each showing its image with a caption below. The constructor
 * sets the item height from a dimension resource and the height ratio to 1.6. bindView either
 * shows the delete icon or loads the entity's image and caption. It then attaches a click handler
 * that reports the entity, the big-image click type and the delete flag to the listener.
 */
package com.tortevex.sherpa.jgim.adapter;

import android.content.Context;
import android.view.View;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.jgim.data.EmoticonEntity;
import com.tortevex.sherpa.jgim.data.EmoticonPageEntity;
import com.tortevex.sherpa.jgim.interfaces.EmoticonClickListener;
import com.tortevex.sherpa.jgim.model.Constants;
import com.tortevex.sherpa.jgim.util.imageloader.ImageLoader;

import java.io.IOException;

public class BigEmoticonsAndTitleAdapter extends BigEmoticonsAdapter {


    /**
     * Stored into the inherited mItemHeightMaxRatio in the constructor.
     */
    protected final double DEF_HEIGHTMAXTATIO = 1.6;
    public BigEmoticonsAndTitleAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);

        // getDimension returns pixels as a float; the cast drops the fraction, so 47.9 becomes 47.
        mItemHeight = (int) context.getResources().getDimension(R.dimen.eask_bar_btn_width);
        mItemHeightMaxRatio = DEF_HEIGHTMAXTATIO;

    }
    @Override
    protected void bindView(int position, ViewHolder holder) {
        final EmoticonEntity emoticonEntity = mData.get(position);
        boolean isDelBtn = isDelBtn(position);
        if(isDelBtn){
            holder.iv_emoticon.setImageResource(R.mipmap.aurora_icon_emoji);
            holder.iv_emoticon.setBackgroundResource(R.drawable.aurora_base_item_background);
        }else {
            // A null entity skips both image and caption setup for this position.
            if(emoticonEntity != null){
                // If displayImage throws IOException, the caption lines inside this try are
                // skipped and only the background is set.
                try {
                    ImageLoader.getInstance(holder.iv_emoticon.getContext()).displayImage(emoticonEntity.getIconUri(),holder.iv_emoticon);
                    holder.tv_content.setVisibility(View.VISIBLE);
                    holder.tv_content.setText(emoticonEntity.getContent());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.iv_emoticon.setBackgroundResource(R.drawable.aurora_base_item_background);
            }

        }

        // A new listener replaces the old one on every bind, capturing this position's entity
        // (possibly null) and delete flag.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnEmoticonClickListener != null ){
                    mOnEmoticonClickListener.onEmoticonClick(emoticonEntity,
                            Constants.EMOTICON_CLICK_BIGIMAGE,isDelBtn);
                }

            }
        });

    }


}
