// Stand-in for haibin CalendarView 3.x: a row of weekday names over a month grid (or, after a
// vertical fling, the selected week). It selects today at start, marks the days given to
// setSchemeDate, and reports selection, month, year and view changes to its listeners. The layout
// may name the grid classes with month_view / week_view attributes (fully qualified class names).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final MonthView monthView;
    private final WeekView weekView;
    private final List<Calendar> schemes = new ArrayList<>();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private boolean monthMode = true;
    private OnDateSelectedListener dateSelectedListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selected = today();
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();

        LinearLayout weekBar = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        // Weeks always start on Sunday in this stub, while the library can start them on Monday or
        // Saturday through a layout attribute.
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            weekBar.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Only month_view and week_view are read here, so the library's other layout attributes,
        // such as its colours and sizes, have no effect.
        String monthClass = attribute(attrs, "month_view");
        String weekClass = attribute(attrs, "week_view");
        monthView = monthClass != null ? (MonthView) create(context, monthClass) : new PlainMonthView(context);
        weekView = weekClass != null ? (WeekView) create(context, weekClass) : new PlainWeekView(context);
        monthView.owner = this;
        weekView.owner = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeValue(i);
                }
            }
        }
        return null;
    }

    private static Object create(Context context, String className) {
        try {
            return Class.forName(className, true, context.getClassLoader())
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create calendar view " + className, e);
        }
    }

    private static Calendar today() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        today.currentDay = true;
        today.currentMonth = true;
        return today;
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    /** The listener hears of today's selection at once (after layout), and of every later one. */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected(selectedDay(), false);
                    }
                }
            });
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /** Marks the days of the list with their scheme text, replacing the marks given before. */
    public void setSchemeDate(List<Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.addAll(schemeDates);
        }
        update();
    }

    /** Redraws the calendar, for instance after the marked days changed. */
    public void update() {
        monthView.invalidate();
        weekView.invalidate();
    }

    /** Shows and selects today. */
    public void scrollToCurrent() {
        select(today(), false);
    }

    void select(Calendar day, boolean isClick) {
        selected = new Calendar();
        selected.setYear(day.getYear());
        selected.setMonth(day.getMonth());
        selected.setDay(day.getDay());
        show(day.getYear(), day.getMonth());
        update();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(selectedDay(), isClick);
        }
    }

    /** The next (1) or previous (-1) month, or week in week view. A month opens on today or its 1st. */
    void page(int direction) {
        GregorianCalendar date;
        if (monthMode) {
            date = new GregorianCalendar(shownYear, shownMonth - 1 + direction, 1);
            Calendar first = Calendar.of(date);
            Calendar today = today();
            select(first.getYear() == today.getYear() && first.getMonth() == today.getMonth() ? today : first, false);
        } else {
            date = new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay() + 7 * direction);
            select(Calendar.of(date), false);
        }
    }

    void setMonthMode(boolean month) {
        if (monthMode == month) {
            return;
        }
        monthMode = month;
        monthView.setVisibility(month ? VISIBLE : GONE);
        weekView.setVisibility(month ? GONE : VISIBLE);
        update();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(month);
        }
    }

    private void show(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        boolean newYear = year != shownYear;
        shownYear = year;
        shownMonth = month;
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (newYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    boolean isSelected(Calendar day) {
        return day.equals(selected);
    }

    private Calendar selectedDay() {
        GregorianCalendar date = new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        return cells(date, 1, selected.getYear(), selected.getMonth()).get(0);
    }

    List<Calendar> monthCells() {
        GregorianCalendar start = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        start.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - start.get(java.util.Calendar.DAY_OF_WEEK));
        return cells(start, 42, shownYear, shownMonth);
    }

    List<Calendar> weekCells() {
        GregorianCalendar start = new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        start.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - start.get(java.util.Calendar.DAY_OF_WEEK));
        return cells(start, 7, selected.getYear(), selected.getMonth());
    }

    /** count days from start, flagged against today and the given month, with their schemes. */
    private List<Calendar> cells(GregorianCalendar start, int count, int year, int month) {
        Calendar today = today();
        List<Calendar> days = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Calendar day = Calendar.of(start);
            day.currentDay = day.equals(today);
            day.currentMonth = day.getYear() == year && day.getMonth() == month;
            int marked = schemes.indexOf(day);
            if (marked >= 0) {
                day.setScheme(schemes.get(marked).getScheme());
            }
            days.add(day);
            start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            drawPlainSelected(canvas, x, y);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            drawPlainScheme(canvas, x, y);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            drawPlainText(canvas, calendar, x, y, isSelected);
        }
    }

    private static final class PlainWeekView extends WeekView {
        PlainWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            drawPlainSelected(canvas, x, 0);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            drawPlainScheme(canvas, x, 0);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            drawPlainText(canvas, calendar, x, 0, isSelected);
        }
    }
}
