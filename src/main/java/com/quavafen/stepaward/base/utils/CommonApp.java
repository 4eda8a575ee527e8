package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.NetworkFacade;
import com.orhanobut.hawk.Hawk;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.CrashReportInitializer;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.shortcut.ShortcutHelper;
import com.quavafen.stepaward.module.lauch.ActivityLifecycleTracker;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.lauch.LaunchAdActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.channel.library.ChannelUtils;
import com.xm.ark.ext.SceneAdSdkExt;

import java.lang.reflect.Method;

import unnamed.ActivityHook;
import unnamed.AdProvider2;
import unnamed.FlagStore;
import unnamed.InProvider;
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
        Hawk.init(this).build();
        registerRoutes();
        ARouter.init(this);
        SceneAdSdkExt.init(this, buildSceneAdParams(), null);
        NetworkFacade.init(this);
        CrashReportInitializer.init(this);
        LifecycleDispatcher.registerLifecycle(this);
        LifecycleDispatcher.addListener(ActivityLifecycleTracker.getInstance());
        LifecycleDispatcher.addListener(new ActivityHook());
        ShortcutHelper.createShortcuts(this);
        ARouter.getInstance().navigation(InProvider.class).startPush(this);
        // 强制/可选升级：启动页和开屏页不弹
        ARouter.getInstance().navigation(AdProvider2.class).setup(this,
                activity -> activity instanceof LaunchActivity || activity instanceof LaunchAdActivity);
        ProviderRouter.getInstance().getLaunchProvider().onAppInit(this);
    }

    /**
     * 广告SDK的参数：产品、渠道和应用信息取自应用的配置
     */
    private SceneAdParams buildSceneAdParams() {
        return SceneAdParams.builder()
                .setNetMode(1)
                .setDebug(false)
                .setPrdid(getString(R.string.app_prd_id))
                .setChannel2(ChannelUtils.getChannelOrDefault(this, getString(R.string.app_default_channel)))
                .setAppName(getString(R.string.app_name))
                .setAppPackageName(getPackageName())
                .setAppVersion(AppUtils.getAppVersionName())
                .setAppVersionCode(AppUtils.getAppVersionCode())
                .setMainActivityClass(MainActivity.class)
                .build();
    }

    /**
     * 注册路由表（ARouter的Gradle插件在打包时注入的注册；这里没有dex可扫描）
     */
    private static void registerRoutes() {
        for (String module : ROUTE_MODULES) {
            for (String kind : ROUTE_KINDS) {
                String className = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                try {
                    Class.forName(className);
                    Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                    register.setAccessible(true);
                    register.invoke(null, className);
                } catch (Exception e) {
                    // 该模块没有这类路由表
                }
            }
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
