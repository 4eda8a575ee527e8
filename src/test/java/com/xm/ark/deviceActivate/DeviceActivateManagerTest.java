package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.SecurityNetRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivateManagerTest {

    @Test
    public void theDeviceIsReportedOnceAgreedPermittedAndLaunchedAndAFailedReportIsRetriedOnce() throws Exception {
        Field instance = DeviceActivateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = ApplicationProvider.getApplicationContext();
        List<Request<?>> reports = new CopyOnWriteArrayList<>();
        RequestQueue queue = NetWorker.getRequestQueue(app);
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED
                    && request.getClass().getEnclosingClass() == SecurityNetRequest.class) {
                reports.add(request);
            }
        };
        queue.addRequestEventListener(listener);
        try {
            DeviceActivateManager manager = DeviceActivateManager.getInstance();
            manager.dispatchStateChange(1);
            manager.dispatchStateChange(3);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, reports.size());

            AdCoreSdk.initDeviceActivateSimple(app, false);
            // the hidden server host can't be reached: the report fails, is sent once more, then given up
            for (int i = 0; i < 100 && reports.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, reports.size());
            assertEquals(Request.Method.POST, reports.get(0).getMethod());
        } finally {
            queue.removeRequestEventListener(listener);
        }
    }
}
