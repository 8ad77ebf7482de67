/*
 * Base RecyclerView adapter that inflates one layout for every item and leaves the filling of each
 * item to the subclass's convert. It keeps the RecyclerView it is attached to, so the click and
 * long-click handlers can turn the tapped view into its current adapter position before calling
 * the optional listeners. Listeners must be set before items are bound to get the item background.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.sherpa.R;

import java.util.List;

public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private Context context;
    private List<T> items;
    /**
     * This single layout id is used for every view type.
     */
    private int multiItemLayoutIds;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to convert as its last argument.
     */
    private boolean enabled;

    /**
     * Set on attach and cleared on detach. While it is null, clicks are ignored and long clicks
     * return false.
     */
    private RecyclerView recyclerView;

    //----------------------监听器----------------------
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    //----------------------构造函数----------------------
    public BaseRecycleViewAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.multiItemLayoutIds = layoutId;
        inflater = LayoutInflater.from(context);
    }

    //----------------------RecyclerView.Adapter的方法----------------------
    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(multiItemLayoutIds, parent,false);
        return BaseRecyclerHolder.create(context, view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        if (onItemClickListener != null) {
            // The item background is applied only if a click listener was already set when this
            // item was bound.
            holder.itemView.setBackgroundResource(R.drawable.item_bg);
        }

        // The position is read from the RecyclerView at click time rather than captured at bind
        // time. This keeps it correct after items move; getChildAdapterPosition can return -1 for
        // a view that is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null && view != null && recyclerView != null) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    onItemClickListener.onItemClick(recyclerView, view, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null && view != null && recyclerView != null) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    onItemLongClickListener.onItemLongClick(recyclerView, view, position);
                    // The long click is consumed whatever the listener returns.
                    return true;
                }
                return false;
            }
        });

        // convert runs after the listeners are attached, so a subclass can replace them on the
        // item view.
        convert(holder, items.get(position), position, enabled);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }


    //----------------------自定义方法----------------------



    /**
     * 编辑控件，每次绑定数据后都会调用
     */
    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean odd);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View view, int position);
    }
}
