/*
 * Loads and shows a Baidu splash ad for one ad position inside the BaseAdLoader framework.
 * loadAfterInit builds the request, creates the SplashAd with a listener, and starts loading. The
 * listener maps Baidu callbacks onto IAdListener: cache success becomes loaded, click becomes
 * clicked, dismissal becomes closed, and presentation becomes showed. A load failure is recorded
 * and the framework moves to the next source. doShow and getAdvertiserObject use splashAd without
 * a null check, so they need loadAfterInit to have run first. destroy and biddingECPMLoss tolerate
 * a missing ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 类注释：百度 开屏广告 加载
 */
public class SplashAdWorker2 extends BaseAdLoader {

    /**
     * Created in loadAfterInit and null before then. biddingECPMLoss, destroy and onAdPresent
     * check it for null.
     */
    private SplashAd splashAd;

    public SplashAdWorker2(
            Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem,
            IAdListener adListener, AdWorkerParams params,String configId
    ) {
        super(context, adSource, adPosItem, adListener, params, configId);
    }

    /**
     * After the base handling, tells the Baidu ad it lost the bid. It passes this loader's ECPM
     * level and a statistics map built from the given loader. Nothing is reported if no ad was
     * created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        super.biddingECPMLoss(loser);
        if (splashAd != null) {
            String ecpmLevel = getEcpmLevel();
            HashMap ecpm = buildStatisticsMap(loser);
            String aaa = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + ecpmLevel + StringDecoder.decode("") + ecpm.toString();
            splashAd.biddingFail(ecpmLevel, ecpm);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Runs the base cleanup first, then releases the Baidu ad if one was created.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity act) {
        // Without a container there is nowhere to attach the ad view. Only a debug toast appears,
        // and show() is never attempted.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        splashAd.show(params.getBannerContainer());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base result unchanged.
        boolean supported = super.isSupportCalculateECPM();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return supported;
    }

    @Override
    protected void loadAfterInit() {
        // 通过RequestParameters.Builder来添加广告的请求参数
        RequestParameters.Builder requestBuilder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The ad is built with the application context and the request above. The request's width
        // and height are the screen size in dp from the current configuration, not pixels. Loading
        // starts only at load(), after the listener is attached.
        splashAd = new SplashAd(
                context.getApplicationContext(), positionId, requestBuilder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdCacheFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Cache success, not onADLoaded, counts as load completion. In bidding mode the price
            // is parsed from the ad's ECPM level before onAdLoaded is called, so the listener
            // already sees the price.
            @Override
            public void onAdCacheSuccess() {
                String name = StringDecoder.decode("");
                if (isBidding()) {
                    setCurADSourceEcpmPrice(parseEcpm(splashAd.getECPMLevel()));
                }
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onAdClick() {
                String name = StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdDismissed() {
                String name = StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            // Records the error message and calls loadNext to fall through to the next source.
            // adListener gets no failure callback here.
            @Override
            public void onAdFailed(String errorMessage) {
                String reason = StringDecoder.decode("") + errorMessage;
                loadFailStat(errorMessage);
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Reports the exposure as showed. It then reports bidding success to the SDK, using
            // the ad's own ECPM level as the winning price.
            @Override
            public void onAdPresent() {
                String name = StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                if (splashAd!=null){
                    String aaa = StringDecoder.decode("")+getSource().getSourceType()+StringDecoder.decode("")+positionId+StringDecoder.decode("")+splashAd.getECPMLevel();
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                String name = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // Asynchronous. Results arrive only through the listener callbacks above.
        splashAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * Uses reflection to read a field of splashAd by a decoded name, then a field of that object,
     * and returns the second value. Reflection failures are left to the caller, since the method
     * declares Throwable.
     */
    @Override
    protected Object getAdvertiserObject() throws Throwable {
        ReflectUtils contextHandler = ReflectUtils.reflect(splashAd);
        ReflectUtils variable = ReflectUtils.reflect((Object) contextHandler.field(StringDecoder.decode("")).get());
        Object temp = variable.field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }
}
