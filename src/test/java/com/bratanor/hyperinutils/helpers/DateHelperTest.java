package com.bratanor.hyperinutils.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class DateHelperTest {

    @Test
    public void trimsFullHoursAndTheCurrentYear() {
        // Minutes are dropped only when they are :00.
        assertEquals("9", DateHelper.trimMinutesIfNeeded("9:00"));
        assertEquals("9:30", DateHelper.trimMinutesIfNeeded("9:30"));
        // The year is dropped only when it equals the one given, and the trailing dot stays.
        assertEquals("8.9.", DateHelper.trimYearIfNeeded("8.9.2017", "2017"));
        assertEquals("8.9.2016", DateHelper.trimYearIfNeeded("8.9.2016", "2017"));
    }

    @Test
    public void weekMondayIsInTheCurrentWeek() {
        Calendar monday = Calendar.getInstance();
        monday.setTime(DateHelper.getCurrentWeekMonday());

        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        // Today is that Monday or one of the six days after it (a Sunday too, whatever the locale).
        long daysSince = (System.currentTimeMillis() - monday.getTimeInMillis()) / (24 * 60 * 60 * 1000L);
        // Integer division gives whole days, which would be negative if the Monday lay in the
        // future.
        assertTrue(daysSince >= 0 && daysSince < 7);
    }
}
