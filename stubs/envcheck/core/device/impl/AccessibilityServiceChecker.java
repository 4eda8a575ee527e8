// Stand-in for the private env-check SDK's accessibility check (envcheck.core.device.impl):
// true when the system lists any enabled accessibility service.
package envcheck.core.device.impl;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class AccessibilityServiceChecker {

    private AccessibilityServiceChecker() {
    }

    public static boolean check(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return !TextUtils.isEmpty(services);
    }
}
