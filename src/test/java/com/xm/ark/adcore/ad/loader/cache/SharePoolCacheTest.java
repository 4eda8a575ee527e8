package com.xm.ark.adcore.ad.loader.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderAssembler;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.csjcore.CSJSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/**
 * AD-4: the shared ad pool keeps cached loaders per position, hands out the one of the best level first and drops
 * them once their cache time (30 minutes) has passed
 */
@RunWith(RobolectricTestRunner.class)
public class SharePoolCacheTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private AdLoader csjLoader(CSJSource source, String pos, String adId, int level) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionType(3);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(1);
        item.setPriorityS(level);
        item.setThirdEcpm(5.0);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        bean.setAdConfig(items);
        bean.setBidConfigs(new ArrayList<>());
        AdConfigCache.savePositionConfig(pos, bean);
        return AdLoaderAssembler.createLoader(app, source, item, new AdEventListener(), new AdWorkerParams(), pos);
    }

    @Test
    public void bestLevelFirstThenExpires() {
        CSJSource source = new CSJSource();
        source.init(app, AdCoreSdk.getSceneParams().toBuilder().setCsjAppId("csj-app").build());
        // a key of its own: the pools are static and outlive the test
        String pos = "share-" + System.nanoTime();
        SharePoolCacheOperate pool = AdCachePool.getTaskFactory();
        assertFalse(pool.hasCache(pos));

        pool.putLoader(pos, csjLoader(source, pos, pos + "-level2", 2));
        pool.putLoader(pos, csjLoader(source, pos, pos + "-level1", 1));

        assertTrue(pool.hasCache(pos));
        assertEquals(pos + "-level1", pool.getLoader(pos).getPositionId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertFalse(pool.hasCache(pos));
    }

    @Test
    public void adCodePoolLoadersOfEqualEcpmOrderTheSameWayFromBothSides() {
        CSJSource source = new CSJSource();
        source.init(app, AdCoreSdk.getSceneParams().toBuilder().setCsjAppId("csj-app").build());
        String pos = "code-" + System.nanoTime();
        AdLoader first = csjLoader(source, pos, pos + "-a", 1);
        AdLoader second = csjLoader(source, pos, pos + "-b", 1);
        first.setAdCodeSharePoolCache();
        second.setAdCodeSharePoolCache();

        int forward = CacheEntry.create(first).compareEntry(CacheEntry.create(second));
        int backward = CacheEntry.create(second).compareEntry(CacheEntry.create(first));
        assertTrue(forward != 0);
        assertEquals(-Integer.signum(forward), Integer.signum(backward));
    }
}
