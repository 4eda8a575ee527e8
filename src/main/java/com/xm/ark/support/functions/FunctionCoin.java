/*
 * A static entry point for coin features. Two methods build a JSON page descriptor and open a
 * withdraw screen through AdCoreSdk.openPage. The others hand their arguments to the CoinProvider
 * singleton together with a success and an error listener. No method returns a value; results
 * arrive only through those listeners. addCoin and subtractCoin turn a zero money amount into null
 * before delegating.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 金币相关api调用入口
 */
public class FunctionCoin {

    /**
     * 展示金币明细提现弹窗
     *
     * @param userId 用户ID
     */
    public static void launchWithDrawDialog(final Context mContext, String userId) {
        // The descriptor is an outer object with one string entry and a nested params object. Its
        // URL is built from getHost2, a fixed path and userId. Any exception is printed and
        // swallowed, so the caller gets no sign that the page failed to open.
        try {
            JSONObject targetJson = new JSONObject();
            JSONObject params = new JSONObject();
            targetJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            targetJson.put(StringDecoder.decode(""), params);
            params.put(StringDecoder.decode(""),
                    NetSeverUtils.getHost2() + StringDecoder.decode("") + userId);
            // The dialog variant puts the integer 1 in this last param, where
            // launchWithDrawActivity puts boolean true.
            params.put(StringDecoder.decode(""), 1);
            AdCoreSdk.openPage(mContext, targetJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 展示金币明细提现频道
     *
     * @param userId 用户ID
     */
    public static void launchWithDrawActivity(final Context mContext, String userId) {
        try {
            JSONObject targetJson = new JSONObject();
            JSONObject params = new JSONObject();
            targetJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            targetJson.put(StringDecoder.decode(""), params);
            // This uses the same URL construction as the dialog variant, with userId appended
            // directly and no encoding.
            params.put(StringDecoder.decode(""),
                    NetSeverUtils.getHost2() + StringDecoder.decode("") + userId);
            params.put(StringDecoder.decode(""), true);
            AdCoreSdk.openPage(mContext, targetJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 调用获取配置接口
     */
    public static void getCoinConfig(String userId,
                                     CallBackListener<CoinConfig> listener,
                                     CallBackErrorListener errorListener) {
        // The config request is fetched for userId; the answer arrives on listener or
        // errorListener.
        CoinProvider.getInstance().getCoinConfig(userId, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 调用获取配置接口列表
     */
    public static void getCoinConfigList(
            CallBackListener<List<CoinConfig>> listener,
            CallBackErrorListener errorListener) {
        // The list variant takes no userId.
        CoinProvider.getInstance().getCoinConfigList(listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 生成金币
     *
     * @param userId        用户ID
     * @param coin          金币值
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void generateCoin(String userId, int coin, CallBackListener<JSONObject> listener,
                                    CallBackErrorListener errorListener) {

        // The coin value is passed through unchecked, so zero or negative amounts reach the
        // provider as given.
        CoinProvider.getInstance().generateCoin(userId, coin, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取用户金币详情
     *
     * @param userId        用户ID
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void getUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener,
                                       CallBackErrorListener errorListener) {
        // A user coin summary is returned as UserCoinInfo.
        CoinProvider.getInstance().getUserCoinInfo(userId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取用户金币明细
     *
     * @param userId        用户ID
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void getUserCoinDetailInfo(String userId, CallBackListener<JSONArray> listener,
                                             CallBackErrorListener errorListener) {
        // Coin detail records come back as a raw JSONArray.
        CoinProvider.getInstance().getUserCoinDetailInfo(userId, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取用户提现申请列表
     *
     * @param userId        用户ID
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void getWithdrawList(String userId, CallBackListener<JSONArray> listener,
                                       CallBackErrorListener errorListener) {
        // Pending withdraw applications come back as a JSONArray.
        CoinProvider.getInstance().getWithdrawList(userId, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取用户提现历史记录
     *
     * @param userId        用户ID
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void getAllWithdrawList(String userId, CallBackListener<JSONArray> listener,
                                          CallBackErrorListener errorListener) {
        // The full withdraw history comes back as a JSONArray.
        CoinProvider.getInstance().getAllWithdrawList(userId, listener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 添加金币
     *
     * @param money         增加明细的金额
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void addCoin(String userId, int coin, double money, CallBackListener<OperateCoinInfo> listener,
                               CallBackErrorListener errorListener) {

        // The short form forwards a null errorType to the full overload, so both forms share the
        // zero-money rule.
        addCoin(userId, coin, money, null, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 添加金币
     *
     * @param money         增加明细的金额
     * @param errorType     错误类型
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void addCoin(String userId, int coin, double money, String errorType,
                               CallBackListener<OperateCoinInfo> listener,
                               CallBackErrorListener errorListener) {
        // The double is compared with 0.0F, so both 0.0 and -0.0 become null. For example, money
        // 0.0 sends null and 0.5 sends 0.5. Any nonzero value, however small, is passed on.
        if (money == 0.0F) {//金额为0时传null
            CoinProvider.getInstance().addCoin(userId, coin, null, errorType, listener, errorListener);
        } else {//否则传入金额
            CoinProvider.getInstance().addCoin(userId, coin, money, errorType, listener, errorListener);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 扣除金币
     *
     * @param money         扣除明细的金额
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void subtractCoin(String userId, int coin, double money,
                                    CallBackListener<OperateCoinInfo> listener,
                                    CallBackErrorListener errorListener) {
        // The same zero-to-null rule as addCoin applies, but no errorType is passed on this path.
        if (money == 0.0F) {//金额为0时传null
            CoinProvider.getInstance().subtractCoin(userId, coin, null, listener, errorListener);
        } else {//否则传入金额
            CoinProvider.getInstance().subtractCoin(userId, coin, money, listener, errorListener);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 提现申请
     *
     * @param feature       请求随机数
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void withdrawApplyWithdrawId(String userId, String feature,
                                               CallBackListener<CommonResp> listener,
                                               CallBackErrorListener errorListener) {
        // This overload lets the provider decide the coin count; feature is passed through
        // unchanged.
        CoinProvider.getInstance().withdrawApplyWithdrawId(userId, feature, listener, errorListener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 提现申请（提交自定义金币数）
     *
     * @param coinNum       提现所需金币
     * @param feature       请求随机数
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public static void withdrawApplyWithdrawId(int coinNum, String userId, String feature,
                                               CallBackListener<CommonResp> listener,
                                               CallBackErrorListener errorListener) {
        // coinNum comes first here, and that ordering is what separates this overload from the one
        // without a coin count.
        CoinProvider.getInstance().withdrawApplyWithdrawId(coinNum, userId, feature, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
