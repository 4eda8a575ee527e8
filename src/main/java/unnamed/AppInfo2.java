package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.tool.utils.DeviceInfo;

/**
 * 本机标识（Android ID）及设备概要
 */
public final class AppInfo2 {

    private AppInfo2() {
    }

    public static String getId(Context context) {
        String id = DeviceInfo.getAndroidId(context);
        return id == null ? "" : id;
    }

    public static String getAppId(Context context) {
        return getId(context);
    }

    /**
     * 请求参数里的设备号（Android ID）
     */
    public static String getDeviceId(Context context) {
        return getId(context);
    }

    public static String getInfo(Context context) {
        return Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.SDK_INT + "," + getId(context);
    }
}
