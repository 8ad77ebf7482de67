/*
 * A RelativeLayout that inflates view_applications into itself and fills its gv_function grid with
 * three icon-and-label entries through AppsAdapter. The one-argument constructor delegates to the
 * two-argument one, which does all of the setup.
 */
package com.tortevex.sherpa.jgim.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.jgim.pickerimage.adapter.AppsAdapter;
import com.tortevex.sherpa.jgim.pickerimage.model.AppBean;

import java.util.ArrayList;

public class SimpleAppsGridView extends RelativeLayout{
    private Context mContext;
    protected View view;

    public SimpleAppsGridView(Context context) {
        // The two-argument constructor has already set mContext and run init by this point, so the
        // assignment below repeats it.
        this(context, null);
        mContext=context;
    }

    /**
     * Needs both view and mContext to be set first. getContext() must be an Activity, or the cast
     * below throws ClassCastException.
     */
    protected void init() {

        GridView gv_apps = (GridView) view.findViewById(R.id.gv_function);
        ArrayList<AppBean> apps = new ArrayList<>();
        apps.add(new AppBean(R.drawable.icon_choose_pic,mContext.getString(R.string.select_a_pic)  ));
        apps.add(new AppBean(R.drawable.icon_video_chat,mContext.getString(R.string.send_take_photo)  ));
        apps.add(new AppBean(R.drawable.icon_general_contact_card, mContext.getString(R.string.choose_card)));
        gv_apps.setAdapter(new AppsAdapter((Activity) getContext(), apps));
    }



    public SimpleAppsGridView(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Set before init runs, because init reads its labels through mContext.
        mContext=context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this is passed as the root, the layout is attached to this view and inflate
        // returns this view, on which init calls findViewById.
        view = inflater.inflate(R.layout.view_applications, this);
        init();

    }
}
