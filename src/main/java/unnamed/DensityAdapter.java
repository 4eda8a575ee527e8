package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按 360dp 的设计宽度换算 density，或恢复系统默认值
 */
public final class DensityAdapter {
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final DensityAdapter INSTANCE = new DensityAdapter();

    private DensityAdapter() {
    }

    public static DensityAdapter getInstance() {
        return INSTANCE;
    }

    public Resources adaptResources(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int widthPixels = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (widthPixels <= 0) {
            return resources;
        }
        float density = widthPixels / DESIGN_WIDTH_DP;
        metrics.density = density;
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
        return resources;
    }

    public Resources defaultResources(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
        return resources;
    }
}
