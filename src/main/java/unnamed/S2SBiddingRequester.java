package unnamed;

import com.android.volley.Request;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * 优量汇服务端竞价请求（与快手的 BiddingNetController、穿山甲的 BiddingController 同一做法）
 */
public class S2SBiddingRequester extends BaseNetController {
    private static class InstanceHolder {
        private static final S2SBiddingRequester INSTANCE = new S2SBiddingRequester();
    }

    protected S2SBiddingRequester() {
        super(AdCoreSdk.getApplication());
    }

    public static S2SBiddingRequester getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getHost() {
        return NetSeverUtils.getHost3();
    }

    public final void requestBidding(String appId, String posId, String buyerId,
                                     final ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        ProtobufNetRequest request = ProtobufNetRequest.<GDTS2SBiddingBean.Resp>requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder()
                        .setAppId(ProtobufUtils.toNonNullString(appId))
                        .setPosId(ProtobufUtils.toNonNullString(posId))
                        .setBuyerId(ProtobufUtils.toNonNullString(buyerId))
                        .build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(listener::onSuccess)
                .Fail(error -> listener.onFail(error.getMessage()))
                .build();
        request.request();
    }
}
