/*
 * Backs a list of help questions in which each row shows a question title with its answer
 * collapsed beneath it. A tap on the row toggles the answer and an arrow icon, and text passed to
 * setFilterText is shown in red in both title and answer. getFilter returns a QuestionFilter that
 * narrows the questions on a worker thread and then swaps its result into questions in
 * publishResults, which getCount and getView read. The first filter run copies whatever list it
 * finds into filteredQuestions, and every later run filters that copy, so an empty query brings
 * that list back.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.HelpListBean;
import com.tortevex.sherpa.util.Logger;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * The list being shown; it starts as the caller's list and is replaced by each filter result,
     * so getCount and getView read the latest result.
     */
    private List<HelpListBean.ResultBean.QuestionListBean> questions;
    /**
     * Snapshot taken on the first filter run and never refreshed; every later query is matched
     * against it, not against the previously narrowed list.
     */
    private ArrayList<HelpListBean.ResultBean.QuestionListBean> filteredQuestions;
    private QuestionFilter filter;
    /**
     * Guards the copies made of filteredQuestions inside performFiltering.
     */
    private final Object filterLock = new Object();
    /**
     * Text highlighted in getView; null, the default, turns highlighting off, and matching here is
     * case-sensitive, unlike QuestionFilter.
     */
    private String filterText = null;

    public HelpAdapter(List<HelpListBean.ResultBean.QuestionListBean> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    /**
     * Only changes highlighting and redraws; narrowing the list goes through getFilter().
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not called for it.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new QuestionFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed position itself, not the question bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but kept only when a row is inflated; for a
        // recycled row it is replaced by the one stored in the tag.
        QuestionViewHolder viewHolder = new QuestionViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question, null);
            viewHolder.itemLayout =  convertView.findViewById(R.id.question_layout);
            viewHolder.contentView = convertView.findViewById(R.id.question_title);
            // titleView shows the question title and contentView the answer, the view a click
            // toggles.
            viewHolder.titleView =  convertView.findViewById(R.id.breed_pystyle);
            viewHolder.arrowView =  convertView.findViewById(R.id.breed_avatar);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionViewHolder) convertView.getTag();
        }

        // Every bind starts the row collapsed: the tag on itemLayout holds the expanded flag that
        // the click listener flips, and resetting it here stops a recycled row from keeping the
        // expanded state of the question it showed before.
        viewHolder.itemLayout.setTag(false);
        viewHolder.arrowView.setImageResource(R.mipmap.down);
        viewHolder.contentView.setVisibility(View.GONE);
          //问题
        if(filterText!=null&&questions.get(position).getTitle().contains(filterText)){
            // Only the first occurrence is wrapped in a red font tag, then Html.fromHtml parses
            // the string. For title "How to feed" and filterText "feed", start is 7 and end holds
            // the length 4, so the text becomes "How to " + red "feed" + "". The title must be
            // non-null while filterText is set.
            int start =questions.get(position).getTitle().indexOf(filterText); //获取索引值
            int end = filterText.length();
            String    breedNameStr =  questions.get(position).getTitle().substring(0,start)  +"<font color=#ff0000>"  +questions.get(position).getTitle().substring(start,start+end) +"</font>"
                    +questions.get(position).getTitle().substring(start+end,questions.get(position).getTitle().length());

            Spanned spanned = Html.fromHtml (breedNameStr);
            viewHolder.titleView.setText(spanned);
        }else {
            viewHolder.titleView.setText(questions.get(position).getTitle());
        }
        //结果
        if(filterText!=null&&questions.get(position).getContent().contains(filterText)){
            // Same highlighting for the answer text, which must also be non-null while filterText
            // is set.
            int start =questions.get(position).getContent().indexOf(filterText); //获取索引值
            int end = filterText.length();
            String    breedNameStr =  questions.get(position).getContent().substring(0,start)  +"<font color=#ff0000>"  +questions.get(position).getContent().substring(start,start+end) +"</font>"
                    +questions.get(position).getContent().substring(start+end,questions.get(position).getContent().length());

            Spanned spanned = Html.fromHtml (breedNameStr);
            viewHolder.contentView.setText(spanned);
        }else {
            viewHolder.contentView.setText(questions.get(position).getContent());
        }
      // The listener needs a final reference; it reads and writes the tag at click time, so
      // toggling acts on whatever question the row shows then.
      final  QuestionViewHolder holder = viewHolder;

        // 点击展开或收起答案
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean   isClick = (boolean) holder.itemLayout.getTag();

                if (!isClick) {
                    Logger.info("isClick==="+isClick);
                    holder.arrowView.setImageResource(R.mipmap.up);
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.itemLayout.setTag(true);
                } else {
                    Logger.info("isClickss==="+isClick);
                    holder.arrowView.setImageResource(R.mipmap.down);
                    holder.contentView.setVisibility(View.GONE);
                    holder.itemLayout.setTag(false);
                }


            }
        });



        return convertView;
    }


    /**
     * Caches the row's views in the row's tag so recycled rows skip findViewById.
     */
    private class QuestionViewHolder {
          private TextView contentView, titleView;
        AutoLinearLayout itemLayout ;
        ImageView arrowView;
    }


    /**
     * 问题过滤器
     */
    private class QuestionFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The first run copies the current questions; later runs reuse this snapshot.
            if (filteredQuestions == null) {
                synchronized (filterLock) {
                    filteredQuestions = new ArrayList<>(questions);

                }
            }

            // A null or empty query returns a copy of the whole snapshot, which restores the list
            // after a search is cleared.
            if (prefix == null||prefix.length()==0) {
                ArrayList<HelpListBean.ResultBean.QuestionListBean>list;
                synchronized (filterLock) {
                    list = new ArrayList<>(filteredQuestions);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Lowercasing both the query and the texts makes the match case-insensitive: query
                // "FEED" matches title "How to feed".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<HelpListBean.ResultBean.QuestionListBean> values;
                synchronized (filterLock) {
                    values = new ArrayList<>(filteredQuestions);//copy filtered list
                }
                int count = values.size();
                ArrayList<HelpListBean.ResultBean.QuestionListBean> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                     HelpListBean.ResultBean.QuestionListBean helpBean = values.get(i);

                    // Title and content must be non-null here, or toLowerCase throws on the worker
                    // thread.
                    String valueText =helpBean.getTitle().toLowerCase();

                    String aliasText = helpBean.getContent().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)||valueText.indexOf(prefixString)!=-1
                            ||aliasText.startsWith(prefixString)||aliasText.indexOf(prefixString)!=-1) {
                        // A question is kept when the query appears anywhere in its title or its
                        // answer; indexOf also covers a hit at index 0, which startsWith tests.
                        newValues.add(helpBean);
                    } else {

                        String[] words = valueText.split(" ");

                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(helpBean);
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
             // Replaces the shown list with the result, and getCount then reports its size.
             questions = (List<HelpListBean.ResultBean.QuestionListBean>) results.values;

            // An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged;
            // either way the list reads the new empty size.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
