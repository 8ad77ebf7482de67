/*
 * Backs a grid of attachment actions from a list of AppBean, using each cell's top compound
 * drawable for the icon and its text for the name. A null list gives an empty grid.
 */
package com.tortevex.sherpa.jgim.pickerimage.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortevex.sherpa.jgim.pickerimage.model.AppBean;

import java.util.ArrayList;

/**
 * Grid cells of the attachment actions: each cell is the action's icon above its name.
 */
public class AppsAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<AppBean> apps;

    public AppsAdapter(Activity activity, ArrayList<AppBean> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public AppBean getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when it is a TextView and otherwise builds a new one; every
        // property is set again on each call.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        AppBean app = apps.get(position);
        cell.setGravity(Gravity.CENTER);
        // The icon is a drawable resource id, drawn above the text at its own size.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, app.getIcon(), 0, 0);
        cell.setText(app.getFuncName());
        return cell;
    }
}
