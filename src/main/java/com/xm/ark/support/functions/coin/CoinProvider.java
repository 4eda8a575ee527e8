package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 金币服务：把接口返回转换成回调的数据
 */
public class CoinProvider {
    private static volatile CoinProvider instance;
    private final CoinNetController netController;
    private final WithdrawNetController withdrawNetController;

    private CoinProvider() {
        netController = new CoinNetController(AdCoreSdk.getApplication());
        withdrawNetController = new WithdrawNetController(AdCoreSdk.getApplication());
    }

    public static CoinProvider getInstance() {
        if (instance == null) {
            synchronized (CoinProvider.class) {
                if (instance == null) {
                    instance = new CoinProvider();
                }
            }
        }
        return instance;
    }

    public void getCoinConfig(String code, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        netController.getCoinConfig(code, response -> listener.onSuccess(JSON.parseObject(response.toString(), CoinConfig.class)),
                failListener(errorListener));
    }

    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        netController.getCoinConfigList(arrayListener(jsonArray -> listener.onSuccess(JSON.parseArray(jsonArray.toString(), CoinConfig.class)),
                errorListener), failListener(errorListener));
    }

    public void generateCoin(String userId, int coin, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        netController.generateCoin(userId, coin, listener::onSuccess, failListener(errorListener));
    }

    public void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        netController.getUserCoinInfo(userId, response -> listener.onSuccess(JSON.parseObject(response.toString(), UserCoinInfo.class)),
                failListener(errorListener));
    }

    public void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        netController.getUserCoinDetailInfo(userId, arrayListener(listener, errorListener), failListener(errorListener));
    }

    public void getWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        netController.getWithdrawList(userId, arrayListener(listener, errorListener), failListener(errorListener));
    }

    public void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        netController.getAllWithdrawList(userId, arrayListener(listener, errorListener), failListener(errorListener));
    }

    /**
     * @param money    金额，为 null 时不传
     * @param source   金币来源，为 null 时用用户 ID
     */
    public void addCoin(String userId, int coin, Double money, String source, CallBackListener<OperateCoinInfo> listener,
                        CallBackErrorListener errorListener) {
        netController.addCoin(source != null ? source : userId, coin, money,
                response -> listener.onSuccess(JSON.parseObject(response.toString(), OperateCoinInfo.class)),
                failListener(errorListener));
    }

    /**
     * @param money 金额，为 null 时不传
     */
    public void subtractCoin(String userId, int coin, Double money, CallBackListener<OperateCoinInfo> listener,
                             CallBackErrorListener errorListener) {
        netController.subtractCoin(userId, coin, money,
                response -> listener.onSuccess(JSON.parseObject(response.toString(), OperateCoinInfo.class)),
                failListener(errorListener));
    }

    /**
     * 提现申请
     */
    public void withdrawApplyWithdrawId(String userId, String feature, CallBackListener<CommonResp> listener,
                                        CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(userId, feature, successResp(listener), failListener(errorListener));
    }

    /**
     * 提现申请（提交自定义金币数）
     */
    public void withdrawApplyWithdrawId(int coinNum, String userId, String feature, CallBackListener<CommonResp> listener,
                                        CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(coinNum, userId, feature, successResp(listener), failListener(errorListener));
    }

    private static Response.Listener<JSONObject> successResp(CallBackListener<CommonResp> listener) {
        return response -> listener.onSuccess(new CommonResp(0, response.optString(StringDecoder.decode(""))));
    }

    private static Response.Listener<JSONObject> arrayListener(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        return response -> {
            JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
            if (jsonArray != null) {
                listener.onSuccess(jsonArray);
            } else {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
        };
    }

    private static Response.ErrorListener failListener(CallBackErrorListener errorListener) {
        return error -> errorListener.onError(CommonResp.dealByVolleyError(error));
    }
}
