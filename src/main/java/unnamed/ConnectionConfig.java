package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的上报通道：把打包好的统计数据发到服务端
 */
public interface ConnectionConfig {
    void send(JSONObject json);
}
