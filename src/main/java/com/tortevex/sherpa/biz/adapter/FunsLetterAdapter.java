/*
 * Shows users in groups under a heading letter. Each row sets the letter text and fills a nested
 * NoGridView with a new FunsUserAdapter over that group's users. Tapping a grid cell starts
 * UserHomePageActivity with the tapped user's id in the "userId" extra.
 */
package com.tortevex.sherpa.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.bean.FunsLetter;
import com.tortevex.sherpa.ui.activity.UserHomePageActivity;
import com.tortevex.sherpa.view.NoGridView;

import java.util.List;

public class FunsLetterAdapter  extends BaseAdapter {

    /**
     * May be null, in which case getCount reports no rows.
     */
    private List<FunsLetter> letters;

    private Context context;

    public FunsLetterAdapter(List<FunsLetter> letters,Context context){
        this.letters=letters;
        this.context=context;
    }

    @Override
    public int getCount() {

        if(letters==null){
            return 0;
        }
          return letters.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the FunsLetter.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh holder is filled only for a newly inflated row; a recycled row brings its own
        // holder from the tag.
        FunsViewHolder holder=new FunsViewHolder();
         if(view==null){
             view= LayoutInflater.from(context).inflate(R.layout.stair_item,null);
             holder.letterText=view.findViewById(R.id.title);
             holder.gridView=view.findViewById(R.id.gv);
             view.setTag(holder);

         }else{
             holder=(FunsViewHolder) view.getTag();
         }

         final FunsLetter letter=letters.get(position);
         holder.letterText.setText(letter.getLetter());
         // A new grid adapter is built on every bind, so a recycled row's grid is pointed at this
         // position's users instead of the previous group's.
         FunsUserAdapter adapter
                 =new FunsUserAdapter(letters.get(position).getBeans(),context);
         holder.gridView.setAdapter(adapter);
         // The listener captures this row's letter, so position0, the tapped cell inside the grid,
         // indexes that group's own user list. For example, tapping the third cell under "B" reads
         // B's user at index 2.
         holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> adapterView, View view, int position0, long l) {
                 Intent intent=new Intent(context, UserHomePageActivity.class);
                 intent.putExtra("userId",letter.getBeans().get(position0).getUserId());
                 context.startActivity(intent);
             }
         });

        return view;
    }





    /**
     * Caches a row's heading text and nested grid.
     */
    private class FunsViewHolder
    {

        TextView letterText;
        NoGridView gridView;
     }
}
