package unnamed;

import com.xm.ark.adcore.core.AdCoreSdk;

/**
 * 向网页提供 SDK 的公共请求头
 */
public class JsBridge {

    public static void call(ResultListener2<Object> listener) {
        try {
            listener.onSuccess(AdCoreSdk.getRequestHeader());
        } catch (Exception e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }
}
