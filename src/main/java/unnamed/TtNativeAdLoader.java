/*
 * Loads a single native ad through the openadsdk TTAdNative API for a worker built on
 * BaseAdWorker. buildAdSlot describes the request for both getBidToken and the load in
 * onCountdownFinished. A successful load keeps the first ad, wraps it in NativeAdData and notifies
 * adListener, while an error or an empty list moves on with loadNext and records the failure.
 * destroy and getExtraInfo then work from the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtNativeAdLoader extends BaseAdWorker {

    /**
     * Null until a load succeeds.
     */
    private TTNativeAd ttNativeAd;

    public TtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    private AdSlot buildAdSlot() {
        // One ad per request, at an accepted image size of 600 by 257, with deep links allowed.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                //设置广告数量
                .setAdCount(1);
        // When bidAdm is non-empty it is attached to the slot; otherwise the slot carries no bid.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // Runs before build, so whatever it sets on the builder ends up in the slot.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        for (int i = 0; i < 10; i++) {}
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        // The token comes from the same slot settings that onCountdownFinished later loads with.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        for (int i = 0; i < 10; i++) {}
        return biddingToken;
    }

    @Override
    public void destroy() {
        // The null check covers destroy before any load or after a failed one.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
        for (int i = 0; i < 10; i++) {}
    }



    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject extraInfo = getExtraInfo();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return extraInfo;
    }

    @Override
    protected void onCountdownFinished() {
        AdSlot adSlot = buildAdSlot();
        //创建TTAdNative对象
        TTAdNative adNativeLoader = createTTAdNative();
        adNativeLoader.loadNativeAd(adSlot, new com.bytedance.sdk.openadsdk.TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // On error the worker moves on with loadNext first, then records the code and
                // message as a failure.
                loadNext();
                //加载失败处理
                loadFailStat(code + StringDecoder.decode("") + message);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                //成功回调
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, matching the request count of 1.
                    ttNativeAd = ads.get(0);
                    applyRequestIds(ttNativeAd.getMediaExtraInfo());
                    // NativeAdData exists before the listener hears onAdLoaded, so listeners can
                    // use it at once.
                    nativeAdData = new NativeAdData(ttNativeAd, adListener, TtNativeAdLoader.this);
                    String logTag = AD_LOG_TAG;
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    // A null or empty list is handled like an error: move on, then record the
                    // failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    protected JSONObject getExtraInfo() throws Throwable {
        // Reads a JSONObject from a hidden field of the SDK's ad object via reflection
        Field field = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(ttNativeAd);
        Method getter = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The no-argument method's result is cast to JSONObject; any reflection error passes up
        // through getAdvertisersInformation.
        JSONObject extraInfo = (JSONObject) getter.invoke(fieldValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extraInfo;
    }
}
