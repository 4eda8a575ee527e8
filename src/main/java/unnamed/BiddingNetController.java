package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;
import com.obraren.step_obraren.StringDecoder;

public class BiddingNetController extends BaseNetController {

    private static class InstanceHolder {
        private static final BiddingNetController INSTANCE = new BiddingNetController();
    }

    protected BiddingNetController() {
        super(AdCoreSdk.getApplication());
    }

    public static BiddingNetController getInstance() {
        BiddingNetController mh1 = InstanceHolder.INSTANCE;
        if (0x0400_0000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        {
            int i = 0;
            while (i < 10) {
                i += 1;
            }
        }

        return mh1;
    }

    @Override
    protected String getFunName() {
        String s =
                StringDecoder.decode("");
        {
            int i = 0;
            while (i < 10) {
                if (i < 5) {
                    i += 1;
                } else {
                    i += 2;
                }
            }
        }

        return s;
    }

    @Override
    protected String getHost() {
        String host = NetSeverUtils.getHost3();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return host;
    }

    public final void requestBidding(String sdkTokenStr, String posId, final ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        Context context = mContext;

        ProtobufNetRequest request = ProtobufNetRequest.<KuaiShouS2SBiddingBean.Resp>requestBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(ProtobufUtils.toNonNullString(sdkTokenStr))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                .setPosId(Long.parseLong(posId)).build()).build()
                ).Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""),
                        StringDecoder.decode(""))).Method(Request.Method.POST).Success(resp -> {
                    StringDecoder.decode("");
                    String respJson = StringDecoder.decode("") + JsonFormat.printToString(resp);
                    listener.onSuccess(resp);
                    if (0x0400_0000 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }).Fail(error -> {
                    listener.onFail(error.getMessage());
                    {
                        int i = 0;
                        while (i < 10) {
                            i += 1;
                        }
                    }
                }).build();

        request.request();
        {
            int i = 0;
            while (i < 10) {
                i += 1;
            }
        }

    }
}
