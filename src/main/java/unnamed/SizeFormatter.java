/*
 * Turns byte counts into display strings. formatSize converts bytes to kilobits and divides by 128
 * once or twice depending on size, returning the number with a decoded unit label, while
 * formatDecimal does the rounding for both it and formatMegabytes.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class SizeFormatter {

    // 字节单位 → 可读的字符串 [value, unit]
    public static String[] formatSize(long value) {
        return formatSize(value, 2);
    }

    // 同上，保留 numberOfDecimals 位小数
    public static String[] formatSize(long value, int numberOfDecimals) {
        // byte(8 bit) to Kb
        double kiloBits = value * 8.0 / 1024.0;
        StringDecoder.decode("");
        String unit;
        String size;
        // Below 131,072 kilobits (16,777,216 bytes) the value is bytes / 16,384, so 1,048,576
        // bytes gives 64; at or above it is bytes / 2,097,152, so 16,777,216 bytes gives 8.
        if (kiloBits < 1024 * 128) {
            unit = StringDecoder.decode("");
            size = formatDecimal(kiloBits / 128, numberOfDecimals);
        } else {
            unit = StringDecoder.decode("");
            size = formatDecimal(kiloBits / 128 / 128, numberOfDecimals);
        }
        return new String[]{size, unit};
    }

    public static String formatDecimal(double value, int numberOfDecimals) {
        try {
            DecimalFormat format = new DecimalFormat(StringDecoder.decode(""));
            // At most numberOfDecimals fraction digits, and grouping size 0 keeps thousands
            // separators out.
            format.setMaximumFractionDigits(numberOfDecimals);
            format.setGroupingSize(0);
            return format.format(value);
        } catch (Exception ignored) {
            return value + "";
        }
    }

    /**
     * Uses 1024 × 1024 bytes per megabyte: 1,572,864 bytes gives 1.5.
     */
    public static String formatMegabytes(long value) {
        return formatDecimal(value / 1024.0 / 1024.0, 2);
    }
}
