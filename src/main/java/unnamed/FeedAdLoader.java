/*
 * Loads one feed ad through the Pangle SDK's TTAdNative when the base worker's countdown finishes,
 * wraps the first returned ad in a FeedNativeAd and tells the listener it loaded, or moves on with
 * loadNext on failure. buildAdSlot describes the request and is rebuilt for both the bid-token
 * query and the real load, so both see the same settings. The loaded TTFeedAd is held in feedAd,
 * which readExtraJson and destroy depend on, so those are meant to run after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.FeedNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdLoader extends BaseAdWorker {

    private TTFeedAd feedAd;

    public FeedAdLoader(Context c, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(c, adSource, adPosItem, adListener, adWorkerParams, requestId);
        // Turning this flag on makes every slot from buildAdSlot call supportRenderControl unless
        // something clears the flag before a slot is built.
        this.renderControlEnabled = true;
    }

    private AdSlot buildAdSlot() {
        // Asks for exactly one ad with 640 by 320 images; the user id and media extra come from
        // the base worker's reward-callback helpers.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // The base-class hook receives the builder after all the fixed settings above are applied.
        configureAdSlotBuilder(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // The bid payload is attached only when it is non-empty; a null or empty bidAdm gives a
        // plain request without a bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        AdSlot adSlot = builder.build();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        // A fresh slot is built for the token query, and the false and 5 arguments go straight to
        // the SDK.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        for (int i = 0; i < 10; i++) {}
        return token;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
        }
        // Setting the field to null after destroying means a second destroy call skips the SDK
        // destroy.
        feedAd = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Display goes through the base class's native render path, which works from the
        // nativeAdData set when the ad loaded.
        renderNativeView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = readExtraJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jsonObject;
    }

    // Reads a JSON object from a field declared on the feed ad's superclass via reflection.
    protected JSONObject readExtraJson() throws Throwable {
        // Needs feedAd to be set by a successful load; with no ad, or a missing field or method,
        // the exception propagates, since the method declares Throwable.
        Field declaredField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(feedAd);
        Method jsonMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        // The cast throws ClassCastException if the invoked method returns anything other than a
        // JSONObject.
        JSONObject jsonObject = (JSONObject) jsonMethod.invoke(fieldValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonObject;
    }

    @Override
    protected void onCountdownFinished() {
        TTAdNative feedAdLoader = createTTAdNative();
        feedAdLoader.loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                String templogStr = StringDecoder.decode("") + sceneAdId
                        + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + errorCode
                        + StringDecoder.decode("") + msg;
                // On an SDK error the next source is tried first, then the failure is recorded as
                // the error code and message joined together.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + msg);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                String templogStr = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
                // A null or empty list counts as no fill: it tries the next source but records no
                // failure stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are ignored.
                feedAd = list.get(0);
                nativeAdData = new FeedNativeAd(feedAd, adListener, FeedAdLoader.this);
                // Request ids are taken from the loaded ad's media extra info.
                applyRequestIds(list.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    // The listener is optional, so a null listener just means no load callback.
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
