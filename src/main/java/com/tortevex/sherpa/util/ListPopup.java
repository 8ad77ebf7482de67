/*
 * Shows a list of strings in a small popup placed next to an anchor view. Each show call inflates
 * a new layout, binds the strings through a CommonAdapter, positions the window with PopupLocator
 * and adds a touch listener that closes it. The public fields then point at the latest popup.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.display.PopupLocator;
import com.tortevex.sherpa.ui.dialog.CustomPopupWindow;

import java.util.List;

public class ListPopup {

    public CustomPopupWindow popupWindow;
    public View view;
    public ListPopupHolder holder;

    private Context context;
    private View anchorView;

    public ListPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    public void show(List<String> contentList) {
        LayoutInflater popupViewFactory = LayoutInflater.from(context);
        view = popupViewFactory.inflate(R.layout.list_calendar_type, null, false);
        // The holder reads the list from ListPopup.this.view, so view must be assigned before the
        // holder is built.
        holder = new ListPopupHolder(view);

        popupWindow = new CustomPopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //每一项显示一条内容
        CommonAdapter<String> mAdapter = new CommonAdapter<String>(context, contentList, R.layout.item_list_calendar_type) {
            @Override
            public void convert(CommonViewHolder vholder, String item) {
                vholder.setText3(R.id.typeName, item);
            }
        };

        holder.listView.setAdapter(mAdapter);

        // Non-focusable, so the popup does not take key focus from the screen beneath;
        // outside-touchable lets taps outside its bounds reach the window.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));

        int[] location = PopupLocator.computePopupLocation(anchorView, view);
        // Moves the computed x 20 pixels to the left of where PopupLocator placed it; y is used as
        // computed.
        location[0] -= 20;
        //设置popupWindow的显示位置
        popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0], location[1]);
        //设置popupWindow监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lifted below the top edge of pop_layout, in the inflated view's
                // coordinates, closes the popup; returning true consumes every touch on the view,
                // down and move included.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
    }

    public class ListPopupHolder {

        public View view;

        public ListView listView;

        public ListPopupHolder(View view) {
            this.view = view;

            listView = (ListView) ListPopup.this.view.findViewById(R.id.type_list);
        }
    }
}
