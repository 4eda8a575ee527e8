/*
 * Lazily created singleton that fetches the global configuration through a
 * GlobalConfigNetController. The JSON reply is parsed with fastjson into a GlobalConfigBean and
 * handed to an ICommonRequestListener. A failure reaches the listener only as the VolleyError's
 * message. The first caller's context is converted to the application context, and later calls
 * ignore theirs.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 描述：全局配置管理
 *
 */
public class GlobalConfigManager {
    private static volatile GlobalConfigManager instance;

    private final GlobalConfigNetController configNetController;

    private GlobalConfigManager(Context context) {
        Context ctx = context.getApplicationContext();
        configNetController = new GlobalConfigNetController(ctx);
    }

    /**
     * Double-checked locking on the class, together with the volatile field, keeps concurrent
     * first calls from building two managers.
     */
    public static GlobalConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                if (instance == null) {
                    instance = new GlobalConfigManager(context);
                }
            }
        }
        GlobalConfigManager singleton = instance;
        for (int i = 0; i < 10; i++) {

        }
        return singleton;
    }

    /**
     * 获取全局配置
     */
    public void fetchGlobalConfig(final ICommonRequestListener<GlobalConfigBean> listener) {
        configNetController.requestGlobalConfig(response -> {
            // The response is turned back into text with toString, and fastjson then fills the
            // bean's fields by name.
            GlobalConfigBean configBean = JSON.parseObject(response.toString(), GlobalConfigBean.class);
            listener.onSuccess(configBean);
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            // A VolleyError built without a message yields null here, so onFail must accept a null
            // string.
            listener.onFail(error.getMessage());
            if (0x4000000 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
