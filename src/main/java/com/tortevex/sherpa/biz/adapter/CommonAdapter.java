/*
 * Generic base for list adapters whose rows all use one layout. getView obtains a recycled or
 * newly inflated CommonViewHolder, hands it and the row's item to the subclass's convert, and
 * returns the holder's root view. getCount treats a null list as empty.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tortevex.sherpa.ui.dialog.datadialog.view.ItemFilter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    /**
     * The single layout resource inflated for every row.
     */
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId)
    {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        mItemLayoutId = itemLayoutId;

    }


    private CommonViewHolder getViewHolder(int position, View convertView,
                                           ViewGroup parent)
    {
        // Returns the holder tagged on convertView, or inflates a new row when convertView is
        // null.
        return CommonViewHolder.obtain(mContext, convertView, parent, mItemLayoutId, position);
    }


    @Override
    public int getCount()
    {
        if(mDatas==null){
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public T getItem(int position)
    {
        // Reads the list directly, so it is only meant for positions below getCount.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent)
    {
        final CommonViewHolder viewHolder = getViewHolder(position, convertView,parent);
        // convert runs on every bind, recycled or new, so it has to set every view it uses or old
        // values stay visible.
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    /**
     * Subclasses fill the holder's views from item t, usually through its chained setters.
     */
    public abstract void convert(CommonViewHolder viewHolder, T t);


    private ItemFilter filter;


}
