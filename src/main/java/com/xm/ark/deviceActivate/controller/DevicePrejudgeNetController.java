/*
 * Builds and sends device-check requests to the SDK host. getUrl joins the host, this controller's
 * function name and a per-call path through NetSeverUtils. requestPrejudge gathers device traits
 * into a JSON body and posts it through SecurityNetRequest, passing the reply straight to the
 * caller's listeners. The traits are user agents, install time, developer and USB-debug switches,
 * VPN state, and optionally SIM readiness, one selected package name and a share setting.
 * reportDeviceState posts a type code and description through the base builder and handles the
 * reply itself. Both methods catch any exception raised while building, print it, and send nothing
 * in that case.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.BlackPkgManager;
import com.xm.ark.privacyAgreement.ChannelPolicy;
import com.obraren.step_obraren.StringDecoder;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevicePrejudgeNetController extends BaseNetController {
    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String funName) {
        // getFunName is called here rather than reusing funName, so both the controller's own
        // segment and the per-call path reach NetSeverUtils.getUrl.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), funName);
    }

    // 设备预判断
    public void requestPrejudge(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonBody = new JSONObject();
            String uaWeb = Machine.getUserAgentWeb();
            String uaNative = Machine.getUserAgentHttp();
            // Each user agent is added only when non-empty, so the body may carry neither, one or
            // both of them. Values are URL-encoded with the one-argument URLEncoder.encode, which
            // uses the platform default charset.
            if(!TextUtils.isEmpty(uaWeb)) {
                jsonBody.put(StringDecoder.decode(""), URLEncoder.encode(uaWeb));
            }
            if(!TextUtils.isEmpty(uaNative)) {
                jsonBody.put(StringDecoder.decode(""), URLEncoder.encode(uaNative));
            }
            long installTime = Machine.getInstallTime(mContext);
            jsonBody.put(StringDecoder.decode(""), installTime);
            jsonBody.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
            jsonBody.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
            jsonBody.put(StringDecoder.decode(""), NetUtil.isVPN());
            // SIM readiness is sent only when the channel policy reports the version as not
            // allowed.
            if(!ChannelPolicy.OaidChannelPolicy.isVersionAllowed()) {
                jsonBody.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            }
            // 获取包名 检测是否安装某些应用
            if(!ChannelPolicy.OaidChannelPolicy.isYingyongbaoOrXiaomi()) {
                // The package field is an array of at most one name. It is left out entirely for
                // those channels, or when no package has been selected.
                String selectedPkg = BlackPkgManager.getInstance().getSelectedPkgName();
                if(!TextUtils.isEmpty(selectedPkg)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(selectedPkg);
                    jsonBody.put(StringDecoder.decode(""), jsonArray);
                }
            }
            jsonBody.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));


            StringDecoder.decode("");
            String message = StringDecoder.decode("") + jsonBody.toString();
            // The caller's listeners are handed to SecurityNetRequest, so the server response or
            // network error goes straight back to them. Exceptions thrown while building the JSON
            // are caught below and never reach errorListener.
            SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonBody)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build();
            securityNetRequest.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 后端通知上报
    public void reportDeviceState(int type, String des) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put(StringDecoder.decode(""), type);
            jsonBody.put(StringDecoder.decode(""), des);

            // Unlike requestPrejudge, this uses the base class's requestBuilder and keeps the
            // outcome inside this method. The caller gets no callback whether the report succeeds
            // or fails.
            requestBuilder()
                    .Url(url)
                    .Json(jsonBody)
                    .Success(response -> {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + type + StringDecoder.decode("") + des + StringDecoder.decode("");
                    })
                    .Fail(error -> {
                        StringDecoder.decode("");
                        String message = StringDecoder.decode("") + error.getMessage();
                    })
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
