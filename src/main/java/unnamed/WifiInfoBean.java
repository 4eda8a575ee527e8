/*
 * Wi-Fi scan entry whose fields serialise with fastjson under the annotated names. When the level
 * is set, it also sorts the level into one of four signal-strength buckets.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.xm.wifi.SignalStrength;
import com.obraren.step_obraren.StringDecoder;

public class WifiInfoBean {

    /**
     * Only setLevel assigns this, so writing level directly leaves it null or stale.
     */
    private SignalStrength strength;

    @JSONField(name = "BSSID")
    public String bssid;

    @JSONField(name = "SSID")
    public String ssid;

    @JSONField(name = "capabilities")
    public String capabilities;

    @JSONField(name = "level")
    public int level;

    @JSONField(name = "connected")
    public boolean connected;

    @JSONField(name = "open")
    public boolean open;

    @JSONField(name = "saved")
    public boolean saved;

    public int index;

    public void setLevel(int level) {
        this.level = level;
        // Example: -50 gives STRONG, -51 gives STRONGER, -75 and -80 give WEAKER, and -81 gives
        // WEAK. Any positive level also falls through to WEAK.
        if (level >= -50 && level <= 0) {
            strength = SignalStrength.STRONG;
        } else if (level >= -70 && level < -50) {
            strength = SignalStrength.STRONGER;
        } else if (level >= -80 && level < -70) {
            strength = SignalStrength.WEAKER;
        } else {
            strength = SignalStrength.WEAK;
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decodeStr("") + ssid + "" +
                StringDecoder.decodeStr("") + bssid + "" +
                StringDecoder.decodeStr("") + capabilities + "" +
                StringDecoder.decodeStr("") + level +
                StringDecoder.decodeStr("") + connected +
                StringDecoder.decodeStr("") + open +
                StringDecoder.decodeStr("") + saved +
                StringDecoder.decodeStr("") + index +
                StringDecoder.decodeStr("") + strength + "";
    }
}
