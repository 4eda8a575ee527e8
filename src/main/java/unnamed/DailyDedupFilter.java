/*
 * Tracks, per day, which scenes last reported status 20001 with a matching message for one
 * specific action, and uses that set to answer getStatus. reportWithCode adds a scene on a
 * matching report and removes it on any other report for that action, logging each change.
 * getStatus returns 5 for a tracked source with a chance of hitRate percent, and 0 otherwise. Both
 * methods do nothing until setConfig receives a non-empty key list.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 每日去重过滤器
 */
public class DailyDedupFilter implements StatReporter {

    private final int targetType = 20001;
    private final String targetTag = StringDecoder.decode("");

    /**
     * The value -1 means no day has been recorded yet. The first resetIfNewDay call only stores
     * today's value and leaves the set intact.
     */
    private int lastDay = -1;
    private Set<String> seenKeys = new HashSet<>();
    private boolean enabled = false;
    private List<String> allowedKeys;
    private int hitRate;

    private String trackKey(String key) {
        return key;
    }

    private void resetIfNewDay() {
        // Only the day of the month is compared, so the set is cleared whenever this value differs
        // from the previous call's. For example, a call on the 3rd after one on the 2nd clears it.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
            return;
        }
        if (lastDay != today) {
            seenKeys.clear();
            lastDay = today;
        }
    }

    @Override
    public void reportWithCode(String source, String scene, String action, int status, String message) {
        if (!enabled) {
            return;
        }
        if (!StringDecoder.decode("").equals(action)) {
            return;
        }
        resetIfNewDay();
        if (status == targetType && targetTag.equals(message)) {
            // Set.add returns false for a scene already present, so each scene is logged once
            // until it is removed or the day changes.
            if (seenKeys.add(trackKey(scene))) {
                EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + scene + "   " + source);
            }
        } else {
            // Any other status or message for the same action drops the scene; it is logged only
            // if the scene was actually present.
            if (seenKeys.remove(trackKey(scene))) {
                EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + scene + "   " + source + status + "  " + message);
            }
        }
    }

    @Override
    public void reportSimple(String s, String s1, String s2) {

    }

    @Override
    public int getStatus(String source, String action, String scene, boolean isVideoLoaded, boolean isRandomStyle) {
        if (!enabled) {
            return 0;
        }
        if (!StringDecoder.decode("").equals(action)) {
            return 0;
        }
        if (isVideoLoaded || isRandomStyle) {
            return 0;
        }
        // The scene argument is filtered against allowedKeys, while the lookup below checks the
        // source argument against keys that reportWithCode stored from its scene argument.
        if (TextUtils.isEmpty(scene) || allowedKeys == null || !allowedKeys.contains(scene)) {
            return 0;
        }
        resetIfNewDay();
        if (seenKeys.contains(trackKey(source))) {
            // nextInt(100) yields 0 to 99, so hitRate 30 hits for 30 of the 100 values. A rate of
            // 0 or less never hits, and 100 or more always does. Both branches log, but only a hit
            // returns 5.
            boolean hit = new Random().nextInt(100) < hitRate;
            if (hit) {
                EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + source);
                return 5;
            } else {
                EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + source);
            }
        }
        return 0;
    }

    public void setConfig(int rate, List<String> keys) {
        this.hitRate = rate;
        this.allowedKeys = keys;
        // A null or empty list turns off both reportWithCode and getStatus. The list reference is
        // stored as given, not copied.
        this.enabled = keys != null && keys.size() > 0;
        String desc = keys != null ? keys.toString() : StringDecoder.decode("");
        EventDispatcher.getInstance().logEvent(StringDecoder.decode(""), StringDecoder.decode("") + rate + StringDecoder.decode("") + desc + StringDecoder.decode("") + StringDecoder.decode(enabled ? "" : "") + StringDecoder.decode(""));
    }
}
