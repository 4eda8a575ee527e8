/*
 * Process-wide lookup of ARouter services and fragments. findProvider resolves a service either by
 * interface type or by route path. It asks ARouter on the first request and keeps the result in
 * one shared map, so later calls return the same instance. The typed getters are thin wrappers
 * over findProvider, while the fragment getters navigate a route afresh on each call.
 * getFragmentProvider is the one getter that substitutes a do-nothing provider when the lookup
 * yields null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class ProviderRegistry {
    /**
     * Keyed by class name for type lookups and by route path for string lookups. Because both
     * share this map, a type lookup and a path lookup of the same service are cached under
     * separate keys.
     */
    private HashMap<String, IProvider> providers;

    public ProviderRegistry() {
        this.providers = new HashMap<>();
    }

    private static volatile ProviderRegistry instance = null;

    /**
     * 获取单例对象
     */
    public static ProviderRegistry getInstance() {
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (ProviderRegistry.class) {
                if (instance == null) {
                    instance = new ProviderRegistry();
                }
            }
        }
        return instance;
    }
    //=========================== fragment =============================

    public BaseFragment getPrimaryFragment() {
        // Not cached: each call navigates again and casts whatever ARouter returns to
        // BaseFragment.
        return (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    public BaseFragment getSecondaryFragment() {
        return (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    public BaseFragment getTertiaryFragment() {
        return (BaseFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
    }

    @NonNull
    public FragmentProvider getFragmentProvider() {
        // When the lookup succeeds, findProvider runs twice, and the second call is served from
        // the cache. When it fails, callers get a stub whose createFragment returns null, rather
        // than a null provider.
        if (findProvider(FragmentProvider.class) == null) {
            return new FragmentProvider() {
                @Override
                public BaseFragment createFragment(String style) {
                    return null;
                }

                @Override
                public void init(Context context) {
                }

                @Override
                public void setUp(Context context) {
                }
            };
        } else {
            return findProvider(FragmentProvider.class);
        }
    }

    @NonNull
    public ReportProvider getReportProvider() {
        return findProvider(ReportProvider.class);
    }

    @NonNull
    public PageProvider getPageProvider() {
        return findProvider(PageProvider.class);
    }

    @NonNull
    public AccountProvider getAccountProvider() {
        return findProvider(AccountProvider.class);
    }

    public AdProvider getAdProvider() {
        return findProvider(AdProvider.class);
    }

    public ConfigProvider getModuleConfig() {
        return findProvider(ConfigProvider.class);
    }

    public DialogProvider getDialogProvider() {
        return findProvider(DialogProvider.class);
    }

    /**
     * 路由路径是隐藏字符串，服务按接口类型从 ARouter 取得
     */
    public <T extends IProvider> T findProvider(Class<T> type) {
        // The cache key is the fully qualified interface name, so two interfaces with the same
        // simple name do not collide.
        String key = type.getName();
        if (providers.containsKey(key)) {
            return type.cast(providers.get(key));
        }
        T provider = null;
        try {
            provider = ARouter.getInstance().navigation(type);
            // Only non-null results are stored, so a failed type lookup is retried on the next
            // call. A thrown exception is printed and the method returns null.
            if (provider != null) {
                providers.put(key, provider);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }

    public <T extends IProvider> T findProvider(String provide) {
        if (TextUtils.isEmpty(provide)) {
            return null;
        }
        //检测本地缓存中是否已经有该实例
        if (providers.containsKey(provide)) {
            return (T) providers.get(provide);
        }
        IProvider provider = null;
        try {
            provider = (IProvider) ARouter.getInstance().build(provide).navigation();
            // Unlike the type lookup, a null navigation result is stored too, so containsKey stays
            // true and later calls return null without asking ARouter again. A result that is not
            // an IProvider throws at the cast, is caught, and is not stored. The cast to T is
            // unchecked here.
            providers.put(provide, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) provider;
    }
}
