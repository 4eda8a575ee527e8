/*
 * Loads one Kuaishou draw (vertical video) ad when the inherited countdown ends, keeps the first
 * ad returned, and attaches its view to the banner container from the worker params when shown.
 * Load results go back to the parent loader. A usable ad fires onAdLoaded on the shared
 * adListener, while an error or an empty list calls loadNext and then loadFailStat. The
 * interaction listener built at load time forwards click and show events to adListener. Both
 * doShow and getAdvertisersInformation depend on a successful load having set drawAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdLoader extends KsRewardBiddingLoader{

    /**
     * Set only in the load callback, when the list holds a non-null first ad; while it is null,
     * doShow returns at once.
     */
    private KsDrawAd drawAd;
    /**
     * Created together with drawAd and applied again in doShow, so the shown view reports its
     * clicks and impressions to this loader's adListener.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adUnitId) {
        super(context, adSource, positionConfigItem, listener, params, adUnitId);
    }

    /**
     * Attaches the ad's view only when an activity is given, the view for it has no parent yet and
     * params holds a banner container; in every other case nothing happens, so a view that is
     * already attached is not added twice.
     */
    @Override
    protected void doShow(Activity activity) {
        if (drawAd == null) {
            return;
        }

        if (activity != null) {

            if (drawAd.getDrawView(activity).getParent() != null) {

            } else {

                if (params == null || params.getBannerContainer() == null) {

                } else {
                    // The listener is set again right before the view goes into the container, so
                    // callbacks from the visible ad reach adListener.
                    drawAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(drawAd
                            .getDrawView(activity));
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads a private field of the draw ad, whose name comes from StringDecoder, casts it to
     * AdTemplate and returns the first AdInfo. A null template or an empty info list gives null. A
     * missing field or a failed cast propagates as a Throwable, and drawAd must already be set.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // the ad template is only reachable through a private field of the draw ad
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = ((AdTemplate) field.get(drawAd));
        AdInfo adInfo = null;
        // Only the first entry of adInfoList is used; the list itself is not checked for null once
        // the template is non-null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        for (int i = 0; i < 10; i++) {
        }
        return adInfo;
    }

    /**
     * Always reports that eCPM can be calculated for ads from this loader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * The parent calls this when its countdown finishes; loading is handed to runIfSdkReady rather
     * than started directly, so loadDrawAd2 runs through that SDK readiness check.
     */
    @Override
    protected void onCountdownFinished() {
        runIfSdkReady(() -> {
            loadDrawAd2();
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    /**
     * Builds a scene from the inherited buildScene builder and requests draw ads from the Kuaishou
     * load manager; the result arrives later in the listener below, not before this method
     * returns.
     */
    private void loadDrawAd2() {
        KsScene ksScene = buildScene()
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(ksScene, new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int code, String msg) {
                String errorMsg = StringDecoder.decode("") + code + StringDecoder.decode("") + msg;
                // On error the next ad source is tried first, and then the failure is recorded as
                // the code followed by a decoded separator and the message.
                loadNext();
                String failMsg = code + StringDecoder.decode("") + msg;
                loadFailStat(failMsg);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                StringDecoder.decode("");
                // Only the first ad of a non-null, non-empty list is kept. A list whose first
                // entry is null counts as a failure and goes to the else branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // Each callback checks adListener for null before forwarding. Only click and
                    // show are forwarded; the video start, resume, pause, end and error events are
                    // not passed on.
                    interactionListener = new KsDrawAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            StringDecoder.decode("");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    };

                    // The listener is attached at load time as well as in doShow; onAdLoaded then
                    // tells the parent that doShow has an ad to render.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null)
                        adListener.onAdLoaded();
                } else {
                    // A null or empty list is handled like an error: move on to the next source,
                    // then record a failure stat with a decoded message.
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
