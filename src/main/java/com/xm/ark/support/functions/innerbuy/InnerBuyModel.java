/*
 * Builds and sends the in-app purchase requests to the commerce host. Each public method passes
 * its endpoint constant through the inherited getUrl, packs its arguments into a JSONObject under
 * decoded keys, and sends a POST SecurityNetRequest that reports straight to the caller's Volley
 * success and error listeners. getHost and getFunName are the overrides this model supplies to its
 * BaseNetController base. No fields change after construction, so the request methods can be
 * called in any order and any number of times.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is protected, so instances come from this package or from subclasses;
 * InnerBuyPresenter in the same package creates one per Application.
 */
public class InnerBuyModel extends BaseNetController {
    /**
     * 获取指定人可兑换的商品
     */
    private static final String commodityListUrl = StringDecoder.decode("");
    /**
     * 创建订单
     * POST
     */
    private static final String orderUrl = StringDecoder.decode("");
    /**
     * 获取特定订单状态
     */
    private static final String orderStatusUrl = StringDecoder.decode("");
    /**
     * 获取用户的历史订单
     */
    private static final String orderHistoryUrl = StringDecoder.decode("");
    /**
     * 创建订阅类型订单接口
     */
    private static final String subscribeUrl = StringDecoder.decode("");

    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getHost() {
        // Every endpoint in this model goes to the host from NetSeverUtils.getHostCommerceNew, so
        // changing this one return value moves all five requests together.
        return NetSeverUtils.getHostCommerceNew();
    }


    /**
     * 商品下单
     *
     * @param userId        用户ID
     * @param commodityID   商品ID
     * @param commodityNum  购买数量
     * @param payType       支付类型
     * @param success
     * @param errorListener
     */
    public void orderWithCommodity(String userId, String commodityID, int commodityNum, int payType,
                                   Response.Listener<JSONObject> success,
                                   Response.ErrorListener errorListener) {
        // The body always gets commodityID, commodityNum and payType, and gets userId only when it
        // is non-empty. org.json's put with a null value removes the key, so a null commodityID
        // produces a body without that field rather than an exception.
        String url = getUrl(orderUrl);

        JSONObject jsonParam = new JSONObject();
        try {
            // A null or empty userId leaves the key out entirely instead of sending an empty
            // value.
            if (!TextUtils.isEmpty(userId)) {
                jsonParam.put(StringDecoder.decode(""), userId);
            }
            jsonParam.put(StringDecoder.decode(""), commodityID);
            jsonParam.put(StringDecoder.decode(""), commodityNum);
            jsonParam.put(StringDecoder.decode(""), payType);
        } catch (JSONException e) {
        }

        // The build result is cast to SecurityNetRequest so that request() can be called on it.
        // The same POST chain, with the caller's listeners attached unchanged, is repeated in
        // every method below.
        SecurityNetRequest netRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonParam)
                .Success(success)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();

        netRequest.request();
    }

    /**
     * 查询指定用户可兑换的商品
     *
     * @param type          商品类型
     * @param success
     * @param errorListener
     */
    public void queryCommodityList(String type, Response.Listener<JSONObject> success,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(commodityListUrl);

        // The JSONObject is created only when type is non-empty. Otherwise null is passed to Json,
        // so a call with null or "" sends no type field at all. A call with a non-empty type sends
        // a one-field body.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(type)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), type);
            } catch (JSONException e) {
            }
        }
        SecurityNetRequest netRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();

        netRequest.request();
    }

    /**
     * 获取用户的历史订单
     *
     * @param userId
     * @param success
     * @param errorListener
     */
    public void queryOrderHistoryList(String userId, Response.Listener<JSONObject> success,
                                      Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryUrl);

        // Unlike queryCommodityList and queryOrderStatus, this method always builds an object, so
        // an empty userId gives an empty JSON object instead of null.
        JSONObject jsonParam = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonParam.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {
        }

        SecurityNetRequest netRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonParam)
                .Success(success)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();

        netRequest.request();
    }

    /**
     * 查询特定订单状态
     *
     * @param orderId
     * @param success
     * @param errorListener
     */
    public void queryOrderStatus(String orderId, Response.Listener<JSONObject> success,
                                 Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusUrl);

        // The null-or-object handling matches queryCommodityList: an empty orderId leaves
        // jsonObject null, and Json receives null.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {
            }
        }

        SecurityNetRequest netRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(success)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();

        netRequest.request();
    }

    /**
     * 创建订阅类型订单接口
     *
     * @param userId
     * @param commodityID
     * @param payType
     * @param success
     * @param errorListener
     */
    public void subscribeWithCommodity(String userId, String commodityID, int payType,
                                       Response.Listener<JSONObject> success,
                                       Response.ErrorListener errorListener) {
        // The body matches orderWithCommodity without a caller-supplied quantity. The presenter's
        // subscribeCommodityByAlipay always passes payType 2 here.
        String url = getUrl(subscribeUrl);
        JSONObject jsonParam = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonParam.put(StringDecoder.decode(""), userId);
            }
            jsonParam.put(StringDecoder.decode(""), commodityID);
            jsonParam.put(StringDecoder.decode(""), payType);
            jsonParam.put(StringDecoder.decode(""), 1);//固定传1
        } catch (JSONException e) {
        }
        SecurityNetRequest netRequest = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonParam)
                .Success(success)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        netRequest.request();
    }
}
