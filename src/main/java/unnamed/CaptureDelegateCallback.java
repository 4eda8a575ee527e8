/*
 * Camera2 action that forwards every lifecycle and capture callback to a subclass-supplied
 * delegate, running its own base behavior first, and mirrors the delegate's state changes onto
 * itself.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 21)
public abstract class CaptureDelegateCallback extends BaseCameraAction {

    /**
     * Called for every forwarded event, so it should return the same delegate each time; a fresh
     * instance per call would not carry the state callback attached in onStart.
     */
    @NonNull
    public abstract BaseCameraAction getDelegate();

    @Override
    protected void onStop(@NonNull Camera2Session session) {
        super.onStop(session);
        getDelegate().onStop(session);
    }

    @Override
    public void onCaptureCompleted(@NonNull Camera2Session session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        getDelegate().onCaptureCompleted(session, request, result);
    }

    @Override
    public void onCaptureProgressed(@NonNull Camera2Session session, @NonNull CaptureRequest request, @NonNull CaptureResult result) {
        super.onCaptureProgressed(session, request, result);
        getDelegate().onCaptureProgressed(session, request, result);
    }

    @Override
    protected void onStart(@NonNull Camera2Session session) {
        super.onStart(session);
        // The callback is attached before the delegate starts, so a state change fired inside the
        // delegate's onStart is still mirrored.
        getDelegate().addCallback(new ActionCallback() {
            @Override
            public void onActionStateChanged(@NonNull CameraAction controller, int state) {
                setState(state);

                // Once the mirrored state reaches Integer.MAX_VALUE the listener removes itself
                // from the delegate, so later states are no longer copied.
                if (state == Integer.MAX_VALUE) {
                    controller.removeCallback(this);
                }
            }
        });
        getDelegate().onStart(session);
    }

    @Override
    public void onCaptureStarted(@NonNull Camera2Session session, @NonNull CaptureRequest request) {
        super.onCaptureStarted(session, request);
        getDelegate().onCaptureStarted(session, request);
    }
}
