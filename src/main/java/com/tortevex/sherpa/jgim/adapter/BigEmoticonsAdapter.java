/*
 * Supplies the cells of an emoticon grid page. The constructor copies the page's emoticons into
 * mData and appends a null for the delete button. getView builds or reuses a cell made in code and
 * sizes it, then hands it to the subclass's bindView to fill. isDelBtn tells the subclass which
 * position is that appended slot.
 */
package com.tortevex.sherpa.jgim.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevex.sherpa.jgim.data.EmoticonEntity;
import com.tortevex.sherpa.jgim.data.EmoticonPageEntity;
import com.tortevex.sherpa.jgim.interfaces.EmoticonClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of one page of big emoticons. mData holds the page's slots; when the page has a
 * delete button, it is an extra last slot. A slot's height is mItemHeight * mItemHeightMaxRatio
 * (content height when mItemHeight is 0). Subclasses fill the slots in bindView.
 */
public abstract class BigEmoticonsAdapter extends BaseAdapter {
    protected final Context mContext;
    protected final List<EmoticonEntity> mData = new ArrayList<>();
    protected final EmoticonClickListener mOnEmoticonClickListener;
    /**
     * Any value not above 0, not only 0, leaves cells at content height.
     */
    protected int mItemHeight;
    /**
     * Scales mItemHeight, and the result is cut to an int: 80 px at a ratio of 1.5 gives 120-px
     * cells.
     */
    protected double mItemHeightMaxRatio = 1;
    private final boolean delBtn;

    public BigEmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        mContext = context;
        mOnEmoticonClickListener = onEmoticonClickListener;
        delBtn = emoticonPageEntity.hasDelBtn();
        // A page without a list still works; it then holds only the delete slot, if it has one.
        if (emoticonPageEntity.getEmoticonList() != null) {
            mData.addAll(emoticonPageEntity.getEmoticonList());
        }
        if (delBtn) {
            // Empty slots from the page are null too, so a null item does not by itself mark the
            // delete button; isDelBtn does.
            mData.add(null);
        }
    }

    protected boolean isDelBtn(int position) {
        // True only for the last position, and only when the page has a delete button.
        return delBtn && position == mData.size() - 1;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(mContext);
            convertView = holder.rootView;
            convertView.setTag(holder);
        } else {
            // A reused cell carries its holder in the tag, set when the cell was first built.
            holder = (ViewHolder) convertView.getTag();
        }
        int height = mItemHeight > 0 ? (int) (mItemHeight * mItemHeightMaxRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Set on every call, so a change to mItemHeight also reaches reused cells.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        bindView(position, holder);
        return convertView;
    }

    protected abstract void bindView(int position, ViewHolder holder);

    /**
     * A slot: the emoticon's image above its (initially hidden) text.
     */
    public static class ViewHolder {
        public final LinearLayout rootView;
        public final ImageView iv_emoticon;
        public final TextView tv_content;

        ViewHolder(Context context) {
            rootView = new LinearLayout(context);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);
            iv_emoticon = new ImageView(context);
            // Height 0 with weight 1 lets the image take all the height the text does not use.
            rootView.addView(iv_emoticon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            tv_content = new TextView(context);
            tv_content.setGravity(Gravity.CENTER);
            // The text starts hidden; a subclass can show it in bindView.
            tv_content.setVisibility(View.GONE);
            rootView.addView(tv_content);
        }
    }
}
