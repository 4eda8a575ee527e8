package com.xm.wifi;

/**
 * Wi-Fi信号强弱的四档
 */
public enum SignalStrength {
    STRONG,
    STRONGER,
    WEAKER,
    WEAK
}
