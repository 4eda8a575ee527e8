/*
 * Runs BaseNetworkRequest calls over Volley on one shared static queue. execute turns
 * RequestParams into a VolleyJsonRequest with a mapped method, built URL, JSON body and headers. A
 * JSON reply is parsed by fastjson into a ResponseBean, using a list or single type depending on
 * the reply's shape, and only its data goes to onSuccess. Network errors and parse failures both
 * end in deliverFailure, which turns the error into a pair through VolleyErrorParser for
 * onFailure.
 */
package unnamed;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.core.BaseNetworkRequest;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyErrorParser;
import com.obraren.tool.network.volley.VolleyJsonRequest;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求包装类
 */
public class VolleyNetworkClient extends BaseNetworkRequest {
    /**
     * Created once when the class loads, from the CommonApp context, and shared by all instances.
     */
    public static RequestQueue requestQueue = Volley.newRequestQueue(CommonApp.getInstance().getContext());

    private final RequestQueue.RequestFilter requestFilter = request -> {
        return true;
    };

    /**
     * 成功时，向调用方发送结果
     *
     * @param response 回调
     */
    private <T> void notifySuccess(IResponse<T> response, ResponseBean<T> baseResponse) {
        // Only the data field reaches the callback; the other fields of the response bean are
        // dropped.
        T data = baseResponse.data;
        if (response != null) {
            response.onSuccess(data);
        }
    }

    /**
     * 请求失败回调
     *
     * @param response 回调接口
     * @param error    volley 异常
     */
    private void handleError(IResponse response, VolleyError error) {
        deliverFailure(response, error);
    }

    /**
     * A null map gives an empty object; a value JSONObject rejects is logged and skipped while the
     * remaining keys are still copied.
     */
    private JSONObject toJsonObject(HashMap<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        if (map != null) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                try {
                    Object value = map.get(key);
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * 解析返回数据
     *
     * @param response 回调
     * @param data     数据
     */
    private void parseResponse(IResponse response, JSONObject data) {

        try {
            ParameterizedType type;
            // A JSONArray under this key selects the callback's list response type; any other
            // shape selects the single type.
            if (data.has(StringDecoder.decode("")) && data.get(StringDecoder.decode("")) instanceof JSONArray) {
                type = listResponseType(response);
            } else {
                type = singleResponseType(response);
            }
            ResponseBean responseBean = JSON.parseObject(data.toString(), type);

            notifySuccess(response, responseBean);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new ParseError();
            deliverFailure(response, error);
        }
    }


    /**
     * 网络请求异常时回调
     */
    private <T> void deliverFailure(IResponse<T> response, VolleyError error) {
        // With a null callback the request still runs, but its result is discarded.
        if (response != null) {
            Pair<String, String> pair = VolleyErrorParser.parse(error);
            response.onFailure(pair.first, pair.second);
        }
    }

    @Override
    public <T> NetworkResponse2 execute(RequestParams requestParams, IResponse<T> response) {
        requestQueue.add(new VolleyJsonRequest(
                toVolleyMethod(requestParams.getMethod()),
                buildUrl(requestParams.getUrl()),
                toJsonObject(requestParams.getParams()),
                buildHeaders(requestParams.getHeaders()),
                data -> parseResponse(response, data),
                error -> handleError(response, error))
        );
        // Returns at once; the result arrives later through the callbacks on the queue.
        return this;
    }

    /**
     * Codes 1 to 4 map to GET, POST, PUT and DELETE; any other code, for example 0, becomes TRACE.
     */
    private int toVolleyMethod(int method) {
        switch (method) {
            case 1:
                return Request.Method.GET;
            case 2:
                return Request.Method.POST;
            case 3:
                return Request.Method.PUT;
            case 4:
                return Request.Method.DELETE;
            default:
                return Request.Method.TRACE;
        }
    }
}
