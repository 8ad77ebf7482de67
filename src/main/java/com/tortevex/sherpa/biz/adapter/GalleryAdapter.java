/*
 * Shows a horizontal list of items, each made of an image, a name and a count line. The count list
 * sets the item count. The names and image URLs are read at the same position, so they must be at
 * least as long as the counts. In mode 1 the count text is shown as given. In any other mode it is
 * parsed as a number and replaced by one of three string resources, chosen by the number's size. A
 * click listener, if one was set before binding, receives the bound position.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.listener.IndexListener;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

	private LayoutInflater inflater;   //LayoutInflater对象
	private List<String> counts;
    private List<String> names;
    private List<String> imageUrls;
    private IndexListener itemClickListener;
    private Context context;
    /**
     * 1 shows raw counts; any other value shows bucketed counts.
     */
    private int mode;

	public GalleryAdapter(Context context, List<String> counts, int mode, List<String> studioNames,List<String> imageUrls) {
		inflater = LayoutInflater.from(context);  //获取LayoutInflater对象
		this.counts = counts;
		this.names = studioNames;
		this.context = context;
		this.mode = mode;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getItemCount() {
		return counts == null ? 0 : counts.size();  //返回数据源长度
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView countText;
		TextView nameText;

		public ViewHolder(View itemView) {
			super(itemView);
			// Scales the item view with the AutoLayout helper before its children are looked up.
			com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//创建了一个ViewHolder，相当于一个Item项
		View view = inflater.inflate(R.layout.item, parent, false);

		ViewHolder viewHolder = new ViewHolder(view);
		// The child views are found once here and kept in the holder, so binding does no lookups.
		viewHolder.image = (ImageView) view.findViewById(R.id.item_image);
		viewHolder.nameText = (TextView) view.findViewById(R.id.name);
		viewHolder.countText = (TextView) view.findViewById(R.id.countText);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		//绑定数据
        Glide.with(context)
                .load(imageUrls.get(position))
                .into(holder.image);
		if(mode == 1)
			holder.countText.setText(counts.get(position));
		else{
			// The text must parse as a float, or Float.valueOf throws NumberFormatException.
			// Rounding up makes 999.2 count as 1000.
			float count= (float) Math.ceil(Float.valueOf(counts.get(position)));
			// Example: "2500" is over 1000 and at most 10000, so i = ceil(2.5) = 3 and that value
			// is formatted into R.string.hundred. "800" gives R.string.thousand, and "12000" gives
			// R.string.hundredDiv1000.
			if (count<=1000){
				holder.countText.setText(R.string.thousand);
			}else if (count>1000&&count<=10000){
				int i = (int) Math.ceil(count / 1000);
				holder.countText.setText(context.getString(R.string.hundred,i));
			}else if (count>10000){
				holder.countText.setText(R.string.hundredDiv1000);
			}

		}
		// Concatenating with "" makes a null name show as the text "null" rather than throwing.
		holder.nameText.setText(names.get(position)+"");

		// Only a listener set before this bind is attached. The click reports the position
		// captured at bind time.
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					itemClickListener.onIndex(position);
				}
			});
		}
	}

	public void setOnItemClickListener(IndexListener itemClickListener) {
		this.itemClickListener = itemClickListener;
    }
}
