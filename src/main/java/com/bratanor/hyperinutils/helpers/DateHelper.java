/*
 * Static helpers for date arithmetic, comparison and string reformatting, built on Calendar and
 * SimpleDateFormat in the device's default time zone. The only shared state is one yyyy-MM-dd
 * formatter, which formatISODate and parseISOTime lock on because SimpleDateFormat is not
 * thread-safe. The comparison helpers go by calendar fields rather than raw milliseconds, so two
 * instants hours apart can still fall on the same day.
 */
package com.bratanor.hyperinutils.helpers;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.jetbrains.annotations.NotNull;

public class DateHelper {

    public static final String ISO_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Z writes the zone as an RFC 822 offset such as +0200, with no colon.
     */
    public static final String ISO_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String ISO_DATETIMEM_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Shared by all callers; use it only inside a block synchronized on itself, as the two ISO
     * methods do.
     */
    public static final DateFormat isoDateFormat = new SimpleDateFormat(ISO_DATE_FORMAT);

    public static Date addDays(Date date, int days) {
        Calendar cal = GregorianCalendar.getInstance(); // creates calendar
        cal.setTime(date);
        // Calendar.add carries over into the month and year, and a negative count moves back.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    public static int differenceInHours(Date date1, Date date2) {
        // Converts milliseconds to hours by long division, which truncates toward zero: 90 minutes
        // gives 1, and a date2 earlier than date1 gives a negative count.
        long difference = (date2.getTime() - date1.getTime()) / 60 / 60 / 1000;
        return (int) difference;
    }

    public static String formatDate(String input, String fromPattern, String toPattern) {
        try {
            // The same variable is reused for the output pattern; on a parse failure the error is
            // logged and the input comes back unchanged.
            SimpleDateFormat f = new SimpleDateFormat(fromPattern);
            Date newDate = f.parse(input);
            f = new SimpleDateFormat(toPattern);
            input = f.format(newDate);

        } catch (Exception e) {
            Log.e("Error", "Date could not be parsed");
            e.printStackTrace();
        }

        return input;
    }

    public static String formatISODate(Date date) {
        synchronized (isoDateFormat) {
            return isoDateFormat.format(date);
        }
    }

    public static Date getCurrentWeekMonday() {
        Calendar calendar = Calendar.getInstance();
        // Weeks start on Monday, so a Sunday belongs to the week that began six days before.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Only the weekday changes, so the result keeps the current time of day rather than
        // midnight.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);

        // The year plus the day of the year identifies the calendar day and ignores the time.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Date date1, Date date2) {
        boolean result = false;
        // A null on either side yields false.
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();

            cal1.setTime(date1);
            cal2.setTime(date2);

            result = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                    cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        }
        return result;
    }

    public static boolean isSameYear(Date date1, Date date2) {
        boolean result = false;
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();

            cal1.setTime(date1);
            cal2.setTime(date2);

            result = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        }
        return result;
    }

    public static Date parseISOTime(String string) throws ParseException {
        synchronized (isoDateFormat) {
            return isoDateFormat.parse(string);
        }
    }

    //This method will remove minute if needed for only showing hour, Ex: 9:00 => 9
    public static String trimMinutesIfNeeded(@NotNull String hour) {
        // The hour must contain a colon; with "9:30" the minutes are not "00", so the string is
        // returned as is.
        String timeHour = hour.split(":")[1];
        String result = timeHour.equals("00") ? hour.substring(0, hour.indexOf(":")) : hour;
        return result;
    }

    //This method trim the year if needed ex: 8.9.2017 -> 8.9.
    public static String trimYearIfNeeded(@NotNull String date, @NotNull String year) {
        // Expects at least two dots; the third field is compared to year and, on a match,
        // everything from the year onward is dropped, keeping the trailing dot.
        String fullYear = date.split("\\.")[2];
        String result = fullYear.equals(year) ? date.substring(0, (date.indexOf(fullYear))) : date;
        return result;
    }
}
