package unnamed;

import com.obraren.tool.utils.MmkvUtils;

/**
 * 调试时手动指定的域名、渠道和运营商（未指定时为空串）
 */
public final class HostConfig {
    private static final String KEY_MAIN_HOST = "host_config_main_host";
    private static final String KEY_API_HOST = "host_config_api_host";
    private static final String KEY_DEBUG_HOST = "host_config_debug_host";
    private static final String KEY_CHANNEL = "host_config_channel";
    private static final String KEY_CARRIER = "host_config_carrier";

    private HostConfig() {
    }

    private static String get(String key) {
        String value = MmkvUtils.getString(key, "");
        return value == null ? "" : value;
    }

    public static String getCustomMainHost() {
        return get(KEY_MAIN_HOST);
    }

    public static String getCustomApiHost() {
        return get(KEY_API_HOST);
    }

    public static String getDebugHost() {
        return get(KEY_DEBUG_HOST);
    }

    public static String getChannel() {
        return get(KEY_CHANNEL);
    }

    public static String getCarrierOverride() {
        return get(KEY_CARRIER);
    }
}
