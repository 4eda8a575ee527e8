package unnamed;

import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

/**
 * A/B 实验网络请求
 */
public class AbTestApi {

    public static void fetchTestA(IResponse<Boolean> response) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }

    public static void fetchTestB(IResponse<Boolean> response) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }

    public static void fetchTestC(IResponse<Boolean> response) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }

    /**
     * “我的”页弹窗实验：是否弹出及次数
     */
    public static void requestMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> response) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }
}
