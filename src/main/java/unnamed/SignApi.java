package unnamed;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 签到网络请求
 */
public class SignApi {

    /**
     * 刷新签到信息
     */
    public static void refreshSignInfo(IResponse<Object> response) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }

    /**
     * 签到状态
     */
    public static void requestSignStatus(IResponse<SignResponseData> response) {
        NetworkFacade.findEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }

    /**
     * 领取签到奖励
     */
    public static void requestSignReward(IResponse<SignDialogRewardResData> response) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode(""))).execute(response);
    }

    /**
     * 打开或关闭签到提醒
     */
    public static void updateSignState(boolean enable, IResponse<String> response) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), enable)
                .execute(response);
    }
}
