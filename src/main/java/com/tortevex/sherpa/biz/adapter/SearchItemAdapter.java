/*
 * Shows items with a circular image and a title, highlights the current keyword in each title, and
 * shows a delete icon when an item carries a deletion flag. SearchFilter narrows the list by a
 * typed prefix. The first filtering run copies the list as given, and each later run filters that
 * copy. publishResults replaces items with the result, so getCount, getItem and getView all read
 * the filtered list. setKeyword changes only the highlight, not which items are shown.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.ItemModel;
import com.tortevex.sherpa.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Text to highlight in red inside titles; changed through setKeyword.
     */
    private String keyword;
    private List<ItemModel> items;


    /**
     * Guards the copying of filteredItems, since Filter runs performFiltering on a worker thread.
     */
    private final Object lock=new Object();
    // copy of the unfiltered items, taken on the first filter run
    private List<ItemModel> filteredItems;



    public SearchItemAdapter(List<ItemModel> items,Context context){
        keyword="";
        this.items=items;
        this.context=context;
    }



    public void setKeyword(String keyword){
       this.keyword=keyword;
       // Redraws the rows so the new keyword is highlighted; the set of items stays the same.
       notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        if(items==null){
            return 0;
        }
        return items.size();
    }

   private  SearchFilter filterer;

    @Override
    public Filter getFilter() {


        // Created on first use and then reused, so every caller shares one SearchFilter.
        if(filterer==null){
            filterer=new SearchFilter();
        }

        return filterer;
    }

    @Override
    public Object getItem(int position) {
        // The item shown at this position, which the filter may have changed.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
          // A fresh holder is filled only for a newly inflated row; a recycled row brings its own
          // holder from the tag.
          ItemViewHolder holder=new ItemViewHolder();

          if(view==null){
              view= LayoutInflater.from(context).inflate(R.layout.search_item,null);
              holder.avatarView=view.findViewById(R.id.head_img);
              holder.deleteIcon=view.findViewById(R.id.delete_img);
              holder.titleText=view.findViewById(R.id.tv_name);
              TextView addText=view.findViewById(R.id.add_img);
              view.setTag(holder);
          }else{
              holder=(ItemViewHolder)view.getTag();
          }

          Glide.with(context).load(items.get(position).getImgUrl()).into(holder.avatarView);
          holder.titleText.setText(items.get(position).getTitle());
          holder.avatarView.setBorderColor(context.getResources().getColor(R.color.colorGrayLight7));
          holder.avatarView.setBorderWidth(1);
          // The delete icon is shown for any non-null, non-empty isDel value, and is hidden
          // otherwise so recycled rows do not keep it.
          if(items.get(position).getIsDel()!=null&&!items.get(position).getIsDel().equals("")){
              holder.deleteIcon.setVisibility(View.VISIBLE);
          }else{
              holder.deleteIcon.setVisibility(View.GONE);
          }

          // highlight the keyword in red
          if(items.get(position).getTitle()!=null&&
                  items.get(position).getTitle().contains(keyword)){

              // Only the first occurrence is wrapped. For the title "Tom cat" and the keyword
              // "cat", index is 4 and len is 3, giving "Tom " + "<font color=#ff0000>cat</font>" +
              // "", which Html.fromHtml turns into styled text.
              int index=items.get(position).getTitle().indexOf(keyword);
              int len=keyword.length();
              Spanned spanned=Html.fromHtml(
                     items.get(position).getTitle().substring(0,index)
                    +"<font color=#ff0000>"+items.get(position).getTitle().substring(index,index+len)+"</font>"
                    +items.get(position).getTitle()
                             .substring(index+len,items.get(position).getTitle().length()));
              holder.titleText.setText(spanned);
          }else{
              holder.titleText.setText(items.get(position).getTitle());
          }

          return view ;
    }


    private class ItemViewHolder {
        CircleImageView avatarView;
        CircleImageView deleteIcon;
        TextView titleText;
    }


    private class SearchFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();


            // The snapshot is taken once, on the first run, from the list as it stood then.
            if (filteredItems == null) {



                synchronized (lock) {
                    filteredItems = new ArrayList<>(items);
                }
            }

            // A null or empty prefix returns a copy of the whole snapshot and so brings every item
            // back.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ItemModel> list;

                synchronized (lock) {
                    list = new ArrayList<>(filteredItems);
                }

                results.values = list;
                results.count = list.size();
            } else {
                // Matching ignores case, because both the prefix and each title are lowercased.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<ItemModel> values;
                synchronized (lock) {
                    values = new ArrayList<>(filteredItems);
                }

                final int count = values.size();
                final ArrayList<ItemModel> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final ItemModel value = values.get(i);
                    final String valueText = value.getTitle().toString().toLowerCase();
                    final String valueText0 = value.getTitle().toString().toLowerCase();

                    // A title is kept when it starts with or contains the prefix anywhere; for
                    // example, the prefix "at" keeps "Tom cat". Titles that fail this test are
                    // then checked word by word, split on spaces.
                    if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString.toString()) != -1) {
                        newValues.add(value);
                    } else if(valueText0.startsWith(prefixString)){

                        newValues.add(value);
                    }else{
                        final String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. items now holds only the matches, while filteredItems still
            // holds the full snapshot for later runs.
            items = (List<ItemModel>) results.values;
            // With zero matches the adapter is invalidated instead of just changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }




}
