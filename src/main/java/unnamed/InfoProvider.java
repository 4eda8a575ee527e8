package unnamed;

import android.os.Build;

/**
 * 调试页展示的设备厂商信息（决定 OAID 由哪家提供）
 */
public final class InfoProvider {
    private static volatile InfoProvider instance;

    private InfoProvider() {
    }

    public static InfoProvider getInstance() {
        if (instance == null) {
            synchronized (InfoProvider.class) {
                if (instance == null) {
                    instance = new InfoProvider();
                }
            }
        }
        return instance;
    }

    public String getInfo() {
        return Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL + " API " + Build.VERSION.SDK_INT;
    }
}
