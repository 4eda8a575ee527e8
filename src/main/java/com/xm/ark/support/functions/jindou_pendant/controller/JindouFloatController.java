package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

/**
 * 金豆奖励
 */
public class JindouFloatController {
    private static volatile JindouFloatController instance;
    private final JindouFloatNetController netController;

    private JindouFloatController() {
        netController = new JindouFloatNetController(AdCoreSdk.getApplication());
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        netController.requestReward(
                response -> listener.onSuccess(JSON.parseObject(response.toString(), JindouFloatConfig.class)),
                error -> listener.onFail(error.getMessage()));
    }
}
