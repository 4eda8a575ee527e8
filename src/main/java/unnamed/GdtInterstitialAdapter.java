/*
 * Wraps a UnifiedInterstitialAD interstitial in the loader base class. onCountdownFinished builds
 * the ad with a listener and starts loading it. The listener's callbacks record the eCPM and
 * forward load, show, click and close events to adListener, and doShow later displays the ad on an
 * activity. The interstitialAd field is set only during loading, so every other method that
 * touches it checks for null and does nothing before a load has begun. Bidding results come back
 * through reportBiddingLoss and onBiddingWin2, and destroy releases the SDK object after the base
 * class cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtInterstitialAdapter extends AbstractRewardVideoLoader {

    /**
     * Created in onCountdownFinished; it stays null until then, which is why each use is guarded.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter(final Context ctx, final AdSource adSource,
                                  final PositionConfigBean.PositionConfigItem positionConfigItem,
                                  final IAdListener adListener, final AdWorkerParams adWorkerParams,
                                  final String bidFloorId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, bidFloorId);
    }

    /**
     * Runs both before loadAD and again before show, so the current ad instance carries the option
     * at both points; for example, mutedConfig 1 mutes autoplay and the detail page, 2 unmutes
     * both, and 0 sets no option at all.
     */
    private void applyVideoOption() {
        if (interstitialAd != null) {
            // 0 keeps the SDK default, 1 is muted, anything else is not muted
            if (mutedConfig != 0) {
                boolean isMuted = mutedConfig == 1;
                com.qq.e.ads.cfg.VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(isMuted)
                        .setDetailPageMuted(isMuted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
    }

    @Override
    protected void reportBiddingLoss(final String winf, final int winPrice) {
        if (interstitialAd != null) {
            final String lossInfo = StringDecoder.decode("") + getSource().getSourceType()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("")
                    + winf
                    + StringDecoder.decode("")
                    + winPrice;
            // Passes the winning price and winf to the SDK, with the reason argument fixed at 1.
            interstitialAd.sendLossNotification(winPrice, 1, winf);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the value by reflection, so if the SDK's internal field layout changes, the caller
        // gets a Throwable.
        return extractReflectedJson();
    }

    @Override
    public void destroy() {
        // The base class cleans up first, then the SDK object is released if a load ever created
        // one.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    //展示插屏广告。
    @Override
    protected void doShow(final Activity activity) {
        // Without a prior load there is nothing to show, so the call does nothing; the video
        // option is applied again just before display.
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // The SDK supplies eCPM in onADReceive, which passes it to updateEcpmPrice.
        return true;
    }

    @Override
    protected void onCountdownFinished() {
        // The SDK constructor needs an Activity, so without one the load is dropped: the next
        // source is tried, the failure is recorded, and in debug builds a toast shows the scene id
        // with the reason.
        if (activity == null) {
            final String reason = StringDecoder.decode("");
            loadNext();
            loadFailStat(reason);
            if (AdCoreSdk.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        final UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                //请求广告成功。
                final String status = StringDecoder.decode("");

                // Price and extra info are stored before onAdLoaded fires, so code reacting to the
                // load already sees the eCPM.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(final AdError adError) {
                final String error = StringDecoder.decode("") + adError.getErrorMsg();

                //请求广告失败。
                requestWithPlaceholders("", 0, 3);

                // On failure the next source is requested, and the failure is logged as the error
                // code followed by the message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                final String toast = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                final String toast = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                final String toast = StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // With no bid token the three-argument constructor is used; with one, the token is passed
        // through the five-argument form, with null in the slot between listener and token.
        if (TextUtils.isEmpty(this.bidToken)) {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, positionId, listener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(this.activity, positionId, listener, null, this.bidToken);
        }
        // Set before loadAD so the option is in place for the ad being loaded.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    protected void onBiddingWin2() {
        if (interstitialAd != null) {
            // Reports winPrice, held by the base class, only if an ad object exists.
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    /**
     * 用反射的方式读取请求返回的json
     */
    protected JSONObject extractReflectedJson() throws Throwable {
        // Starts two superclasses above the ad's class and walks a fixed chain of fields, each
        // read from the previous value; the last field is read from the superclass of the final
        // object. A null or renamed field at any step throws.
        Object fieldValue = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        fieldValue = FieldHelp.getField(fieldValue, fieldValue.getClass(), StringDecoder.decode(""));
        fieldValue = FieldHelp.getField(fieldValue, fieldValue.getClass(), StringDecoder.decode(""));
        fieldValue = FieldHelp.getField(fieldValue, fieldValue.getClass(), StringDecoder.decode(""));
        fieldValue = FieldHelp.getField(fieldValue, fieldValue.getClass(), StringDecoder.decode(""));
        fieldValue = FieldHelp.getField(fieldValue, fieldValue.getClass(), StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(fieldValue, fieldValue.getClass().getSuperclass(), StringDecoder.decode(""));
    }
}
