package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatter {
    /**
     * 数字格式化双精度
     *
     * @param d       d
     * @param decimal 保留几位小数
     * @return {@link String}
     */
    public static String formatDouble(double d, int decimal) {
        String ecpm = "" + d;
        try {

            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode("HRYIAQ=="));
            decimalFormat.setMaximumFractionDigits(decimal);
            decimalFormat.setGroupingSize(0);
            decimalFormat.setRoundingMode(RoundingMode.UP);
            String result = decimalFormat.format(d);
            return result;
        } catch (Exception e) {
            // fall back to the plain string form
        }

        return ecpm;
    }
}
