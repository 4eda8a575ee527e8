package com.quavafen.stepaward.business.web.fake;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.CompletionHandler;

/**
 * APP-10: the traffic tool page reads back the plan limit it recorded; no limit answers -1.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFakeWebInterfaceTest {

    private static final class Answer implements CompletionHandler {
        String value;

        @Override
        public void complete(String retValue) {
            value = retValue;
        }

        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(String value) {
        }
    }

    @Test
    public void limitIsMinusOneUntilRecordedThenTheRecordedValue() throws Exception {
        NewFakeWebInterface bridge = new NewFakeWebInterface(ApplicationProvider.getApplicationContext());
        Answer before = new Answer();
        bridge.getMobileTrafficLimit(new JSONObject(), before);
        assertEquals(-1L, new JSONObject(before.value).getLong(""));

        bridge.recordMobileTrafficLimit(new JSONObject().put("", 500L));
        Answer after = new Answer();
        bridge.getMobileTrafficLimit(new JSONObject(), after);
        assertEquals(500L, new JSONObject(after.value).getLong(""));
    }
}
