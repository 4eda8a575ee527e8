/*
 * Process-wide singleton for fetching ad JSON over Volley. requestJson queues a GET on the shared
 * NetWorker queue and returns nothing to the caller. loadHdAd passes the position to HdAdLoader,
 * parses an HdAdBean from a string field of the response, and accepts it only if it is non-null
 * and has a jump protocol. Success is delivered as HdAdData on the UI thread, and every failure
 * goes through notifyFail, also on the UI thread, so the listener always runs there.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class HdAdManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile HdAdManager instance;
    private static final String key = StringDecoder.decode("");

    private Context context;
    private final HdAdLoader hdAdLoader;

    private HdAdManager(Context context) {
        // Keeps the application context, since the singleton lives for the whole process and
        // holding an Activity would keep it from being freed.
        this.context = context.getApplicationContext();
        this.hdAdLoader = new HdAdLoader(this.context);
    }

    /**
     * The context argument only matters on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 请求JSON
     */
    public void requestJson(String url) {
        // A null or empty URL returns at once, without queueing a request.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestQueue queue = NetWorker.getRequestQueue(context);
        // GET with an empty JSONObject as the request body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String tag = StringDecoder.decode("");
                String request = StringDecoder.decode("") + volleyError.getMessage();
            }
        });

        queue.add(request);
    }

    public void loadHdAd(String positionId, HdAdListener listener) {
        hdAdLoader.load(positionId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                String data = jsonObject.optString(StringDecoder.decode(""));

                // Parses the extracted string into an HdAdBean with fastjson.
                HdAdBean hdAdBean = JSON.parseObject(data, HdAdBean.class);
                if (hdAdBean == null) {
                    //广告bean为空,返回请求失败
                    notifyFail(listener, StringDecoder.decode(""));
                    return;
                }

                // A bean without a jump protocol is rejected as a failure, just like a null bean.
                if (TextUtils.isEmpty(hdAdBean.getJumpProtocol())) {
                    //跳转链接为空,返回请求失败
                    notifyFail(listener, StringDecoder.decode(""));
                    return;
                }

                // With a null listener the parsed ad is dropped silently.
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // HdAdData is built on the UI thread, just before the listener
                            // receives it.
                            HdAdData hdAdData = new HdAdData(hdAdBean, listener);
                            listener.onAdLoaded(hdAdData);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The Volley error message is forwarded as the reason and may be null.
                notifyFail(listener, volleyError.getMessage());
            }
        });
    }

    /**
     * A null listener makes this a no-op; otherwise onFail is posted to the UI thread, matching
     * the success path.
     */
    private void notifyFail(HdAdListener listener, String reason) {
        if (listener == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(reason);
            }
        });
    }
}
