/*
 * Computes the seven daily timestamps of the Monday-to-Sunday week that contains a date string,
 * and holds key constants shared with other classes.
 */
package com.zensaza.traffic;

import com.blankj.utilcode.util.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrafficUtils {
    public static final String weekStartKey = StringDecoder.decode("");
    public static final String weekEndKey = StringDecoder.decode("");
    public static final String appListKey = StringDecoder.decode("");
    public static final String titleKey = StringDecoder.decode("");
    public static final String recordKey = StringDecoder.decode("");
    public static final String dataKey = StringDecoder.decode("");
    /**
     * Parses time with pattern, steps back to Monday keeping the time of day, then adds whole
     * days. If parsing fails the timestamp stays 0, so the week around the epoch is returned.
     * Example: a Wednesday (DAY_OF_WEEK 4) steps back 2 days, and a Sunday (1) steps back 6.
     */
    public static List<Long> getWeekTimestamps(String time, String pattern) {
        List<Long> timeStamps = new ArrayList<>();
        long timestamp = 0;
        //解析时间字符串，毫秒
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            timestamp = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //获得该日期星期几，1==>周日 2==>周一 3==>周二 ...
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        LogUtils.e(StringDecoder.decode(""),week+"");
        //计算周一的时间戳，周日属于前一个周一开始的那一周
        long monday = timestamp - (week == Calendar.SUNDAY ? 6 : week - 2) * 24 * 60 * 60 * 1000;
        //周一到周日，每24小时递增的时间戳加至集合
        for (int i = 0; i < 7; i++) {
            timeStamps.add(monday + (i * 24 * 60 * 60 * 1000));
        }

        return timeStamps;

    }



}
