// Stand-in for Tongdun's FMAgent (cn.tongdun.android.shell, a private device-fingerprint SDK).
// The "black box" it hands back is a fingerprint made from what Android gives: the Android ID and the build.
package cn.tongdun.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Map;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {

    public static final String ENV_PRODUCTION = "production";
    public static final String OPTION_INSTALLPACKAGES_ENABLE = "installPackages";
    public static final String OPTION_SENSOR_ENABLE = "sensor";

    private FMAgent() {
    }

    public static void init(Context context, TDOption option) {
        if (option != null && option.callback != null) {
            option.callback.onEvent(onEvent(context));
        }
    }

    public static void initWithCallback(Context context, String env, Map<String, Object> options, FMCallback callback) {
        if (callback != null) {
            callback.onEvent(onEvent(context));
        }
    }

    /** The device's black box. */
    public static String onEvent(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Integer.toHexString((androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL).hashCode());
    }

    public static class Builder {
        private final TDOption option = new TDOption();

        public Builder production(boolean production) {
            option.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            option.installPackages = false;
            return this;
        }

        public Builder disableSensor() {
            option.sensor = false;
            return this;
        }

        public Builder callback(FMCallback callback) {
            option.callback = callback;
            return this;
        }

        public TDOption build() {
            return option;
        }
    }
}
