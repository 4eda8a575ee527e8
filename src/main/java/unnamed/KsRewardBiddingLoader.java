/*
 * Loads a Kuaishou reward ad, in bidding mode by first running a server-to-server bid.
 * loadAfterInit gets a bid token from the SDK load manager and sends it through
 * BiddingNetController. It takes the first bid from the protobuf reply, puts its ecpm into the
 * win-notice URL, and stores the rebuilt reply as JSON in bidResponseJson. It then passes the
 * price on to handleS2sPrice. Subclasses build their scene with buildScene, which carries that
 * JSON once it is set. Bid failures go through the UI thread to move on to the next loader, and
 * win or loss results fill URL templates that are sent as GET requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AbstractBiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsRewardBiddingLoader extends AbstractBiddingAdLoader {

    /**
     * Winning bid reply printed as JSON. It is set only after a successful bid and read by
     * buildScene, so a scene built earlier, such as the one for the bid token, carries no bid
     * response.
     */
    protected String bidResponseJson;

    public KsRewardBiddingLoader(Context context, AdSource configSource, PositionConfigBean.PositionConfigItem loadSort, IAdListener abstractAd, AdWorkerParams adWorkerParams, String platformPositionId) {
        super(context, configSource, loadSort, abstractAd, adWorkerParams, platformPositionId);
    }

    /**
     * Posts onBidFailure to the UI thread through ThreadUtils, so failures from the token check
     * and from the network listener reach loader state on the same thread.
     */
    private void postBidFailure(final String code, final String msg) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                onBidFailure(code, msg);
            }
        });
    }

    private void onWinNoticeFail(VolleyError error) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    private void onLossNoticeFail(VolleyError error) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    private void onLossNoticeSuccess(String result) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    private void onWinNoticeSuccess(String result) {
        String tag = AD_LOG_TAG + StringDecoder.decode("");
        String message = StringDecoder.decode("");
    }

    /**
     * Does nothing once isTimeOut is set. Otherwise it advances to the next loader, records code
     * and msg as one fail stat, and then sends the loss notice through onBiddingLoss.
     */
    private void onBidFailure(String code, String msg) {
        //竞价失败
        if (isTimeOut) {
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode("") + msg);
        onBiddingLoss();
    }


    /**
     * Returns null when the SDK load manager is absent. Otherwise it asks the SDK for a bid
     * request token built from the current scene (position id and reward callback data).
     */
    private String getBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        KsScene ksScene = buildScene().build();
        String bidToken = KsAdSDK.getLoadManager().getBidRequestToken(ksScene);
        return bidToken;
    }

    @Override
    protected void loadAfterInit() {
        if (isBiddingMode()) {
            final String bidToken = getBidToken();
            // A null or empty token reports failure code 504 without making any network request.
            if (TextUtils.isEmpty(bidToken)) {
                postBidFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            //请求竞价
            BiddingNetController.getInstance().requestBidding(bidToken, positionId, new ICommonRequestListener() {
                @Override
                public void onSuccess(Object response) {
                    // The cast expects the controller to deliver KuaiShouS2SBiddingBean.Resp; any
                    // other type throws here, outside the try block below.
                    KuaiShouS2SBiddingBean.Resp bean = (KuaiShouS2SBiddingBean.Resp) response;
                    KuaiShouS2SBiddingBean.KsOriginResponse barItem = bean.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> ecpmBeans = barItem.getAdBidsList();
                    // Only the first bid is used; an empty bid list is reported as failure 504.
                    if (ecpmBeans.isEmpty() || TextUtils.isEmpty(String.valueOf(ecpmBeans.get(0).getBidEcpm()))) {
                        postBidFailure(String.valueOf(504), StringDecoder.decode(""));
                        return;
                    }
                    KuaiShouS2SBiddingBean.AdBids adBids = ecpmBeans.get(0);
                    String winNoticeUrl = adBids.getWinNoticeUrl();
                    long bidEcpm = adBids.getEcpm();
                    if (!TextUtils.isEmpty(winNoticeUrl)) {
                        // Replaces a placeholder in the win-notice URL with the ecpm written as a
                        // decimal string.
                        winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(bidEcpm));
                    }
                    try {
                        // Protobuf messages are immutable, so the reply is rebuilt with the first
                        // bid's bidEcpm and rewritten win URL. The JSON of this copy is what
                        // buildScene later hands to the SDK.
                        KuaiShouS2SBiddingBean.KsOriginResponse newResp = barItem.toBuilder().setAdBids(0, barItem.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).
                                setWinNoticeUrl(winNoticeUrl).build()).build();
                        bidResponseJson = JsonFormat.printToString(newResp);
                        // The price is the ecpm divided by 100, for example ecpm 1250 gives 12.5.
                        double price = Double.valueOf(adBids.getEcpm()) / 100;
                        handleS2sPrice(bidResponseJson, price, winNoticeUrl, adBids.getLossNoticeUrl());
                    } catch (Exception e) {
                        postBidFailure(String.valueOf(504), StringDecoder.decode(""));
                        return;
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    // A network failure keeps code 504 but passes on the message from the request.
                    postBidFailure(String.valueOf(504), errorMsg);
                }
            });
        } else {
            // Without bidding mode, the token and network steps are skipped and
            // onCountdownFinished is called directly.
            onCountdownFinished();
        }
    }

    protected KsScene.Builder buildScene() {
        // positionId is parsed as a long, so a non-numeric id throws NumberFormatException. The
        // reward callback user id and extra data are attached under two keys.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> extraData = new HashMap<>();
        extraData.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        extraData.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        // The bid response is attached only after a successful bid has filled bidResponseJson.
        if (!TextUtils.isEmpty(bidResponseJson)) {
            builder.setBidResponse(bidResponseJson);
        }
        return builder;
    }

    /**
     * 竞价成功，需要及时做的事儿
     */
    @Override
    protected void onBiddingWin() {
        // sourceTag is the win-notice URL template; when it is null, no notice is sent.
        if (sourceTag != null) {
            String winTag = AD_LOG_TAG + StringDecoder.decode("");
            String ecpmMessage = StringDecoder.decode("") + getEcpmByProperty();
            // The first placeholder gets getEcpmByProperty() and the second gets winPrice, in that
            // order, before the GET request is built.
            String url1 = sourceTag.replace(StringDecoder.decode(""), String.valueOf(getEcpmByProperty()));
            String url = url1.replace(StringDecoder.decode(""), String.valueOf(winPrice));
            String urlTag = AD_LOG_TAG + StringDecoder.decode("");
            String urlMessage = StringDecoder.decode("") + url;
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                    .Url(url)
                    .Success(result -> onWinNoticeSuccess(result))
                    .Fail(volleyError -> onWinNoticeFail(volleyError))
                    .build();
            request.request();
        }
    }

    @Override
    protected void onBiddingLoss() {
        // adSourceKey is the loss-notice URL template; when it is null, nothing is sent. Otherwise
        // the winning loader's source type picks channelAd and bidName.
        if (adSourceKey != null) {
            String thirdName = lossLoader.getSource().getSourceType();
            // channelAd stays 1 when the winner's source type equals the first compared name. Any
            // other type gives 2, and only then is bidName chosen from three known types or the
            // fallback.
            int channelAd = 1;
            if (!thirdName.equals(StringDecoder.decode(""))) {
                channelAd = 2;
            }
            String bidName = StringDecoder.decode("");
            if (channelAd == 2) {
                if (thirdName.equals(StringDecoder.decode(""))) {
                    bidName = StringDecoder.decode("");
                } else if (thirdName.equals(StringDecoder.decode(""))) {
                    bidName = StringDecoder.decode("");
                } else if (thirdName.equals(StringDecoder.decode(""))) {
                    bidName = StringDecoder.decode("");
                } else {
                    bidName = StringDecoder.decode("");
                }
            }
            // Three placeholders are filled in turn: ecpmValue, then channelAd, then bidName.
            String url1 = adSourceKey.replace(StringDecoder.decode(""), String.valueOf(ecpmValue));
            String url2 = url1.replace(StringDecoder.decode(""), String.valueOf(channelAd));
            String url = url2.replace(StringDecoder.decode(""), bidName);
            String keyTag = AD_LOG_TAG + StringDecoder.decode("");
            String keyMessage = StringDecoder.decode("") + adSourceKey;
            String urlTag = AD_LOG_TAG + StringDecoder.decode("");
            String urlMessage = StringDecoder.decode("") + url;
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication())
                    .Url(url)
                    .Success(result -> onLossNoticeSuccess(result))
                    .Fail(volleyError -> onLossNoticeFail(volleyError))
                    .build();
            request.request();
        }
    }

    /**
     * When the SDK load manager is missing, the runnable is skipped; the loader moves on to the
     * next one and records a fail stat instead.
     */
    protected void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // Copies advertiser details from the SDK's AdInfo into mStatisticsAdBean.
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable tr) {
            // Any Throwable from getAdvertisersInformation or the AdInfo cast is printed and ends
            // the method, leaving the statistics untouched.
            tr.printStackTrace();
            String message = StringDecoder.decode("");
            return;
        }
        if (adInfo.adBaseInfo != null) {
            // With an app name set, the developer and package are also recorded. Otherwise
            // productName stands in as the app name. The description is set in both cases.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
