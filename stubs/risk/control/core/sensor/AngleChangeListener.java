// Stand-in for the private risk-control SDK's gyroscope listener (risk.control.core.sensor).
package risk.control.core.sensor;

public interface AngleChangeListener {
    void onAngleXChanged(int absAngle, int angleZ, int angleX);
}
