package unnamed;

import com.obraren.tool.network.core.BaseNetworkRequest;
import com.obraren.tool.network.response.IResponse;

/**
 * 一个待发出的网络请求：添加参数后发出，结果回调给 IResponse
 */
public class AdEntry {
    private final RequestParams requestParams;

    public AdEntry(int method, String url) {
        requestParams = new RequestParams(method, url);
    }

    public AdEntry put(String key, Object value) {
        requestParams.getParams().put(key, value);
        return this;
    }

    public AdEntry addParam(String key, Object value) {
        return put(key, value);
    }

    public <T> void request(IResponse<T> response) {
        execute(new VolleyNetworkClient(), response);
    }

    /**
     * 用指定的客户端发出请求
     */
    public <T> void execute(BaseNetworkRequest client, IResponse<T> response) {
        client.execute(requestParams, response);
    }

    public <T> void execute(IResponse<T> response) {
        request(response);
    }

    public <T> void send(IResponse<T> response) {
        request(response);
    }
}
