/*
 * Setters are meant to be called before show. onCreate reads yearLimit, startDate and type once to
 * build the wheels, and firstYear, fixed there, maps year positions to years. Each wheel stores a
 * zero-based position. getPickedDate turns the positions back into a Date: year = firstYear +
 * position, month = position (Calendar's 0-11), day = position + 1, and hour and minute equal
 * their positions. Every wheel change runs the same listener: a year or month change first resizes
 * the day wheel, then the message line is redrawn and onChangeListener gets the new date.
 */
package com.tortevex.sherpa.ui.dialog.datadialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevex.sherpa.ui.dialog.datadialog.bean.DateType;
import com.tortevex.sherpa.ui.dialog.datadialog.view.OnWheelChangedListener;
import com.tortevex.sherpa.ui.dialog.datadialog.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog: wheels for year, month and day, plus hour and minute for TYPE_YMDHM. The
 * line above the wheels shows the picked date in the message format. Confirming passes the picked
 * date to the OnSureListener in the type's format, and closes the dialog; both give the hour on the
 * 24-hour clock. Years run from yearLimit years before to yearLimit years after the current one.
 */
public class DatePickDialog extends Dialog {

    /**
     * Called with the picked date whenever a wheel settles on another value.
     */
    public interface OnChangeListener {
        void onChanged(Date date);
    }

    /**
     * This gives 2 × yearLimit + 1 years. The default 10 gives 21.
     */
    private int yearLimit = 10;
    /**
     * Read in onCreate to decide whether the hour and minute wheels exist. Read again for the
     * message and confirm formats each time.
     */
    private DateType type = DateType.TYPE_YMD;
    /**
     * Null means the message line uses the type's format. It is read on every redraw, so it can
     * change while the dialog is open.
     */
    private String messageFormat;
    /**
     * Defaults to the moment the dialog object is created. It only sets the wheels' starting
     * positions in onCreate.
     */
    private Date startDate = new Date();
    private OnChangeListener onChangeListener;
    private OnSureListener onSureListener;
    private TextView messageText;
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    /**
     * The year at wheel position 0, set in onCreate and used by every position-to-date conversion.
     */
    private int firstYear;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimit(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        // The range is centred on the current year, not on startDate's year. With the current year
        // N and limit 10, the wheel spans N−10 to N+10.
        firstYear = Calendar.getInstance().get(Calendar.YEAR) - yearLimit;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        root.setPadding(padding, padding, padding, padding);

        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        root.addView(messageText);

        LinearLayout wheels = new LinearLayout(context);
        // A start year of N−3 with limit 10 lands at position 7.
        yearWheel = addWheel(wheels, firstYear, 2 * yearLimit + 1, start.get(Calendar.YEAR) - firstYear);
        // Calendar.MONTH is 0-based, so position 0 shows "01" (January) and getPickedDate can use
        // the position as is.
        monthWheel = addWheel(wheels, 1, 12, start.get(Calendar.MONTH));
        // The day wheel starts with as many days as startDate's month has. The 15th is position
        // 14.
        dayWheel = addWheel(wheels, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH) - 1);
        if (type == DateType.TYPE_YMDHM) {
            // The hour wheel has 24 rows (0-23) and the minute wheel 60 rows (0-59). Without YMDHM
            // both stay null and the picked time is midnight.
            hourWheel = addWheel(wheels, 0, 24, start.get(Calendar.HOUR_OF_DAY));
            minuteWheel = addWheel(wheels, 0, 60, start.get(Calendar.MINUTE));
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = addButton(buttons, android.R.string.cancel);
        TextView sure = addButton(buttons, android.R.string.ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureListener != null) {
                    // The type's pattern has "hh"; the wheels give 0-23 hours, so "HH" keeps the
                    // afternoon hours.
                    onSureListener.onSure(new SimpleDateFormat(type.getFormat().replace("hh", "HH")).format(getPickedDate()));
                }
                // The dialog closes whether or not an OnSureListener was set.
                dismiss();
            }
        });
        root.addView(buttons);

        setContentView(root);
        // Called once all the views exist, so the message line shows the start date before any
        // wheel moves.
        showMessage();
    }

    /**
     * min is the value at position 0, count the number of rows, and current the starting position.
     */
    private WheelView addWheel(LinearLayout parent, final int min, int count, int current) {
        WheelView wheel = new WheelView(getContext());
        wheel.setViewAdapter(new NumberAdapter(min, count));
        wheel.setCurrentItem(current);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int newValue) {
                // Only the year and month decide how many days there are. Hour and minute changes
                // just refresh the message.
                if (wheel == yearWheel || wheel == monthWheel) {
                    // Runs before showMessage and onChanged, so both see the day after clamping.
                    updateDays();
                }
                showMessage();
                if (onChangeListener != null) {
                    onChangeListener.onChanged(getPickedDate());
                }
            }
        });
        // Zero width with weight 1 gives every wheel an equal share of the row.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView addButton(LinearLayout parent, int textRes) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Gives the day wheel as many days as the picked month has, keeping the day where it fits.
     */
    private void updateDays() {
        // Guards calls that come before the day wheel is built in onCreate.
        if (dayWheel == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        // clear() removes the current time, and day 1 cannot roll into the next month.
        // getActualMaximum then gives the length of the picked month.
        month.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The adapter is rebuilt only when the month length changes, so moving between two 31-day
        // months keeps the wheel as it is.
        if (days != dayWheel.getViewAdapter().getItemsCount()) {
            // Example: the 31st (position 30) with April picked gives min(30, 29) = 29, the 30th.
            int day = Math.min(dayWheel.getCurrentItem(), days - 1);
            dayWheel.setViewAdapter(new NumberAdapter(1, days));
            dayWheel.setCurrentItem(day);
        }
    }

    private Date getPickedDate() {
        Calendar picked = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the picked date carries none from the
        // current time.
        picked.clear();
        picked.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1,
                hourWheel == null ? 0 : hourWheel.getCurrentItem(), minuteWheel == null ? 0 : minuteWheel.getCurrentItem());
        return picked.getTime();
    }

    private void showMessage() {
        // Both views are set in onCreate. Before that this does nothing.
        if (messageText != null && dayWheel != null) {
            // "hh" becomes "HH" here too, so the message shows the 0-23 hour the wheel holds.
            messageText.setText(new SimpleDateFormat((messageFormat != null ? messageFormat : type.getFormat()).replace("hh", "HH")).format(getPickedDate()));
        }
    }

    private int dp(int dp) {
        // Pixels are dp times density, truncated. 16 dp at density 2.75 gives 44 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * count two-digit numbers from min; rows outside the range are blank.
     */
    private static class NumberAdapter implements WheelView.ViewAdapter {
        private final int min;
        private final int count;

        NumberAdapter(int min, int count) {
            this.min = min;
            this.count = count;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // A recycled TextView is reused. Any other view, or none, gets a new TextView.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            int padding = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
            text.setPadding(0, padding, 0, padding);
            // "%02d" pads to two digits: min 1 at index 0 shows "01", minute 5 shows "05", and
            // four-digit years are unchanged.
            text.setText(index < 0 || index >= count ? "" : String.format("%02d", min + index));
            return text;
        }
    }
}
