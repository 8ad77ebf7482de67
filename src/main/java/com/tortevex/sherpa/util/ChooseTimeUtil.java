/*
 * Shows a DatePickDialog for a date-and-time or date-only type, preselects a parsed initial value,
 * and on confirm checks the picked value against the current time before passing it to
 * OnTimeChosenListener. The listener must be set through setListener or the public field before
 * the user confirms, because onSure calls it directly. A value that fails the check shows a toast
 * instead.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.ui.dialog.datadialog.DatePickDialog;
import com.tortevex.sherpa.ui.dialog.datadialog.OnSureListener;
import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;

import java.text.ParseException;
import java.util.Date;

public class ChooseTimeUtil {
    private Context context;

    public OnTimeChosenListener listener;

    public ChooseTimeUtil(Context context) {
        this.context = context;
    }


    public void setListener(OnTimeChosenListener listener) {
        this.listener = listener;
    }

    /**
     * 日期, 时间选择器
     * @param type 选择器类型
     * @param chosenDate 初始选中的日期
     * @param limit after 或 before，限制可选的时间
     */
    public void showDatePicker(DateType type, String chosenDate, String limit){

        Logger.info("chooseDate:"+chosenDate);

        // Null becomes empty, so the later isEmpty checks skip parsing and no start date is set.
        if (TextUtils.isEmpty(chosenDate)) {
            chosenDate = "";
        }

        DatePickDialog dialog = new DatePickDialog(context);
        dialog.setYearLimit(100);
        //设置标题
        dialog.setTitle(R.string.select_date_text);
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式

        if (type.getFormat().equals("yyyy-MM-dd hh:mm")) {
            // In the minute format the initial string must parse with DateUtils.parseDateMinute;
            // if parsing fails the error is printed and the dialog opens without a start date.
            dialog.setMessageFormat("yyyy-MM-dd hh:mm");
            if (!TextUtils.isEmpty(chosenDate)) {
                try {
                    dialog.setStartDate(DateUtils.parseDateMinute(chosenDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } else if (type.getFormat().equals("yyyy-MM-dd")){
            dialog.setMessageFormat("yyyy-MM-dd");
            if (!TextUtils.isEmpty(chosenDate)) {
                try {
                    dialog.setStartDate(DateUtils.parseDate(chosenDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }

        dialog.setOnChangeListener(null);

        //设置确认回调
        dialog.setOnSureListener(new OnSureListener() {
            @Override
            public void onSure(String chooseDate) {
                // Only two combinations give a result, the minute format with limit "after" and
                // the date format with limit "before". Any other pairing does nothing on confirm,
                // and limit must not be null.
                if (type.getFormat().equals("yyyy-MM-dd hh:mm")) {
                    //只能选择以后的时间
                    if (limit.equals("after")) {
                        try {
                            Date currentDate = DateUtils.currentDate();
                            Date chooseDateTime = DateUtils.parseDateMinute(chooseDate);
                            // A time equal to the current one also passes, and ":00" adds seconds,
                            // so a picked value ending in 10:30 is delivered ending in 10:30:00.
                            if (DateUtils.isAfter(chooseDateTime, currentDate)
                                    || currentDate.getTime() == chooseDateTime.getTime()) {
                                listener.onTimeChosen(chooseDate+":00");
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.select_future_time_toast),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                } else if (type.getFormat().equals("yyyy-MM-dd")){
                    if (limit.equals("before")) {
                        try {
                            Date currentDate = DateUtils.currentDate();
                            if (!DateUtils.isAfter(DateUtils.parseDate(chooseDate), currentDate)) {
                                // Only the text before the first space is delivered, so any time
                                // part in the picked string is dropped.
                                listener.onTimeChosen(chooseDate.split(" ")[0]);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.select_previous_time_toast),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }
        });
        dialog.show();
    }

    /**
     * Receives the confirmed value as text, with seconds appended in the minute format and only
     * the first space-separated part in the date format.
     */
    public interface OnTimeChosenListener{
        void onTimeChosen(String chooseDateTime);
    }


}
