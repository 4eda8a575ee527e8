// Stand-in for the private risk-control SDK's gyroscope helper (risk.control.core.sensor): integrates the
// gyroscope's angular speed into angles (degrees) and tells the listener when the X angle changes.
package risk.control.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

public class SensorHelper implements SensorEventListener {

    private WeakReference<Context> contextRef;
    private SensorManager sensorManager;
    private final AngleChangeListener listener;
    private long lastTimestamp;
    private float angleX;
    private float angleZ;
    private int lastAngleX;

    private SensorHelper(Context context, AngleChangeListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public static SensorHelper create(Context context, AngleChangeListener listener) {
        return new SensorHelper(context, listener);
    }

    public WeakReference<Context> getContextRef() {
        return contextRef;
    }

    public void setContextRef(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public SensorManager getSensorManager() {
        return sensorManager;
    }

    public void setSensorManager(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        if (lastTimestamp != 0) {
            float dt = (event.timestamp - lastTimestamp) / 1e9f;
            angleX += (float) Math.toDegrees(event.values[0] * dt);
            angleZ += (float) Math.toDegrees(event.values[2] * dt);
            int x = (int) angleX;
            if (x != lastAngleX && listener != null) {
                lastAngleX = x;
                listener.onAngleXChanged(Math.abs(x), (int) angleZ, x);
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
