package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * The ad SDK's parameters and trackers, as the other modules read them.
 */
public interface IModuleSceneAdService extends IModuleService {

    boolean isDebug();

    String getCurChannel();

    int getAppPversionCode();

    boolean isTest();

    void launch(Context context, String ext);

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    int getAppVersionCode();

    String getPrdId();

    boolean isSceneAdParamEmpty();

    boolean hasCsjUroiSdkInit();

    String getAk();

    String getSk();

    IWxLoginCallback getWxLoginCallback();

    String getSDKVersionName();

    int getSDKVersionCode();

    String getDeviceId();

    String getCdId();

    String getOaId();

    String getStartFrom();

    String getMidInfoDeviceId();

    String getShumeiDeviceId();

    void trackEvent(String eventName, JSONObject extension);

    void trackError(JSONObject extension);

    int getNetMode();

    JSONObject getRequestHeader();

    boolean isUseLocalAndroid();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    List<String> getFilterUploadEventList();

    String getActivityChannel();

    boolean onlySpecialGroupUploadStatistics();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();
}
