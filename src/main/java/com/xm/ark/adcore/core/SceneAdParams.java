/*
 * Carries the configuration handed to the ad core: per-source app ids, keys and secrets, app
 * identity, channels, privacy settings, feature switches, and callback or class hooks. Instances
 * come from the nested Builder, whose build() fills a fixed set of unset options from the private
 * static default methods and then calls the package-private constructor; toBuilder() copies an
 * instance back into a fresh Builder. Most getters return the stored field, but many id and key
 * getters go through get(), which lets a non-empty value from AdConfigCache's per-source config
 * replace the stored one on each read. A few setters, and setAppKeysByAdSource writing into the
 * shared key map, change an instance after it is built.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import unnamed.CompletionCallback;
import unnamed.EventCallback;
import unnamed.Predicate;
import unnamed.PrejudgeListener;
import unnamed.ResultListener3;

public class SceneAdParams {

    /**
     * Index values understood by get(): 0 selects AdSourceIDConfig.appId, 1 selects appKey and 2
     * selects appSecret. get() also treats -1 as "skip the cache", and any other number leaves the
     * chosen config value null, so the stored default is returned.
     */
    public static final int APP_ID = 0;
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;
    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * Resolved by build(): 1 when setNetMode was never called, otherwise the exact int passed,
     * including 0, because build() tests netModeSet rather than the value.
     */
    private int netMode;
    private boolean isDebug;
    /**
     * Returned as stored by its getter with no cache lookup, like csjMediationAppId, ymNovelAppId,
     * dianjoyAppId and the uMi pair; what the builder held is what callers read.
     */
    private String xiaomiAppId;
    /**
     * For gdtAppId, csjAppId, baiduAppId and the other fields whose getters call get(), the stored
     * value is only a fallback: a non-empty entry in the cached source config wins at read time,
     * so changing these fields has no visible effect while the cache supplies that slot.
     */
    private String gdtAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String ymNovelAppId;
    private String baiduAppId;
    private String uMiAppId;
    private String uMiAppSecret;
    private String dianjoyAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    /**
     * Returned unchanged by getPrdid(); getMustangAppId() does not read this field and asks
     * AdCoreSdk.getPrdid() instead.
     */
    private String prdid;
    private String policyPageUrl;
    private String agreementPageUrl;
    /**
     * Has a public setter after build, so it can change during the instance's life; a value read
     * earlier through getChannel() is not updated when setChannel runs later.
     */
    private String channel;
    /**
     * Also replaceable after build through setActivityChannel; getActivityChannel reads the field
     * each time, so it returns the latest assignment.
     */
    private String activityChannel;
    /**
     * Replaceable after build through setUserIdentify; null when the builder never set it, as no
     * default method exists for it.
     */
    private String userIdentify;
    private String appName;
    private String appPackageName;
    private String appVersion;
    /**
     * No default method backs these two codes, so an unset builder leaves both at 0.
     */
    private int appVersionCode;
    private int appPversionCode;
    private String wxAppId;
    private String wxSecret;
    private String bQGameAppid;
    private String bQGameAppHost;
    private String rewardUnit;
    /**
     * Handlers and listeners from here down are stored by reference and returned as is; each is
     * null unless its builder setter was called, and nothing in this class invokes them.
     */
    private AdCoreSdk.ActionCallback gotoLoginHandler;
    private RequestHeaderHandler requestHeaderHandler;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String bingomobiAppId;
    private String tuiaAppId;
    private String tuiaAppKey;
    private String tuiaAppSecret;
    private String tongWanAppKey;
    private String kuaiShouAppId;
    private String kuaiShouAppKey;
    private String kuaiShouAppWebKey;
    private String hongYiAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String adTalkAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String kleinAppId;
    private String plbAppKey;
    private String umAppKey;
    private String umAppSecret;
    private String inmobiAppId;
    private String iqiyiAppId;
    private String mobtechAppKey;
    private String mobtechAppSecret;
    /**
     * Plain booleans such as needInitOaid, specialHuaweiOaid, needRequestIMEI and enableInnerTrack
     * have no Set flag or default method, so an unset builder yields false.
     */
    private boolean needInitOaid;
    private boolean specialHuaweiOaid;
    /**
     * Resolved by build(): a decoded constant from defaultYingyongbaoChannel when never set,
     * otherwise the value passed, null included, because build() checks yingyongbaoChannelSet and
     * not whether the string is null.
     */
    private String yingyongbaoChannel;
    private String xiaomiChannel;
    /**
     * The list passed to the builder is kept by reference, not copied; null when never set, and
     * later edits to that list by its owner show through the getter.
     */
    private List<String> forbiddenOaidChannels;
    private List<String> privacyDelayCallbackChannels;
    private boolean needRequestIMEI;
    private boolean enableInnerTrack;
    private String mustangAppKey;
    private String mustangSecurityKey;
    private String oppoAppId;
    private String vivoAppId;
    private String SplashSlogan;
    /**
     * 是否启用内部归因
     */
    private boolean enableInnerAttribution;
    /**
     * 是否启用基于经纬度的归因
     */
    private boolean enableLocationAttribution;
    /**
     * Defaults to false through defaultForceNatureUser when the builder never calls
     * setForceNatureUser.
     */
    private boolean forceNatureUser;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    /**
     * Still stored, defaulted to false by defaultUseTTCustomImei and copied by toBuilder, so
     * removing it means touching the constructor, build() and toBuilder together.
     */
    @Deprecated
    private boolean useTTCustomImei;
    private String notificationContent;
    /**
     * One of the options whose unset default is true, so only an explicit
     * setCanShowNotification(false) turns it off.
     */
    private boolean canShowNotification;
    private String shuMengAppKey;
    private String shumeiAppId;
    private String csjGameAppId;
    private String csjGameMinimumAdId;
    private RemoteViews notificationContentView;
    private boolean useLocalAndroid;
    private boolean canWriteLogFile;
    /**
     * -1 when setMaxAdCacheMinute was never called; any int passed, negative or zero, is stored
     * without range checks.
     */
    private int maxAdCacheMinute;
    /**
     * false unless setSupportGroupPackages(true) was called; an explicit false and the default end
     * in the same value.
     */
    private boolean supportGroupPackages;
    private boolean enableProductId;
    private String listenUsageTimeActivityFullName;
    private boolean enableAidRiskManagement;
    /**
     * Stored as a whole int with no Set flag, so an unset builder gives 0 and each setFlags call
     * replaces the previous value rather than combining bits.
     */
    private int flags;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
    private Supplier<String> currentStepHandle;
    private ResultCallback<Boolean> auditModeHandler;
    private ResultListener3 shumengInitListener;
    private EventCallback aidListener;
    private CompletionCallback privacyPolicyListener;
    private Class<? extends Activity> mainActivityClass;
    private Class<? extends Predicate<Runnable>> launchPageChecker;
    private PrejudgeListener customAttributionController;
    private String companyName;
    private String privacyCategory;
    /**
     * Array kept by reference; null by default through defaultLogConfig, and callers that edit the
     * returned array edit this instance's copy too.
     */
    private LogConfigE[] logConfig;
    private boolean enableAdClickStatisticsInstall;
    /**
     * 0 by default, which equals Java's value for an unset int, so privacyModeSet only matters if
     * defaultPrivacyMode is changed.
     */
    private int privacyMode;
    private List<String> privacyActivityChannel;
    private int privacyDialogStyle;
    private ParamsEncoder extraRewardParamCreator;
    /**
     * Resolved to true when setExistsLoginModule was never called, since defaultExistsLoginModule
     * returns false | true.
     */
    private boolean existsLoginModule;
    /**
     * Maps an ad source type id to its list of keys; a fresh HashMap per build() when unset,
     * otherwise the very map handed to setMAppKeys, which setAppKeysByAdSource then writes into.
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * Used by build() only when setMAppKeys was never called; it creates a new HashMap each time,
     * so two instances built from unset builders never share a key map.
     */
    private static Map<String, List<String>> defaultMAppKeys() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return new HashMap<>();
    }

    /**
     * Fallback for supportGroupPackages: build() uses false only when setSupportGroupPackages was
     * never called.
     */
    private static boolean defaultSupportGroupPackages() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return false;
    }

    /**
     * Fallback for netMode: build() uses 1 only when netModeSet is false, so setNetMode(0) still
     * produces 0.
     */
    private static int defaultNetMode() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return 1;
    }

    /**
     * Fallback for yingyongbaoChannel; the value comes from StringDecoder.decode on each call, so
     * each build() that needs it decodes it again rather than sharing a stored literal.
     */
    private static String defaultYingyongbaoChannel() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return StringDecoder.decode("");
    }

    /**
     * Fallback for forceNatureUser when setForceNatureUser was never called: false.
     */
    private static boolean defaultForceNatureUser() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return false;
    }

    /**
     * false | true evaluates to true, so an instance reports a login module present unless
     * setExistsLoginModule(false) was called explicitly.
     */
    private static boolean defaultExistsLoginModule() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return false | true;
    }

    /**
     * Fallback for enableProductId when unset: false, matching what an explicit
     * setEnableProductId(false) would give.
     */
    private static boolean defaultEnableProductId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return false;
    }

    /**
     * One of three defaults here that return true, beside canShowNotification and
     * existsLoginModule; turning inner attribution off needs an explicit
     * setEnableInnerAttribution(false).
     */
    private static boolean defaultEnableInnerAttribution() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return true;
    }

    /**
     * Fallback for enableAidRiskManagement when setEnableAidRiskManagement was never called:
     * false.
     */
    private static boolean defaultEnableAidRiskManagement() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return false;
    }

    /**
     * Fallback for canWriteLogFile when unset: false, so log file writing stays off unless
     * requested through the builder.
     */
    private static boolean defaultCanWriteLogFile() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return false;
    }

    /**
     * Fallback for maxAdCacheMinute: -1 when setMaxAdCacheMinute was never called; explicit values
     * are never replaced by this.
     */
    private static int defaultMaxAdCacheMinute() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return -1;
    }

    /**
     * Fallback for canShowNotification: true, which is why the builder needs
     * canShowNotificationSet to keep an explicit false.
     */
    private static boolean defaultCanShowNotification() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return true;
    }

    /**
     * Fallback for privacyMode when setPrivacyMode was never called: 0.
     */
    private static int defaultPrivacyMode() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return 0;
    }

    /**
     * Fallback for xiaomiChannel when setXiaomiChannel was never called, decoded on each call in
     * the same way as the yingyongbao fallback.
     */
    private static String defaultXiaomiChannel() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return StringDecoder.decode("");
    }

    /**
     * Package-private so instances come from Builder.build(). It stores each argument as given,
     * with no copying, validation or defaulting; defaults are resolved earlier in build(). The
     * parameter order must match the positional call in build() exactly, and since many neighbours
     * share a type (String, boolean), a swapped pair still compiles and silently puts values in
     * the wrong fields.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId,
                  String csjAppId, String csjMediationAppId,
                  String ymNovelAppId, String baiduAppId,
                  String uMiAppId, String uMiAppSecret,
                  String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
                  String policyPageUrl, String agreementPageUrl,
                  String channel, String activityChannel, String userIdentify,
                  String appName, String appPackageName, String appVersion,
                  int appVersionCode, int appPversionCode,
                  String wxAppId, String wxSecret,
                  String bQGameAppid, String bQGameAppHost,
                  String rewardUnit, AdCoreSdk.ActionCallback gotoLoginHandler,
                  RequestHeaderHandler requestHeaderHandler,
                  String mobvistaAppId, String mobvistaAppKey,
                  String bingomobiAppId,
                  String tuiaAppId, String tuiaAppKey, String tuiaAppSecret,
                  String tongWanAppKey,
                  String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
                  String hongYiAppId,
                  String sigmobAppId, String sigmobAppKey,
                  String adTalkAppKey, String vloveplayerAppId, String vloveplayerApiKey,
                  String kleinAppId,
                  String plbAppKey,
                  String umAppKey, String umAppSecret,
                  String inmobiAppId,
                  String iqiyiAppId,
                  String mobtechAppKey, String mobtechAppSecret,
                  boolean needInitOaid,
                  boolean specialHuaweiOaid,
                  String yingyongbaoChannel, String xiaomiChannel,
                  List<String> forbiddenOaidChannels,
                  List<String> privacyDelayCallbackChannels,
                  boolean needRequestIMEI,
                  boolean enableInnerTrack,
                  String mustangAppKey, String mustangSecurityKey,
                  String oppoAppId, String vivoAppId, String splashSlogan,
                  boolean enableInnerAttribution,
                  boolean enableLocationAttribution,
                  boolean forceNatureUser,
                  String wangMaiAppKey,
                  String wangMaiApptoken,
                  boolean useTTCustomImei,
                  String notificationContent,
                  boolean canShowNotification,
                  String shuMengAppKey,
                  String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId,
                  RemoteViews notificationContentView,
                  boolean useLocalAndroid,
                  boolean canWriteLogFile,
                  int maxAdCacheMinute,
                  boolean supportGroupPackages,
                  boolean enableProductId,
                  String listenUsageTimeActivityFullName,
                  boolean enableAidRiskManagement,
                  int flags,
                  Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
                  Class<? extends IBeforeLogoutHint> beforeLogoutHint,
                  Supplier<String> currentStepHandle,
                  ResultCallback<Boolean> auditModeHandler,
                  ResultListener3 shumengInitListener, EventCallback aidListener,
                  CompletionCallback privacyPolicyListener,
                  Class<? extends Activity> mainActivityClass,
                  Class<? extends Predicate<Runnable>> launchPageChecker,
                  PrejudgeListener customAttributionController,
                  String companyName, String privacyCategory, LogConfigE[] logConfig,
                  boolean enableAdClickStatisticsInstall,
                  int privacyMode,
                  List<String> privacyActivityChannel,
                  int privacyDialogStyle,
                  ParamsEncoder extraRewardParamCreator,
                  boolean existsLoginModule,
                  Map<String, List<String>> mAppKeys) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersionCode = appVersionCode;
        this.appVersion = appVersion;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;

        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;

        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;

        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;

        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;

        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The field name starts with a capital letter, so it differs from the lowercase parameter
        // and needs no this. qualifier.
        SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;


        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.aidListener = aidListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        // The builder's map object itself, not a copy; puts made through setAppKeysByAdSource are
        // seen by the builder that built this instance and by any builder from toBuilder().
        this.mAppKeys = mAppKeys;
    }

    // Prefers a non-empty value configured for the ad source; otherwise returns the given default.
    private String get(String defaultValue, String sourceName, int index) {
        // -1 skips the cache entirely and hands back the default untouched.
        if (index == -1) {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return defaultValue;
        }

        // The cache is consulted on every call rather than once at build time, so a getter backed
        // by get() follows whatever configs the cache holds at the moment of the read.
        Map<String, AdSourceIDConfig> map = AdConfigCache.getAdSourceIdConfigs();
        // The lookup uses the upper-cased source name, so only cache entries keyed in upper case
        // can match; toUpperCase() here follows the device's default locale.
        String key = sourceName.toUpperCase();
        // containsKey followed by the null check means a key mapped to null is handled like a
        // missing source and falls through to the default.
        if (map.containsKey(key)) {
            AdSourceIDConfig adSourceIDConfig = map.get(key);
            if (null != adSourceIDConfig) {
                String configId;
                // Selects one slot of the cached config by index; any index outside 0 to 2 leaves
                // configId null, which TextUtils.isEmpty rejects below.
                switch (index) {
                    case APP_ID:
                        configId = adSourceIDConfig.appId;
                        break;
                    case APP_KEY:
                        configId = adSourceIDConfig.appKey;
                        break;
                    case APP_SECRET:
                        configId = adSourceIDConfig.appSecret;
                        break;
                    default:
                        configId = null;
                        break;
                }

                // TextUtils.isEmpty treats null and empty the same, so an empty cached slot never
                // masks the stored value. Example: stored "abc", index APP_KEY and cached appKey
                // "k9" returns "k9"; the same call with an empty cached appKey returns "abc".
                if (!TextUtils.isEmpty(configId)) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + sourceName + StringDecoder.decode("") + configId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
                    return configId;
                }
            }
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + sourceName + StringDecoder.decode("") + defaultValue;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Reached when the source has no cache entry, its entry is null, or the selected slot is
        // null or empty; the stored field, possibly null, is returned as is.
        return defaultValue;
    }

    /**
     * Public entry point to the builder; the new Builder has every Set flag false, so build() on
     * it applies every default method.
     */
    public static Builder builder() {
for (int pos = 0; pos < 10; pos++) {}
        return new Builder();
    }

    /**
     * Reads the field on each call, so a value set by setActivityChannel after build is what
     * callers get.
     */
    public String getActivityChannel() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return this.activityChannel;
    }

    /**
     * No cache override: the builder's xiaomiAppId is returned exactly.
     */
    public String getXiaomiAppId() {
for (int pos = 0; pos < 10; pos++) {}
        return xiaomiAppId;
    }

    public String getGdtAppId() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // The decoded source name selects the cached config, and its appId replaces gdtAppId when
        // non-empty; otherwise gdtAppId, which may be null, is returned.
        return get(gdtAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjAppId() {
for (int pos = 0; pos < 10; pos++) {}
        // Same override rule through the appId slot; getCsjMediationAppId below does not take part
        // in it.
        return get(csjAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjMediationAppId() {
        // Direct read with no cache lookup, so only the builder value counts.
        return this.csjMediationAppId;
    }

    public String getUMiAppId() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // Both uMi values bypass get(), so the cache cannot override them.
        return uMiAppId;
    }

    public String getUMiAppSecret() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return uMiAppSecret;
    }

    public String getYmNovelAppId() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Direct read; null unless setYmNovelAppId was called.
        return ymNovelAppId;
    }

    public String getBaiduAppId() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Cached appId for this source wins when non-empty, else the stored baiduAppId.
        return get(baiduAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getOneWayAppId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Override through the appId slot of the decoded source's cached config.
        return get(oneWayAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getDianjoyAppId() {
for (int pos = 0; pos < 10; pos++) {}
        // Direct read without cache override.
        return dianjoyAppId;
    }

    public String getMercuryMediaId() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Reads the appId slot for this source; getMercuryMediaKey reads the appKey slot of the
        // same entry.
        return get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
    }

    public String getMercuryMediaKey() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // Id and key are overridden independently: a cached entry with only appId filled changes
        // getMercuryMediaId but leaves this method returning the stored mercuryMediaKey.
        return get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getPrdid() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Returned as stored; getMustangAppId does not use this value.
        return prdid;
    }

    public String getPolicyPageUrl() {
for (int pos = 0; pos < 10; pos++) {}
        // Both page addresses are returned as stored, null when the builder never set them.
        return policyPageUrl;
    }

    public String getAgreementPageUrl() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return agreementPageUrl;
    }

    public String getChannel() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Reads the field each time; setChannel can replace it after build.
        return channel;
    }

    public String getUserIdentify() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Reads the field each time; setUserIdentify can replace it after build.
        return userIdentify;
    }

    public String getAppName() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // App identity values are returned as stored, with no default and no cache lookup.
        return appName;
    }

    public String getAppPackageName() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return appPackageName;
    }

    public String getAppVersion() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        return appVersion;
    }

    public String getWxAppId() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return wxAppId;
    }

    public String getWxSecret() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Returned as stored, like the other wx value, with no override from the cache.
        return wxSecret;
    }

    public String getBQGameAppid() {
for (int pos = 0; pos < 10; pos++) {}
        return bQGameAppid;
    }

    public String getBQGameAppHost() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        return bQGameAppHost;
    }

    public String getRewardUnit() {
for (int pos = 0; pos < 10; pos++) {}
        // Null unless the builder received a value; no default applies.
        return rewardUnit;
    }

    public AdCoreSdk.ActionCallback getGotoLoginHandler() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Null unless setGotoLoginHandler was called; the handler is returned, not invoked.
        return gotoLoginHandler;
    }

    public int getAppVersionCode() {
for (int pos = 0; pos < 10; pos++) {}
        // 0 when never set, as the builder has no flag or default for it.
        return appVersionCode;
    }

    public int getAppPversionCode() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return appPversionCode;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Returned by reference; null unless setRequestHeaderHandler was called.
        return requestHeaderHandler;
    }

    public String getMobvistaAppId() {
for (int pos = 0; pos < 10; pos++) {}
        // Override through the appId slot; getMobvistaAppKey reads the appKey slot of the same
        // cached entry.
        return get(mobvistaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getMobvistaAppKey() {
for (int pos = 0; pos < 10; pos++) {}
        // A non-empty cached appKey for this source replaces mobvistaAppKey.
        return get(mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getBingomobiAppId() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Override through the appId slot of the cached config.
        return get(bingomobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Reads the appId slot for this source.
        return get(tuiaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppKey() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Reads the appKey slot of the same cached entry as getTuiaAppId.
        return get(tuiaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getTuiaAppSecret() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Together with getTuiaAppId and getTuiaAppKey this reads all three slots of one cached
        // config; no other source here is read through every index.
        return get(tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    public String getTongWanAppKey() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // The override comes from the cached config's appId slot, not its appKey slot, despite the
        // method reading a key field.
        return get(tongWanAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getkuaiShouAppKey() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Override through the appKey slot for this source.
        return get(kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getkuaiShouAppWebKey() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // Unlike the kuaiShou id and key, the web key skips get(), so the cache cannot replace it.
        return kuaiShouAppWebKey;
    }

    public String getKuaiShouAppId() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Override through the appId slot for this source.
        return get(kuaiShouAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getHongYiAppId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // A non-empty cached appId replaces the stored hongYiAppId.
        return get(hongYiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getSigmobAppId() {
for (int pos = 0; pos < 10; pos++) {}
        // Reads the appId slot; getSigmobAppKey reads appKey from the same entry.
        return get(sigmobAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getSigmobAppKey() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // Override through the appKey slot for this source.
        return get(sigmobAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getAdTalkAppKey() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // The override comes from the appId slot of the cached config for this source.
        return get(adTalkAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerAppId() {
for (int pos = 0; pos < 10; pos++) {}
        // Reads the appId slot for this source.
        return get(vloveplayerAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerApiKey() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Reads the appKey slot of the same cached entry as getVloveplayerAppId.
        return get(vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getKleinAppId() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Override through the appId slot for this source.
        return get(kleinAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getPlbAppKey() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // The override comes from the appId slot of the cached config for this source.
        return get(plbAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppKey() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // The key is drawn from the cached appId slot and the secret from the appKey slot, so one
        // cached entry supplies both values through those two slots.
        return get(umAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppSecret() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // Uses index APP_KEY for the secret, pairing with getUmAppKey's use of APP_ID on the same
        // source.
        return get(umAppSecret, StringDecoder.decode(""), APP_KEY);
    }

    public String getInmobiAppId() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Override through the appId slot for this source.
        return get(inmobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getIqiyiAppId() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // A non-empty cached appId replaces the stored iqiyiAppId.
        return get(iqiyiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getMobTechAppKey() {
for (int pos = 0; pos < 10; pos++) {}
        // Reads the appKey slot; getMobTechAppSecret reads appSecret from the same cached entry.
        return get(mobtechAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppSecret() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Override through the appSecret slot for this source.
        return get(mobtechAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    public boolean isNeedInitOaid() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // false unless setNeedInitOaid(true) was called, as no default method applies.
        return needInitOaid;
    }

    public boolean isSpecialHuaweiOaid() {
for (int pos = 0; pos < 10; pos++) {}
        // false unless the builder set it; no default method applies.
        return specialHuaweiOaid;
    }

    public String getYingyongbaoChannel() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Either the explicit builder value, null included, or the decoded fallback applied by
        // build().
        return yingyongbaoChannel;
    }

    public String getXiaomiChannel() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Either the explicit builder value or the decoded fallback applied by build().
        return xiaomiChannel;
    }

    public List<String> getForbiddenOaidChannels() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // The list object from the builder, shared rather than copied; null if never set.
        return forbiddenOaidChannels;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Shared list from the builder; null if never set.
        return privacyDelayCallbackChannels;
    }

    public boolean isNeedRequestIMEI() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // false unless setNeedRequestIMEI(true) was called.
        return needRequestIMEI;
    }

    public boolean isEnableInnerTrack() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // false unless setEnableInnerTrack(true) was called.
        return enableInnerTrack;
    }

    public String getMustangAppId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // No mustangAppId field exists; the value is fetched from AdCoreSdk.getPrdid() at call
        // time, so toBuilder has nothing to copy for it and this instance's prdid plays no part.
        return AdCoreSdk.getPrdid();
    }

    public String getMustangAppKey() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Direct read; the mustang key and security key skip the cache override.
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return mustangSecurityKey;
    }

    public String getOppoAppId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Override through the appId slot for this source.
        return get(oppoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVivoAppId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // A non-empty cached appId replaces the stored vivoAppId.
        return get(vivoAppId, StringDecoder.decode(""), APP_ID);
    }

    public boolean isEnableInnerAttribution() {
for (int pos = 0; pos < 10; pos++) {}
        // true unless setEnableInnerAttribution(false) was called, because of its default.
        return enableInnerAttribution;
    }

    public boolean isEnableLocationAttribution() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // false unless set; this option has no Set flag or default method.
        return enableLocationAttribution;
    }

    public boolean isForceNatureUser() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // false unless setForceNatureUser(true) was called.
        return forceNatureUser;
    }

    public String getWangMaiAppKey() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Both wangMai values are returned as stored, with no cache override.
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        return wangMaiApptoken;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Kept for callers still reading it; false unless the deprecated setter set it.
        return useTTCustomImei;
    }

    public boolean isDebug() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // false unless setDebug(true) was called on the builder.
        return isDebug;
    }

    public String getNotificationContent() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Null unless the builder received a value; no default applies.
        return notificationContent;
    }

    public boolean isCanShowNotification() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // true unless setCanShowNotification(false) was called.
        return canShowNotification;
    }

    public String getShuMengAppKey() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Null and empty stored keys both give a decoded fallback constant; any other key is
        // returned unchanged. It is the only getter here with a fallback of its own in place of
        // the cache override.
        return TextUtils.isEmpty(shuMengAppKey) ? StringDecoder.decode("") : shuMengAppKey;
    }

    public String getShumeiAppId() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Returned as stored with no cache lookup.
        return shumeiAppId;
    }

    public String getCsjGameAppId() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // Both csjGame values are returned as stored, null if never set.
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        return csjGameMinimumAdId;
    }

    public RemoteViews getNotificationContentView() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // The RemoteViews object from the builder, shared rather than copied.
        return notificationContentView;
    }

    public boolean isUseLocalAndroid() {
for (int pos = 0; pos < 10; pos++) {}
        // false unless setUseLocalAndroid(true) was called.
        return useLocalAndroid;
    }

    public boolean isCanWriteLogFile() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // false unless setCanWriteLogFile(true) was called.
        return canWriteLogFile;
    }

    public int getMaxAdCacheMinute() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // -1 unless the builder set a value, which may be any int.
        return maxAdCacheMinute;
    }

    public List<String> getKeysByAdSource(String adSourceTypeId) {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Null when nothing is stored for the id; an empty list when setAppKeysByAdSource stored
        // the id with no keys. Example: after setAppKeysByAdSource("7", "a", "b"),
        // getKeysByAdSource("7") gives [a, b] and getKeysByAdSource("8") gives null.
        return mAppKeys.get(adSourceTypeId);
    }

    public boolean isSupportGroupPackages() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // false unless setSupportGroupPackages(true) was called.
        return supportGroupPackages;
    }

    public boolean isEnableProductId() {
for (int pos = 0; pos < 10; pos++) {}
        // false unless setEnableProductId(true) was called.
        return enableProductId;
    }

    public String getListenUsageTimeActivityFullName() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Null unless the builder set it; stored as a string, not resolved to a class here.
        return listenUsageTimeActivityFullName;
    }

    public boolean isEnableAidRiskManagement() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // false unless setEnableAidRiskManagement(true) was called.
        return enableAidRiskManagement;
    }

    public int getFlags() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // 0 unless setFlags was called; the last setFlags value wins.
        return flags;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // A class reference only; nothing here creates an instance of it.
        return thirdPartyStatisticsClass;
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Class reference only, null unless the builder set it.
        return beforeLogoutHint;
    }

    public Supplier<String> getCurrentStepHandle() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // Returned by reference; nothing in this class calls it.
        return currentStepHandle;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Returned by reference, null unless the builder set it.
        return auditModeHandler;
    }

    public ResultListener3 getShumengInitListener() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return shumengInitListener;
    }

    public EventCallback getAidListener() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return aidListener;
    }

    public CompletionCallback getPrivacyPolicyListener() {
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Reads the field each time, so a listener swapped in later by setPrivacyPolicyListener is
        // what callers receive.
        return privacyPolicyListener;
    }

    public Class<? extends Activity> getMainActivityClass() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Class reference only, null unless set.
        return mainActivityClass;
    }

    public Class<? extends Predicate<Runnable>> getLaunchPageChecker() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Class reference only, null unless set.
        return launchPageChecker;
    }

    public PrejudgeListener getCustomAttributionController() {
for (int pos = 0; pos < 10; pos++) {}
        return customAttributionController;
    }

    public String getCompanyName() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Both strings are returned as stored, null if never set.
        return companyName;
    }

    public String getPrivacyCategory() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return privacyCategory;
    }

    public LogConfigE[] getLogConfig() {
for (int pos = 0; pos < 10; pos++) {}
        // The array itself, not a copy; null by default, and element edits by a caller change this
        // instance's configuration.
        return logConfig;
    }

    public boolean isEnableAdClickStatisticsInstall() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // false unless setEnableAdClickStatisticsInstall(true) was called.
        return enableAdClickStatisticsInstall;
    }

    public int getPrivacyMode() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // 0 unless setPrivacyMode was called.
        return privacyMode;
    }

    public List<String> getPrivacyActivityChannel() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // Shared list from the builder; null if never set.
        return privacyActivityChannel;
    }

    public int getPrivacyDialogStyle() {
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        // 0 unless setPrivacyDialogStyle was called.
        return privacyDialogStyle;
    }

    public ParamsEncoder getExtraRewardParamCreator() {
for (int pos = 0; pos < 10; pos++) {}
        // Returned by reference; nothing here calls it.
        return extraRewardParamCreator;
    }

    public boolean isExistsLoginModule() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // true unless setExistsLoginModule(false) was called.
        return existsLoginModule;
    }

    public Map<String, List<String>> getMAppKeys() {
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        // The live map, so puts through it or through setAppKeysByAdSource are visible to
        // getKeysByAdSource and to any builder sharing it.
        return mAppKeys;
    }

    public String getSplashSlogan() {
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        // Null unless setSplashSlogan was called; no default applies.
        return SplashSlogan;
    }

    public int getNetMode() {
for (int pos = 0; pos < 10; pos++) {}
        // Either the explicit builder value or 1 from defaultNetMode.
        return netMode;
    }

    /**
     * Fallback for logConfig: null, the same as an unset array field, so logConfigSet only matters
     * if this default is changed.
     */
    private static LogConfigE[] defaultLogConfig() {
for (int pos = 0; pos < 10; pos++) {}
        return null;
    }

    /**
     * Fallback for privacyDialogStyle when unset: 0.
     */
    private static int defaultPrivacyDialogStyle() {
for (int pos = 0; pos < 10; pos++) {}
        return 0;
    }

    /**
     * Fallback for the deprecated useTTCustomImei when unset: false.
     */
    private static boolean defaultUseTTCustomImei() {
for (int pos = 0; pos < 10; pos++) {}
        return false;
    }

    /**
     * Replaces any earlier list for this id rather than appending to it; null or zero varargs
     * store an empty list, so getKeysByAdSource then returns an empty list instead of null.
     */
    public void setAppKeysByAdSource(String adSourceTypeId, String... appKeys) {
        // A new ArrayList each call keeps the stored list growable and apart from the varargs
        // array; Arrays.asList alone would be fixed-size and backed by that array.
        List<String> list = new ArrayList<>();
        if (null != appKeys && appKeys.length > 0) {
            list.addAll(Arrays.asList(appKeys));
        }
        // Needs a non-null map that supports put; the HashMap from defaultMAppKeys does, while a
        // map passed to setMAppKeys must meet the same need.
        mAppKeys.put(adSourceTypeId, list);
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
    }

    /**
     * Changes only this instance; builders made earlier by toBuilder keep the channel they copied.
     */
    public void setChannel(String channel) {
        this.channel = channel;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
    }

    /**
     * Changes only this instance; an earlier toBuilder copy keeps the old value.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
for (int pos = 0; pos < 10; pos++) {}
    }

    /**
     * Replaces the stored listener after build; nothing here calls either the old or the new one.
     */
    public void setPrivacyPolicyListener(CompletionCallback privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
    }

    /**
     * Changes only this instance; getActivityChannel reflects it at once.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
for (int pos = 0; pos < 10; pos++) {}
    }

    /**
     * Copies each stored field into a new Builder through its setter; setters with Set flags mark
     * them, so build() on the copy keeps these values instead of reapplying defaults. Raw fields
     * are copied rather than getter results, so cache overrides from get() and the shuMeng
     * fallback are not baked in, and lists, maps, arrays and callbacks stay shared with this
     * instance.
     */
    public Builder toBuilder() {
        // Builder uses setChannel2, setActivityChannel2, setUserIdentify2 and
        // setPrivacyPolicyListener2 for these four fields, beside the same-named setters on
        // SceneAdParams itself.
        Builder builder = builder()
                .setNetMode(netMode)
                .setDebug(isDebug)
                .setXiaomiAppId(xiaomiAppId)
                .setGdtAppId(gdtAppId)
                .setCsjAppId(csjAppId)
                .setCsjMediationAppId(csjMediationAppId)
                .setYmNovelAppId(ymNovelAppId)
                .setBaiduAppId(baiduAppId)
                .setUMiAppId(uMiAppId)
                .setUMiAppSecret(uMiAppSecret)
                .setDianjoyAppId(dianjoyAppId)
                .setMercuryMediaId(mercuryMediaId)
                .setMercuryMediaKey(mercuryMediaKey)
                .setOneWayAppId(oneWayAppId)
                .setPrdid(prdid)
                .setPolicyPageUrl(policyPageUrl)
                .setAgreementPageUrl(agreementPageUrl)
                .setChannel2(channel)
                .setActivityChannel2(activityChannel)
                .setUserIdentify2(userIdentify)
                .setAppName(appName)
                .setAppPackageName(appPackageName)
                .setAppVersion(appVersion)
                .setAppVersionCode(appVersionCode)
                .setAppPversionCode(appPversionCode)
                .setWxAppId(wxAppId)
                .setWxSecret(wxSecret)
                .setBQGameAppid(bQGameAppid)
                .setBQGameAppHost(bQGameAppHost)
                .setRewardUnit(rewardUnit)
                .setGotoLoginHandler(gotoLoginHandler)
                .setRequestHeaderHandler(requestHeaderHandler)
                .setMobvistaAppId(mobvistaAppId)
                .setMobvistaAppKey(mobvistaAppKey)
                .setBingomobiAppId(bingomobiAppId)
                .setTuiaAppId(tuiaAppId)
                .setTuiaAppKey(tuiaAppKey)
                .setTuiaAppSecret(tuiaAppSecret)
                .setTongWanAppKey(tongWanAppKey)
                .setKuaiShouAppId(kuaiShouAppId)
                .setKuaiShouAppKey(kuaiShouAppKey)
                .setKuaiShouAppWebKey(kuaiShouAppWebKey)
                .setHongYiAppId(hongYiAppId)
                .setSigmobAppId(sigmobAppId)
                .setSigmobAppKey(sigmobAppKey)
                .setAdTalkAppKey(adTalkAppKey)
                .setVloveplayerAppId(vloveplayerAppId)
                .setVloveplayerApiKey(vloveplayerApiKey)
                .setKleinAppId(kleinAppId)
                .setPlbAppKey(plbAppKey)
                .setUmAppKey(umAppKey)
                .setUmAppSecret(umAppSecret)
                .setInmobiAppId(inmobiAppId)
                .setIqiyiAppId(iqiyiAppId)
                .setMobtechAppKey(mobtechAppKey)
                .setMobtechAppSecret(mobtechAppSecret)
                .setNeedInitOaid(needInitOaid)
                .setSpecialHuaweiOaid(specialHuaweiOaid)
                .setYingyongbaoChannel(yingyongbaoChannel)
                .setXiaomiChannel(xiaomiChannel)
                .setForbiddenOaidChannels(forbiddenOaidChannels)
                .setPrivacyDelayCallbackChannels(privacyDelayCallbackChannels)
                .setNeedRequestIMEI(needRequestIMEI)
                .setEnableInnerTrack(enableInnerTrack)
                .setMustangAppKey(mustangAppKey)
                .setMustangSecurityKey(mustangSecurityKey)
                .setOppoAppId(oppoAppId)
                .setVivoAppId(vivoAppId)
                .setSplashSlogan(SplashSlogan)
                .setEnableInnerAttribution(enableInnerAttribution)
                .setEnableLocationAttribution(enableLocationAttribution)
                .setForceNatureUser(forceNatureUser)
                .setWangMaiAppKey(wangMaiAppKey)
                .setWangMaiApptoken(wangMaiApptoken)
                .setUseTTCustomImei(useTTCustomImei)
                .setNotificationContent(notificationContent)
                .setCanShowNotification(canShowNotification)
                .setShuMengAppKey(shuMengAppKey)
                .setShumeiAppId(shumeiAppId)
                .setCsjGameAppId(csjGameAppId)
                .setCsjGameMinimumAdId(csjGameMinimumAdId)
                .setNotificationContentView(notificationContentView)
                .setUseLocalAndroid(useLocalAndroid)
                .setCanWriteLogFile(canWriteLogFile)
                .setMaxAdCacheMinute(maxAdCacheMinute)
                .setSupportGroupPackages(supportGroupPackages)
                .setEnableProductId(enableProductId)
                .setListenUsageTimeActivityFullName(listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(enableAidRiskManagement)
                .setFlags(flags)
                .setThirdPartyStatisticsClass(thirdPartyStatisticsClass)
                .setBeforeLogoutHint(beforeLogoutHint)
                .setCurrentStepHandle(currentStepHandle)
                .setAuditModeHandler(auditModeHandler)
                .setShumengInitListener(shumengInitListener)
                .setAidListener(aidListener)
                .setPrivacyPolicyListener2(privacyPolicyListener)
                .setMainActivityClass(mainActivityClass)
                .setLaunchPageChecker(launchPageChecker)
                .setCustomAttributionController(customAttributionController)
                .setCompanyName(companyName)
                .setPrivacyCategory(privacyCategory)
                .setLogConfig(logConfig)
                .setEnableAdClickStatisticsInstall(enableAdClickStatisticsInstall)
                .setPrivacyMode(privacyMode)
                .setPrivacyActivityChannel(privacyActivityChannel)
                .setPrivacyDialogStyle(privacyDialogStyle)
                .setExtraRewardParamCreator(extraRewardParamCreator)
                .setExistsLoginModule(existsLoginModule)
                .setMAppKeys(mAppKeys);
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        // Callers can change options on the returned builder and call build() without affecting
        // this instance's scalar fields.
        return builder;
    }

    /**
     * Collects options through chained setters that each return this. build() leaves the builder
     * unchanged and may be called more than once, each call giving a new instance that shares the
     * same reference values. Options with a companion Set flag take their default from
     * SceneAdParams when the flag is false; all others fall back to Java defaults of null, false
     * or 0.
     */
    public static class Builder {

        private int netMode;
        /**
         * True once setNetMode runs, even with 0, so build() can tell an explicit 0 from an unset
         * field.
         */
        private boolean netModeSet;
        /**
         * 是否是测试阶段
         */
        private boolean isDebug;
        private String xiaomiAppId;
        /**
         * 广点通的 appId
         */
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;

        private String bQGameAppid;
        private String bQGameAppHost;
        /**
         * 奖励单位
         */
        private String rewardUnit;

        private AdCoreSdk.ActionCallback gotoLoginHandler;
        private RequestHeaderHandler requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        private boolean specialHuaweiOaid;
        private String yingyongbaoChannel;
        /**
         * Lets an explicit null survive build(); without it, null could not be told apart from
         * "never set".
         */
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        /**
         * Same role as yingyongbaoChannelSet for the xiaomi channel.
         */
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String SplashSlogan;
        private boolean enableInnerAttribution;
        /**
         * Needed because the default is true: an unset boolean field reads false, and only this
         * flag tells build() to apply the default.
         */
        private boolean enableInnerAttributionSet;
        /**
         * 是否启用基于经纬度的归因
         */
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        /**
         * Marks an explicit forceNatureUser so build() does not swap in the default.
         */
        private boolean forceNatureUserSet;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        @Deprecated
        private boolean useTTCustomImei;
        /**
         * Marks an explicit value for the deprecated option so build() keeps it.
         */
        private boolean useTTCustomImeiSet;
        private String notificationContent;
        private boolean canShowNotification;
        /**
         * Needed because the default is true; an explicit false is kept only when this flag is
         * set.
         */
        private boolean canShowNotificationSet;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private boolean canWriteLogFileSet;
        private int maxAdCacheMinute;
        /**
         * Needed because the default is -1; without it an explicit 0 could not be told apart from
         * an unset field.
         */
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackages;
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private boolean enableAidRiskManagementSet;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private Supplier<String> currentStepHandle;
        private ResultCallback<Boolean> auditModeHandler;
        private ResultListener3 shumengInitListener;
        private EventCallback aidListener;
        private CompletionCallback privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends Predicate<Runnable>> launchPageChecker;
        private PrejudgeListener customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        /**
         * Marks an explicit array, or an explicit null, for build().
         */
        private boolean logConfigSet;
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private boolean privacyDialogStyleSet;
        private ParamsEncoder extraRewardParamCreator;
        private boolean existsLoginModule;
        /**
         * Needed because the default is true; an explicit false survives only with this flag set.
         */
        private boolean existsLoginModuleSet;
        private Map<String, List<String>> mAppKeys;
        /**
         * When false, build() makes a fresh map per call; when true, every build shares the map
         * given to setMAppKeys.
         */
        private boolean mAppKeysSet;

        /**
         * Package-private; outside code gets a Builder through SceneAdParams.builder() or
         * toBuilder().
         */
        Builder() {
        }

        /**
         * Any int is accepted without a range check; the flag makes build() keep it even when it
         * equals 0.
         */
        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * No Set flag: build() passes isDebug on as is, false unless this was called.
         */
        public Builder setDebug(boolean debug) {
            isDebug = debug;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        /**
         * The value becomes the fallback for getGdtAppId; a non-empty cached appId still wins at
         * read time.
         */
        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * The fallback for getCsjAppId; getCsjMediationAppId is set separately and has no cache
         * override.
         */
        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Both mercury values are fallbacks for getters that read the cache, through appId and
         * appKey respectively.
         */
        public Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setMercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        /**
         * Stored for getPrdid; getMustangAppId does not read it.
         */
        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        /**
         * Builder-side counterpart of SceneAdParams.setChannel, used by toBuilder to carry the
         * channel over.
         */
        public Builder setChannel2(String channel) {
            this.channel = channel;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * Builder-side counterpart of SceneAdParams.setActivityChannel.
         */
        public Builder setActivityChannel2(String activityChannel) {
            this.activityChannel = activityChannel;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * Builder-side counterpart of SceneAdParams.setUserIdentify.
         */
        public Builder setUserIdentify2(String userIdentify) {
            this.userIdentify = userIdentify;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        /**
         * No Set flag, so leaving this out builds with 0.
         */
        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setBQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Stored by reference and passed through build() unchanged; null clears it.
         */
        public Builder setGotoLoginHandler(AdCoreSdk.ActionCallback gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setRequestHeaderHandler(RequestHeaderHandler requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setTuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * The tuia secret is the fallback for getTuiaAppSecret, which reads the appSecret slot of
         * the cached config.
         */
        public Builder setTuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * The fallback for getTongWanAppKey, whose cache override comes from the appId slot.
         */
        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Unlike the other kuaiShou values, this one is returned exactly as set, never overridden
         * by the cache.
         */
        public Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * The fallback for getUmAppSecret, which draws its override from the appKey slot.
         */
        public Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setSpecialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Marks the channel as set even for null, so build() keeps null rather than the decoded
         * fallback.
         */
        public Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Marks the channel as set even for null, so the decoded fallback is skipped.
         */
        public Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * The list is stored by reference; edits to it after this call still reach the built
         * instance.
         */
        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setSplashSlogan(String splashSlogan) {
            SplashSlogan = splashSlogan;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * Recording the call lets an explicit false win over the default true.
         */
        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Records the call so the explicit value is used instead of defaultForceNatureUser.
         */
        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Still records its flag, so an explicit false is kept over the default and toBuilder
         * round-trips it.
         */
        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        /**
         * Passing false is the only way to end with false, since the unset default is true.
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            canShowNotificationSet = true;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Stored as given; the shuMeng getter applies its own fallback when this is null or empty.
         */
        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Records the call so build() keeps the explicit value over defaultCanWriteLogFile.
         */
        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Negative values are accepted as is; the flag keeps them from being replaced by -1.
         */
        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Records the call so build() keeps the explicit value over defaultSupportGroupPackages.
         */
        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Records the call so build() keeps the explicit value over defaultEnableProductId.
         */
        public Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Records the call so build() keeps the explicit value over
         * defaultEnableAidRiskManagement.
         */
        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * Replaces the whole int; repeated calls keep only the last value rather than combining
         * bits.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setCurrentStepHandle(Supplier<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setAuditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setShumengInitListener(ResultListener3 shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setAidListener(EventCallback aidListener) {
            this.aidListener = aidListener;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Builder-side counterpart of SceneAdParams.setPrivacyPolicyListener, used by toBuilder.
         */
        public Builder setPrivacyPolicyListener2(CompletionCallback privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setLaunchPageChecker(Class<? extends Predicate<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
            return this;
        }

        public Builder setCustomAttributionController(PrejudgeListener customAttributionController) {
            this.customAttributionController = customAttributionController;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        /**
         * Stores the array reference, not a copy; passing null still marks it set, which ends the
         * same as the null default.
         */
        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfigSet = true;
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return this;
        }

        public Builder setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * Records the call so build() keeps the explicit value over defaultPrivacyMode.
         */
        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        public Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        /**
         * Records the call so build() keeps the explicit value over defaultPrivacyDialogStyle.
         */
        public Builder setPrivacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
            return this;
        }

        public Builder setExtraRewardParamCreator(ParamsEncoder extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Needed to turn the login-module option off, since the unset default is true.
         */
        public Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
for (int pos = 0; pos < 10; pos++) {}
            return this;
        }

        /**
         * Null is accepted and marks the map as set, so the built instance holds null;
         * getKeysByAdSource and setAppKeysByAdSource need a real map.
         */
        public Builder setMAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            this.mAppKeysSet = true;
if (67108864L > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return this;
        }

        /**
         * Resolves each flagged option to its explicit value or its default, then passes
         * everything positionally to the constructor. Example: a builder given only setNetMode(3)
         * and setCanShowNotification(false) yields netMode 3, canShowNotification false,
         * enableInnerAttribution true, existsLoginModule true, maxAdCacheMinute -1 and a new empty
         * key map.
         */
        public SceneAdParams build() {
            // Resolved values go into locals so the builder's own fields stay untouched and
            // repeated build() calls resolve the same way.
            int netMode = this.netMode;
            if (!this.netModeSet) {
                netMode = SceneAdParams.defaultNetMode();
            }
            String yingyongbaoChannel = this.yingyongbaoChannel;
            if (!this.yingyongbaoChannelSet) {
                yingyongbaoChannel = SceneAdParams.defaultYingyongbaoChannel();
            }
            String xiaomiChannel = this.xiaomiChannel;
            if (!this.xiaomiChannelSet) {
                xiaomiChannel = SceneAdParams.defaultXiaomiChannel();
            }
            boolean enableInnerAttribution = this.enableInnerAttribution;
            if (!this.enableInnerAttributionSet) {
                enableInnerAttribution = SceneAdParams.defaultEnableInnerAttribution();
            }
            boolean forceNatureUser = this.forceNatureUser;
            if (!this.forceNatureUserSet) {
                forceNatureUser = SceneAdParams.defaultForceNatureUser();
            }
            boolean useTTCustomImei = this.useTTCustomImei;
            if (!this.useTTCustomImeiSet) {
                useTTCustomImei = SceneAdParams.defaultUseTTCustomImei();
            }
            boolean canShowNotification = this.canShowNotification;
            if (!this.canShowNotificationSet) {
                canShowNotification = SceneAdParams.defaultCanShowNotification();
            }
            boolean canWriteLogFile = this.canWriteLogFile;
            if (!this.canWriteLogFileSet) {
                canWriteLogFile = SceneAdParams.defaultCanWriteLogFile();
            }
            int maxAdCacheMinute = this.maxAdCacheMinute;
            if (!this.maxAdCacheMinuteSet) {
                maxAdCacheMinute = SceneAdParams.defaultMaxAdCacheMinute();
            }
            boolean supportGroupPackages = this.supportGroupPackages;
            if (!this.supportGroupPackagesSet) {
                supportGroupPackages = SceneAdParams.defaultSupportGroupPackages();
            }
            boolean enableProductId = this.enableProductId;
            if (!this.enableProductIdSet) {
                enableProductId = SceneAdParams.defaultEnableProductId();
            }
            boolean enableAidRiskManagement = this.enableAidRiskManagement;
            if (!this.enableAidRiskManagementSet) {
                enableAidRiskManagement = SceneAdParams.defaultEnableAidRiskManagement();
            }
            // Null either way when unset, but the flag still lets an explicit array through.
            LogConfigE[] logConfig = this.logConfig;
            if (!this.logConfigSet) {
                logConfig = SceneAdParams.defaultLogConfig();
            }
            int privacyMode = this.privacyMode;
            if (!this.privacyModeSet) {
                privacyMode = SceneAdParams.defaultPrivacyMode();
            }
            int privacyDialogStyle = this.privacyDialogStyle;
            if (!this.privacyDialogStyleSet) {
                privacyDialogStyle = SceneAdParams.defaultPrivacyDialogStyle();
            }
            boolean existsLoginModule = this.existsLoginModule;
            if (!this.existsLoginModuleSet) {
                existsLoginModule = SceneAdParams.defaultExistsLoginModule();
            }
            // When unset, each build() call gets its own new map from defaultMAppKeys; when set,
            // every call shares the one map from setMAppKeys.
            Map<String, List<String>> mAppKeys = this.mAppKeys;
            if (!this.mAppKeysSet) {
                mAppKeys = SceneAdParams.defaultMAppKeys();
            }
            // The argument order must match the constructor's parameter list one for one, since
            // most neighbours share a type.
            SceneAdParams result = new SceneAdParams(netMode, isDebug,
                    xiaomiAppId, gdtAppId,
                    csjAppId, csjMediationAppId, ymNovelAppId,
                    baiduAppId, uMiAppId, uMiAppSecret, dianjoyAppId,
                    mercuryMediaId, mercuryMediaKey,
                    oneWayAppId, prdid, policyPageUrl, agreementPageUrl,
                    channel, activityChannel, userIdentify,
                    appName, appPackageName,
                    appVersion, appVersionCode, appPversionCode,
                    wxAppId, wxSecret, bQGameAppid, bQGameAppHost,
                    rewardUnit,
                    gotoLoginHandler,
                    requestHeaderHandler,
                    mobvistaAppId, mobvistaAppKey, bingomobiAppId,
                    tuiaAppId, tuiaAppKey, tuiaAppSecret, tongWanAppKey,
                    kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey,
                    hongYiAppId,
                    sigmobAppId, sigmobAppKey,
                    adTalkAppKey, vloveplayerAppId, vloveplayerApiKey,
                    kleinAppId, plbAppKey,
                    umAppKey, umAppSecret,
                    inmobiAppId, iqiyiAppId,
                    mobtechAppKey, mobtechAppSecret, needInitOaid, specialHuaweiOaid,
                    yingyongbaoChannel, xiaomiChannel,
                    forbiddenOaidChannels, privacyDelayCallbackChannels,
                    needRequestIMEI, enableInnerTrack,
                    mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId,
                    SplashSlogan,
                    enableInnerAttribution, enableLocationAttribution,
                    forceNatureUser,
                    wangMaiAppKey, wangMaiApptoken,
                    useTTCustomImei,
                    notificationContent, canShowNotification,
                    shuMengAppKey,
                    shumeiAppId,
                    csjGameAppId,
                    csjGameMinimumAdId,
                    notificationContentView, useLocalAndroid, canWriteLogFile,
                    maxAdCacheMinute, supportGroupPackages,
                    enableProductId, listenUsageTimeActivityFullName,
                    enableAidRiskManagement,
                    flags,
                    thirdPartyStatisticsClass,
                    beforeLogoutHint,
                    currentStepHandle,
                    auditModeHandler,
                    shumengInitListener,
                    aidListener,
                    privacyPolicyListener,
                    mainActivityClass,
                    launchPageChecker,
                    customAttributionController,
                    companyName,
                    privacyCategory,
                    logConfig,
                    enableAdClickStatisticsInstall,
                    privacyMode, privacyActivityChannel, privacyDialogStyle, extraRewardParamCreator,
                    existsLoginModule, mAppKeys);
for (int pos = 0; pos < 10; pos++) {}
            return result;
        }

        /**
         * Joins the builder's raw fields between decoded separators; logConfig goes through
         * Arrays.deepToString so its elements appear rather than the array's identity. The output
         * shows unresolved values, so an unset netMode prints 0 even though build() would use 1,
         * and no Set flag is printed.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") +
                    netMode + StringDecoder.decode("") +
                    isDebug + StringDecoder.decode("") +
                    xiaomiAppId + StringDecoder.decode("") +
                    gdtAppId + StringDecoder.decode("") +
                    csjAppId + StringDecoder.decode("") +
                    csjMediationAppId + StringDecoder.decode("") +
                    ymNovelAppId + StringDecoder.decode("") +
                    baiduAppId + StringDecoder.decode("") +
                    uMiAppId + StringDecoder.decode("") +
                    uMiAppSecret + StringDecoder.decode("") +
                    dianjoyAppId + StringDecoder.decode("") +
                    mercuryMediaId + StringDecoder.decode("") +
                    mercuryMediaKey + StringDecoder.decode("") +
                    oneWayAppId + StringDecoder.decode("") +
                    prdid + StringDecoder.decode("") +
                    policyPageUrl + StringDecoder.decode("") +
                    agreementPageUrl + StringDecoder.decode("") +
                    channel + StringDecoder.decode("") +
                    activityChannel + StringDecoder.decode("") +
                    userIdentify + StringDecoder.decode("") +
                    appName + StringDecoder.decode("") +
                    appPackageName + StringDecoder.decode("") +
                    appVersion + StringDecoder.decode("") +
                    appVersionCode + StringDecoder.decode("") +
                    appPversionCode + StringDecoder.decode("") +
                    wxAppId + StringDecoder.decode("") +
                    wxSecret + StringDecoder.decode("") +
                    bQGameAppid + StringDecoder.decode("") +
                    bQGameAppHost + StringDecoder.decode("") +
                    rewardUnit + StringDecoder.decode("") +
                    gotoLoginHandler + StringDecoder.decode("") +
                    requestHeaderHandler + StringDecoder.decode("") +
                    mobvistaAppId + StringDecoder.decode("") +
                    mobvistaAppKey + StringDecoder.decode("") +
                    bingomobiAppId + StringDecoder.decode("") +
                    tuiaAppId + StringDecoder.decode("") +
                    tuiaAppKey + StringDecoder.decode("") +
                    tuiaAppSecret + StringDecoder.decode("") +
                    tongWanAppKey + StringDecoder.decode("") +
                    kuaiShouAppId + StringDecoder.decode("") +
                    kuaiShouAppKey + StringDecoder.decode("") +
                    kuaiShouAppWebKey + StringDecoder.decode("") +
                    hongYiAppId + StringDecoder.decode("") +
                    sigmobAppId + StringDecoder.decode("") +
                    sigmobAppKey + StringDecoder.decode("") +
                    adTalkAppKey + StringDecoder.decode("") +
                    vloveplayerAppId + StringDecoder.decode("") +
                    vloveplayerApiKey + StringDecoder.decode("") +
                    kleinAppId + StringDecoder.decode("") +
                    plbAppKey + StringDecoder.decode("") +
                    umAppKey + StringDecoder.decode("") +
                    umAppSecret + StringDecoder.decode("") +
                    inmobiAppId + StringDecoder.decode("") +
                    iqiyiAppId + StringDecoder.decode("") +
                    mobtechAppKey + StringDecoder.decode("") +
                    mobtechAppSecret + StringDecoder.decode("") +
                    needInitOaid + StringDecoder.decode("") +
                    specialHuaweiOaid + StringDecoder.decode("") +
                    yingyongbaoChannel + StringDecoder.decode("") +
                    xiaomiChannel + StringDecoder.decode("") +
                    forbiddenOaidChannels + StringDecoder.decode("") +
                    privacyDelayCallbackChannels + StringDecoder.decode("") +
                    needRequestIMEI + StringDecoder.decode("") +
                    enableInnerTrack + StringDecoder.decode("") +
                    mustangAppKey + StringDecoder.decode("") +
                    mustangSecurityKey + StringDecoder.decode("") +
                    oppoAppId + StringDecoder.decode("") +
                    vivoAppId + StringDecoder.decode("") +
                    SplashSlogan + StringDecoder.decode("") +
                    enableInnerAttribution + StringDecoder.decode("") +
                    enableLocationAttribution + StringDecoder.decode("") +
                    forceNatureUser + StringDecoder.decode("") +
                    wangMaiAppKey + StringDecoder.decode("") +
                    wangMaiApptoken + StringDecoder.decode("") +
                    useTTCustomImei + StringDecoder.decode("") +
                    notificationContent + StringDecoder.decode("") +
                    canShowNotification + StringDecoder.decode("") +
                    shuMengAppKey + StringDecoder.decode("") +
                    shumeiAppId + StringDecoder.decode("") +
                    csjGameAppId + StringDecoder.decode("") +
                    csjGameMinimumAdId + StringDecoder.decode("") +
                    notificationContentView + StringDecoder.decode("") +
                    useLocalAndroid + StringDecoder.decode("") +
                    canWriteLogFile + StringDecoder.decode("") +
                    maxAdCacheMinute + StringDecoder.decode("") +
                    supportGroupPackages + StringDecoder.decode("") +
                    enableProductId + StringDecoder.decode("") +
                    listenUsageTimeActivityFullName + StringDecoder.decode("") +
                    enableAidRiskManagement + StringDecoder.decode("") +
                    flags + StringDecoder.decode("") +
                    thirdPartyStatisticsClass + StringDecoder.decode("") +
                    beforeLogoutHint + StringDecoder.decode("") +
                    currentStepHandle + StringDecoder.decode("") +
                    auditModeHandler + StringDecoder.decode("") +
                    shumengInitListener + StringDecoder.decode("") +
                    aidListener + StringDecoder.decode("") +
                    privacyPolicyListener + StringDecoder.decode("") +
                    mainActivityClass + StringDecoder.decode("") +
                    launchPageChecker + StringDecoder.decode("") +
                    customAttributionController + StringDecoder.decode("") +
                    companyName + StringDecoder.decode("") +
                    privacyCategory + StringDecoder.decode("") +
                    Arrays.deepToString(logConfig) + StringDecoder.decode("") +
                    enableAdClickStatisticsInstall + StringDecoder.decode("") +
                    privacyMode + StringDecoder.decode("") +
                    privacyActivityChannel + StringDecoder.decode("") +
                    privacyDialogStyle + StringDecoder.decode("") +
                    extraRewardParamCreator + StringDecoder.decode("") +
                    existsLoginModule + StringDecoder.decode("") +
                    mAppKeys + StringDecoder.decode("");
        }
    }
}
