package unnamed;

import java.util.HashMap;

/**
 * 一次网络请求的参数：方式（1 GET、2 POST、3 PUT、4 DELETE）、地址、请求体参数、请求头
 */
public class RequestParams {
    private final int method;
    private final String url;
    private final HashMap<String, Object> params = new HashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();

    public RequestParams(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
