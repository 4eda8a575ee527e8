/*
 * Sends CSJ server-to-server bidding requests as protobuf POSTs and hands the parsed response, or
 * the error message, to a caller-supplied listener. The request carries the token and a single
 * ad-lot string formed by joining decoded text with the product id, cacheKey and adId. One shared
 * instance issues every request. It is built lazily through a holder class, with the SDK
 * application as its context.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

public final class BiddingController extends BaseNetController {

    /**
     * Reading Holder.INSTANCE starts the holder's class initialization on first use. The JVM runs
     * that initialization only once, so concurrent callers get the same object without explicit
     * locking.
     */
    public static BiddingController getInstance() {
        BiddingController result = BiddingController.Holder.INSTANCE;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }


    private BiddingController() {
        super(AdCoreSdk.getApplication());
    }

    @Override
    protected String getFunName() {
        if (((long) 0x4000000) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    private static class Holder {
        private static final BiddingController INSTANCE = new BiddingController();
    }



    /**
     * Posts a CSJ server-to-server bidding request and forwards the response to the listener.
     */
    public final void requestBidding(String token, String cacheKey,String adId, ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(ProtobufUtils.toNonNullString(token))
                        .addAdsLots(StringDecoder.decode("") + AdCoreSdk.getPrdid()
                                + StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + adId)
                        .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(resp -> {
                    StringDecoder.decode("");
                    String respString = StringDecoder.decode("") + JsonFormat.printToString(resp);
                    // On success the parsed Resp object goes to the listener unchanged.
                    listener.onSuccess(resp);
                    if (((long) 0x4000000) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }).Fail(error -> {
                    // On failure only the error's message text is passed on, and it can be null
                    // when the error carries no message.
                    listener.onFail(error.getMessage());
                    for (int i = 0; i < 10; i++) {}
                }).build()).request();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
