/*
 * Returns epoch-millisecond timestamps for fixed hours of the current day in the device's default
 * time zone. Each method takes a Calendar for now, sets the hour and zeroes every field below it.
 */
package com.quavafen.stepaward.business.utils;

import android.os.Build;

import java.util.Calendar;

public class DayTimes {

    public static Long getEveningTime() {
        Calendar calendar = Calendar.getInstance();
        // Adding zero days leaves the date as today.
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        // Example: called at 09:30 this gives today 18:00:00.000, still ahead; called at 20:00 it
        // gives a time already past.
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Long time = calendar.getTimeInMillis();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return time;
    }

    public static Long getNoonTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        // Called at 15:00 this gives today 12:00:00.000, three hours earlier.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Long time = calendar.getTimeInMillis();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return time;
    }
}
