/*
 * Backs a breed list with letter headers. Each row shows an avatar loaded by Glide and the breed
 * name in the language chosen by NumberParser.isEnglish(). When that returns false, the row also
 * shows the alias, and the current filterText is shown in red. A row shows its initials header
 * only when it is the first row whose initials start with that letter, which getView finds through
 * the SectionIndexer methods. getFilter returns a BreedFilter that matches the query
 * case-insensitively against name and alias on a worker thread, then puts its result into breeds,
 * the list every other method reads. Each query runs against a snapshot taken on the first filter
 * run.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.PetKindBean;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PetKindAdapter extends BaseAdapter implements SectionIndexer, Filterable {
    /**
     * The list being shown; each filter result replaces it, and getCount, getView and the section
     * methods all index into it.
     */
    private List<PetKindBean.ResultBean.BreedListBean>  breeds;
    private Context context;
     /**
      * Snapshot taken on the first filter run and never refreshed; every query is matched against
      * it, not against the previously narrowed list.
      */
     private ArrayList<PetKindBean.ResultBean.BreedListBean> filteredBreeds;
    private BreedFilter filter;
    /**
     * Guards the copies made of filteredBreeds inside performFiltering.
     */
    private final Object filterLock = new Object();
    /**
     * Defaults to the empty string, which every name contains: indexOf gives 0 and the length is
     * 0, so the name is rebuilt around an empty red span and shows unchanged.
     */
    private String filterText = "";

      public PetKindAdapter(List<PetKindBean.ResultBean.BreedListBean> breeds, Context context) {
        this.breeds = breeds;
         this.context = context;
    }

    /**
     * Returns the list being shown, which after filtering is the filter's result, so list-view
     * positions index straight into it.
     */
    public List<PetKindBean.ResultBean.BreedListBean> getBreeds() {
        return breeds;
    }

    public void setFilterText(String filterText) {
        // Only changes highlighting and redraws; narrowing the list goes through getFilter().
        this.filterText = filterText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return breeds == null ? 0 : breeds.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new BreedFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {

          // Returns the boxed position itself, not the breed bean.
          return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose uppercased initials start with the character code
        // section; returns -1 when none does. If rows 3 and 4 have initials "B", section 66 ('B')
        // gives 3.
        for (int i = 0; i < getCount(); i++) {
            if (breeds.get(i).getInitials().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
      // Uses the first character of the initials as the section number, as-is and without the
      // uppercasing that getPositionForSection applies. The initials must be non-empty.
      return breeds.get(position).getInitials().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; getView draws the headers from the initials text.
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but kept only when a row is inflated; a recycled
        // row uses the one stored in its tag.
        BreedViewHolder viewHolder = new BreedViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_breed, null);
            viewHolder.avatar =   convertView.findViewById(R.id.breed_avatar);
            viewHolder.nameView =  convertView.findViewById(R.id.breed_name);
            viewHolder.initialsView =  convertView.findViewById(R.id.breed_pystyle);
            viewHolder.initialsLayout =  convertView.findViewById(R.id.pystyle_Layout);
            viewHolder.aliasView =  convertView.findViewById(R.id.breed_alias);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BreedViewHolder) convertView.getTag();
        }

        //使用自定义边框宽度
        viewHolder.avatar.setBorderWidth(1);
        //使用自定义边框颜色
        viewHolder.avatar.setBorderColor(context.getResources().getColor(R.color.light_gray));
          //头像地址
        if(breeds.get(position).getImgUrl()!=null){
            // A null URL falls back to the default head image, so a recycled row does not keep
            // another breed's avatar.
            Glide.with(context).load(breeds.get(position).getImgUrl()).into(viewHolder.avatar);
        }else{
            viewHolder.avatar.setImageResource(R.mipmap.head_default);
        }
        //品种名称
        String  breedName = NumberParser.isEnglish()?breeds.get(position).getNameEn():breeds.get(position).getNameCh();
        // breedName may be null; the text set here is replaced just below in either branch.
        viewHolder.nameView.setText(breedName);

        //过滤关键词改变字体颜色
        if(breedName!=null&&breedName.contains(filterText)){
            // Only the first occurrence of filterText is highlighted, and the match is
            // case-sensitive. For name "Golden Retriever" and filterText "Ret", start is 7 and end
            // holds the length 3, giving "Golden " + red "Ret" + "riever".
            int start =breedName.indexOf(filterText); //获取索引值
            int end = filterText.length();
            String    breedNameStr =   breedName.substring(0,start)  +"<font color=#ff0000>"  +breedName.substring(start,start+end) +"</font>" +breedName.substring(start+end,breedName.length());

            Spanned  spanned = Html.fromHtml (breedNameStr );
            viewHolder.nameView.setText(spanned);
        }else {
            viewHolder.nameView.setText(breedName);
        }

        //别名，中文状态下显示别名
        if(NumberParser.isEnglish()){
            // English mode hides the alias completely.
            viewHolder.aliasView.setVisibility(View.GONE);
        }else {
            // The alias gets the same first-occurrence highlighting when it is non-empty; a null
            // or empty alias ends in the inner else and is hidden.
            if(!TextUtils.isEmpty( breeds.get(position).getAlias())&&breeds.get(position).getAlias().contains(filterText)){
                int    start = breeds.get(position).getAlias().indexOf(filterText); //获取索引值
                int end = filterText.length();
                String    breedNameStr = breeds.get(position).getAlias().substring(0,start)  +"<font color=#ff0000>"  +breeds.get(position).getAlias().substring(start,start+end) +"</font>"
                        +breeds.get(position).getAlias().substring(start+end,breeds.get(position).getAlias().length());

                Spanned  spanned = Html.fromHtml (breedNameStr);
                viewHolder.aliasView.setText(spanned);
                viewHolder.aliasView.setVisibility(View.VISIBLE);
            }else {
                if(!TextUtils.isEmpty( breeds.get(position).getAlias())){
                    viewHolder.aliasView.setText(breeds.get(position).getAlias());
                    viewHolder.aliasView.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.aliasView.setVisibility(View.GONE);
                }
            }
        }

           // The row's section is the character code of its initials, such as 66 for "B".
           int section = getSectionForPosition(position);

        // The header shows only on the first row of its letter group and is hidden on the others,
        // so one header per letter needs rows with the same initial to sit next to each other.
        if (position == getPositionForSection(section)) {
              viewHolder.initialsLayout.setVisibility(View.VISIBLE);
            viewHolder.initialsView.setText(breeds.get(position).getInitials());
        } else {
            viewHolder.initialsLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

 
    /**
     * Caches the row's views in the row's tag so recycled rows skip findViewById.
     */
    private class BreedViewHolder {
     private TextView nameView,initialsView ,aliasView;
     AutoRelativeLayout initialsLayout;
        CircleImageView avatar;
    }




    /**
     * 名称过滤器
     */
    private class BreedFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The first run copies the current breeds; later runs reuse this snapshot.
            if (filteredBreeds == null) {
                synchronized (filterLock) {
                    filteredBreeds = new ArrayList<>(breeds);

                }
            }

            // A null or empty query returns a copy of the whole snapshot, which restores the list
            // after a search is cleared.
            if (prefix == null||prefix.length()==0) {
                ArrayList<PetKindBean.ResultBean.BreedListBean>list;
                synchronized (filterLock) {
                    list = new ArrayList<>(filteredBreeds);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Lowercasing the query and both texts makes the match case-insensitive: "RET"
                // matches "Golden Retriever".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<PetKindBean.ResultBean.BreedListBean> values;
                synchronized (filterLock) {
                    values = new ArrayList<>(filteredBreeds);//copy filtered list
                }
                int count = values.size();
                ArrayList<PetKindBean.ResultBean.BreedListBean> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    PetKindBean.ResultBean.BreedListBean breedListBean = values.get(i);

                    // Matching ignores case and uses the name in the current language plus the
                    // alias. The name must be non-null, or toString() throws; a missing alias matches nothing.
                    String valueText = NumberParser.isEnglish()?breedListBean.getNameEn().toString().toLowerCase():breedListBean.getNameCh().toString().toLowerCase();

                    String aliasText = breedListBean.getAlias() == null ? "" : breedListBean.getAlias().toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)||valueText.indexOf(prefixString)!=-1
                            ||aliasText.startsWith(prefixString)||aliasText.indexOf(prefixString)!=-1) {
                        // Kept when the query appears anywhere in the name or the alias; indexOf
                        // also covers a hit at index 0.
                        newValues.add(breedListBean);
                    } else {

                        String[] words = valueText.split(" ");
                        int wordCount = words.length;

                        String[] words2 = aliasText.split(" ");
                        int wordCount2 = words2.length;

                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(breedListBean);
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
            // Swaps in the result list, then logs the alias and Chinese name of each kept breed.
            breeds = (List<PetKindBean.ResultBean.BreedListBean>) results.values;
            for (int i = 0; i < breeds.size(); i++) {
                Logger.info(breeds.get(i).getAlias()+"  "+breeds.get(i).getNameCh());
            }
            // An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged;
            // either way getCount reads the new size.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
