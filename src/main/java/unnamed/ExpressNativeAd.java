/*
 * Loads a single template-rendered draw-feed ad through the ad SDK, renders it and attaches its
 * view to the banner container. onCountdownFinished builds the slot with buildAdSlot, requests the
 * ad and keeps the first result in expressAd. It then wires the click, show and render listeners
 * and calls render(). Only a successful render reports onAdLoaded, after which doShow can add the
 * view. Every load or render failure records the failure and hands over to loadNext, and destroy
 * releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板渲染类型自渲染信息流广告
 */
public class ExpressNativeAd extends BaseAdWorker {

    /**
     * First ad from the latest successful load; null before loading and after destroy, and read by
     * doShow and readAdvertisersInfo.
     */
    TTNativeExpressAd expressAd;

    public ExpressNativeAd(Context ctx, AdSource info, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String tagPrefix) {
        super(ctx, info, positionConfigItem, adListener, params, tagPrefix);
    }


    private AdSlot buildAdSlot() {
        // Sizes start as the app screen size in pixels and switch to the container size only when
        // both of its sides are positive, so a container not yet laid out (0x0) keeps the screen
        // size.
        int w = ScreenUtils.getAppScreenWidth(), h = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                if (container.getWidth() > 0 && container.getHeight() > 0) {
                    w = container.getWidth();
                    h = container.getHeight();
                }
            }
        }
        // The express view size is passed in dp through PxUtils.px2dip while the image size stays
        // in pixels; one ad is requested with orientation 1.
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
            .setCodeId(positionId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(
                PxUtils.px2dip(w),
                PxUtils.px2dip(h)
            )
            .setImageAcceptedSize(w, h)
            .setOrientation(1);
        // Bid markup is attached only when non-empty, so the slot loads that won bid instead of
        // making a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }
        // Subclass or base settings are applied to the builder just before build so they are part
        // of the returned slot.
        configureAdSlotBuilder(slotBuilder);
        AdSlot adSlot = slotBuilder.build();
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The token is made from the same slot that loading uses, so bidding and loading share
        // sizes and code id.
        return ttAdManager.getBiddingToken(buildAdSlot(), true, 9);
    }

    @Override
    public void destroy() {// 销毁广告时，释放资源
        super.destroy();
        // The null check lets destroy run more than once, and clearing the field stops doShow from
        // attaching a destroyed ad.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown before a load finishes, and a view that already has a parent is not
        // added again, since addView throws for a view that is still attached elsewhere.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertisersInfo();
    }

    /**
     * 加载模板渲染类型自渲染信息流
     */
    @Override
    protected void onCountdownFinished() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative mTTAdNative = createTTAdNative();
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Records the code and message as one failure text, then moves on to the next
                // source.
                loadFailStat(code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure; only index 0 is used because the slot
                // asks for one ad.
                if (ads != null && ads.size() != 0) {
                    expressAd = ads.get(0);
                    applyRequestIds(expressAd.getMediaExtraInfo());
                    expressAd.setCanInterruptVideoPlay(true);
                    expressAd.setDownloadListener(new AdDownloadListener(ExpressNativeAd.this));
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (adListener != null) adListener.onAdClicked();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (adListener != null) adListener.onAdShowed();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            loadNext();
                            loadFailStat(code + StringDecoder.decode("") + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (adListener != null) adListener.onAdLoaded();
                        }
                    });

                    // Loading alone does not report success: onAdLoaded fires only from
                    // onRenderSuccess, and onRenderFail falls back to loadNext like a load error.
                    expressAd.render();
                } else {
                    loadNext();
                }
            }
        });
    }

    protected JSONObject readAdvertisersInfo() throws Throwable {
        // Reads a private field declared two levels above the ad's runtime class, calls a
        // no-argument method on its value and casts the result to JSONObject. It throws if
        // expressAd is null or the class hierarchy differs, and the caller's throws Throwable
        // passes that on.
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object o = field.get(expressAd);
        Method method = o.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(o);
    }
}
