package com.xm.ark.ext;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AD-9: the ad worker's events reach the caller's SimpleAdListenerExt through AdWorkerExt
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerExtTest {

    @Test
    public void workerEventsReachTheCaller() {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> events = new ArrayList<>();
        AdWorkerExt worker = new AdWorkerExt(app, new SceneAdRequest("reward-pos"), null, new SimpleAdListenerExt() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onVideoFinish() {
                events.add("video");
            }

            @Override
            public void onRewardFinish() {
                events.add("reward");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });

        IAdListener2 sdk = worker.adWorker.getListener();
        sdk.onAdLoaded();
        sdk.onAdShowed();
        sdk.onVideoFinish();
        sdk.onRewardFinish();
        sdk.onAdClosed();
        sdk.onAdFailed("no fill");

        assertEquals(Arrays.asList("loaded", "showed", "video", "reward", "closed", "failed"), events);
    }
}
