package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.DeviceInfo;

/**
 * 设备标识：Android ID、设备指纹、设备概要
 */
public final class DeviceInfoProvider {

    private DeviceInfoProvider() {
    }

    public static String getAndroidId(Context context) {
        String id = DeviceInfo.getAndroidId(context);
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return AppInfo2.getDeviceId(Utils.getApp());
    }

    /**
     * 设备指纹：系统 Build.FINGERPRINT
     */
    public static String getDeviceFingerprint(Context context) {
        return Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
    }

    public static String getDeviceInfo(Context context) {
        return AppInfo2.getInfo(context);
    }
}
