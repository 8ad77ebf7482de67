/*
 * Binds a list of LocalNoticeBean reminders to rows of item_local_notice for a list view. getCount
 * reads the list size, and getView inflates or reuses a row through a ViewHolder kept in the view
 * tag. It then fills the avatar, icon, label and time from the bean at that position. The list
 * reference is held, not copied, so changes made to it appear at the next redraw.
 */
package com.tortevex.sherpa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.LocalNoticeBean;
import com.tortevex.sherpa.listener.IndexListener;
import com.tortevex.sherpa.view.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Null is allowed here; getCount then reports 0, so getView is never asked for a row.
	 */
	private List<LocalNoticeBean> notices;

	public NoticeAdapter(Context context, List<LocalNoticeBean> notices) {
		this.notices = notices;
		this.context = context;
		LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (null == notices)
			return 0;
		else
			return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The new holder is used only in the inflate branch. When a row is reused, the holder
		// stored by setTag is read back instead, so findViewById runs once per inflated row.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_local_notice, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a reused row may still carry the state of the
		// notice it showed before.
		if(notices.get(position).getPetHeadFileUrl()==null){
			holder.avatar.setVisibility(View.GONE);
		}else{
			holder.avatar.setVisibility(View.VISIBLE);
			Glide.with(context).load(notices.get(position).getPetHeadFileUrl()).into(holder.avatar);
		}


		// The icon value is turned into an int. Codes 1 to 7 each choose their own drawable, and
		// any other number falls to the default drawable. The title is the label in every branch.
		switch (Integer.valueOf(notices.get(position).getIcon())) {
        case 1:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.fjt);
            break;
        case 2:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.ank);
            break;
        case 3:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.yxq);
            break;
        case 4:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.wsw);
            break;
        case 5:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.moon);
            break;
        case 6:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.wdt);
            break;
        case 7:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.ddph);
            break;
        default:
        	holder.title.setText(notices.get(position).getLabel());
            holder.icon.setImageResource(R.mipmap.sherpa);
            break;
		}




		// The reminder time is parsed as "yyyy-MM-dd HH:mm:ss" and shown in twelve-hour style. For
		// example, 15:05 gives remind_time with 3 and 5, while 09:30 gives remind_time_am with 9
		// and 30.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = simpleDateFormat.parse(notices.get(position).getQztiming());
			int hour=date.getHours();
			int minute=date.getMinutes();
			if(hour>12){
				holder.time.setText(context.getString(R.string.remind_time , (hour-12) , minute));
			}
			else{
				holder.time.setText(context.getString(R.string.remind_time_am , hour , minute));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public class ViewHolder {
		TextView time;
		TextView title;
		CircleImageView avatar;
		ImageView icon;
	}

	public void setOnItemClickListener(IndexListener listener) {
	}
}
