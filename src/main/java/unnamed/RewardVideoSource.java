/*
 * Loads and shows a Baidu reward video ad for one ad position within the BaseAdLoader flow.
 * loadAfterInit creates the RewardVideoAd with a listener, sets the download confirm policy, the
 * reward callback user id, the extra data and the request parameters, then starts the load. The
 * listener turns SDK events into IAdListener callbacks, and on failure it records the error with
 * loadFailStat before calling loadNext. The caller is told the ad has loaded only when the video
 * download succeeds, and on a bidding position the ECPM price is recorded just before that. doShow
 * plays the ad, onAdShow reports a bidding win, and biddingECPMLoss reports a loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class RewardVideoSource extends BaseAdLoader {
    public RewardVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * Null until loadAfterInit runs. The listener and biddingECPMLoss check it for null, but
     * doShow and getAdvertiserObject use it directly, so they depend on loading having started
     * first.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    protected boolean isVideo() {
        long value12 = System.currentTimeMillis();
        if (value12 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // Every SDK callback below checks adListener for null before forwarding, so the loader
        // still works when no listener was supplied.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClose(float v) {//视频播放关闭事件
                for (int i = 0; i < 10; i++) {

                }
                StringDecoder.decode("");
                long value7 = System.currentTimeMillis();
                if (value7 < Build.VERSION.SDK_INT) {
                    if (Build.BRAND.equals("noah")) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (adListener != null) {
                    int value5 = Math.floorDiv(12, 10);
                    adListener.onAdClosed();
                    if (value5 < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShow() {//广告展示
                long value6 = System.currentTimeMillis();
                if (value6 < Build.VERSION.SDK_INT) {
                    if (Build.BRAND.equals("noah")) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                StringDecoder.decode("");
                long value5 = 67108864;
                if (value5 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    long value2 = 67108864;
                    if (value2 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdShowed();
                }
                for (int i = 0; i < 10; i++) {

                }
                if (rewardVideoAd != null) {
                    long value3 = 67108864;
                    if (value3 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    long value2 = System.currentTimeMillis();
                    if (value2 < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    String value = StringDecoder.decode("") + getSource().getSourceType() +
                            StringDecoder.decode("") +
                            positionId + StringDecoder.decode("") +
                            rewardVideoAd.getECPMLevel();
                    for (int i = 0; i < 10; i++) {

                    }
                    // Reports this ad's own ECPM level as the winning price. The null check above
                    // matters because the field is set only after the constructor returns.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel()); //主动上报
                }
                long value1 = System.currentTimeMillis();
                if (value1 < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRewardVerify(boolean b) {//奖励
                long value9 = System.currentTimeMillis();
                if (value9 < Build.VERSION.SDK_INT) {
                    if (Build.BRAND.equals("noah")) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                String value8 = StringDecoder.decode("") + b;
                int value7 = Math.floorDiv(12, 10);
                if (value7 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (adListener != null) {
                    long value6 = System.currentTimeMillis();
                    if (value6 < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onRewardFinish();
                    if (b) {
                        int value4 = Math.floorDiv(12, 10);

                        if (value4 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        String value3 = StringDecoder.decode("");

                        int value2 = Math.floorDiv(12, 10);

                        if (value2 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        adListener.onStimulateSuccess();
                    }

                }

                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onAdFailed(String s) {
                long value11 = System.currentTimeMillis();
                if (value11 < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                String value10 = StringDecoder.decode("") + s;
                loadFailStat(s);
                long value9 = 67108864;
                if (value9 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                for (int i = 0; i < 10; i++) {

                }
                long value7 = System.currentTimeMillis();
                if (value7 < Build.VERSION.SDK_INT) {
                    if (Build.BRAND.equals("noah")) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                long value3 = 67108864;
                if (value3 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                long value1 = 67108864;
                if (value1 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClick() {
                int value7 = Math.floorDiv(12, 10);

                if (value7 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");

                long value6 = 67108864;
                if (value6 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    long value4 = System.currentTimeMillis();
                    if (value4 < Build.VERSION.SDK_INT) {
                        if (Build.BRAND.equals("noah")) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    adListener.onAdClicked();
                }
                long value2 = 67108864;
                if (value2 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                int value4 = Math.floorDiv(12, 10);
                if (value4 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                StringDecoder.decode("");
                //竞价规则 然后才做此操作
                if (isBidding()) {
                    // The SDK gives the ECPM level as a string; parseEcpm turns it into the double
                    // that setCurADSourceEcpmPrice stores.
                    double value3 = parseEcpm(rewardVideoAd.getECPMLevel()); //ECPM
                    for (int i = 0; i < 10; i++) {

                    }
                    setCurADSourceEcpmPrice(value3);
                    long value = System.currentTimeMillis();
                    if (value < Build.VERSION.SDK_INT) {
                        if (Build.BRAND.equals("noah")) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
                long value2 = System.currentTimeMillis();
                if (value2 < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (adListener != null) {
                    int value1 = Math.floorDiv(12, 10);
                    if (value1 < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdLoaded();
                }
                long value = 67108864;
                if (value > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                for (int i = 0; i < 10; i++) {

                }
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                long value5 = 67108864;
                if (value5 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                loadNext();
                int value3 = Math.floorDiv(12, 10);
                if (value3 < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void playCompletion() {
                long value5 = 67108864;
                if (value5 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                long value10 = System.currentTimeMillis();
                if (value10 < Build.VERSION.SDK_INT) {
                    if (Build.BRAND.equals("noah")) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                if (adListener != null) {
                    long value9 = 67108864;
                    if (value9 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onVideoFinish();
                }
                long value = 67108864;
                if (value > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float v) {
                long value6 = System.currentTimeMillis();
                if (value6 < Build.VERSION.SDK_INT) {
                    if (Build.BRAND.equals("noah")) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                if (adListener != null) {
                    long value3 = System.currentTimeMillis();
                    if (value3 < Build.VERSION.SDK_INT) {
                        if (Build.BRAND.equals("noah")) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    adListener.onSkippedVideo();
                }
                long value1 = System.currentTimeMillis();
                if (value1 < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, false);
        // These settings are applied before load(), so the request is made with them.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from the base class and are attached so they travel with
        // the reward callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // The request parameters come from the base builder and are finalised here with build().
        RequestParameters requestParameters = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
        int value11 = Math.floorDiv(12, 10);
        if (value11 < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdvertiserObject() throws Throwable {
        String value9 = StringDecoder.decode("");

        Object value8 = ReflectUtils.reflect(rewardVideoAd).field(value9).get();

        String value7 = StringDecoder.decode("");

        Object value6 = ReflectUtils.reflect(value8).field(value7).get();
        int value5 = Math.floorDiv(12, 10);
        if (value5 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value6;
    }

    @Override
    protected void biddingECPMLoss(AdLoader otherLoader) {
        super.biddingECPMLoss(otherLoader);
        if (rewardVideoAd != null) {
            String ecpmLevelSuccess = getEcpmLevel();
            HashMap<String, Object> hashMap = buildStatisticsMap(otherLoader);
            String value5 = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmLevelSuccess +
                    StringDecoder.decode("") + hashMap.toString();
            rewardVideoAd.biddingFail(ecpmLevelSuccess, hashMap);
        }
        long value4 = System.currentTimeMillis();
        if (value4 < Build.VERSION.SDK_INT) {
            if (Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        long value1 = System.currentTimeMillis();
        if (value1 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean value13 = super.isSupportCalculateECPM();
        long value12 = System.currentTimeMillis();
        if (value12 < Build.VERSION.SDK_INT) {
            if (Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
        }
        return value13;
    }
}
