package com.zensaza.traffic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * APP-5/APP-7: the weekly traffic chart's seven day starts run Monday to Sunday, a Sunday belonging to the week
 * that began the Monday before.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficUtilsTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static long midnight(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }

    @Test
    public void weekStartsOnMondayForMidweekAndSunday() {
        // 2026-12-16 is a Wednesday, 2026-12-20 a Sunday; Monday of that week is 2026-12-14
        List<Long> wednesday = TrafficUtils.getWeekTimestamps("2026-12-16", "yyyy-MM-dd");
        List<Long> sunday = TrafficUtils.getWeekTimestamps("2026-12-20", "yyyy-MM-dd");
        long monday = midnight(2026, Calendar.DECEMBER, 14);

        assertEquals(7, wednesday.size());
        assertEquals(monday, (long) wednesday.get(0));
        assertEquals(monday + 6 * DAY, (long) wednesday.get(6));
        assertEquals(wednesday, sunday);
    }
}
