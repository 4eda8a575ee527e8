/*
 * Reads the SSID of the current Wi-Fi connection, using the active NetworkInfo's extra info on API
 * 27 (O_MR1) and WifiManager's connection info on every other level. On KITKAT and later it
 * removes a decoded substring from the result. On an exception, or when nothing is read on API 27,
 * it returns the decoded initial value.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class WifiSsidUtils {


    /**
     * 获取ssid
     *
     * @return 当前连接的ssid
     */
    public static String getWifiSsid(Context context) {
        // Value returned whenever no SSID is read.
        String ssid = StringDecoder.decode("");
        try {
            // The range above O and below P holds only O_MR1, so the inner check always passes
            // inside it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                    NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                    // A null active network throws here, and the catch returns the initial value.
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getExtraInfo() != null) {
                            ssid = networkInfo.getExtraInfo().replace(StringDecoder.decode(""), "");
                        }
                    }
                }
            } else {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                WifiInfo wi = wm.getConnectionInfo();
                // Below KITKAT the SSID is returned as WifiInfo gives it, without stripping.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    ssid = wi.getSSID();
                } else {
                    ssid = wi.getSSID().replace(StringDecoder.decode(""), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }

}
