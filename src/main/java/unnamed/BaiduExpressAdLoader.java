/*
 * Loads a single express feed ad through BaiduNativeManager, renders it, and relays its lifecycle
 * to the IAdListener inherited from BaseAdLoader. loadAfterInit sends the request. onNativeLoad
 * keeps the first response in expressResponse, resets the price when bidding, attaches interaction
 * callbacks and starts rendering. Only a successful render reports onAdLoaded, while each of the
 * four failure paths (empty list, no ad, native failure, render failure) records loadFailStat and
 * calls loadNext to move on. doShow, biddingECPMLoss, the exposure callback and
 * getAdvertiserObject all work on that same stored response, so they depend on an earlier load
 * having filled it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdLoader extends BaseAdLoader {

    /**
     * Created once in the constructor for this loader's positionId and reused by every
     * loadExpressAd call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and a later successful load
     * replaces it. Every method that reads it checks for null first, except getAdvertiserObject.
     */
    private ExpressResponse expressResponse;


    public BaiduExpressAdLoader(Context context, AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String ecpmPercent) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, ecpmPercent);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports FEED, whatever style the returned ad turns out to have.
        AdSourceType type = AdSourceType.FEED;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean bool = super.isSupportCalculateECPM();
        for (int i = 0, limit = 8; i < (limit + 2); i++) {

        }
        return bool;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // The base loss handling runs first. The SDK loss report is sent only when a response was
        // loaded, since there is nothing to report against otherwise.
        super.biddingECPMLoss(winner);
        if (expressResponse != null) {
            String ecpmLevel = getEcpmLevel();
            HashMap<String, Object> map = buildStatisticsMap(winner);
            String msg = StringDecoder.decode("") +
                    getSource().getSourceType() + StringDecoder.decode("") +
                    positionId + StringDecoder.decode("") + ecpmLevel + StringDecoder.decode("") + map.toString();
            // Sends the level from getEcpmLevel together with the statistics map that
            // buildStatisticsMap builds from the winning loader.
            expressResponse.biddingFail(ecpmLevel, map);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from the base class builder, so targeting options are shared
        // with the other loaders.
        RequestParameters.Builder builder = buildRequestParameters();
        RequestParameters requestParameters = builder.build();
        baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is treated as a failed load. Returning here leaves any
                // previously stored expressResponse untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                // Only the first response is kept, and any further entries in the list are
                // ignored.
                expressResponse = list.get(0);
                //竞价时用返回的ecpm重置一下ecpm
                if (isBidding()) {
                    double ecpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The listener is attached before render() so that the render success and failure
                // callbacks are not missed.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        //竞价上报 成功
                        if (expressResponse != null && isBidding()) {
                            String msg = StringDecoder.decode("") +
                                    getSource().getSourceType() + StringDecoder.decode("") +
                                    positionId + StringDecoder.decode("") + expressResponse.getECPMLevel();
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }

                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        String msg = i + StringDecoder.decode("") + s;
                        String logMsg = StringDecoder.decode("") + msg;
                        // A render failure counts as a load failure, so onAdLoaded is never fired
                        // for this response and the next source is tried.
                        loadFailStat(msg);
                        loadNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        String msg = StringDecoder.decode("") + v + StringDecoder.decode("") + v1;
                        if (adListener != null) {
                            // The only place onAdLoaded is raised, so callers are told the ad is
                            // ready only after its view has rendered.
                            adListener.onAdLoaded();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail
                // above.
                expressResponse.render();

                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onNoAd(int i, String s) {
                String msg = i + StringDecoder.decode("") + s;
                String logMsg = StringDecoder.decode("") + msg;
                // No fill is handled the same way as any other load failure: record it, then fall
                // through to the next source.
                loadFailStat(msg);
                loadNext();
                for (int base = 7, extra = 3, index = 0; index < (base + extra); index++) {

                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                String msg = i + StringDecoder.decode("") + s;
                String logMsg = StringDecoder.decode("") + msg;
                // A native request failure follows the same record-then-loadNext path as onNoAd.
                loadFailStat(msg);
                loadNext();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }
        });
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }



    @Override
    protected void doShow(Activity activity) {
        // Show fails with code -100 when nothing was loaded or the SDK reports the ad as no longer
        // available.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(""));
        } else {
            View expressAdView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressAdView != null) {
                ViewGroup.LayoutParams lp;
                // Style type 41 is given three quarters of the screen width. On a 1080 px screen
                // this is 1080 * 3 / 4 = 810 px, and because the multiplication comes first, 1081
                // px gives 3243 / 4 = 810 with integer division. All other styles fill the
                // parent's width, and height always wraps the content.
                if (expressResponse.getStyleType() == 41) {
                    int w = ScreenUtils.getScreenWidth() * 3 / 4;
                    lp = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added so that clicks on the attached
                // view can use it.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(expressAdView, lp);
            } else {
                // A missing banner container or a null ad view is also reported as failure -100,
                // and nothing is added.
                notifyShowFailed(-100, StringDecoder.decode(""));
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    @Override
    protected Object getAdvertiserObject() throws Throwable {
        // Reads a field of the response object by reflection. If expressResponse is null or the
        // field lookup fails, the error propagates through the throws clause to the caller.
        Object object = ReflectUtils.reflect(expressResponse)
                                    .field(StringDecoder.decode("")).get();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return object;
    }
}
