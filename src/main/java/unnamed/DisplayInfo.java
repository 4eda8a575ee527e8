package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕信息：宽*高,dpi
 */
final class DisplayInfo {
    private static final DisplayInfo INSTANCE = new DisplayInfo();

    private DisplayInfo() {
    }

    static DisplayInfo getInstance() {
        return INSTANCE;
    }

    String getDisplayInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels + "," + metrics.densityDpi;
    }
}
