/*
 * Builds one process-wide registry that maps ad-source keys to AdSource instances, using the
 * credentials in the SceneAdParams given to initInstance. The constructor tries every known
 * platform: a platform with all its credentials non-empty gets a source from the loader factory,
 * or a PlaceholderAdSource if the factory has none, and real sources are recorded by uppercase
 * name as enabled. Initialization then runs only when the attribution settings allow it.
 * registerConfiguredSources later adds platforms from the cached ad config that are not enabled
 * yet. initInstance must run before getInstance.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdSdkVersionRegistry;
import com.xm.ark.adcore.ad.loader.AdSdkVersionRegistry.AdSdkVersionInfo;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.ad.source.UmengSource;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

/**
 * 所有广告源注册管理类
 *
 */
public class AdSourceRegistry {

    /**
     * Set once by initInstance under the class lock; getInstance only reads it.
     */
    private static AdSourceRegistry instance;

    /**
     * The only keys initAllSources walks, so init is called just for sources stored under these
     * keys and never for other registered sources.
     */
    private final String[] sourceKeys;
    /**
     * Keyed by the platform string for sources stored by storeSource, but by getSourceType() for
     * reflectively built ones, so the two kinds may use different keys for the same platform.
     */
    private Map<String, AdSource> sources;
    /**
     * Set at the end of initAllSources so later calls return at once.
     */
    private boolean initialized = false;

    /**
     * Supplies the credentials that registerSources checks; initialization uses
     * AdCoreSdk.getSceneParams() instead.
     */
    private SceneAdParams params;

    // 用于记录已启用的广告源（大写）
    private Set<String> enabledSourceNames;

    // 广告源类映射表（用于根据配置动态创建实例）
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * sourceKeys and enabledSourceNames are set before registerSources because registration adds
     * to the set and may call initAllSources, which reads sourceKeys.
     */
    private AdSourceRegistry(SceneAdParams params) {
        this.sourceKeys = new String[]{
                StringDecoder.decode("")
        };
        this.params = params;
        enabledSourceNames = new HashSet<>();
        // 注册所有广告源
        registerSources();
    }

    /**
     * Clears any existing map rather than replacing it, then registers each platform in turn;
     * calls with two credentials need both to be non-empty.
     */
    private void registerSources() {
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear(); // 防止重复注册
        }

        // 注册：根据参数判断是否启用
        registerIfValid(StringDecoder.decode(""), params.getGdtAppId());
        registerIfValid(StringDecoder.decode(""), params.getCsjAppId());
        registerIfValid(StringDecoder.decode(""), params.getCsjMediationAppId());
        registerIfValid(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerIfValid(StringDecoder.decode(""), params.getTongWanAppKey());
        registerIfValid(StringDecoder.decode(""), params.getAdTalkAppKey());
        registerIfValid(StringDecoder.decode(""), params.getKuaiShouAppId());
        registerIfValid(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        registerIfValid(StringDecoder.decode(""), params.getPlbAppKey());
        registerIfValid(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        registerIfValid(StringDecoder.decode(""), params.getHongYiAppId());
        registerIfValid(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        registerIfValid(StringDecoder.decode(""), params.getOneWayAppId());
        registerIfValid(StringDecoder.decode(""), params.getTuiaAppKey());
        registerIfValid(StringDecoder.decode(""), params.getBaiduAppId());
        registerIfValid(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        registerIfValid(StringDecoder.decode(""), params.getKleinAppId());
        registerIfValid(StringDecoder.decode(""), params.getMustangAppId());
        registerIfValid(StringDecoder.decode(""), params.getInmobiAppId());
        registerIfValid(StringDecoder.decode(""), params.getBingomobiAppId());
        registerIfValid(StringDecoder.decode(""), params.getIqiyiAppId());
        // This call and the ones at 92 and 93 pass a fixed decoded value instead of a params
        // getter, so whether they register does not depend on the caller's params.
        registerIfValid(StringDecoder.decode(""), StringDecoder.decode(""));
        registerIfValid(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // Unlike the calls around it, this one has no credential check: the class is instantiated
        // reflectively and stored under its own getSourceType().
        registerSourceClass(StringDecoder.decode(""), UmengSource.class);
        registerIfValid(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());
        registerIfValid(StringDecoder.decode(""), params.getOppoAppId());
        registerIfValid(StringDecoder.decode(""), params.getVivoAppId());
        registerIfValid(StringDecoder.decode(""), StringDecoder.decode(""));
        registerIfValid(StringDecoder.decode(""), StringDecoder.decode(""));
        registerIfValid(StringDecoder.decode(""), params.getTuiaAppId());

        // 满足条件时才启动 SDK 初始化
        if (shouldInitAutomatically()) {
            // Runs after every platform is stored, so initAllSources can find the sources for its
            // keys.
            initAllSources();
        }
    }

    /*
     * 判断是否应自动初始化广告 SDK
     *
     * 启用内部归因且为自然量用户时，不初始化广告
     */
    private boolean shouldInitAutomatically() {
        // Reads the global scene params, not this.params; with none set there is nothing to hand
        // to init, so automatic init is skipped.
        if (AdCoreSdk.getSceneParams() == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        // 判断是否启用了内部归因
        if (AdCoreSdk.getSceneParams().isEnableInnerAttribution()) {
            // 判断设备激活归因结果
            if (DeviceActivateManager.getInstance().isNatureChannel()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false; // 自然量用户，不初始化广告
            } else {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }

        // 未启用内部归因则根据 forceNatureUser 决定是否初始化
        boolean shouldInit = !AdCoreSdk.getSceneParams().isForceNatureUser();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // With inner attribution off, forceNatureUser decides: true gives false here, false gives
        // true. With it on, only a device not counted as nature channel returns true.
        return shouldInit;
    }

    /**
     * If newInstance fails, the stack trace is printed and nothing is stored or enabled; platform
     * is only used for the uppercase enabled name.
     */
    private void registerSourceClass(String platform, Class<? extends AdSource> adSourceClass) {
        AdSource source = null;
        try {
            source = adSourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            sources.put(source.getSourceType(), source);
            enabledSourceNames.add(platform.toUpperCase());
        }
    }

    /**
     * A null or zero-length array counts as empty, so a platform given no credentials never
     * registers; TextUtils.isEmpty treats both null and "" as empty.
     */
    private boolean hasEmptyValue(String... values) {
        if (values == null || values.length == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        boolean hasEmpty = false;
        // Stops at the first empty value, so ("id", "") returns true and ("id", "key") returns
        // false.
        for (String v : values) {
            if (TextUtils.isEmpty(v)) {
                hasEmpty = true;
                break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasEmpty;
    }

    // 调试模式下校验已安装的广告 SDK 版本不低于要求版本
    private boolean isVersionSupported(String sourceType) {
        // The check runs only in debug builds. A source with no installed version recorded passes.
        // Installed code 3 against required 5 throws, stopping registration; otherwise the result
        // is true.
        if (AdCoreSdk.isDebug()) {
            AdSdkVersionInfo installed = AdSdkVersionRegistry.getInstalledVersion(sourceType);
            AdSdkVersionInfo required = AdSdkVersionRegistry.getRequiredVersion(sourceType);
            if (installed != null && installed.getVersionCode() < required.getVersionCode()) {
                RuntimeException e = new RuntimeException(StringDecoder.decode("") + sourceType
                        + StringDecoder.decode("") + required.getVersionName());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * Checks credentials first, then stores a source, then marks it enabled. Returns true only
     * when a real, non-placeholder source was stored.
     */
    private boolean registerIfValid(String platform, String... values) {
        if (hasEmptyValue(values)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // storeSource puts a source into the map even when it returns false, so a placeholder
        // stays reachable through getSource but is never added to the enabled set.
        boolean registered = storeSource(platform);
        if (registered) {
            // isVersionSupported either returns true or throws, so a stored real source is always
            // marked enabled unless the debug check throws.
            if (isVersionSupported(platform)) {
                enabledSourceNames.add(platform.toUpperCase());
            }
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return true;
        }
        return false;

    }

    /**
     * The placeholder is still stored so lookups find an object. The false result only tells
     * registerIfValid not to mark the platform enabled.
     */
    private boolean storeSource(String platform) {
        AdSource source = createSource(platform);
        sources.put(platform, source);
        if (!(source instanceof PlaceholderAdSource)) {
            return true;
        }
        for (int i = 0; i < 10; i++) {
        }
        return false;
    }

    /**
     * Throws when initInstance has not run, so callers must create the registry first.
     */
    public static AdSourceRegistry getInstance() {
        if (instance == null) {
            RuntimeException e = new RuntimeException(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * 创建单例，已存在时直接返回
     *
     * @param params 广告平台所需参数实体
     */
    public static AdSourceRegistry initInstance(SceneAdParams params) {
        // Double-checked locking keeps construction to one thread; params passed after the first
        // successful call are ignored and the existing instance is returned.
        if (instance == null) {
            synchronized (AdSourceRegistry.class) {
                if (instance == null) {
                    instance = new AdSourceRegistry(params);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 获取广告源实例
     *
     * @param sourceType 广告源类型
     * @return AdSource 实例（可能是 PlaceholderAdSource），未注册时为 null
     */
    public AdSource getSource(String sourceType) {
        // An exact, case-sensitive map lookup; it gives null only for keys never stored, and a
        // placeholder for platforms the factory could not build.
        AdSource source = sources.get(sourceType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }

    /**
     * 创建广告源实例
     *
     * @param sourceType 广告源类型
     * @return AdSource 实例
     */
    public AdSource createSource(String sourceType) {
        // The factory gives null when it cannot build a source for the type; the fallback below
        // means this method never returns null.
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        if (adSource != null) {
            StringDecoder.decode("");
            String message1 = StringDecoder.decode("") + sourceType;
        } else {
            String message1 = StringDecoder.decode("");
            String message2 = StringDecoder.decode("") + sourceType + StringDecoder.decode("") + sourceType
                    + StringDecoder.decode("") + sourceType
                    + StringDecoder.decode("");
            adSource = new PlaceholderAdSource(sourceType);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSource;
    }

    public void registerConfiguredSources() {
        // Uses sources and enabledSourceNames, so it must run after initInstance. Sources added
        // here are not initialized, because initAllSources only covers sourceKeys and runs once.
        Map<String, AdSourceIDConfig> configExtMap = AdConfigCache.getAdSourceIdConfigs();

        for (String platform : configExtMap.keySet()) {
            // 如果 enabledSourceNames 中已存在或配置为空，则跳过
            AdSourceIDConfig config = configExtMap.get(platform);

            // Enabled names are stored uppercased, so this skip matches only when the config key
            // is already uppercase.
            if (enabledSourceNames.contains(platform) || config == null) {
                String message5 = StringDecoder.decode("");
                String message6 = StringDecoder.decode("") + platform
                        + StringDecoder.decode("");
                continue;
            }
            // 将 appId, appKey, appSecret 构建成字符串数组
            List<String> values = new ArrayList<>();
            // Only non-empty fields are kept. For appId "a", appKey "" and appSecret "s" the array
            // is ["a", "s"], which passes hasEmptyValue; with all three empty the zero-length
            // array is rejected.
            if (!TextUtils.isEmpty(config.appId)) {
                values.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                values.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                values.add(config.appSecret);
            }
            // 转换为数组
            String[] valueArray = values.toArray(new String[0]);
            if (AdCoreSdk.isDebug()) {
                String message7 = StringDecoder.decode("");
                String message8 = StringDecoder.decode("") + platform + " " + config.toString();
                String message9 = StringDecoder.decode("");
                String message10 = StringDecoder.decode("") + platform + " " + Arrays.toString(valueArray);
            }

            // 判断是否存在对应的广告源类
            if (sourceClasses.containsKey(platform)) {
                String message11 = StringDecoder.decode("");
                String message12 = StringDecoder.decode("");
                // Registers under config.platform, not the map key used for the checks above.
                instantiateSource(config.platform, valueArray);
            } else {
                String message13 = StringDecoder.decode("");
                String message14 = StringDecoder.decode("");
                // Goes through createSource, so an unknown platform ends up stored as a
                // placeholder and is not enabled.
                registerIfValid(config.platform, valueArray);    // 内部通过 createSource 创建广告源
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void instantiateSource(String platform, String... values) {
        // A platform with no class entry is a precondition failure and throws
        // IllegalArgumentException instead of falling back to createSource.
        Class<? extends AdSource> sourceClass = sourceClasses.get(platform);
        if (sourceClass == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
        // 注册前校验参数，如果参数缺失，不进行注册
        if (hasEmptyValue(values)) {
            String message15 = StringDecoder.decode("") + sourceClass.getSimpleName()
                    + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        AdSource source = null;
        try {
            // The credential values are only checked; they are not passed to the new instance,
            // which is built with its no-arg constructor.
            source = sourceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            String message17 = sourceClass.getSimpleName() + StringDecoder.decode("");
        }
        if (source != null) {
            // Stored under getSourceType() and enabled under the uppercased platform, so the map
            // key and the enabled name can differ.
            sources.put(source.getSourceType(), source);
            enabledSourceNames.add(platform.toUpperCase());
            String message19 = StringDecoder.decode("") + source.getClass().getSimpleName();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 初始化 sourceKeys 中的广告源（幂等）
     */
    public void initAllSources() {
        // Makes repeated calls cheap; the flag is checked and set outside any lock.
        if (initialized) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        for (String key : sourceKeys) {
            AdSource source = getSource(key);
            if (source != null && !source.isReady()) {
                // Locks on the key string object and checks isReady again, so two threads holding
                // the same key object call init once.
                synchronized (key) {
                    if (!source.isReady()) {  // 再次检查，防止多线程竞争
                        source.init(AdCoreSdk.getApplication(), AdCoreSdk.getSceneParams());
                    }
                }
            }
        }

        // Set even when some keys had no source or were skipped, so those keys are not retried by
        // later calls.
        initialized = true;
        for (int i = 0; i < 10; i++) {
        }
    }
}
