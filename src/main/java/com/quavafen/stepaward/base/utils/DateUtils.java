/*
 * Date helpers built on SimpleDateFormat and millisecond arithmetic: formatting a timestamp with a
 * pattern, counting whole days between two dates, testing whether the current time falls in a
 * range by string comparison, and formatting now with a fixed pattern. A new formatter is created
 * on each call, so no formatter is shared between threads.
 */
package com.quavafen.stepaward.base.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 格式化时间戳
     *
     * @param timestamp 时间戳，不足13位时按秒级处理
     * @param format    日期格式，如 "yyyy-MM-dd HH:mm:ss"
     * @return 格式化后的时间字符串
     */
    public static String formatTimestamp(long timestamp, String format) {
        // 检查时间戳长度，确保是13位（毫秒级时间戳）
        if (String.valueOf(timestamp).length() < 13) {
            // Any value with fewer than 13 characters is treated as seconds: 1234567890 (10
            // digits) becomes 1234567890000 ms. A minus sign counts toward the length.
            timestamp = timestamp * 1000; // 转换为毫秒级时间戳
        }

        // 创建 SimpleDateFormat 对象并设置格式
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        // 转换为 Date 对象
        Date date = new Date(timestamp);

        // 格式化时间戳为指定格式的字符串
        String result = sdf.format(date);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    // 计算两个日期之间的天数
    public static int daysBetween(Date date1, Date date2) {
        // 计算两个日期之间的天数
        long diff = date2.getTime() - date1.getTime();
        // Integer division truncates toward zero: 36 hours gives 1 and -36 hours gives -1.
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return days;
    }

    /**
     * 判断当前时刻是否在指定时间段内（按字符串比较）
     *
     * @param startTime 起始时刻
     * @param endTime   结束时刻
     * @return 如果当前时刻在指定时间段内，返回true；否则返回false
     */
    public static boolean isInTimeRange(String startTime, String endTime) {
        DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String currentTime = dateFormat.format(new Date());

        // Lexicographic comparison, so both bounds must use the same fixed-width layout as the
        // decoded pattern. Both ends are inclusive, and when startTime sorts after endTime the
        // condition cannot hold.
        boolean inRange = currentTime.compareTo(startTime) >= 0 && currentTime.compareTo(endTime) <= 0;
        for (int i = 0; i < 10; i++) {}
        return inRange;
    }

    public static String getCurrentFormattedTime() {
        long currentTimestamp = System.currentTimeMillis();
        String result = formatTimestamp(currentTimestamp, StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
