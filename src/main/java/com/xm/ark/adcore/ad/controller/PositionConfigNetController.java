/*
 * Builds and sends the configuration requests for ad positions. requestAdConfig sends a protobuf
 * AdConfigRequest carrying the position, the operation count, any cached strategy id and a bidding
 * flag. It then converts the protobuf reply through PositionConfigConverter before calling the
 * caller's listener. The other three methods POST JSON bodies through SecurityNetRequest with the
 * same retry policy. Every URL comes from getNewUrl on host 3, with the key chosen by whether the
 * scene parameters support group packages.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.loader.AdSdkVersionRegistry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.OperationCountManager;

public class PositionConfigNetController extends BaseNetController {
    private static final String decodedKey = StringDecoder.decode("");

    public PositionConfigNetController(Context context) {
        super(context);
    }

    /**
     * Function-name segment that getNewUrl below places in every URL of this controller.
     */
    @Override
    protected String getFunName() {
        String functionName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return functionName;
    }

    /**
     * Replaces the base URL building so that every request here goes to NetSeverUtils host 3, with
     * this controller's function name and the given key.
     */
    @Override
    protected String getNewUrl(String key) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), key);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }


    /**
     * 广告位配置请求
     *
     * @param position
     * @param response
     * @param error
     */
    public void requestAdConfig(String position, Response.Listener<PositionConfigBean> response, Response.ErrorListener error) {
        // The group-package flag is read on each call, so a change in the scene parameters applies
        // to the next request.
        String url = AdCoreSdk.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(StringDecoder.decode(""))
                : getNewUrl(StringDecoder.decode(""));
        // The operation count is narrowed to int, so only its low 32 bits are sent.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(position).setOperationCount(
                        (int) OperationCountManager.getInstance().getOperationCount());

        // The strategy id is set only when the cache holds one for this position, because protobuf
        // string setters throw on null.
        String stgId = AdConfigCache.getStgId(position);
        if (stgId != null) {
            builder.setPreStgId(stgId);
        }
        AdSdkVersionRegistry.AdSdkVersionInfo versionInfo = AdSdkVersionRegistry.getVersionInfo(StringDecoder.decode(""));
        // bidSupport is set only when version info is registered and its versionCode is at least
        // 220. For example, 219 or a missing registration leaves bidSupport at its protobuf
        // default, false.
        if (versionInfo != null && versionInfo.versionCode >= 220) {
            builder.setBidSupport(true);
        }

        // Wraps the caller's listener so that each reply is converted first. A null response
        // listener means the converted reply is dropped. The error listener is passed through
        // unchanged.
        Response.Listener<AdConfigProto.AdConfigResp> listener = rsp -> {
            if (response != null) {
                response.onResponse(PositionConfigConverter.convertResponse(rsp));
            }
            for (int i = 0; i < 10; i++) {
            }
        };
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(AdCoreSdk.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(url)
                .Method(Request.Method.POST)
                .Success(listener)
                .Fail(error)
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void requestOperationConfig(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        String url = AdCoreSdk.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(StringDecoder.decode(""))
                : getNewUrl(StringDecoder.decode(""));
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(""), OperationCountManager.getInstance().getOperationCount());
            // DefaultRetryPolicy(30000, 3, 1.0f) adds the current timeout times 1.0 after each
            // failure. The four attempts therefore wait 30 s, 60 s, 120 s and 240 s.
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
                    .Url(url)
                    .Json(param)
                    .Success(response)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                    .build();
            request.request();
        } catch (Exception e) {
            // Any exception while building the body or the request becomes a VolleyError for the
            // error listener, so the caller gets a failure callback instead of a throw. This path
            // needs a non-null error listener.
            error.onErrorResponse(new VolleyError(e));
        }
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Posts an empty JSON object. Unlike requestOperationConfig there is no try/catch, so an
     * exception while building the request reaches the caller directly.
     */
    public void requestDefaultJsonConfig(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        String url = AdCoreSdk.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(StringDecoder.decode(""))
                : getNewUrl(StringDecoder.decode(""));
        JSONObject param = new JSONObject();
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
                .Url(url)
                .Json(param)
                .Success(response)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds the same empty-body POST with the same retry policy as requestDefaultJsonConfig,
     * using its own decoded endpoint keys.
     */
    public void requestDefaultJsonConfigQuiet(Response.Listener<JSONObject> response, Response.ErrorListener error) {
        String url = AdCoreSdk.getSceneParams().isSupportGroupPackages()
                ? getNewUrl(StringDecoder.decode(""))
                : getNewUrl(StringDecoder.decode(""));
        JSONObject param = new JSONObject();
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
                .Url(url)
                .Json(param)
                .Success(response)
                .Fail(error)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();
        request.request();
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
