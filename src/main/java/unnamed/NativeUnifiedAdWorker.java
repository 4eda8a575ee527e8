/*
 * Loads and shows one native self-rendered ad through the com.qq.e NativeUnifiedAD API within the
 * superclass loader flow. onCountdownFinished starts the request, passing the bid token when there
 * is one; the load callback keeps the first returned NativeUnifiedADData, reports its ECPM and
 * extras, wraps it in a NativeUnifiedAdResult and sets loadSucceed before telling adListener.
 * Bidding win and loss notices, resume and destroy act on that stored ad and skip it while no load
 * has succeeded. Advertiser details are read by reflection through three levels of fields inside
 * the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeUnifiedAdResult;
import com.xm.ark.adcore.ad.listener.AdShowListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述：优量汇 Native 自渲染广告
 */
public class NativeUnifiedAdWorker extends AbstractRewardVideoLoader {

    /**
     * Set only in onADLoaded and null until then, which the bidding, resume and destroy paths
     * check before using it.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public NativeUnifiedAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionCfgItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, config, positionCfgItem, adWorkerListener, adWorkerParams, adId);
    }

    /**
     * 上报广告被竞争胜利
     */
    @Override
    protected void reportBiddingLoss(String secPrice, int secSourceType) {
        if (nativeUnifiedAd != null) {
            String message = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + secPrice + StringDecoder.decode("") + secSourceType;

            // Passes the competing source type and price to the SDK with the fixed reason value 1.
            nativeUnifiedAd.sendLossNotification(secSourceType, 1, secPrice);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The AdShowListener wraps adListener, so show events from the result reach the worker
        // listener through super.onAdShowed.
        if (nativeAdData != null) {
            //设置广告回调
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        }

        // Called whether or not nativeAdData exists.
        renderNativeInteraction(activity);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject advertiser = getAdvertiserJson();//获取广告的描述信息

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiser;
    }

    @Override
    public boolean isSupportCache() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return true;
    }

    @Override
    protected void onCountdownFinished() {
        // 广告数据加载回调
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as a failure: the next source is tried and nothing
                // is stored.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }

                // Only the first ad is kept, matching the single ad requested by loadData(1).
                nativeUnifiedAd = list.get(0);
                updateEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                applyStatisticsExtras(nativeUnifiedAd.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig 0 leaves videoOption null so the SDK default applies; 1 mutes both
                // autoplay and the detail page, and any other nonzero value, such as 2, unmutes
                // both.
                if (mutedConfig != 0) {
                    boolean videoMuted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(videoMuted)
                            .setDetailPageMuted(videoMuted).build();
                }
                // The result is built before loadSucceed and onAdLoaded so that the listener
                // already finds it in place.
                nativeAdData = new NativeUnifiedAdResult(nativeUnifiedAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                requestWithPlaceholders("", 0, 3);
                String errorMsg = StringDecoder.decode("") + adError.getErrorCode() +
                        StringDecoder.decode("") + adError.getErrorMsg();
                loadNext();

                // Records the failure as the error code and message joined by a decoded separator,
                // after loadNext has already moved on.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        // 创建广告实例
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(bidToken) ?
                new NativeUnifiedAD(application, positionId, nativeADUnifiedListener)
                : new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);

        int i = 0;

        // 请求广告
        nativeUnifiedAD.loadData(1);

        while (i < 10) {
            i++;
        }
    }

    /**
     * Reads two fields down from the stored ad and then a field declared on the superclass of the
     * inner entity; nativeUnifiedAd must be non-null and every field must exist, otherwise the
     * call throws to the caller through throws Throwable.
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        Object innerAd = FieldHelp.getField(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(""));
        Object adEntity = FieldHelp.getField(innerAd, innerAd.getClass(), StringDecoder.decode(""));
        JSONObject adInfo = (JSONObject) FieldHelp.getField(adEntity, adEntity.getClass().getSuperclass(), StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adInfo;
    }

    @Override
    protected void onBiddingWin2() {
        if (nativeUnifiedAd != null) {
            // winPrice comes from the superclass; nothing is sent if no ad has loaded.
            nativeUnifiedAd.sendWinNotification(winPrice);
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        // Superclass cleanup runs first, then the SDK ad is released if one was loaded.
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onResume() {
        // The SDK ad is resumed only after the superclass has handled the resume.
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }

        int i = 0;
        while (i < 10) {
            i++;
        }
    }


}
