package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求互动广告位的广告数据
 */
class HdAdLoader extends BaseNetController {

    HdAdLoader(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void load(String positionId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), positionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
