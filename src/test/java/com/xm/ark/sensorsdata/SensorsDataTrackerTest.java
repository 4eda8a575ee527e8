package com.xm.ark.sensorsdata;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.base.net.NetWorker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SensorsDataTrackerTest {

    @Test
    public void aTrackedEventIsPostedToTheServerWithItsShortRetryPolicy() throws Exception {
        List<Request<?>> queued = new CopyOnWriteArrayList<>();
        RequestQueue queue = NetWorker.getRequestQueue(ApplicationProvider.getApplicationContext());
        Thread caller = Thread.currentThread();
        // only this call's request: the start's own statistics uploads may queue from other threads meanwhile
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && Thread.currentThread() == caller) {
                queued.add(request);
            }
        };
        queue.addRequestEventListener(listener);
        try {
            SensorsDataTracker.getInstance().track("wifi_page_view", new JSONObject().put("page", "speed"));
        } finally {
            queue.removeRequestEventListener(listener);
        }

        assertEquals(1, queued.size());
        Request<?> request = queued.get(0);
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals(2500, request.getTimeoutMs());
    }
}
