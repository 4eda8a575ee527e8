package com.xm.ark.adcore.ad.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCacheOperate;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * AD-4: cached ads are served best eCPM first and expire
 */
@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final AdWorkerParams params = new AdWorkerParams();
    private final AdEventListener listener = new AdEventListener();

    private TestAds.TestLoader loaded(AdSource source, String adId, double ecpm) {
        TestAds.TestLoader loader = new TestAds.TestLoader(app, source, TestAds.item(adId, 1, ecpm, 0),
                listener, params, "pos-1", true);
        loader.load();
        return loader;
    }

    private static void passTime(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void cacheServesTheHigherEcpmAdAndDropsItWhenExpired() {
        AdSource source = new TestAds.TestSource("TEST");
        TestAds.TestLoader low = loaded(source, "low", 5);
        TestAds.TestLoader high = loaded(source, "high", 9);
        low.setCacheExpireTime(1);
        high.setCacheExpireTime(1);
        SharePoolCacheOperate pool = AdCachePool.createTask("test-pool");

        pool.putLoader("pos-1", low);
        pool.putLoader("pos-1", high);

        assertTrue(pool.hasCache("pos-1"));
        assertSame(high, pool.getLoader("pos-1"));

        passTime(Duration.ofMinutes(2));
        assertNull(pool.getLoader("pos-1"));
        assertFalse(pool.hasCache("pos-1"));
    }
}
