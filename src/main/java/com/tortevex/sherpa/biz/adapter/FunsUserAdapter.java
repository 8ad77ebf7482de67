/*
 * Binds a list of FunsUserInfoBean users to list rows, each showing a circular avatar and a user
 * name. A holder stored in each row's tag keeps the avatar and name views, so funs_user_item is
 * inflated and searched only when no recycled row is supplied. The list given to the constructor
 * is kept by reference, so later changes to it appear once the caller notifies the adapter.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.FunsUserInfoBean;
import com.tortevex.sherpa.view.CircleImageView;

import java.util.List;

public class FunsUserAdapter extends BaseAdapter {
    private List<FunsUserInfoBean> users;
    private Context context;

    public FunsUserAdapter(List<FunsUserInfoBean> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the bean, so callers of getItem receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FunsUserHolder funsUserHolder = new FunsUserHolder();
        // convertView is null only when the list view has no recycled row to offer; otherwise the
        // holder saved in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.funs_user_item, null);
            funsUserHolder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar_image_view);
            CircleImageView avatarRingImageView = (CircleImageView) convertView.findViewById(R.id.avatar_ring_image_view);
            funsUserHolder.nameView = (TextView) convertView.findViewById(R.id.name_text_view);
            TextView userLabelTextView = (TextView) convertView.findViewById(R.id.item_subtitle_text_view);
            convertView.setTag(funsUserHolder);
        } else {
            funsUserHolder = (FunsUserHolder) convertView.getTag();
        }
        FunsUserInfoBean user = users.get(position);
        // A null or empty head image URL falls back to the placeholder drawable, and Glide.clear
        // first cancels any load still pending on a recycled view so an earlier user's avatar
        // cannot arrive on this row afterwards.
        if (!TextUtils.isEmpty(user.getImgHead())) {
            Glide.with(context).load(user.getImgHead()).into(funsUserHolder.avatar);
        } else {
            Glide.clear(funsUserHolder.avatar);
            funsUserHolder.avatar.setImageResource(R.drawable.avatar_pic_off_icon);
        }
        funsUserHolder.nameView.setText(user.getUserName());
        return convertView;
    }

    private class FunsUserHolder {
        CircleImageView avatar;
        TextView nameView;
    }
}
