/*
 * Sends a report to the server as a one-way JSON POST. sendReport builds a two-field body from the
 * report text and the description that StatsReporter.describeType gives for the report type.
 * getUrl assembles the endpoint through NetSeverUtils.getUrl from three parts: the host picked by
 * getBaseHost, the function name from getFunName, and a method name. The request goes out through
 * SecurityNetRequest, and its success and failure listeners do nothing with the outcome, so the
 * caller never learns whether the report arrived.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportNetController extends BaseNetController {
    /**
     * Protected, so instances can only be created by subclasses or by code in this package.
     */
    protected ReportNetController(Context mContext) {
        super(mContext);
    }

    /**
     * Chooses the host from the scene-ad service's net mode: mode 0 takes the first branch and any
     * other value takes the second. It is looked up again on every call, so a change of net mode
     * applies from the next request on.
     */
    private String getBaseHost() {
        if (ModuleService.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            long value = 67108864;
            if (value > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return StringDecoder.decode("");
        }
        long value2 = System.currentTimeMillis();
        if (value2 < Build.VERSION.SDK_INT) {
            if (Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
        }
        return StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        String funm = StringDecoder.decode("");

        for (int i = 0; i < 10; i++) {

        }
        return funm;
    }

    @Override
    protected String getUrl(String methodName) {
        // The host and function name are resolved fresh on each call rather than cached, so every
        // report uses the current net mode.
        String baseHost = getBaseHost();

        String funname = getFunName();
        String url = NetSeverUtils.getUrl(baseHost, funname, methodName);
        int value8 = Math.floorDiv(12, 10);
        if (value8 < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }


    /**
     * Fills the body, builds the URL and dispatches the POST. If a put throws, the error is only
     * printed and the request is still sent with whatever fields were already added.
     */
    public void sendReport(String reportRequest, int reportType) {
        JSONObject json = new JSONObject();
        try {
            String value7 = StringDecoder.decode("");
            json.put(value7, StatsReporter.describeType(reportType));
            String value5 = StringDecoder.decode("");
            json.put(value5, reportRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The method name is the last URL segment, so every report posts to the same endpoint.
        final String finalUrl = getUrl(StringDecoder.decode(""));
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(finalUrl).Json(json).Method(Request.Method.POST).Success(
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                int value3 = Math.floorDiv(12, 10);
                                if (value3 < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                            }

                        }
                ).Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        int value2 = Math.floorDiv(12, 10);
                        if (value2 < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                }).build();
        // Volley dispatches the request asynchronously and delivers the result to the listeners
        // above, so this method returns before any response arrives.
        request.request();
        long value1 = System.currentTimeMillis();
        if (value1 < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
