/*
 * Builds a JSON body holding a function name, a station and a hash, then sends it through the base
 * controller's request builder. The caller picks the HTTP method and a URL that getUrl resolves,
 * and gets the JSON reply or the error through its own Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告业务中的网络请求
 */
public class FunNetController extends BaseNetController {

    private final String lookupKey = StringDecoder.decode("");

    protected FunNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Returns a fixed decoded name on every call.
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    protected void requestJson(int method, String url, String funName, String station, String hash, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), funName);
            params.put(StringDecoder.decode(""), station);
            params.put(StringDecoder.decode(""), hash);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The url argument is passed through getUrl before use, and method is forwarded unchanged
        // to the builder.
        requestBuilder()
                .Url(getUrl(url))
                .Json(params)
                .Success(responseListener)
                .Fail(errorListener)
                .Method(method)
                .build()
                .request();
    }
}
