package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Network checks.
 */
public class NetUtil {

    /** true when an up interface is a tunnel (tun / ppp), as VPNs make */
    public static boolean isVPN() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return false;
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
