/*
 * Sends withdrawal-related POST requests for the withdraw feature on top of the request builder
 * inherited from BaseNetController. Each public method builds a URL, puts its arguments into a
 * JSONObject under keys produced by StringDecoder, and sends it with Method(1), the Volley code
 * for POST. The caller's success and error listeners are handed to Volley unchanged, so they
 * receive the raw response JSON or the VolleyError. If building the body or the request throws,
 * the exception is printed and swallowed, and neither listener is called for that attempt. Only
 * withDraw uses the inherited getUrl and sets SuccessCode(1); the other methods build their URL on
 * the commerce host through NetSeverUtils.getUrl.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * Built with the application context by WithdrawController, which calls withDraw.
 */
public class WithdrawNetController extends BaseNetController {


    private static final String FUN_NAME = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    /**
     * Supplies the function-name segment that the base class uses when it builds URLs for this
     * controller.
     */
    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    /**
     * 所有提现界面的信息上报
     *
     * @param success   成功监听
     * @param fail      失败监听
     */
    public void pointsAllWithdrawPage(String trackerId,
            Response.Listener<JSONObject> success, Response.ErrorListener fail) {

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""),
                StringDecoder.decode(""));

        // Body building and sending share one try block, so a failure at either step ends the call
        // silently apart from the printed stack trace.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), trackerId);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 提现界面的信息上报
     */
    public void pointsWithdrawPage(String trackerId,
            Response.Listener<JSONObject> success, Response.ErrorListener fail) {

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), trackerId);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    // 提现
    public void withDraw(String userId, Response.Listener<JSONObject> success,
                         Response.ErrorListener fail) {
        // Unlike the other methods, the URL comes from the inherited getUrl, so it follows
        // whatever host and function name the base class combines with getFunName.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userId);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .SuccessCode(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overload that posts a scene number and a withdraw id as two body fields, both added before
     * the request is built.
     */
    public void withdrawApplyWithdrawId(String sceneNum, String withdrawId,
            Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""),
                StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), sceneNum);
            jsonObject.put(StringDecoder.decode(""), withdrawId);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * 提现申请，带业务类型
     */
    public void withdrawApplyWithdrawId(int kebiType, final String userId, String trackerId,
            Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""),
                StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), userId);
            jsonObject.put(StringDecoder.decode(""), trackerId);
            jsonObject.put(StringDecoder.decode(""), kebiType);
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
