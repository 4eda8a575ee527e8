package unnamed;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Wi-Fi 安全类型：从扫描结果或已保存配置读取，按类型填写新配置，并在已保存的网络中查找配置
 */
final class WifiConfigMatcher {
    static final String SECURITY_OPEN = "OPEN";
    static final String SECURITY_WEP = "WEP";
    static final String SECURITY_PSK = "PSK";
    static final String SECURITY_EAP = "EAP";

    private WifiConfigMatcher() {
    }

    static String getSecurity(ScanResult result) {
        String capabilities = result.capabilities == null ? "" : result.capabilities;
        if (capabilities.contains(SECURITY_WEP)) {
            return SECURITY_WEP;
        }
        if (capabilities.contains(SECURITY_PSK)) {
            return SECURITY_PSK;
        }
        if (capabilities.contains(SECURITY_EAP)) {
            return SECURITY_EAP;
        }
        return SECURITY_OPEN;
    }

    static String getConfigurationSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        if (config.wepKeys != null && config.wepKeys[0] != null) {
            return SECURITY_WEP;
        }
        return SECURITY_OPEN;
    }

    /**
     * 已保存的、与扫描结果同名（同 BSSID 时优先）且同安全类型的配置
     */
    static WifiConfiguration findConfiguration(WifiManager wifiManager, ScanResult result) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null || result.SSID == null) {
            return null;
        }
        String ssid = JsonStringUtils.wrapIfNotQuoted(result.SSID);
        String security = getSecurity(result);
        WifiConfiguration sameSsid = null;
        for (WifiConfiguration config : configs) {
            if (!ssid.equals(config.SSID) || !security.equals(getConfigurationSecurity(config))) {
                continue;
            }
            if (config.BSSID != null && config.BSSID.equals(result.BSSID)) {
                return config;
            }
            if (sameSsid == null && (config.BSSID == null || "any".equals(config.BSSID))) {
                sameSsid = config;
            }
        }
        return sameSsid;
    }

    /**
     * 已保存配置中与给定配置对应的一项（同 networkId，或同名同安全类型）
     */
    static WifiConfiguration findSavedConfiguration(WifiManager wifiManager, WifiConfiguration target) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null || target == null) {
            return null;
        }
        String security = getConfigurationSecurity(target);
        for (WifiConfiguration config : configs) {
            if (target.networkId != -1 && config.networkId == target.networkId) {
                return config;
            }
        }
        for (WifiConfiguration config : configs) {
            if (TextUtils.equals(config.SSID, target.SSID) && security.equals(getConfigurationSecurity(config))) {
                return config;
            }
        }
        return null;
    }

    static void applySecurity(WifiConfiguration config, String security, String password) {
        config.allowedAuthAlgorithms.clear();
        config.allowedKeyManagement.clear();
        if (SECURITY_WEP.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            config.wepKeys[0] = isHex(password) ? password : JsonStringUtils.wrapIfNotQuoted(password);
            config.wepTxKeyIndex = 0;
        } else if (SECURITY_PSK.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = password.length() == 64 && isHex(password)
                    ? password : JsonStringUtils.wrapIfNotQuoted(password);
        } else if (SECURITY_EAP.equals(security)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
            config.enterpriseConfig.setPassword(password);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
    }

    private static boolean isHex(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))) {
                return false;
            }
        }
        return true;
    }
}
