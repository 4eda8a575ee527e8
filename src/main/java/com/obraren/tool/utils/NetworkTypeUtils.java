/*
 * Turns the current network type reported by NetworkUtils into a display label. Each listed type
 * has its own label, and a fallback covers the rest.
 */
package com.obraren.tool.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkTypeUtils {

    public static String getNetworkTypeName(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_WIFI:
                return StringDecoder.decode("");
            case NETWORK_4G:
                return StringDecoder.decode("");
            case NETWORK_3G:
                return StringDecoder.decode("");
            case NETWORK_2G:
                return StringDecoder.decode("");
            case NETWORK_ETHERNET:
                return StringDecoder.decode("");
            case NETWORK_UNKNOWN:
                return StringDecoder.decode("");
            case NETWORK_NO:
                return StringDecoder.decode("");
            default:
        }
        // Any type without its own case falls through the empty default to this fallback label.
        return StringDecoder.decode("");
    }
}
