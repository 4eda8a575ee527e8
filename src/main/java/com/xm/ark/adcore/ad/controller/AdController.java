package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.LoadCallback;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 广告配置请求:广告位配置(失败时用本地缓存)、高价池配置、预加载配置
 */
public class AdController {

    private static volatile AdController instance;

    private final PositionConfigNetController netController;

    private AdController(Context context) {
        netController = new PositionConfigNetController(context.getApplicationContext());
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 请求广告位配置,成功后缓存;失败时使用缓存的配置
     *
     * @param productId 产品广告位 id,没有时为 null
     * @param adPosId   广告位 id
     */
    public void requestAd(String productId, final String adPosId, final LoadCallback callback) {
        netController.requestAdConfig(adPosId, bean -> {
            if (bean == null) {
                onConfigFailed(adPosId, -1, null, callback);
                return;
            }
            AdConfigCache.savePositionConfig(adPosId, bean);
            callback.onLoaded(bean);
        }, error -> onConfigFailed(adPosId, errorCode(error), error.getMessage(), callback));
    }

    private static void onConfigFailed(String adPosId, int code, String message, LoadCallback callback) {
        PositionConfigBean cache = AdConfigCache.getPositionConfig(adPosId);
        if (cache != null) {
            callback.onLoaded(cache);
        } else {
            callback.onLoadFailed(code, message);
        }
    }

    private static int errorCode(VolleyError error) {
        return error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
    }

    public void requestHighEcpmPositionConfig(final ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        netController.requestDefaultJsonConfig(
                response -> listener.onSuccess(JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class)),
                error -> listener.onFail(error.getMessage()));
    }

    public void requestPreLoadConfig(final ICommonRequestListener<PreLoadBean> listener) {
        netController.requestOperationConfig(
                response -> listener.onSuccess(JSON.parseObject(response.toString(), PreLoadBean.class)),
                error -> listener.onFail(error.getMessage()));
    }
}
