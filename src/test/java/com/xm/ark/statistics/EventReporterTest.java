package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.Request;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void aReportedEventIsCachedForTheBatchUpload() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();

        EventReporter.getInstance(app).dispatchEvent("wifi_connect", new JSONObject().put("ssid", "home-5G"));

        Stat stat = null;
        for (int i = 0; i < 200 && stat == null; i++) {
            Thread.sleep(50);
            List<Stat> pending = Executors.newSingleThreadExecutor()
                    .submit(() -> StatDatabaseHolder.getDao().getPendingStats()).get();
            for (Stat s : pending) {
                if ("wifi_connect".equals(s.eventName)) {
                    stat = s;
                }
            }
        }
        assertTrue(stat != null);
        assertEquals("home-5G", new JSONObject(stat.content).getString("ssid"));
    }

    @Test
    public void theGzipUploadRequestAddsItsHeaderWhenNoHeaderStringIsGiven() throws Exception {
        QuavafenJsonObjectGzipRequest request = new QuavafenJsonObjectGzipRequest(Request.Method.POST,
                "http://localhost/stat", new JSONObject(), "", response -> { }, error -> { });

        assertEquals(1, request.getHeaders().size());
    }
}
