/*
 * Resolves module services through ARouter and hands them out from one process-wide instance.
 * Path-based lookups go through findProvider(String), which builds the route, navigates and caches
 * the result by path, so later calls for the same path skip navigation. Interface-based lookups go
 * through the private findProvider(Class), which asks ARouter by type each time and caches
 * nothing. Some getters return an anonymous do-nothing implementation when nothing resolves, so
 * callers can use the result without a null check; the rest return the lookup result unchanged and
 * may return null.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

import unnamed.ActivityFilter;
import unnamed.AdProvider2;
import unnamed.AppInitProvider;
import unnamed.DeviceInfoService;
import unnamed.DialogProvider;
import unnamed.ExtensionProvider;
import unnamed.FeatureProvider;
import unnamed.PluginProvider;
import unnamed.TipProvider;

/**
 * Access goes through getInstance(); the class declares no constructor of its own, so the default
 * one is used.
 */
public class ProviderRouter {
    /**
     * Volatile so that the double-checked locking in getInstance shows other threads a fully
     * constructed instance rather than a partly initialised one.
     */
    private volatile static ProviderRouter instance;

    public static ProviderRouter getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Cache filled only by findProvider(String) after a navigation that did not throw; a null
     * result is stored too, so containsKey then returns that cached null and the route is not
     * navigated again.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    @Nullable
    public AppInitProvider getLaunchProvider() {
        // Returns the routed provider when one resolves, otherwise the do-nothing fallback below,
        // so the result is never actually null.
        AppInitProvider aProvider = (AppInitProvider) findProvider(StringDecoder.decode(""));
        if (aProvider != null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return aProvider;
        }
        //返回空实现
        AppInitProvider appInit;
        // Fallback whose init and onAppInit do nothing, so startup code can call both
        // unconditionally; a new fallback object is created on every call where the lookup yields
        // null.
        appInit = new AppInitProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void onAppInit(Context context) {
            }
        };

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return appInit;
    }

    @Nullable
    public AdProvider2 getAppModuleProvider() {
        // Same pattern as getLaunchProvider: the routed provider when found, else a do-nothing
        // fallback.
        AdProvider2 bProvider = (AdProvider2) findProvider(StringDecoder.decode(""));
        if (bProvider != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return bProvider;
        }
        //返回空实现
        AdProvider2 appModule;
        // Fallback whose init, setup and release have no effect, so callers can run the full setup
        // and release sequence without a resolved provider.
        appModule = new AdProvider2() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void setup(Context context, ActivityFilter activityFilter) {
            }

            @Override
            public void release() {
                int a = 10;
                while (a < 0) {
                }
            }

        };
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appModule;
    }

    @Nullable
    public FeatureProvider getFeatureProvider() {
        // No fallback here: when the path resolves to nothing, callers get null.
        FeatureProvider cProvider = (FeatureProvider) findProvider(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return cProvider;
    }


    /**
     * Three outcomes: an empty or null path returns null without touching the cache; a cached path
     * returns the stored value, which may be null; otherwise ARouter navigates once, the result is
     * cached, and an exception is printed and returns null without caching, so the next call tries
     * again.
     */
    public <T extends IProvider> T findProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (providers.containsKey(path)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return (T) providers.get(path);
        }

        T t = null;
        try {
            // The cast is unchecked, so a provider of the wrong type does not fail here but at the
            // caller's own cast.
            t = (T) ARouter.getInstance()
                    .build(path)
                    .navigation();
            // Stored even when navigation returned null, which turns every later lookup of this
            // path into a cache hit.
            providers.put(path, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return t;
    }


    public @Nullable
    ExtensionProvider getExtensionProvider() {
        // Like the getters below it, returns the lookup result unchanged, so callers must handle
        // null when the path does not resolve.
        ExtensionProvider extensionProvider = (ExtensionProvider) findProvider(StringDecoder.decode(""));
        int a = 10;
        while (a < 0) {
        }
        return extensionProvider;
    }

    public @Nullable
    TipProvider getTipProvider() {
        TipProvider tipProvider = (TipProvider) findProvider(StringDecoder.decode(""));
        int a = 10;
        while (a < 0) {
        }
        return tipProvider;
    }

    public @Nullable
    PluginProvider getPluginProvider() {
        PluginProvider pluginProvider = (PluginProvider) findProvider(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return pluginProvider;
    }

    public @Nullable
    DialogProvider getDialogProvider() {
        DialogProvider dialogProvider = (DialogProvider) findProvider(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return dialogProvider;
    }

    public @Nullable
    DeviceInfoService getDeviceInfoService() {
        // Returns null when nothing is registered; StatisticsTracker.init calls getPrdId on this
        // result directly.
        DeviceInfoService deviceInfoService = (DeviceInfoService) findProvider(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return deviceInfoService;
    }

    /**
     * 按接口类型查找宿主注册的服务，未注册时返回null
     */
    private <T extends IProvider> T findProvider(Class<T> type) {
        // Not cached in providers, so each call asks ARouter again; exceptions are printed and
        // turned into null.
        try {
            return ARouter.getInstance().navigation(type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Never returns null: without a registered KnProvider, every string getter of the fallback
     * returns an empty string, getNetMode returns 1, and init does nothing.
     */
    public KnProvider getKnProvider() {
        KnProvider knProvider = findProvider(KnProvider.class);
        if (knProvider != null) {
            return knProvider;
        }
        //返回空实现
        return new KnProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public String getPrdId() {
                return "";
            }

            @Override
            public String getChannel() {
                return "";
            }

            @Override
            public String getActivityChannel() {
                return "";
            }

            @Override
            public String getOaid() {
                return "";
            }

            @Override
            public String getAppSource() {
                return "";
            }

            @Override
            public String getStoreChannel() {
                return "";
            }

            @Override
            public String getStoreChannelVersion() {
                return "";
            }

            @Override
            public String getLaunchSource() {
                return "";
            }

            @Override
            public int getNetMode() {
                return 1;
            }

            @Override
            public String getMainHost() {
                return "";
            }

            @Override
            public String getMainTestHost() {
                return "";
            }

            @Override
            public String getApiHost() {
                return "";
            }

            @Override
            public String getApiTestHost() {
                return "";
            }

            @Override
            public String getDefaultHost() {
                return "";
            }

            @Override
            public String getAlternateHost() {
                return "";
            }

            @Override
            public String getDefaultNetOperator() {
                return "";
            }

            @Override
            public String getAlternateNetOperator() {
                return "";
            }

            @Override
            public String getXiaomiAppId() {
                return "";
            }

            @Override
            public String getXiaomiAppKey() {
                return "";
            }

            @Override
            public String getOppoAppKey() {
                return "";
            }

            @Override
            public String getOppoAppSecret() {
                return "";
            }

            @Override
            public String getMeizuAppId() {
                return "";
            }

            @Override
            public String getMeizuAppKey() {
                return "";
            }
        };
    }

    public FnProvider getFnProvider() {
        // Falls back to an implementation whose access id and key are empty strings when no
        // FnProvider is registered.
        FnProvider fnProvider = findProvider(FnProvider.class);
        if (fnProvider != null) {
            return fnProvider;
        }
        //返回空实现
        return new FnProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public String getAccessId() {
                return "";
            }

            @Override
            public String getAccessKey() {
                return "";
            }
        };
    }

    public PrefixProvider getPrefixProvider() {
        // Falls back to an implementation whose prefix is an empty string when no PrefixProvider
        // is registered.
        PrefixProvider prefixProvider = findProvider(PrefixProvider.class);
        if (prefixProvider != null) {
            return prefixProvider;
        }
        //返回空实现
        return new PrefixProvider() {
            @Override
            public void init(Context context) {
            }

            @Override
            public String getPrefix() {
                return "";
            }
        };
    }

    /**
     * Unlike the three getters above, there is no fallback; null is returned when no LnProvider is
     * registered.
     */
    public @Nullable
    LnProvider getLnProvider() {
        return findProvider(LnProvider.class);
    }
}
