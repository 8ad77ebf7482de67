/*
 * Binds parallel lists of labels and drawable resource ids to icon_text_item rows, with the label
 * list alone deciding how many rows there are. A holder cached in each row's tag keeps the image
 * and text views, so recycled rows skip the view lookup.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevex.sherpa.R;

import java.util.List;

public class IconTextAdapter extends BaseAdapter {
    private List<String> labels;
    private List<Integer> icons;
    private Context context;

    public IconTextAdapter(List<String> labels, Context context, List<Integer> icons) {
        this.labels = labels;
        this.icons = icons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null label list yields zero rows.
        if (labels == null) {
            return 0;
        }
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the label.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTextHolder iconTextHolder = new IconTextHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.icon_text_item, null);
            iconTextHolder.iconView = (ImageView) convertView.findViewById(R.id.icon_image_view);
            iconTextHolder.labelView = (TextView) convertView.findViewById(R.id.title_text_view);
            convertView.setTag(iconTextHolder);
        } else {
            iconTextHolder = (IconTextHolder) convertView.getTag();
        }


        // The label text, and the icon when one is supplied, are bound on each call.
        iconTextHolder.labelView.setText(labels.get(position));
        // The icon list may be null or shorter than the labels; rows past its end leave the image
        // view untouched. For example, with three labels and two icons, row 2 sets no icon.
        if (icons != null && position < icons.size()) {
            iconTextHolder.iconView.setImageResource(icons.get(position));
        }
        return convertView;
    }

    private class IconTextHolder {
        ImageView iconView;
        TextView labelView;
    }

}
