/*
 * Turns a byte count into a two-element array holding a formatted number and a unit label. The
 * number comes from formatDecimal, which formats with a DecimalFormat pattern capped at the
 * requested fraction digits.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class FileSizeUtils {
    /**
     * 格式化单位
     */
    public static String[] formatSize(long size) {
        String[] arrayOfString = new String[2];
        // Example: 1,048,576 bytes gives d = 1,048,576 × 8 / 1024 = 8192.
        double d = size * 8d / 1024d;
        // The threshold 131,072 corresponds to 16,777,216 bytes; 8192 takes this branch and
        // becomes 8192 / 128 = 64.
        if (d < 1024d * 128d) {
            d = (d / 128d);
            arrayOfString[0] = formatDecimal(d, 2);
            arrayOfString[1] = StringDecoder.decrypt("");
        } else {
            // Here the value works out to size / 2,097,152, so 33,554,432 bytes gives 16.
            d = (d / (1024d * 16d));
            arrayOfString[0] = formatDecimal(d, 2);
            arrayOfString[1] = StringDecoder.decrypt("");
        }
        return arrayOfString;
    }

    /**
     * 可根据定义的长度，自动进行保留
     */
    public static String formatDecimal(double source, int showNum) {
        String target;
        try {

            StringBuilder formatStringBuild = new StringBuilder();
            formatStringBuild.append(StringDecoder.decrypt(""));

            DecimalFormat decimalFormat = new DecimalFormat(formatStringBuild.toString());

            // With showNum 2, the value 1.23456 is cut to at most two decimals.
            decimalFormat.setMaximumFractionDigits(showNum);
            //不传入分组，不用千分位进行分割
            decimalFormat.setGroupingSize(0);

            target = decimalFormat.format(source);

        } catch (Exception e) {
            // If the pattern or formatting throws, the plain Double string is returned with no
            // digit limit.
            target = source + "";
        }
        return target;
    }
}
