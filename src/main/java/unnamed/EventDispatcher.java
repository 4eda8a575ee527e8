/*
 * Fans statistics events out to a fixed, ordered list of StatReporter listeners: a CallRateLimiter
 * followed by a DailyDedupFilter. Callers normally use the lazily created shared instance. Each
 * dispatch method walks the list in that order. dispatchTargets pushes limits to each listener
 * according to its concrete type.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    private ArrayList<StatReporter> listeners;
    private volatile static EventDispatcher instance;

    /**
     * Order matters: dispatchWithResult asks the rate limiter before the dedup filter and stops at
     * the first positive answer. The constructor is public, so a separately built instance gets
     * its own listeners and state, apart from the shared one.
     */
    public EventDispatcher() {
        listeners = new ArrayList<StatReporter>();
        listeners.add(new CallRateLimiter());
        listeners.add(new DailyDedupFilter());
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * built object. The second check inside the lock stops two threads from each creating one.
     */
    public static EventDispatcher getInstance() {
        EventDispatcher inst = instance;
        if (inst == null) {
            synchronized (EventDispatcher.class) {
                inst = instance;
                if (inst == null) {
                    instance = inst = new EventDispatcher();
                }
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return inst;
    }

    public void logEvent(String eventId, String eventName) {
        String key = StringDecoder.decode("") + eventId;
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void dispatchStart(String eventId, String eventName, String previousId) {
        // Every listener receives the event, and none can stop the others from receiving it.
        for (StatReporter listener : listeners) {
            listener.reportSimple(eventId, eventName, previousId);
        }
        for (int i = 0; i < 10; i++) {}
    }

    // Returns the first positive status reported by a listener, or 0.
    public int dispatchWithResult(String eventId, String eventName, String reason, boolean relaxed, boolean force) {
        // Example: if the limiter returns 0 and the dedup filter returns 2, the result is 2; if
        // the limiter returns 1, the filter is never asked. Zero and negative values are passed
        // over, and a final 0 means no listener objected.
        for (StatReporter listener : listeners) {
            int result = listener.getStatus(eventId, eventName, reason, relaxed, force);
            if (result > 0) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return result;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }

    public void dispatchTrack(String eventId, String eventName, String reason, int count, String extra) {
        for (StatReporter listener : listeners) {
            listener.reportWithCode(eventId, eventName, reason, count, extra);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void dispatchTargets(int maxPerSlot, int maxTotal, int slotCapacity, List<String> configs) {
        for (StatReporter listener : listeners) {
            // Limits are routed by concrete type, so a listener of any other type gets nothing
            // here.
            if (listener instanceof CallRateLimiter) {
                ((CallRateLimiter) listener).configure(maxPerSlot, maxTotal);
            } else if (listener instanceof DailyDedupFilter) {
                ((DailyDedupFilter) listener).setConfig(slotCapacity, configs);
            }
        }
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
