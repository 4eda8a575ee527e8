/*
 * Detects shakes from the accelerometer through one lazily created instance bound to the
 * application context. setListening counts callers, registering the sensor on the first request
 * and unregistering it when the count drops back to zero. Samples arriving within 100 ms of the
 * last accepted one are dropped. Each accepted sample's change in acceleration is turned into a
 * speed and compared with a threshold. A shake outside the cooldown window is logged, tracked and
 * confirmed with a vibration.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.AppLog;

import com.obraren.step_obraren.StringDecoder;

public class ShakeDetector {
    /**
     * Created only by ensureInstance and never cleared.
     */
    private static ShakeDetector instance;
    private static final String statTag = StringDecoder.decode("");

    // Number of callers that currently want the sensor to be active
    private static int listenerRefCount = 0;
    /**
     * True while the listener is registered; it keeps register and unregister from running twice,
     * separately from the caller count.
     */
    private static boolean listening = false;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;

    private static long lastShakeTime = 0;
    /**
     * Minimum gap between two reported shakes, in milliseconds; setShakeCooldown changes it only
     * to positive values.
     */
    private static int shakeCooldownMs = 1500;
    // 判定为摇一摇的最小速度
    private static final int SHAKE_SPEED_THRESHOLD = 1500;
    private final Vibrator vibrator;
    private float lastX, lastY, lastZ;
    /**
     * Time of the last accepted sample; it starts at 0, so the first sample's time gap is the
     * whole epoch time and its speed is near zero.
     */
    private long lastEventTime;

    /**
     * The vibrator may come back null, and vibrate checks for that before use.
     */
    private ShakeDetector(Context context) {
        initSensors(context);

        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Does nothing when not listening, and clears the flag only when both the manager and the
     * listener exist.
     */
    private void unregisterSensor() {
        if (!listening) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (sensorListener != null && sensorManager != null) {
            listening = false;
            sensorManager.unregisterListener(sensorListener);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void initSensors(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));

        sensorListener = new SensorEventListener() {
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            public void onSensorChanged(SensorEvent event) {

                long now = System.currentTimeMillis();
                long timeDiff = now - lastEventTime;
                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                // Dropped samples do not move lastEventTime, so the gap is always measured from
                // the last accepted sample and is at least 100 ms below.
                if (timeDiff < 100) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                lastEventTime = now;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Accelerometer values 0 to 2 are the x, y and z axes.
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Deltas use the previous accepted sample, so they must be taken before lastX,
                // lastY and lastZ are overwritten.
                float deltaX = x - lastX;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                float deltaY = y - lastY;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                float deltaZ = z - lastZ;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                lastX = x;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                lastY = y;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                lastZ = z;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                // Change in acceleration relative to the elapsed time, compared with the shake threshold
                double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDiff * 10000.0;

                if (speed >= SHAKE_SPEED_THRESHOLD) {
                    long currentTime = System.currentTimeMillis();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // A shake inside the cooldown returns without updating lastShakeTime, so the
                    // window counts from the last reported shake.
                    if (currentTime - lastShakeTime < shakeCooldownMs) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    AppLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    EventTracker.trackPair(StringDecoder.decode(""), StringDecoder.decode(""));
                    vibrate();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Set only after the log, tracking and vibration, which starts the next
                    // cooldown window.
                    lastShakeTime = currentTime;
                    for (int i = 0; i < 10; i++) {

                    }
                }
                for (int i = 0; i < 10; i++) {

                }
            }
        };
    }

    /**
     * Keeps any existing instance; it is otherwise built from Utils.getApp().
     */
    public static void ensureInstance() {
        if (instance == null) {
            instance = new ShakeDetector(Utils.getApp());
        }
    }

    private void vibrate() {
        if (vibrator == null) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        // On API 26 and up, plays a 75/150/75 ms pattern at amplitudes 64/255/64 with repeat index
        // -1, meaning play once; both branches last 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{75, 150, 75}, new int[]{64, 255, 64}, -1));
        } else {
            vibrator.vibrate(300);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Returns early when already registered; samples arrive at the SENSOR_DELAY_UI rate.
     */
    private void registerSensor() {
        if (listening) {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        if (sensorListener != null && sensorManager != null) {
            listening = true;
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * For example, two calls with true raise the count to 2 but register once; one false leaves 1
     * and stays registered; a second false reaches 0 and unregisters; a false at 0 changes nothing
     * and logs nothing.
     */
    public static void setListening(boolean shouldListen) {
        if (instance == null) {
            ensureInstance();
        }

        if (shouldListen) {
            if (listenerRefCount == 0) {
                instance.registerSensor();
            }
            listenerRefCount++;
            AppLog.log(statTag, StringDecoder.decode("") + listenerRefCount);
        } else {
            if (listenerRefCount > 0) {
                listenerRefCount--;
                if (listenerRefCount == 0) {
                    instance.unregisterSensor();
                }
                AppLog.log(statTag, StringDecoder.decode("") + listenerRefCount);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A zero or negative value is ignored and the previous cooldown stays.
     */
    public static void setShakeCooldown(int t) {
        if (t > 0) {
            shakeCooldownMs = t;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
