package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的入口：记录一条事件，或立即上报缓存
 */
public interface StatRequester {
    void sendRequest(String id, JSONObject json);

    void flush();
}
