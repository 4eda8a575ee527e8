package com.quavafen.stepaward.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

/**
 * APP-10: the app's H5 page loads an ad through the video bridge; the page's latest load call hears how the ad ends.
 */
@RunWith(RobolectricTestRunner.class)
public class DouYinWebInterfaceTest {

    private static final class Answers implements CompletionHandler {
        final List<String> completed = new ArrayList<>();

        @Override
        public void complete(String retValue) {
            completed.add(retValue);
        }

        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(String value) {
        }
    }

    @Test
    public void aSecondLoadOfTheSameAdReportsToTheLatestCall() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DouYinWebInterface bridge = new DouYinWebInterface(page, null);
        JSONObject ad = new JSONObject().put("", "video-pos");
        Answers first = new Answers();
        Answers second = new Answers();
        bridge.loadAdSdkMonitor(ad, first);
        bridge.loadAdSdkMonitor(ad, second);
        int before = first.completed.size();

        bridge.adWorkers.get("video-pos").getADListener().onAdClosed();
        assertEquals(before, first.completed.size());
        assertTrue(second.completed.contains(new JSONObject().put("", 6).toString()));
    }
}
