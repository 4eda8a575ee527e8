/*
 * Autofocus step of a camera2 metering reset. When a rectangle is given and the device reports at
 * least one AF region, it sets that rectangle as the only AF region. If the last capture result
 * shows an AF start trigger, it also asks for a cancel. Both changes go into the same request
 * builder, which is applied at most once at the end.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.engine.action.ActionHolder;
import com.otaliastudios.cameraview.engine.meter.BaseReset;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2AfMetering extends BaseReset {

    private static final CameraLogger LOG = CameraLogger.create(Camera2AfMetering.class.getSimpleName());

    public Camera2AfMetering() {
        super(true);
    }

    @Override
    protected void onStarted(@NonNull ActionHolder session,
                                  @Nullable MeteringRectangle rect) {
        boolean trigger = false;
        // A missing CONTROL_MAX_REGIONS_AF key reads as 0, which counts as no AF region support.
        // With maxAf 0 a non-null rect is ignored, and only the trigger check below can cause a
        // request.
        int maxAf = readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 0);
        if (rect != null && maxAf > 0) {
            MeteringRectangle[] rects = { rect };
            session.getBuilder(this)
                    .set(CaptureRequest.CONTROL_AF_REGIONS, rects);
            trigger = true;
        }

        CaptureResult lastAf = session.getLastResult(this);
        Integer lastFocusMode = null;
        if (lastAf != null) lastFocusMode = lastAf.get(CaptureResult.CONTROL_AF_TRIGGER);
        LOG.i("onStarted:", "last focus trigger is", lastFocusMode);
        // A pending AF start trigger is cancelled before applying the new regions
        if (lastFocusMode != null && lastFocusMode == CameraCharacteristics.CONTROL_AF_TRIGGER_START) {
            session.getBuilder(this).set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            trigger = true;
        }

        // The builder is applied only when something changed. For example, with rect null and a
        // last trigger of IDLE, nothing is sent.
        if (trigger) {
            session.applyBuilder(this);
        }
        // Reached on every path, including when nothing was applied, so this state change never
        // waits on a request being sent.
        setState(Integer.MAX_VALUE);
    }

}
