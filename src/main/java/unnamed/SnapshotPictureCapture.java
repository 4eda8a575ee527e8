/*
 * Takes a picture by grabbing a single preview frame from an android.hardware.Camera.
 * requestPreviewFrame registers a one-shot callback. When the frame arrives, the callback signals
 * the shutter and reads the format and size from result. It then posts a Runnable that rotates,
 * crops and JPEG-compresses the frame, and reinstalls the engine as the buffered preview callback.
 * The Runnable writes the JPEG back into the inherited result and then calls release, which clears
 * every field, so an instance serves one capture.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.engine.offset.Reference;

import java.io.ByteArrayOutputStream;

public class SnapshotPictureCapture extends PictureCapture {

    private com.otaliastudios.cameraview.engine.oO0o0oO engine;
    private Camera camera;
    private PreviewSize previewStream;
    private int previewFormat;

    public SnapshotPictureCapture(
            @NonNull com.otaliastudios.cameraview.oOO0o00O.oO0o0oO options,
            @NonNull com.otaliastudios.cameraview.engine.oO0o0oO engine,
            @NonNull Camera camera, 
            @NonNull PreviewSize previewStream) {
        super(options, engine);
        this.engine = engine;
        this.camera = camera;
        this.previewStream = previewStream;
        // The preview format is read once at construction and later given to YuvImage, so it must
        // describe the bytes the preview callback delivers.
        this.previewFormat = camera.getParameters().getPreviewFormat();

    }

    /**
     * 释放资源
     */
    @Override
    protected void release() {
        engine = null;
        camera = null;
        previewStream = null;
        previewFormat = 0;
        super.release();
    }

    /**
     * 请求预览帧
     */
    @Override
    public void requestPreviewFrame() {
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(@NonNull final byte[] data, Camera camera) {
                dispatchOnShutter(false);
                // Format and size are copied into finals before the background work starts, so the
                // Runnable uses the values seen when the frame arrived.
                final int format = result.oooo0oo0;
                final Size2 size = result.ooO00000;
                final Size2 sensorSize = engine.ooOoOOo0(Reference.SENSOR);
                // Without a sensor size the frame cannot be processed, so the callback fails at
                // once instead of posting work.
                if (sensorSize == null) throw new IllegalStateException("Preview stream size should never be null here.");
                // 在后台线程中旋转相机数据，裁剪后压缩为JPEG
                com.otaliastudios.cameraview.internal.o0OoooOO.o0OoOo00(new Runnable() {
                    @Override
                    public void run() {
                        byte[] rotated = com.otaliastudios.cameraview.internal.o0o00ooo.oO0o0oO(data, sensorSize, format);
                        // The YuvImage dimensions come from the size taken from result, not from
                        // sensorSize.
                        YuvImage yuv = new YuvImage(rotated, previewFormat, size.getWidth(), size.getHeight(), null);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        Rect rect = com.otaliastudios.cameraview.internal.o0OoOo00.oO0o0oO(size, previewStream);
                        // Quality is 90 on YuvImage's 0 to 100 scale. Only the pixels inside rect
                        // are encoded, so the JPEG comes out already cropped.
                        yuv.compressToJpeg(rect, 90, stream);
                        byte[] jpeg = stream.toByteArray();
                        oO0o0oOResultAssign(jpeg, rect);
                        // release runs only after the result has been filled, because it nulls the
                        // fields this capture relies on.
                        release();
                    }

                    // 写入JPEG数据及裁剪后的尺寸，数据已旋转，故旋转角度置0
                    private void oO0o0oOResultAssign(byte[] jpeg, Rect rect) {
                        result.oOo0000o = jpeg;
                        // The stored size becomes the crop size. For example, a 1280x720 frame
                        // cropped to a 720x720 rect stores Size2(720, 720).
                        result.ooO00000 = new Size2(rect.width(), rect.height());
                        result.oooo0oo0 = 0;
                    }
                });
                // 清空后重新把引擎注册为带缓冲的预览回调
                camera.setPreviewCallbackWithBuffer(null);
                camera.setPreviewCallbackWithBuffer(engine);
                engine.oOoOo0O0().o0o00ooo(previewFormat, sensorSize, engine.o0Oo0ooO());
            }
        });
    }


}
