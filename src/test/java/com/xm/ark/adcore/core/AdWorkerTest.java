package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderAssembler;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * AD-1 / AD-2 / AD-5 / AD-6: the app start initialises the SDK; an AdWorker whose config request fails and has no cached
 * config reports the failure; a CSJ ad (over the stand-in SDK) is handed to an AdWorker, loads and shows, and its
 * source then stays in cool-down for the configured interval
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    static final class Recorder extends AdEventListener {
        final StringBuilder events = new StringBuilder();

        @Override
        public void onAdLoaded() {
            events.append("loaded ");
        }

        @Override
        public void onAdFailed(String msg) {
            events.append("failed ");
        }

        @Override
        public void onAdShowed() {
            events.append("showed ");
        }
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void limitShowsOf(AdLoader loader, int seconds) {
        GlobalConfigBean.SourceImpressionLimit limit = new GlobalConfigBean.SourceImpressionLimit();
        limit.sourceType = loader.getSource().getSourceType();
        limit.interval = seconds;
        GlobalConfigBean.PositionImpressionLimit position = new GlobalConfigBean.PositionImpressionLimit();
        position.positionType = String.valueOf(loader.getPositionType());
        position.sourceLimits = Collections.singletonList(limit);
        GlobalConfigBean config = new GlobalConfigBean();
        config.impressionLimits = Collections.singletonList(position);
        ImpressionLimiter.updateConfig(config);
    }

    @Test
    public void loadWithoutReachableConfigFails() {
        assertTrue(AdCoreSdk.isInitialized());
        Recorder listener = new Recorder();
        AdWorker worker = new AdWorker(app, new SceneAdRequest("pos-unknown"), new AdWorkerParams(), listener);

        worker.loadAd();
        // the config request fails on Volley's own thread
        for (int i = 0; i < 50 && listener.events.length() == 0; i++) {
            settle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        assertTrue(listener.events.toString(), listener.events.toString().startsWith("failed"));
        assertTrue(!worker.isReady());
    }

    @Test
    public void csjSplashAndInterstitialLoadAndShowThroughTheWorker() {
        SceneAdParams params = AdCoreSdk.getSceneParams().toBuilder().setCsjAppId("csj-app").build();
        CSJSource source = new CSJSource();
        source.init(app, params);
        settle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        for (int adType : new int[]{7, 1}) {
            String pos = "csj-pos-" + adType;
            PositionConfigBean bean = new PositionConfigBean();
            bean.setAdPositionType(adType == 7 ? 1 : 3);
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("code-" + adType);
            item.setAdType(adType);
            item.setBestWaiting(5000);
            item.setThirdEcpm(5.0);
            ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
            items.add(item);
            bean.setAdConfig(items);
            bean.setBidConfigs(new ArrayList<>());
            AdConfigCache.savePositionConfig(pos, bean);

            Recorder listener = new Recorder();
            AdWorkerParams workerParams = new AdWorkerParams();
            FrameLayout container = new FrameLayout(activity);
            workerParams.setBannerContainer(container);
            AdWorker worker = new AdWorker(app, new SceneAdRequest(pos), workerParams, listener);
            // a network's loader as AdLoaderAssembler builds it for a position; AdCacheManager hands a loaded one on
            AdLoader loader = AdLoaderAssembler.createLoader(app, source, item, listener, workerParams, pos);
            loader.setSceneAdRequest(new SceneAdRequest(pos));
            loader.setTargetWorker(worker, pos);
            loader.setSessionId(pos);
            if (adType == 7) {
                limitShowsOf(loader, 30);
            }
            loader.load();
            settle();
            worker.setLoaderAndDispatch(loader);
            settle();
            assertTrue(worker.isReady());

            worker.show(activity);
            settle();
            assertTrue(adType + ": " + listener.events, listener.events.toString().contains("loaded showed"));
            if (adType == 7) {
                assertEquals(1, container.getChildCount());
                // AD-6: the shown source is in cool-down for its configured interval (30 s, 10 s have passed)
                assertTrue(ImpressionLimiter.isInCooldown(loader));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
                assertFalse(ImpressionLimiter.isInCooldown(loader));
                ImpressionLimiter.updateConfig(null);
            }
        }
    }
}
