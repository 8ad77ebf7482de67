/*
 * Binds parallel title and subtitle string lists to title_subtitle_item rows and applies the
 * FontUtil typeface to each title. The row count follows titles alone, so subtitles must be at
 * least as long or getView throws IndexOutOfBoundsException.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.display.FontUtil;

import java.util.List;

public class TitleSubtitleAdapter extends BaseAdapter {
    private List<String> titles;
    private List<String> subtitles;
    private Context context;

    public TitleSubtitleAdapter(List<String> titles, Context context, List<String> subtitles) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null titles give zero rows.
        if (titles == null) {
            return 0;
        }
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleSubtitleHolder titleSubtitleHolder = new TitleSubtitleHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.title_subtitle_item, null);
            titleSubtitleHolder.titleView = (TextView) convertView.findViewById(R.id.item_title_text_view);
            titleSubtitleHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_subtitle_text_view);
            convertView.setTag(titleSubtitleHolder);
        } else {
            titleSubtitleHolder = (TitleSubtitleHolder) convertView.getTag();
        }
        // The typeface is applied on every bind, recycled rows included.
        titleSubtitleHolder.titleView.setTypeface(FontUtil.getTypeface(context));
        // Joining with "" turns a null entry into the text "null" instead of passing null to
        // setText.
        titleSubtitleHolder.titleView.setText("" + titles.get(position));
        titleSubtitleHolder.subtitleView.setText("" + subtitles.get(position));
        return convertView;
    }

    private class TitleSubtitleHolder {
        TextView titleView;
        TextView subtitleView;
    }
}
