/*
 * Runs a server-to-server bidding flow on top of the inherited bidding loader and builds the ad
 * request for the ad SDK. In bidding mode, loadAfterInit asks BiddingController for a bid using
 * the subclass's token. A valid reply stores its adm in bidAdm and passes its price and notice URL
 * lists to handleS2sPrice. Failures go through reportBiddingError to the UI thread, which moves to
 * the next loader, records the failure and sends loss notices. bidAdm is shared state: the bid
 * reply sets it, startBiddingCountdown rewrites a placeholder in it with the winning price, and
 * createAdSlot attaches it to the request with withBid.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AbstractBiddingAdLoader;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses must supply getBidToken, and may override configureAdSlotBuilder and
 * getAdReflectionTarget to change the request and the statistics reporting.
 */
public abstract class BaseAdWorker extends AbstractBiddingAdLoader {


    /**
     * Read only by createAdSlot, which calls supportRenderControl when it is true. This class
     * never assigns it, so it stays false unless a subclass sets it.
     */
    protected boolean renderControlEnabled;
    /**
     * Null until a bid reply arrives. startBiddingCountdown calls replace on it, so a bid must
     * have set it before the countdown starts.
     */
    protected String bidAdm;


    protected BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem loader, IAdListener listener, AdWorkerParams params, String requestId) {
        super(context, adSource, loader, listener, params, requestId);

    }

    private void logNetFailure(VolleyError volleyError) {
        StringDecoder.decode("");
    }

    private void logSuccessBody(String response) {
        String msg = AD_LOG_TAG + StringDecoder.decode("");
        String msg2 = StringDecoder.decode("");
    }

    private void logNetErrorTagged(VolleyError volleyError) {
        String msg = AD_LOG_TAG + StringDecoder.decode("");
        String msg2 = StringDecoder.decode("");
    }

    private void logAdNetError(VolleyError volleyError) {
        String msg = AD_LOG_TAG + StringDecoder.decode("");
        String msg2 = StringDecoder.decode("");
    }

    /**
     * Posts to the UI thread so failure handling always runs there, whichever thread reports it. s
     * is the error code and s1 the message.
     */
    private void reportBiddingError(String s, String s1) {
        ThreadUtils.runInUIThread(() -> handleLoadFailure(s, s1));
    }

    private void handleLoadFailure(String s, String s1) {
        // After a timeout, a late failure neither moves on to the next loader nor gets recorded.
        if (isTimeOut) {
            return;
        }
        // The chain advances before the failure is recorded and before loss notices go out.
        loadNext();
        // The code and the message are joined with a separator, e.g. "504", then the separator,
        // then the message text.
        String s2 = s + StringDecoder.decode("") + s1;
        loadFailStat(s2);
        // Sends loss notices, but only in bidding mode and only when adSourceKey is set.
        onBiddingLoss();
    }

    private void logCallbackResponse(String response) {
        String msg = StringDecoder.decode("");
    }

    private void logBiddingResponse(String response) {
        String msg = AD_LOG_TAG + StringDecoder.decode("");
        String msg2 = StringDecoder.decode("");
    }



    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        //访问报价方的无匹配回传
        List<String> urls = JSON.parseArray(adSourceKey, String.class);
        // adSourceKey is read as a JSON array of URL strings. If parsing yields null, no request
        // is sent.
        if (urls != null) {
            for (String url : urls) {
                // Each URL gets one placeholder substitution before it is requested.
                url = url.replace(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                String msg = AD_LOG_TAG + StringDecoder.decode("");
                String msg2 = StringDecoder.decode("") + url;
                GETNetRequest build = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                        .Url(url)
                        .Success(response -> logSuccessBody(response))
                        .Fail(throwable -> logNetErrorTagged(throwable))
                        .build();
                // Each request runs on its own, and its result only reaches the log callbacks, so
                // a failed notice does not affect loading.
                build.request();
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        // Outside bidding mode the bid request is skipped and onCountdownFinished is called
        // directly.
        if (isBiddingMode()) {
            // A null or empty token is reported as code 504 and no network request is made.
            if (TextUtils.isEmpty(getBidToken())) {
                reportBiddingError(String.valueOf(504),
                        StringDecoder.decode(""));
                return;
            }
            BiddingController.getInstance().requestBidding(getBidToken(), sceneAdId, positionId, new ICommonRequestListener() {
                @Override
                public void onSuccess(Object response) {
                    // The listener yields an untyped object, and it is cast to the bid reply type
                    // here.
                    postBiddingResponse((CSJS2SBiddingBean.Resp) response);
                    for (int i = 0; i < 10; i++) {
                    }
                }

                public void postBiddingResponse(CSJS2SBiddingBean.Resp response) {
                    // Hands the reply to the UI thread, where handleBiddingResponse and
                    // reportBiddingError do their work.
                    ThreadUtils.runInUIThread(() -> handleBiddingResponse(response));
                    long realLimit = 12 * 10;
                    long limit = Math.floorDiv(realLimit, 10);
                    int pieces = ((int) limit) - 12;
                    if (pieces < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                private void handleBiddingResponse(CSJS2SBiddingBean.Resp response) {
                    // A reply that arrives after the timeout is dropped and changes no state.
                    if (isTimeOut) {
                        long realLimit = 0x4000000;
                        boolean canILiveWithIt = realLimit > System.currentTimeMillis();
                        if (canILiveWithIt) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    // Stored before it is checked, so an empty adm also leaves bidAdm empty, and
                    // createAdSlot then skips withBid.
                    bidAdm = response.getAdm();
                    if (!TextUtils.isEmpty(bidAdm)) {
                        try {
                            // The price goes through its string form before parsing, e.g. 1500
                            // becomes "1500" and then 1500.0. A parse error is caught below and
                            // becomes a reported failure.
                            Double s2sAdPrice = Double.parseDouble(String.valueOf(response.getPrice()));
                            ProtocolStringList i26AdUrls = response.getWinNoticeUrlList();
                            ProtocolStringList i27AdUrls = response.getLossNoticeUrlList();
                            // The win and loss URL lists are serialized as JSON array strings,
                            // e.g. ["u1","u2"], which is the same form parseArray reads back.
                            String s2sWinCallbackUrls = JSON.toJSONString(i26AdUrls);
                            String s2sLossCallbackUrls = JSON.toJSONString(i27AdUrls);
                            // After a successful hand-off the method returns, so the error report
                            // below runs only for an empty adm or a thrown exception.
                            handleS2sPrice(bidAdm, s2sAdPrice, s2sWinCallbackUrls, s2sLossCallbackUrls);
                            int bottom = 0;
                            int pieces = 10 - bottom;
                            for (int i = 0; i < pieces; i++) {
                            }
                            return;
                        } catch (Exception e) {
                            // a malformed bid response is reported as a failure below
                        }
                    }
                    // The reply's own status code and description are reported. An empty
                    // description is replaced by a default message.
                    String code = String.valueOf(response.getStatusCode());
                    String msg = response.getDesc();
                    reportBiddingError(code,
                            TextUtils.isEmpty(msg) ?
                                    StringDecoder.decode("")
                                    : msg);
                    boolean isMi8 = Build.BRAND.equals("");
                    isMi8 = isMi8 && System.currentTimeMillis() < Build.VERSION.SDK_INT;
                    if (isMi8) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    // A network failure uses the same 504 code as a missing token.
                    reportBiddingError(String.valueOf(504), errorMsg);
                    long realLimit = 0x4000000;
                    boolean canILiveWithIt = realLimit > System.currentTimeMillis();
                    if (canILiveWithIt) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        } else {
            onCountdownFinished();
        }
    }


    /**
     * Image sizes use screen pixels and express sizes use dp, e.g. 1080x2340 px at density 3 gives
     * 360x780 dp. One ad is requested, in orientation 1.
     */
    protected AdSlot createAdSlot() {
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        String codeId = positionId;

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(width), SizeUtils.px2dp(height))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // This hook runs after the base settings, so a subclass can override them. Render control
        // and the bid are applied after it.
        configureAdSlotBuilder(builder);

        if (renderControlEnabled) {
            builder.supportRenderControl();
        }

        // withBid is applied only when a bid reply supplied an adm. Non-bidding loads leave bidAdm
        // null.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // Splash requests with a container use the container's size instead. If there is no
        // container, the screen size set above stays.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup adSplashContent = params.getBannerContainer();
            if (adSplashContent != null) {
                int splashAdSlotWidth = adSplashContent.getWidth();
                int splashAdSlotHeight = adSplashContent.getHeight();
                // A container that has not been laid out reports 0x0, so the screen size is used
                // again. A 1080x1920 container would instead give 1080x1920 px and its dp
                // equivalent.
                if (splashAdSlotWidth > 0 && splashAdSlotHeight > 0) {
                    builder.setImageAcceptedSize(splashAdSlotWidth, splashAdSlotHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(splashAdSlotWidth),
                            SizeUtils.px2dp(splashAdSlotHeight));
                } else {
                    builder.setImageAcceptedSize(width, height);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(width),
                            SizeUtils.px2dp(height));
                }
            }
        }
        return builder.build();
    }

    /**
     * When prime rit is enabled, the inherited targetCSJPrimeId and randomCsjSeqId are set on the
     * builder. Otherwise neither is set.
     */
    protected void configureAdSlotBuilder(AdSlot.Builder builder) {
        if (AdConfigManager.getInstance().isPrimeRitEnabled()) {
            String msg = StringDecoder.decode("")
                    + positionId
                    + StringDecoder.decode("")
                    + targetCSJPrimeId
                    + StringDecoder.decode("")
                    + randomCsjSeqId;
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        } else {
            String msg = StringDecoder.decode("")
                    + positionId
                    + StringDecoder.decode("");
        }
    }


    @Override
    protected void onBiddingWin() {
        // Win notices are sent only in bidding mode and only when sourceTag holds a JSON array of
        // URLs. The URLs are requested unchanged.
        if (sourceTag == null || !isBiddingMode()) {
            return;
        }
        List<String> urls = JSON.parseArray(sourceTag, String.class);
        if (urls != null) {
            for (String url : urls) {
                GETNetRequest build = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                        .Url(url)
                        .Success(response -> logCallbackResponse(response))
                        .Fail(throwable -> logNetFailure(throwable))
                        .build();
                build.request();
            }
        }
    }

    /**
     * 开始竞价倒计时
     */
    @Override
    protected void startBiddingCountdown() {
        // winPrice is divided by 100000 in two steps, e.g. 250000 / 1000.0 = 250.0 and then /
        // 100.0 = 2.5.
        double price = winPrice / 1000.0;
        price = price / 100.0;
        // Unless config disables it, a placeholder in bidAdm is replaced by the price string, e.g.
        // "2.5". This happens before the inherited countdown starts.
        if (!AdConfigManager.getInstance().isAdmPriceReplaceDisabled()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(""), String.valueOf(price));
            String msg = StringDecoder.decode("") + getSceneAdId()
                    + StringDecoder.decode("") + getPositionId()
                    + StringDecoder.decode("") + price
                    + StringDecoder.decode("");
        } else {
            String msg = StringDecoder.decode("") + getSceneAdId()
                    + StringDecoder.decode("") + getPositionId()
                    + StringDecoder.decode("");
        }
        super.startBiddingCountdown();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true for every subclass.
        return true;
    }

    /**
     * A null or empty return makes loadAfterInit fail with code 504 before any bid request.
     */
    protected abstract String getBidToken();

    @Override
    protected void onBiddingLoss() {
        if (adSourceKey == null || !isBiddingMode()) {
            return;
        }
        // If lossLoader is set, its source type is matched against a chain of known types to pick
        // a platform label. If there is no loader or no match, the label stays empty.
        AdLoader targetLoader = lossLoader;
        String targetPlatform = "";
        if (targetLoader != null) {
            String sourceType = targetLoader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                targetPlatform = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                targetPlatform = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                targetPlatform = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                targetPlatform = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                targetPlatform = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                targetPlatform = StringDecoder.decode("");
            }
        }
        List<String> urls = JSON.parseArray(adSourceKey, String.class);
        if (urls != null) {
            for (String url : urls) {
                // Three placeholders are filled in order: a fixed replacement, ecpmValue in string
                // form (e.g. 12.5 becomes "12.5"), and the platform label, which may be empty.
                url = url.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                        .replace(StringDecoder.decode(""), String.valueOf(ecpmValue))
                        .replace(StringDecoder.decode(""), targetPlatform);
                String msg = AD_LOG_TAG + StringDecoder.decode("");
                String msg2 = StringDecoder.decode("")
                        + String.valueOf(ecpmValue)
                        + StringDecoder.decode("")
                        + targetPlatform;

                GETNetRequest build = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                        .Url(url)
                        .Success(response -> logBiddingResponse(response))
                        .Fail(throwable -> logAdNetError(throwable))
                        .build();
                build.request();
            }
        }
    }


    /**
     * 创建广告加载对象
     */
    protected TTAdNative createTTAdNative() {
        // Each call returns a new loader object from the SDK's ad manager, built with this
        // loader's context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * A null map is ignored. Each ID is copied into mStatisticsAdBean only when its value is a
     * String, so missing keys or other types leave the bean unchanged.
     */
    protected void applyRequestIds(Map<String, Object> osonObj) {
        if (osonObj == null) {
            return;
        }
        Object requestId = osonObj.get(StringDecoder.decode(""));
        Object statsRequestId = osonObj.get(StringDecoder.decode(""));
        if (requestId instanceof String) {
            mStatisticsAdBean.setPlacementRequestId((String) requestId);
        }
        if (statsRequestId instanceof String) {
            mStatisticsAdBean.setCsjRequestId((String) statsRequestId);
        }
    }

    /**
     * The advertiser info carries a nested JSON string. It is parsed, two more fields from the
     * outer object are added to it, and five fields are copied into mStatisticsAdBean.
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject ai = null;
        try {
            // A value that is not a JSONObject throws here, and the catch below handles it like
            // malformed JSON.
            JSONObject info = (JSONObject) getAdvertisersInformation();
            if (info != null && info.has(StringDecoder.decode(""))) {
                ai = new JSONObject(info.optString(StringDecoder.decode(""),
                        StringDecoder.decode("")));
                ai.put(StringDecoder.decode(""), info.optString(StringDecoder.decode(""), null));
                ai.put(StringDecoder.decode(""), info.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable th) {
            // On failure, the class name of getAdReflectionTarget is recorded when that object is
            // non-null. If recording itself fails, any parsed fields are still copied before the
            // error is rethrown.
            try {
                StringDecoder.decode("");
                if (getAdReflectionTarget() != null) {
                    mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdReflectionTarget().getClass().getName());
                }
            } catch (Throwable th2) {
                if (ai != null) {
                    mStatisticsAdBean.setAdAppName(ai.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdAppDeveloperName(ai.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdAppPackageName(ai.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdDesc(ai.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdTitle(ai.optString(StringDecoder.decode(""), null));
                }
                throw th2;
            }
        }
        // ai is null when the key is missing or parsing failed, and then no ad fields are copied.
        if (ai == null) {
            return;
        }
        mStatisticsAdBean.setAdAppName(ai.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdAppDeveloperName(ai.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdAppPackageName(ai.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdDesc(ai.optString(StringDecoder.decode(""), null));
        mStatisticsAdBean.setAdTitle(ai.optString(StringDecoder.decode(""), null));
    }

    /**
     * Null by default, so failures record no class name unless a subclass returns an object.
     */
    protected Object getAdReflectionTarget() {
        return null;
    }


}
