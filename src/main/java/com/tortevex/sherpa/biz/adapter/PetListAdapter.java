/*
 * Backs a plain `ListView`-style list of the user's pets, where each `item_pet_list` row shows the
 * pet's avatar, loaded with Glide, and its name. Rows are reused through a `ViewHolder` kept in
 * the view's tag, so the two child views are looked up only when a row is first inflated.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.MyPetListBean;
import com.tortevex.sherpa.view.CircleImageView;

import java.util.List;

public class PetListAdapter extends BaseAdapter {

    private List<MyPetListBean.ResultBean.PetListBean> pets;
    private Context context;

    public PetListAdapter(List<MyPetListBean.ResultBean.PetListBean> pets, Context context) {
        this.pets = pets;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so `getView` is never asked for one.
        if (pets != null) {
            return pets.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the pet, so callers must index `pets`
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, but on reuse it is replaced by the one stored in
        // the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters of `item_pet_list` are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pet_list, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.civ_pet_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_pet_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context)
                .load(pets.get(position).getHeadImgUrl())
                .into(holder.avatarView);

        holder.nameView.setText(pets.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
    }
}
