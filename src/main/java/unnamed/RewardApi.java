package unnamed;

import org.json.JSONObject;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 任务奖励网络请求
 */
public class RewardApi {

    /**
     * 提交任务结果，领取金币
     */
    public static void submitReward(int taskId, int taskStatus, int coinNum, IResponse<JSONObject> response) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), taskId)
                .put(StringDecoder.decode(""), taskStatus)
                .put(StringDecoder.decode(""), coinNum)
                .execute(response);
    }
}
