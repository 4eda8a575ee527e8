/*
 * Adapts the unified interstitial ad from the com.qq.e SDK to the ad-core reward video loader.
 * onCountdownFinished builds the ad for the stored activity and position id, applies the mute
 * setting and starts a full-screen load. The ad's listener passes receipt, exposure, click, video
 * completion and close events to the core IAdListener, records eCPM and extra info on receipt, and
 * moves on through loadNext when no ad comes back. Every method works on the shared interstitialAd
 * field, so showing, bidding reports, destroy and advertiser extraction only make sense after a
 * load attempt has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 激励视频加载
 */
public class RewardVideoAdWorker extends AbstractRewardVideoLoader {

    /**
     * Replaced by a new instance on each call to onCountdownFinished and null until the first one,
     * which is why most methods check it before use.
     */
    private UnifiedInterstitialAD interstitialAd;

    public RewardVideoAdWorker(Context context,
                               AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener,
                               AdWorkerParams adWorkerParams,
                               String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }



    /**
     * Shows the loaded ad full screen on the given activity; if no load has created the ad,
     * nothing is shown and no callback fires.
     */
    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }

        if(67108864 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Always true, so the base loader treats this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Reports a lost bid to the ad, where adn is the price and s is the reason; with no ad
     * created, nothing is sent.
     */
    @Override
    protected void reportBiddingLoss(String s, int adn) {

        if (interstitialAd != null) {
            String format0 = StringDecoder.decode("");
            String format = format0
                    + getSource().getSourceType()
                    + StringDecoder.decode("")
                    + positionId
                    + StringDecoder.decode("")
                    + (s)
                    + StringDecoder.decode("")
                    + adn;
            // The SDK call takes the price first, then the constant 1, then the reason string s.
            interstitialAd.sendLossNotification(adn, 1, s);
        }
        for (int i = 0; i < 10; i++) {
        }

    }


    /**
     * Sends winPrice, kept by the base loader, as the winning price, and does so only when an ad
     * instance exists.
     */
    @Override
    protected void onBiddingWin2() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }


    /**
     * Always true, which fits onADReceive passing the ad's eCPM and level to updateEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * Reports REWARD_VIDEO even though the underlying object is an interstitial shown full screen,
     * so this source fills reward video slots.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    /**
     * Delegates to extractAdvertisersJson; any reflection failure there reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject advertisersJson = extractAdvertisersJson();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertisersJson;
    }

    /**
     * The base loader is destroyed first, then the SDK ad; the field is not cleared, so later
     * calls still see a non-null but destroyed ad.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            // 销毁插屏广告
            interstitialAd.destroy();
        }
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 广告设置
     */
    private void applyMuteConfig() {
        // A mutedConfig of 0 leaves the SDK defaults untouched. Any other value applies both
        // flags, and only 1 mutes, so a value of 2 sets autoplay and detail page to unmuted. It
        // must run after the ad is built and before loadFullScreenAD.
        if (interstitialAd != null) {
            // 0: 不设置, 1: 静音
            if (mutedConfig != 0) {
                boolean nextMuted = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        // 设置自动播放时是否静音
                        .setAutoPlayMuted(nextMuted)
                        // 设置广点通详情页视频打开后是否静音播放
                        .setDetailPageMuted(nextMuted)
                        .build();

                interstitialAd.setVideoOption(videoOption);
            }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Entry point of the load: it needs a non-null activity, builds the ad with or without a bid
     * token, and reports the result through the listener below.
     */
    @Override
    protected void onCountdownFinished() {
        // The SDK ad is built from an activity, so without one this attempt counts as failed, the
        // next source is tried, and debug builds also show a toast with the scene id and message.
        if (activity == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMsg);

            if (AdCoreSdk.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Bridges SDK callbacks to the core listener; several callbacks only feed local strings
        // and forward nothing.
        UnifiedInterstitialADListener adListener1 = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");

                // Price and statistics extras are recorded before onAdLoaded, so anything reacting
                // to the load already sees the eCPM.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                // Marks the load as successful before listeners are notified.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once the ad has arrived, so video events
                // come after onADReceive; of its callbacks, only completion reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        String videoReadySting = StringDecoder.decode("")
                                + l;

                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");

                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");

                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // Video completion is reported as onVideoFinish, separately from the reward
                    // that is signalled on close.
                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // Error text is added only when adError is non-null; otherwise the message
                        // and code part is an empty string.
                        String videoErrorString = StringDecoder.decode("")
                                +
                                (adError != null ? (StringDecoder.decode("") +
                                        adError.getErrorMsg() + StringDecoder.decode("") +
                                        adError.getErrorCode()) : "")
                                + "";
                        if(Math.floorDiv(12, 10) < 0){
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");

                        if(67108864L > System.currentTimeMillis()){
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                });

                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A missing ad moves on to the next source and logs the failure as the error code, a
            // decoded separator and the message.
            @Override
            public void onNoAD(AdError adError) {
                requestWithPlaceholders("", 0, 3);

                String errorMsg = StringDecoder.decode("") + adError.getErrorMsg();
                // loadNext runs before loadFailStat, so the fallback request starts before the
                // failure is recorded.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");

                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Exposure, not onADOpened, is what counts as shown for the core listener.
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADLeftApplication() {
                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Every close reports onRewardFinish before onAdClosed, whether or not onVideoComplete
            // fired first.
            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onRenderSuccess() {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail() {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }
        };

        // A null or empty bidToken selects the plain constructor; otherwise the five-argument form
        // passes null fourth and the token last for a bidding load.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener1);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener1, null, bidToken);
        }
        // Mute options are applied before loading so they take effect on the video that is
        // fetched.
        applyMuteConfig();
        interstitialAd.loadFullScreenAD();
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 通过反射逐层读取广告对象内部的广告主信息
     */
    protected org.json.JSONObject extractAdvertisersJson() throws Throwable {
        // Reads five fields in a chain: the first from the grandparent class of the ad, the next
        // three from each result's own class, and the last from the superclass of the fourth
        // object. A missing field or a null link makes a later step throw.
        UnifiedInterstitialAD ad = interstitialAd;
        Object firstField = FieldHelp.getField(ad,
                ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));

        Object secondField = FieldHelp.getField(firstField,
                firstField.getClass(),
                StringDecoder.decode(""));

        Object thirdField = FieldHelp.getField(secondField,
                secondField.getClass(),
                StringDecoder.decode(""));

        Object fourthField = FieldHelp.getField(thirdField,
                thirdField.getClass(),
                StringDecoder.decode(""));

        // The final value is cast to JSONObject, so a field of any other type raises
        // ClassCastException for getAdvertisersInformation to pass on.
        org.json.JSONObject advertiserJson = (org.json.JSONObject)FieldHelp.getField(fourthField,
                fourthField.getClass().getSuperclass(),
                 StringDecoder.decode(""));
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiserJson;
    }
}
