/*
 * Loads and shows a full-screen video ad from KsAdSDK for the ad framework. Loading starts only
 * from onCountdownFinished, which hands loadAd to runIfSdkReady. The SDK answers asynchronously:
 * on success the first returned ad is stored in fullScreenAd before adListener.onAdLoaded fires,
 * and on any failure the code moves on through loadNext and loadFailStat. doShow and
 * getAdvertisersInformation both read that stored ad, so they depend on a successful load having
 * happened first. During playback the SDK's interaction events are forwarded to IAdListener
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Everything used here but not declared, such as buildScene, loadNext, loadFailStat and
 * runIfSdkReady, is inherited.
 */
public class KsFullScreenAd extends KsRewardBiddingLoader {

    /**
     * Ad from the last successful load. It stays null until then, each later success replaces it,
     * and only the first list entry is kept.
     */
    private KsFullScreenVideoAd fullScreenAd;


    public KsFullScreenAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSourceKey);
    }

    private void loadAd() {
        // The request is asynchronous: loadAd returns at once, and the result arrives in one of
        // the callbacks below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                String msgFr = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + msg);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                String success = StringDecoder.decode("");

                // A null list, an empty list or a null first element all count as failure; if two
                // ads are returned, only index 0 is kept.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    IAdListener adListener = KsFullScreenAd.this.adListener;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Same fallback order as onError: loadNext first, then loadFailStat with a
                    // decoded reason.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown and no callback fires when no ad has loaded, when the SDK reports the
        // ad is not enabled, or when activity is null.
        if (null != fullScreenAd && fullScreenAd.isAdEnable()) {
            if (activity != null) {

                // Playback is forced to portrait.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();

                // The interaction listener is attached before showFullScreenVideoAd, so that
                // playback events from that call reach adListener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        String clickLog = StringDecoder.decode("");
                        IAdListener adListener = KsFullScreenAd.this.adListener;
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        String closeLog = StringDecoder.decode("");
                        IAdListener adListener = KsFullScreenAd.this.adListener;
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        String error = StringDecoder.decode("") + code + StringDecoder.decode("") + extra;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        String endLog = StringDecoder.decode("");
                        IAdListener adListener = KsFullScreenAd.this.adListener;
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        String showLog = StringDecoder.decode("");
                        IAdListener adListener = KsFullScreenAd.this.adListener;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        String skipVideoLog = StringDecoder.decode("");
                        IAdListener adListener = KsFullScreenAd.this.adListener;
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }
                });
                fullScreenAd.showFullScreenVideoAd(activity, config);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Field mAdInfo = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mAdInfo.setAccessible(true);
        AdInfo adInfo = (AdInfo) mAdInfo.get(fullScreenAd);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adInfo;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void onCountdownFinished() {
        runIfSdkReady(() -> {
            loadAd();
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }
}
