/*
 * Turns times into display text. distanceTime picks a relative or an absolute form depending on
 * how long ago a timestamp was, and getRemainTimeText splits a countdown into hours, minutes and
 * seconds. Each countdown part is padded through addZeroSymbol. Every text pattern comes from
 * StringDecoder.
 */
package com.xm.ark.support.functions.utils;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具类
 */

public class TimeUtils {


    public static final long ONE_MIN = 1000 * 60L;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    /**
     * 1000 * 60 * 60 * 24 is 86,400,000, the same unit chain as ONE_MIN (60,000) and ONE_HOUR
     * (3,600,000).
     */
    public static final long ONE_DAY = 1000 * 60 * 60 * 24L;

    /**
     * 距离现在差多少时间
     *
     * @param timeStamp 指定的时间
     * @return 差多少时间
     */
    public static String distanceTime(long timeStamp) {

        // A timestamp in the future gives a negative distance, which is below ONE_MIN and so takes
        // the first branch.
        long distance = System.currentTimeMillis() - timeStamp;

        if (distance < TimeUtils.ONE_MIN) {
            String string = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return string;
        } else if (distance < TimeUtils.ONE_HOUR) {
            // Integer division truncates: 119,999 ms gives 1 minute.
            int minValue = (int) (distance / 1000 / 60);
            String string = String.format(StringDecoder.decode(""), minValue);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return string;
        } else if (distance < TimeUtils.ONE_DAY) {
            // Truncated the same way: 7,199,999 ms gives 1 hour.
            int hourValue = (int) (distance / 1000 / 60 / 60);
            String string = String.format(StringDecoder.decode(""), hourValue);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return string;
        }

        // A new formatter is made on each call with the default locale; the long is boxed and
        // formatted as epoch milliseconds.
        String dateValue = new SimpleDateFormat(StringDecoder.decode(""))
                .format(timeStamp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dateValue;
    }

    public static String getRemainTimeText(long remainTime) {
        // 距离结束时间
        if (remainTime <= 0) {
            String string = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return string;
        }

        // Hours are not wrapped at 24: 3,725,000 ms gives 1, 2 and 5, while 90,000,000 ms gives 25
        // hours.
        int remainingHours = (int) (remainTime / (1000 * 60 * 60));
        int remainingMinutes = (int) ((remainTime % (1000 * 60 * 60)) / (1000 * 60));
        int remainingSeconds = (int) ((remainTime % (1000 * 60)) / 1000);

        String remainTimeText = String.format(Locale.CHINA, StringDecoder.decode(""),
                TimeUtils.addZeroSymbol(remainingHours),
                TimeUtils.addZeroSymbol(remainingMinutes),
                TimeUtils.addZeroSymbol(remainingSeconds));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return remainTimeText;
    }

    public static String addZeroSymbol(int sourceNum) {
        // Negative numbers also take this branch; values of 10 and above are returned as plain
        // decimal text.
        if (sourceNum < 10) {
            String string = String.format(StringDecoder.decode(""), sourceNum);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return string;
        }
        String num = Integer.toString(sourceNum);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return num;
    }

}
