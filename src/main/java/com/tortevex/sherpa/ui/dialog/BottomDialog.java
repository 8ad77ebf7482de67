/*
 * Builds list pickers that slide up from the bottom of the screen. showValueDialog maps a tap to
 * parallel label/value lists and reports it through ValueListener. showOptionDialog builds a fixed
 * option list for types 1 to 4 and reports an interval code through OptionListener or runs
 * ActionListener. For type 2, a tap on any row after the first opens a second number picker. Every
 * picker goes through the static showBottomDialog, which sizes the window to full screen width and
 * anchors it at the bottom. The dialog field always holds the most recently built picker, and item
 * clicks dismiss whatever it holds at that moment.
 */
package com.tortevex.sherpa.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog<T> {
    /**
     * Replaced by each show method; the click handlers read this field rather than a local
     * variable.
     */
    private Dialog dialog;
    /**
     * Kept index-aligned with values, so one list position selects both a label and a value.
     */
    private List<String> labels = new ArrayList<>();
    private List<T> values = new ArrayList<>();
    private Context context;
    /**
     * May be null; showValueDialog checks it before calling.
     */
    private BottomDialog.ValueListener<T> valueListener;
    /**
     * Called without a null check in both option handlers, so it has to be set before a row is
     * picked.
     */
    public   OptionListener optionListener;
    public   ActionListener actionListener;

    /**
     * 展示一个底部窗体
     */
    public static void showBottomDialog(Context context, Dialog dialog, View rootView) {
        // Returns without showing when the context is an Activity that is finishing, so no dialog
        // window is attached to it; other contexts skip this check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        // The content is set before the window attributes are read, so the sizing below applies to
        // this layout.
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // The width comes from the default display: on a screen 1080 pixels wide,
        // layoutParams.width becomes 1080.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置内容区域充满手机屏幕宽度
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
        // 设置显示在窗体的底端
        window.setGravity(Gravity.BOTTOM);
        // Shown last, so the width and bottom gravity already apply on first display.
        dialog.show();
    }

    /**
     * The type selects the row count and unit: 1 gives 31 rows, 2 gives 4, 3 gives 12 and 4 gives
     * 3. Each row is the number followed by the unit text, for example "1" plus the month string
     * through "12" plus the month string. Any other type gives an empty list.
     */
    private void showNumberDialog(Context context,int type,String text) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        AutoLinearLayout layout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_number,null);
        ListView listView = layout.findViewById(R.id.listView);
        final List<String> items = new ArrayList<>();
        switch (type){
            case 1: //天数
                for (int i = 1;i<=31;i++){
                    items.add(i+context.getString(R.string.date));
                }
                break;
            case 2://周数
                for (int i = 1;i<=4;i++){
                    items.add(i+context.getString(R.string.week));
                }
                break;
            case 3: //月数
                for (int i = 1;i<=12;i++){
                    items.add(i+context.getString(R.string.month));
                }
                break;
            case 4: //季度数
                for (int i = 1;i<=3;i++){
                    items.add(i+context.getString(R.string.seasoning));
                }
                break;
            default:
                break;
        }
        // Binds each row string into the R.id.number view of the item layout.
        CommonAdapter<String> adapter = new CommonAdapter<String>(context,items,R.layout.item_zone_number) {
            @Override
            public void convert(CommonViewHolder holder, String number) {
                holder.setText3(R.id.number,number);

            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the result is built, so the listener runs with
                // the picker already closed.
                dialog.dismiss();
                // Rows start at 1, so the number is the position plus one: the third row (position
                // 2) gives "3".
                String number = String.valueOf(position +1);
                String name = "";
                // Looks up the unit text for the same type again, so the caller gets the number
                // and the unit as separate strings.
                switch (type){
                    case 1: //天数
                        name = context.getString(R.string.date);
                        break;
                    case 2://周数
                        name = context.getString(R.string.week);
                        break;
                    case 3: //月数
                        name = context.getString(2131690026);
                        break;
                    case 4: //季度数
                        name = context.getString(R.string.seasoning);
                        break;
                    default:
                        break;
                }
                // Reports the full row text, category 2, an empty code, the number and the unit.
                // For example, type 1 at position 2 gives the row "3" plus the date string, then
                // "3" and the date string.
                optionListener.onOptionSelected(items.get(position),2,"",number,name);
            }
        });
        showBottomDialog(context, dialog, layout);
        return;
    }

    /**
     * Leaves labels and values empty; showValueDialog then shows no rows, while showOptionDialog
     * builds its own rows.
     */
    public BottomDialog(Context context) {
        this.context = context;
    }

    /**
     * Here the type is the row position picked in the type-2 option list, so positions 1 to 4 open
     * the day, week, month and quarter pickers.
     */
    private void showNumberDialogAt(int type ,Context context,String text) {
        showNumberDialog(context,type,text);
    }

    /**
     * Copies each element into the picker's own lists, so the rows are fixed when the object is
     * built.
     */
    public BottomDialog(Context context, List<String> labels, List<T> values, BottomDialog.ValueListener<T> valueListener) {
        this.context = context;
        if (labels == null || values == null || labels.size() != values.size()) {
            new Exception("The size of items and values' isn't equal!");
        }
        for (String label : labels) {
            this.labels.add(label);
        }

        for (T value : values) {
            this.values.add(value);
        }

        this.valueListener = valueListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    /**
     * The tapped position indexes labels and values together. The listener is called before
     * dismiss.
     */
    public void showValueDialog() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        AutoLinearLayout layout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_value,null);
        NoListView listView = layout.findViewById(R.id.listView);


        CommonAdapter<String> adapter = new CommonAdapter<String>(context,labels,R.layout.dialog_option_listview_item) {
            @Override
            public void convert(CommonViewHolder holder, String label) {
                holder.setText3(R.id.number,label);

            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (valueListener != null) {
                    valueListener.onValueSelected(position,labels.get(position),values.get(position));
                }

                dialog.dismiss();
            }
        });
        showBottomDialog(context, dialog, layout);
    }
    /**
     * Type 1 gives eight quote intervals, type 2 five liquid options, type 3 seven K-line
     * intervals and type 4 a single chart-type row. Any other type gives an empty list.
     */
    public void showOptionDialog(int type) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        AutoLinearLayout layout = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_value,null);
        NoListView listView = layout.findViewById(R.id.listView);

        final List<String> options = new ArrayList<>();
        if (type == 1){
            options.add(context.getString(R.string.quote_one_minute));
            options.add(context.getString(R.string.quote_one_hour));
            options.add(context.getString(R.string.quote_two_hour));
            options.add(context.getString(R.string.quote_three_hour));
            options.add(context.getString(R.string.quote_one_day));
            options.add(context.getString(R.string.quote_two_day));
            options.add(context.getString(R.string.quote_three_day));
            options.add(context.getString(R.string.quote_one_week));
        }else if(type == 2){
            options.add(context.getString(R.string.liquid_option_1));
            options.add(context.getString(R.string.liquid_option_2));
            options.add(context.getString(R.string.liquid_option_3));
            options.add(context.getString(R.string.liquid_option_4));
            options.add(context.getString(R.string.liquid_option_5));
        }else if(type == 3){
            options.add(context.getString(R.string.K_line_one_hour));
            options.add(context.getString(R.string.K_line_two_hour));
            options.add(context.getString(R.string.K_line_three_hour));
            options.add(context.getString(R.string.K_line_one_day));
            options.add(context.getString(R.string.K_line_two_day));
            options.add(context.getString(R.string.K_line_three_day));
            options.add(context.getString(R.string.K_line_one_week));
        }else if (type == 4){
            options.add(context.getString(R.string.Chart_type_str));
        }


        CommonAdapter<String> adapter = new CommonAdapter<String>(context,options,R.layout.dialog_option_listview_item) {
            @Override
            public void convert(CommonViewHolder holder, String label) {
                holder.setText3(R.id.number,label);

            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first means that for type 2 the nested number picker opens after this
                // one closes.
                dialog.dismiss();
                // Type 1 maps positions 0 to 7 to the codes "0", "1H", "2H", "3H", "1D", "2D",
                // "3D" and "1Z", all reported as category 1 with empty number and unit.
                if (type == 1) {
                    switch (position) {
                        case 0:
                            optionListener.onOptionSelected(options.get(position),1,"0","","");
                            break;
                        case 1:
                            optionListener.onOptionSelected(options.get(position),1,"1H","","");
                            break;
                        case 2:
                            optionListener.onOptionSelected(options.get(position),1,"2H","","");
                            break;
                        case 3:
                            optionListener.onOptionSelected(options.get(position),1,"3H","","");
                            break;
                        case 4:
                            optionListener.onOptionSelected(options.get(position),1,"1D","","");
                            break;
                        case 5:
                            optionListener.onOptionSelected(options.get(position),1,"2D","","");
                            break;
                        case 6:
                            optionListener.onOptionSelected(options.get(position),1,"3D","","");
                            break;
                        case 7:
                            optionListener.onOptionSelected(options.get(position),1,"1Z","","");
                            break;
                        default:
                            break;
                    }

                }else if(type == 2){
                    // Position 0 is reported at once as category 2, with the option text in the
                    // number slot. Positions 1 to 4 open a number picker, for example position 2
                    // opens the 4-row week picker.
                    if(position == 0){
                        optionListener.onOptionSelected(options.get(position),2,"",options.get(position),"");
                    }else{
                        showNumberDialogAt(position,context,options.get(position));
                    }
                }else if(type == 3){
                    // Type 3 uses the type-1 codes without "0", so here position 0 maps to "1H"
                    // and position 6 to "1Z".
                    switch (position) {
                        case 0:
                            optionListener.onOptionSelected(options.get(position),1,"1H","","");
                            break;
                        case 1:
                            optionListener.onOptionSelected(options.get(position),1,"2H","","");
                            break;
                        case 2:
                            optionListener.onOptionSelected(options.get(position),1,"3H","","");
                            break;
                        case 3:
                            optionListener.onOptionSelected(options.get(position),1,"1D","","");
                            break;
                        case 4:
                            optionListener.onOptionSelected(options.get(position),1,"2D","","");
                            break;
                        case 5:
                            optionListener.onOptionSelected(options.get(position),1,"3D","","");
                            break;
                        case 6:
                            optionListener.onOptionSelected(options.get(position),1,"1Z","","");
                            break;
                        default:
                            break;
                    }
                }else if (type == 4){
                    // Type 4 reports no option; it only runs the action listener, which is called
                    // without a null check.
                    actionListener.onAction();
                }

            }
        });
        showBottomDialog(context, dialog, layout);
    }
    public interface ActionListener{
        void onAction();
    }
    public interface ValueListener<T> {
        void onValueSelected(int position, String label, T value);
    }
    public interface OptionListener {
        /**
         * type is 1 when collect carries an interval code, with num and name empty. It is 2 for
         * number picks, where num and name carry the values.
         */
        void onOptionSelected(String optionName,int type,String collect,String num,String name);
    }
}
