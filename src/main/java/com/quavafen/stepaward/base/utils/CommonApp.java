package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.statistics.CrashReportInitializer;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.BaseApplicationProxy;

import java.lang.reflect.Method;

import unnamed.FlagStore;
import unnamed.LifecycleDispatcher;

/**
 * 应用入口：初始化各基础库和SDK
 */
public class CommonApp extends Application {
    private static final String[] ROUTE_MODULES = {"arouterapi", "main", "wifi", "traffic", "toollaunch", "toolforceupgrade", "push"};
    private static final String[] ROUTE_KINDS = {"Root", "Providers", "Interceptors"};
    private static CommonApp instance;

    public static CommonApp getInstance() {
        return instance;
    }

    public static CommonApp getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        Utils.init(this);
        registerRoutes();
        ARouter.init(this);
        BaseApplicationProxy.init(this);
        NetworkFacade.init(this);
        CrashReportInitializer.init(this);
        LifecycleDispatcher.registerLifecycle(this);
    }

    /**
     * 注册路由表（ARouter的Gradle插件在打包时注入的注册；这里没有dex可扫描）
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : ROUTE_MODULES) {
                for (String kind : ROUTE_KINDS) {
                    register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * 审核模式（服务端渠道开关）下不展示广告
     */
    public boolean isAdDisabled() {
        return FlagStore.isEnabled();
    }

    /**
     * 审核模式下不拦截权限申请弹窗
     */
    public boolean isPermissionDialogEnabled() {
        return !FlagStore.isEnabled();
    }
}
