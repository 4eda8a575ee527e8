package com.xm.ark.csjcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.baiducore.baiduSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.BaiduFeedAd;
import unnamed.RewardVideoAdStrategy;
import unnamed.TtFullScreenVideoWorker;

/**
 * AD-8 / AD-10: a network's loader (made by its generator where the hidden source names let it) loads over its SDK;
 * a loaded feed ad is rendered, with its material, into the caller's container
 */
@RunWith(RobolectricTestRunner.class)
public class AdNetworkLoadersTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final AdWorkerParams params = new AdWorkerParams();
    private final AdEventListener listener = new AdEventListener();

    private static PositionConfigBean.PositionConfigItem item(String adId, int adType) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionType(2);
        bean.setStgId("stg");
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        item.setPriorityS(1);
        item.setWeightL(1);
        item.setBestWaiting(5000);
        item.setThirdEcpm(1.0);
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(item);
        bean.setAdConfig(items);
        return item;
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private <T extends AdSource> T ready(T source, SceneAdParams sceneAdParams) {
        source.init(app, sceneAdParams);
        settle();
        assertTrue(source.isReady());
        return source;
    }

    private static AdLoader load(AdLoader loader) {
        loader.load();
        settle();
        return loader;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void csjFullScreenVideoLoadsThroughItsGenerator() {
        CSJSource source = ready(new CSJSource(), SceneAdParams.builder().setCsjAppId("5001").setAppName("app").build());
        AdLoader loader = new CSJAdLoaderGenerator().createLoader(app, source, item("9001", 1), listener, params, "pos-1");
        assertTrue(loader instanceof TtFullScreenVideoWorker);

        assertSame(loader, load(loader).getSucceedLoader());
    }

    @Test
    public void aSlotTheSdkCannotServeDoesNotLoad() {
        CSJSource source = ready(new CSJSource(), SceneAdParams.builder().setCsjAppId("5001").setAppName("app").build());
        AdLoader loader = new CSJAdLoaderGenerator().createLoader(app, source, item("", 1), listener, params, "pos-1");

        assertNull(load(loader).getSucceedLoader());
    }

    @Test
    public void baiduRewardVideoLoadsAndReportsItsForm() {
        baiduSource source = ready(new baiduSource(), SceneAdParams.builder().setBaiduAppId("7001").setAppName("app").build());
        AdLoader loader = load(new RewardVideoAdStrategy(app, source, item("9003", 11), listener, params, "pos-1"));

        assertSame(loader, loader.getSucceedLoader());
        assertEquals(AdSourceType.REWARD_VIDEO, loader.getAdInfo().getAdSourceType());
    }

    @Test
    public void baiduFeedAdIsRenderedIntoTheCallersContainer() {
        baiduSource source = ready(new baiduSource(), SceneAdParams.builder().setBaiduAppId("7001").setAppName("app").build());
        NativeAd<?> ad = load(new BaiduFeedAd(app, source, item("9004", 5), listener, params, "pos-1")).getNativeADData();
        assertNotNull(ad);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(0, activity, container, ad);
        container.addView(render.getAdContainer());
        render.setNativeDate(ad);

        assertTrue(hasText(container, "Ad 9004"));
    }
}
