package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * 把以文本给出的 dp 值换算为像素，空或无法解析时为 0
 */
final class DimensionConverter {

    private DimensionConverter() {
    }

    static float dp2px(String dp) {
        if (TextUtils.isEmpty(dp)) {
            return 0f;
        }
        try {
            return Float.parseFloat(dp.trim()) * Utils.getApp().getResources().getDisplayMetrics().density;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
