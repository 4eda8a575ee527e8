// Stand-in for the private env-check SDK's root check (envcheck.core.device.impl): test-keys build or an su binary.
package envcheck.core.device.impl;

import android.os.Build;

import java.io.File;

public final class RootChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    private RootChecker() {
    }

    public boolean isRootDevice() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static final class Holder {
        public static final RootChecker instance = new RootChecker();

        private Holder() {
        }
    }
}
