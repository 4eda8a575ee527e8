/*
 * Serves the scene-ad module interface to other modules. Most answers delegate to static AdCoreSdk
 * getters and its params object. The filter list and upload flag come from the cached global
 * config, the Shumei device id from ShumeiManager, and event and error tracking from
 * AdStatisticsReporter. Several getters dereference AdCoreSdk.getParams() directly and throw if
 * params are null, which isSceneAdParamEmpty reports. getAk and getSk instead return null in that
 * case.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.PropertyStore;
import com.xm.ark.deviceActivate.ActivityPromptManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.ShumeiManager;

/**
 * 场景广告入口类
 */
@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Writes a fixed prefix, then each item followed by a separator, then a fixed suffix. A null
     * or empty list yields only the prefix and suffix.
     */
    private String toListString(List<?> list) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object item : list) {
                builder.append(item);
                builder.append(StringDecoder.decode(""));
            }
        }
        return builder.append(StringDecoder.decode("")).toString();
    }

    @Override
    public void init(Application context) {
        // The base class receives the application, so its own setup still runs.
        super.init(context);
    }

    @Override
    public boolean isDebug() {
        return AdCoreSdk.isDebug();
    }

    @Override
    public String getCurChannel() {
        return AdCoreSdk.getCurChannel();
    }

    @Override
    public int getAppPversionCode() {
        return AdCoreSdk.getParams().getAppPversionCode();
    }

    @Override
    public boolean isTest() {
        return AdCoreSdk.isTest();
    }

    @Override
    public void launch(Context context, String ext) {
        LaunchHelper.handleLaunchJson(context, ext);
    }

    @Override
    public String getAgreementPageUrl() {
        return AdCoreSdk.getParams().getAgreementPageUrl();
    }

    @Override
    public String getPolicyPageUrl() {
        return AdCoreSdk.getParams().getPolicyPageUrl();
    }

    @Override
    public int getAppVersionCode() {
        Context context = AdCoreSdk.getApplication();
        // In debug builds, a stored property overrides the installed version. A value of "5"
        // returns 5, while "0" or a negative value falls through to the package's versionCode. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (isDebug()) {
            // 调试模式下优先使用本地配置的版本号
            String value = PropertyStore.getInstance()
                    .getProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            if (value != null && Integer.parseInt(value) > 0) {
                return Integer.parseInt(value);
            }
        }
        return AppUtils.getAppVersionCode(context, context.getPackageName());
    }

    @Override
    public String getPrdId() {
        return AdCoreSdk.getPrdId();
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        return AdCoreSdk.getParams() == null;
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return AdCoreSdk.hasCsjUroiSdkInit();
    }

    @Override
    public String getAk() {
        // Null-checked, unlike the other params getters, so it returns null before params exist.
        return AdCoreSdk.getParams() != null ? AdCoreSdk.getParams().getMustangAppKey() : null;
    }

    @Override
    public String getSk() {
        return AdCoreSdk.getParams() != null ? AdCoreSdk.getParams().getMustangSecurityKey() : null;
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        return AdCoreSdk.getWxLoginCallback();
    }

    @Override
    public String getSDKVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public int getSDKVersionCode() {
        // A fixed number set in this class, not read from the host package as getAppVersionCode
        // is.
        return 22946;
    }

    @Override
    public String getDeviceId() {
        return AdCoreSdk.getDeviceId(AdCoreSdk.getApplication());
    }

    @Override
    public String getCdId() {
        return AdCoreSdk.getMidInfo().getCdid();
    }

    @Override
    public String getOaId() {
        return AdCoreSdk.getMidInfo().getOaid();
    }

    @Override
    public String getStartFrom() {
        return AdCoreSdk.getStartFrom();
    }

    @Override
    public String getMidInfoDeviceId() {
        return AdCoreSdk.getMidInfo().getDeviceid();
    }

    @Override
    public String getShumeiDeviceId() {
        return ShumeiManager.getInstance().getDeviceId();
    }

    @Override
    public void trackEvent(String eventName, JSONObject extension) {
        AdStatisticsReporter.trackEvent(eventName, extension);
    }

    @Override
    public void trackError(JSONObject extension) {
        // The bean's type is fixed here. The code and message come from the extension via
        // optString, so missing keys give empty strings rather than null.
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.type = StringDecoder.decode("");
        String code = extension.optString(StringDecoder.decode(""));
        String message = extension.optString(StringDecoder.decode(""));
        bean.code = code;
        bean.message = message;
        AdStatisticsReporter.reportError(bean);
    }

    @Override
    public int getNetMode() {
        return AdCoreSdk.getNetMode();
    }

    @Override
    public JSONObject getRequestHeader() {
        return AdCoreSdk.getRequestHeader();
    }

    @Override
    public boolean isUseLocalAndroid() {
        return AdCoreSdk.getParams().isUseLocalAndroid();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return AdCoreSdk.getParams().getThirdPartyStatisticsClass();
    }

    @Override
    public List<String> getFilterUploadEventList() {
        GlobalConfigBean bean = AdConfigCache.getGlobalConfig();
        List<String> list;
        // No cached global config gives null; otherwise the config's own list is returned as is,
        // which may itself be null.
        if (bean == null) {
            StringDecoder.decode("");
            list = null;
        } else {
            list = bean.filterUploadEventList;
            String message = StringDecoder.decode("") + toListString(list);
        }
        return list;
    }

    @Override
    public String getActivityChannel() {
        return AdCoreSdk.getActivityChannel();
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        GlobalConfigBean bean = AdConfigCache.getGlobalConfig();
        if (bean == null) {
            StringDecoder.decode("");
        } else {
            String value = StringDecoder.decode(bean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            String message = StringDecoder.decode("") + value;
        }
        // True only when a config is cached and its flag equals exactly 1; values such as 0 or 2
        // give false.
        return bean != null && bean.onlySpecialGroupUploadStatistics == 1;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Answered by the device-activation prompt manager rather than by AdCoreSdk.
        return ActivityPromptManager.getInstance().isDisableAndroidId();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreSdk.isOnlyPreInit();
    }
}
