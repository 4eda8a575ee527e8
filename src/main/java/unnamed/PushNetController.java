package unnamed;

import android.content.Context;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 询问服务端是否启用某种厂商推送，结果为 JSON 文本 {"status": true/false}
 */
public final class PushNetController {
    private static volatile PushNetController instance;

    private PushNetController() {
    }

    public static PushNetController getInstance(Context context) {
        if (instance == null) {
            synchronized (PushNetController.class) {
                if (instance == null) {
                    instance = new PushNetController();
                }
            }
        }
        return instance;
    }

    public void requestPushStatus(int pushType, final IResponse<String> response) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode("")))
                .put(StringDecoder.decode(""), pushType)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        response.onSuccess(data == null ? null : String.valueOf(data));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        response.onFailure(code, msg);
                    }
                });
    }
}
