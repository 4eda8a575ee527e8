/*
 * Static request helpers: each builds a URL from a decoded path through RequestParams, loads it
 * with NetworkFacade and sends it. The typed result (an integer, a string or a JSON object) is
 * delivered to the given listener.
 */
package unnamed;

import static com.obraren.step_obraren.StringDecoder.decode;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

public class NetworkRequests {

    public static void requestCount(IResponse<Integer> listener) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(decode(""))).send(listener);
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void requestText(IResponse<String> listener) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(decode(""))).send(listener);
        if (1L << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Unlike the other two helpers, this one attaches appId as a parameter under a decoded name
     * before sending.
     */
    public static void requestJson(String appId, IResponse<JSONObject> listener) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(decode("")))
                .addParam(decode(""), appId).send(listener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
