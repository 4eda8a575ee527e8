/*
 * Sets per-id wakeup alarms through AlarmManager and delivers them to listeners through a
 * broadcast receiver, which the constructor registers for one action. scheduleAlarm builds a
 * broadcast PendingIntent keyed by id, sets the alarm and records an entry in a SparseArray. The
 * inner receiver reads the id back from the intent extra, looks up the entry, re-arms the alarm on
 * API 19 and above, and calls the listener. cancelAlarm cancels the alarm and forgets its entry,
 * so the entries map is state shared by the callers and the receiver.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

/**
 * 通过AlarmManager和广播管理定时任务，每个任务按id保存各自的PendingIntent和回调。
 */
public class AlarmScheduler {

    /**
     * Extra key that carries the alarm id from scheduleAlarm to the receiver.
     */
    private static final String LOOKUP_KEY = StringDecoder.decode("");
    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Maps each id to its live alarm; the receiver reads it to find the listener and the interval.
     */
    private SparseArray<AlarmEntry> entries = new SparseArray<>();
    private String action;

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        receiver = new AlarmReceiver();
        this.action = action;
        // Registered here, so broadcasts for action reach the receiver before any alarm is
        // scheduled.
        registerReceiver();
    }

    /**
     * Unknown ids are ignored, and the receiver stays registered after a cancel.
     */
    public void cancelAlarm(int id) {
        AlarmEntry entry = entries.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            entries.remove(id);
        }
    }

    /**
     * triggerAt is an offset from now, not an absolute time: with triggerAt 60000 the first alarm
     * fires one minute after the call. A null listener throws before anything is set; any other
     * exception is printed and leaves no entry. Reusing an id with the same action gives the same
     * PendingIntent, updated in place, and put replaces the old entry.
     */
    public void scheduleAlarm(int id, long triggerAt, long interval, boolean whileBackground, AlarmScheduler.AlarmListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(LOOKUP_KEY, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long targetTime = System.currentTimeMillis() + triggerAt;
            int flags = whileBackground ? 0 : 1;
            // From API 23 the first shot is exact and ignores interval; from API 19 setWindow lets
            // it fire within interval ms after targetTime; below that setRepeating repeats on its
            // own, so the receiver does not re-arm there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, targetTime, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetTime, interval, pendingIntent);
            }
            // Entries are always stored as repeating, so the receiver re-arms them on API 19 and
            // above until cancelAlarm is called.
            entries.put(id, new AlarmEntry(pendingIntent, listener, true, flags, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
    }

    public interface AlarmListener {
        void onAlarm(int id);
    }

    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String currentAction = intent.getAction();
            if (action.equals(currentAction)) {
                // A missing extra gives -1, which matches no entry unless -1 was scheduled.
                int id = intent.getIntExtra(LOOKUP_KEY, -1);
                AlarmEntry entry = entries.get(id);
                if (entry != null) {
                    if (!entry.repeating) {
                        entries.remove(id);
                    } else {
                        try {
                            // 单次的精确闹钟需在触发后重新安排下一次
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The next time counts from the moment of delivery, so a late
                                // delivery pushes every later alarm back; a failure here is
                                // swallowed and the listener is still called.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + entry.interval, entry.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + entry.interval, entry.interval, entry.pendingIntent);
                            }
                        } catch (Throwable e) {

                        }
                    }
                    // Called after re-arming, so a listener that calls cancelAlarm(id) removes the
                    // alarm that was just set.
                    entry.listener.onAlarm(id);
                }
            }
        }
    }

    // 保存单个定时任务的PendingIntent、回调和间隔。
    private class AlarmEntry {
        PendingIntent pendingIntent;
        AlarmListener listener;
        boolean repeating;
        int flags;
        long interval;

        AlarmEntry(PendingIntent pi, AlarmListener l, boolean repeating, int flags, long interval) {
            this.pendingIntent = pi;
            this.listener = l;
            this.repeating = repeating;
            this.flags = flags;
            this.interval = interval;
        }
    }
}
