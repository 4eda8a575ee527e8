/*
 * Loads rewarded-video ads for a bidding ad source and reports the bid outcome back through URLs.
 * When property is 5 and bidMode is 1, loadAfterInit asks S2SBiddingRequester for a server-side
 * bid and hands the first bid's token, price and win/loss URLs to handleS2sPrice; otherwise it
 * clears any earlier bid and goes on through onCountdownFinished. In that server-side mode, wins
 * and losses are reported by filling placeholders in sourceTag or adSourceKey and sending GET
 * requests. Client-side bidding results go to the abstract reportBiddingLoss and onBiddingWin2
 * instead. Subclasses build the ad itself with createRewardVideoAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.InteractionAdRenderWrapper;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.loader.AbstractBiddingAdLoader;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdSourceTypeResolver;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractRewardVideoLoader extends AbstractBiddingAdLoader {

    // Placeholders in the bidding report URLs
    private static final String countPlaceholder = StringDecoder.decode("");
    /**
     * Replaced by the loser-type string s in requestWithPlaceholders.
     */
    private static final String stringPlaceholder = StringDecoder.decode("");
    /**
     * Replaced by the numeric reason code: 1 from onBiddingLoss, 4 after a failed server-side bid
     * request.
     */
    private static final String codePlaceholder = StringDecoder.decode("");
    /**
     * Read once, when the loader is built; together with property 5, a value of 1 selects
     * server-side bidding in every branch below.
     */
    protected final int bidMode = AdConfigManager.getInstance().getBiddingType();
    /**
     * May stay null when neither the context nor the top of the stack gives an activity.
     */
    protected Activity activity;

    public AbstractRewardVideoLoader(Context context, AdSource adSource,
                                     PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener rewardAdListener, AdWorkerParams adWorkerParams,
                                     String extraParam) {
        super(context, adSource, positionConfigItem, rewardAdListener, adWorkerParams, extraParam);
        // A non-activity context falls back to the current top activity.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * For property 5 in server-side mode the saved bidPrice wins and price is ignored; otherwise
     * price is divided by 100 (1250 becomes 12.5), and -1 leaves the eCPM untouched. Other sources
     * parse ecpmText, and unparsable or null text is swallowed, keeping the previous value.
     */
    protected void updateEcpmPrice(int price, String ecpmText) {
        if (property == 5) {
            if (bidMode == 1) {
                if (bidPrice != null) {
                    setCurADSourceEcpmPrice(bidPrice);
                }
            } else if (price != -1) {
                setCurADSourceEcpmPrice(price / 100.0D);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmText));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Only IAdListener2 receives the code and message; a plain IAdListener is told of the failure
     * without details, and a null listener gets nothing.
     */
    protected  void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,
                        message
                ));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        super.biddingECPMLoss(loader);
        // Server-side losses are reported by onBiddingLoss instead, so only client-side bidding
        // reaches reportBiddingLoss here.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The winner's source type picks one of two type strings, sent with this loader's
            // ecpmValue.
            reportBiddingLoss(loader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""), ecpmValue);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader loader) {
        super.biddingECPMWin(loader);
        // As with losses, only client-side bidding calls onBiddingWin2; the server-side win is
        // sent from onBiddingWin.
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin2();
        }
    }

    protected abstract void reportBiddingLoss(String winType, int ecpm);

    protected abstract void onBiddingWin2();

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveSourceType(this);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        // Depends on bidMode alone, not on property.
        return bidMode == 1;
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when an activity was found in the constructor.
        return activity != null;
    }

    @Override
    protected void loadAfterInit() {
        if (property == 5) {
            if (bidMode == 1) {
                //S2S广告竞价架构
                Map<String, Object> map = new HashMap<>();
                // An empty map is passed, so the buyer id comes from the SDK's defaults.
                String buyerid =  GDTAdSdk.getGDTAdManger().getBuyerId(map);
                // Both callbacks hop to the UI thread before touching loader state.
                S2SBiddingRequester.getInstance().requestBidding(getAppId2(), positionId, buyerid, new ICommonRequestListener() {
                    @Override
                    public void onFail(String msg) {
                        postLoadFailure((504) + "", msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) data;
                        ThreadUtils.runInUIThread(() -> handleBiddingResponse(resp));
                    }

                    private void handleBiddingResponse(GDTS2SBiddingBean.Resp resp) {

                        // A response that arrives after the loader timed out is dropped, so a late
                        // bid cannot restart a load already handed on.
                        if (isTimeOut) {
                            return;
                        }

                        String token = resp.getToken();
                        List<GDTS2SBiddingBean.SeatBid> seatbids = resp.getSeatbidList();
                        // No seat, or a seat without bids, counts as a failure using the
                        // response's nbr code.
                        if (seatbids.isEmpty()) {
                            postLoadFailure(resp.getNbr(), StringDecoder.decode(""));
                            return;
                        }
                        List<GDTS2SBiddingBean.Bid> bidList = seatbids.get(0).getBidList();
                        if (bidList.isEmpty()) {
                            postLoadFailure(resp.getNbr(), StringDecoder.decode(""));
                            return;
                        }
                        // Only the first bid of the first seat is used; any others are ignored.
                        GDTS2SBiddingBean.Bid bid = bidList.get(0);
                        if (String.valueOf(bid.getPrice()) == null) {
                            postLoadFailure(resp.getNbr(), StringDecoder.decode(""));
                            return;
                        }
                        // The bid price is divided by 100, so 2500 becomes 25.0.
                        Double price = bid.getPrice() / 100.0;
                        String nurl = bid.getNurl();
                        String lurl = bid.getLurl();
                        try {
                            // Any exception from handleS2sPrice is turned into a load failure
                            // rather than propagated.
                            handleS2sPrice(token,price, nurl, lurl);
                        } catch (Exception e) {
                            postLoadFailure(resp.getNbr(), StringDecoder.decode(""));
                        }
                    }

                    private void postLoadFailure(String code, String message) {
                        ThreadUtils.runInUIThread(() -> handleLoadFailure(code, message));
                    }

                    // Timed-out loaders skip this too, matching the success path.
                    private void handleLoadFailure(String code, String message) {
                        if (isTimeOut) {
                            return;
                        }
                        // The chain moves to the next loader before the failure is recorded and
                        // reported.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + message);
                        // An empty type, price 0 (so the price placeholder is emptied) and code 4
                        // mark this report as a request failure.
                        requestWithPlaceholders("", 0, 4);
                    }
                });
                // Returning here keeps the countdown path from running; the load resumes from the
                // callbacks above.
                return;
            } else {
                // Clearing the earlier bid keeps updateEcpmPrice and ad creation from reusing a
                // stale token or price.
                bidToken = null;
                bidPrice = null;
                onCountdownFinished();
            }
        } else {
            bidToken = null;
            bidPrice = null;
            onCountdownFinished();
        }
    }
    /**
     * Failure callback for the report request sent by requestWithPlaceholders.
     */
    private void logVolleyErrorDetail(VolleyError volleyError) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }
    /**
     * Success callback for the report request sent by requestWithPlaceholders.
     */
    private void logSuccessResponse(String response) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void logResponse(String response) {
        StringDecoder.decode("");
    }

    private void logRequestFailure(VolleyError volleyError) {
        StringDecoder.decode("");
    }
    /**
     * mutedConfig 0 leaves the flag null so the SDK default applies, 1 gives false, and any other
     * value gives true. An empty token selects the constructors without a token. With a token and
     * mutedConfig 0, true is passed, so mutedConfig 0 with a token builds the same ad as
     * mutedConfig 2 with that token.
     */
    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener
            rewardVideoADListener, String token) {
        Boolean enableDetailPageAndroid;
        if (this.mutedConfig != 0) {
            enableDetailPageAndroid = this.mutedConfig != 1;
        } else {
            enableDetailPageAndroid = null;
        }
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(token) ?
                enableDetailPageAndroid == null ?
                        new RewardVideoAD(context, posId, rewardVideoADListener) :
                        new RewardVideoAD(context, posId, rewardVideoADListener,
                                enableDetailPageAndroid) :
                enableDetailPageAndroid != null ?
                        new RewardVideoAD(context, posId, rewardVideoADListener,
                        enableDetailPageAndroid, token) :
                        new RewardVideoAD(context, posId, rewardVideoADListener, true,
                                token);
        // Verification options carry the user id and extra data built by this loader, so the SDK's
        // server-side reward callback can identify the user.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder
                ().setUserId(makeRewardCallbackUserid()).setCustomData
                (makeRewardCallbackExtraData()).build());
        return rewardVideoAD;
    }

    @Override
    protected void onBiddingWin() {
        // Server-side mode only. The price placeholder in sourceTag gets winPrice, or an empty
        // string when it is 0. Because sourceTag is overwritten, a later call finds no placeholder
        // left to fill.
        if (this.sourceTag != null) {
            if (property == 5) {

                if (bidMode == 1) {
                    this.sourceTag = this.sourceTag.replace(countPlaceholder, winPrice == 0 ? "" :
                            String.valueOf(winPrice));
                    GETNetRequest getNetRequest = (GETNetRequest) GETNetRequest.requestBuilder
                            (AdCoreSdk.getApplication()).Url(
                            sourceTag).Success(this::logResponse).Fail(
                            (volleyError) -> {
                                logRequestFailure(volleyError);
                            }).build();
                    getNetRequest.request();
                }
            }
        }
    }

    /**
     * Only a String value is copied into the statistics bean; a null map, a missing key or another
     * type leaves it unchanged.
     */
    protected void applyStatisticsExtras(Map<String, Object> extras) {
        if (extras != null) {
            Object placementRequestId = extras.get(StringDecoder.decode(""));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
        }
    }

    @Override
    protected void onBiddingLoss() {
        // The loss report carries the MD5 of lossLoader's source type, this loader's ecpmValue and
        // code 1.
        requestWithPlaceholders(Md5Utils.MD5Encode(lossLoader.getSource().getSourceType()), ecpmValue, 1);
    }

    // Fills the placeholders of the report URL and sends it
    protected void requestWithPlaceholders(String s, int price, int code) {
        // adSourceKey is overwritten in place, so the placeholders are filled only on the first
        // call. A price of 0 empties the price slot, and 1800 becomes "1800".
        if (this.adSourceKey != null) {
            if (property == 5) {

                if (bidMode == 1) {
                    this.adSourceKey = this.adSourceKey.replace(countPlaceholder, price == 0 ? "" :
                            String.valueOf(price)).replace(stringPlaceholder, s).replace
                            (codePlaceholder, String.valueOf(code));
                    String tag = AD_LOG_TAG + StringDecoder.decode("");
                    String message = StringDecoder.decode("") + this.adSourceKey;
                    GETNetRequest build = (GETNetRequest)
                            GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                                    .Url(this.adSourceKey).Success((response) -> {
                                        logSuccessResponse(response);
                                    }).Fail((volleyError) -> {
                                        logVolleyErrorDetail(volleyError);
                                    }).build();
                    build.request();
                }
            }
        }
    }


    @Override
    protected INativeAdRender wrapperRender(INativeAdRender template) {
        // Wraps the caller's native template in the core NativeAdRenderWrapper.
        return new NativeAdRenderWrapper(template);
    }

    @Override
    protected IInteractionAdRender wrapperRender(IInteractionAdRender view) {
        return new InteractionAdRenderWrapper(view);
    }
    public String getAppId2() {
        // Casts the source, so a source that is not a GDTSource throws ClassCastException.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected void setAdvertisersEvent() {


        // Filled from the advertiser JSON and then copied into the statistics bean; a missing key
        // yields null for that field.
        JSONObject appEvent = null;
        try {
            JSONObject object = (JSONObject) getAdvertisersInformation();
            if (object != null)
            {
                appEvent = new JSONObject();

                appEvent.put(StringDecoder.decode(""), object.optString(StringDecoder.decode(""), null));
                appEvent.put(StringDecoder.decode(""), object.optString(StringDecoder.decode(""), null));
                appEvent.put(StringDecoder.decode(""), object.optString(StringDecoder.decode(""), null));
                // The nested value is a JSON string parsed into its own object, with a default
                // string used when the key is absent. If parsing throws, the three fields already
                // put are still applied below.
                JSONObject appInfo = new JSONObject(object.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                appEvent.put(StringDecoder.decode(""), appInfo.optString(StringDecoder.decode(""), null));
                appEvent.put(StringDecoder.decode(""), appInfo.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable t) {
            try {
                t.printStackTrace();
                StringDecoder.decode("");
            } catch (Throwable inner) {
                // Reached only if printing the first error fails; the collected fields are applied
                // before the error is rethrown.
                if (appEvent != null) {
                    mStatisticsAdBean.setAdAppName(appEvent.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdAppDeveloperName(appEvent.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdAppPackageName(appEvent.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdDesc(appEvent.optString(StringDecoder.decode(""), null));
                    mStatisticsAdBean.setAdTitle(appEvent.optString(StringDecoder.decode(""), null));
                }
                throw inner;
            }
        }
        // Also runs after a caught parse error, so partially filled data still reaches the bean.
        if (appEvent != null) {
            mStatisticsAdBean.setAdAppName(appEvent.optString(StringDecoder.decode(""), null));
            mStatisticsAdBean.setAdAppDeveloperName(appEvent.optString(StringDecoder.decode(""), null));
            mStatisticsAdBean.setAdAppPackageName(appEvent.optString(StringDecoder.decode(""), null));
            mStatisticsAdBean.setAdDesc(appEvent.optString(StringDecoder.decode(""), null));
            mStatisticsAdBean.setAdTitle(appEvent.optString(StringDecoder.decode(""), null));
        }
    }
}
