/*
 * Limits how many successful operations may happen within a sliding time window. reportSimple
 * marks a tag-and-key pair as pending when the outcome equals a decoded marker. reportWithCode,
 * for a matching outcome, removes that pending pair and records an elapsed-realtime timestamp only
 * if the pair was present. getStatus drops expired timestamps, counts recorded plus pending
 * entries, logs the counts and returns 6 once the count reaches maxCount, otherwise 0. Until
 * configure is called with positive values, every method returns early or returns 0.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.os.Build;
import android.os.Build.VERSION;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class CallRateLimiter implements StatReporter {

    /**
     * Window length in seconds; evictExpired multiplies it by 1000 to compare against
     * elapsedRealtime milliseconds.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;

    /**
     * Pairs reported by reportSimple and not yet matched by reportWithCode; as a set, a pair
     * reported twice is held once.
     */
    private Set<String> pendingKeys = new HashSet<>();
    /**
     * Elapsed-realtime milliseconds, appended in call order, so the oldest entry is always at the
     * head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * Stays false until configure receives a positive window and a positive maximum.
     */
    private boolean enabled = false;

    /**
     * reportSimple and reportWithCode must build identical strings for the same tag and key, or
     * the pending entry is never removed.
     */
    private String buildKey(String tag, String key) {
        String s = tag + decode("") + key;
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    /**
     * Because timestamps are in ascending order, the loop stops at the first entry still inside
     * the window. Example: window 60, now 100000, head 40000 gives 60000 >= 60000, so it is
     * removed; a head of 40001 is kept.
     */
    private void evictExpired() {
        Long head = timestamps.peekFirst();
        while (head != null && (SystemClock.elapsedRealtime() - head >= windowSeconds * 1000)) {
            timestamps.poll();
            head = timestamps.peekFirst();
        }
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportWithCode(String tag, String key, String outcome, int code, String detail) {
        if (!enabled) {
            if (1L << 26 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!decode("").equals(outcome)) {
            if (System.currentTimeMillis() < VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // A second report for the same pair finds nothing to remove and records no timestamp.
        if (pendingKeys.remove(buildKey(tag, key))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Calls whose key does not match the decoded marker, and sampled calls, bypass the limit and
     * return 0.
     */
    @Override
    public int getStatus(String tag, String key, String outcome, boolean sampled, boolean throttle) {
        if (!enabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        if (!decode("").equals(key)) {
            if (System.currentTimeMillis() < VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        if (sampled) {
            if (System.currentTimeMillis() < VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // Evicting first makes the count reflect only the current window.
        this.evictExpired();
        // Pending entries count toward the limit. Example: maxCount 3 with 2 timestamps and 1
        // pending gives 3 >= 3, so the method returns 6.
        int consumed = timestamps.size() + pendingKeys.size();
        StringBuffer sb = new StringBuffer(decode(""));
        sb.append(tag);
        sb.append(decode(""));
        sb.append(timestamps.size());
        sb.append(decode(""));
        sb.append(decode(""));
        sb.append(pendingKeys.size());
        sb.append(decode(""));
        if (consumed >= maxCount) {
            sb.append(decode(""));
            EventDispatcher.getInstance().logEvent(decode(""), sb.toString());
            if (System.currentTimeMillis() < VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 6;
        }
        EventDispatcher.getInstance().logEvent(decode(""), sb.toString());
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * Changing the limits does not clear existing timestamps or pending entries; configure(60, 0)
     * disables every check.
     */
    public void configure(int s, int max) {
        this.windowSeconds = s;
        this.maxCount = max;
        this.enabled = (s > 0 && max > 0);
        EventDispatcher.getInstance()
                .logEvent(decode(""), decode("")
                        + s + decode("") + max + decode("")
                        + decode(enabled ? "" : "") + decode(""));
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void reportSimple(String tag, String key, String outcome) {
        if (!enabled) {
            if (System.currentTimeMillis() < VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (!decode("").equals(outcome)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        pendingKeys.add(buildKey(tag, key));
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
