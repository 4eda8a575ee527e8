package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * SIM 卡的用户标识（查询移动流量用）；没有权限或取不到时返回 null
 */
final class TelephonyHelper {

    private TelephonyHelper() {
    }

    static String getSubscriberId(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
