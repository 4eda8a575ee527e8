/*
 * Holds current and previous Wi-Fi and all-network usage times as longs, each bound to a fastjson
 * JSON key.
 */
package com.xm.wifi;

import com.alibaba.fastjson.annotation.JSONField;

public class UserTimeData {
    @JSONField(name = "wiFiUserTime")
    public long wifiUserTime;

    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;

    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;

    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;
}
