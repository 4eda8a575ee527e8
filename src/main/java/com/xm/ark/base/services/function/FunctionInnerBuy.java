/*
 * Declares the in-app purchase contract: placing commodity orders, listing commodities, reading
 * order history and status, and keeping a user id. Each order and query method reports success
 * through a CallBackListener and errors through a CallBackErrorListener. The user id methods are
 * synchronous. Nested Lombok @Data classes carry the order input, result and status, while PayMode
 * and CommodityType hold the allowed argument values.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public interface FunctionInnerBuy {

    /**
     * 开通会员
     */
    @Keep
    void orderWithCommodity(OrderConfig configs, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 通过支付宝开通会员
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig configs, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 商品列表
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * Overload that passes a CommodityType string with the list request.
     */
    @Keep
    void queryCommodityList(@CommodityType String type, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 历史订单
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 订单状态
     */
    @Keep
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 按支付方式开通会员
     */
    @Keep
    void orderWithCommodity(Activity activity, @PayMode int payMode, OrderConfig configs, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 设置用户ID
     */
    @Keep
    void setUserId(String userId);

    /**
     * 获取用户ID
     */
    String getUserId();

    /**
     * 订单状态
     */
    @Keep
    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;
    }

    /**
     * 下单结果
     */
    @Keep
    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    class OrderResult {
        /**
         * The id a caller can pass to queryOrderStatus.
         */
        private String orderId;
    }

    /**
     * 下单配置
     */
    @Keep
    @Data
    @EqualsAndHashCode(callSuper = false)
    @ToString
    class OrderConfig {
        @Keep
        private String commodityID;
        @Keep
        private int commodityNum;
    }

    @Keep
    @IntDef({
            PayMode.BOTH, PayMode.WECHAT, PayMode.ALIPAY
    })
    @interface PayMode {
        int BOTH = 0;
        int WECHAT = 1;
        int ALIPAY = 2;
    }

    /**
     * 商品类型
     */
    @Keep
    @interface CommodityType {
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }
}
