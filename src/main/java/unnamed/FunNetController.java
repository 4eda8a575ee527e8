package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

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
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    protected void requestJson(int method, String url, String funName, String station, String hash, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
