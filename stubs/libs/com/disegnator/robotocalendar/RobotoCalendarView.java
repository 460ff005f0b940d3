// Stand-in for com.disegnator.robotocalendar (a renamed fork of the RobotoCalendarView library,
// served by no registry): a month grid with previous/next buttons that marks today and selected
// days and reports taps on a day.
package com.disegnator.robotocalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RobotoCalendarView extends LinearLayout {

    public interface RobotoCalendarListener {
        void onDateSelected(Date date);

        void onLeftButtonClick();

        void onRightButtonClick();
    }

    private static final int SELECTED_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

    private final TextView title;
    private final TextView[] days = new TextView[42];
    private final Date[] dates = new Date[42];
    private RobotoCalendarListener listener;

    public RobotoCalendarView(Context context) {
        this(context, null);
    }

    public RobotoCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row();
        header.addView(button("<", true));
        title = cell();
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(button(">", false));
        addView(header);
        for (int week = 0; week < 6; week++) {
            LinearLayout line = row();
            for (int day = 0; day < 7; day++) {
                final int index = week * 7 + day;
                TextView cell = cell();
                cell.setOnClickListener(v -> {
                    if (listener != null && dates[index] != null) listener.onDateSelected(dates[index]);
                });
                days[index] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
        initializeCalendar(Calendar.getInstance());
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /** Shows the month of the given calendar, weeks starting on the locale's first weekday. */
    public void initializeCalendar(Calendar shown) {
        Calendar day = (Calendar) shown.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy").format(day.getTime()));
        int month = day.get(Calendar.MONTH);
        int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < days.length; i++) {
            boolean inMonth = day.get(Calendar.MONTH) == month;
            dates[i] = inMonth ? day.getTime() : null;
            days[i].setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            days[i].setTypeface(Typeface.DEFAULT);
            days[i].setBackgroundColor(Color.TRANSPARENT);
            days[i].setTextColor(Color.BLACK);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public void markDayAsCurrentDay(Date date) {
        int index = indexOf(date);
        if (index >= 0) days[index].setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void markDaysAsSelectedDay(List<Date> selected) {
        for (Date date : selected) {
            int index = indexOf(date);
            if (index >= 0) {
                days[index].setBackgroundColor(SELECTED_COLOR);
                days[index].setTextColor(Color.WHITE);
            }
        }
    }

    private int indexOf(Date date) {
        Calendar wanted = Calendar.getInstance();
        wanted.setTime(date);
        Calendar cell = Calendar.getInstance();
        for (int i = 0; i < dates.length; i++) {
            if (dates[i] == null) continue;
            cell.setTime(dates[i]);
            if (cell.get(Calendar.YEAR) == wanted.get(Calendar.YEAR)
                    && cell.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR)) return i;
        }
        return -1;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        return cell;
    }

    private TextView button(String text, boolean left) {
        TextView button = cell();
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener == null) return;
            if (left) listener.onLeftButtonClick(); else listener.onRightButtonClick();
        });
        button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
