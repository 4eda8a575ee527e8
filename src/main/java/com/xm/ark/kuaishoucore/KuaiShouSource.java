/*
 * Ad source that registers the Kuaishou SDK and reports fixed traits for its ads. init gets an app
 * id from the scene params, or else from the first key listed for this source type. It then
 * initializes KsAdSDK and calls initSucceed, in that order. If no id is found it returns before
 * either call. canCache is false for every ad type, isVideoAd is true only for types 1 and 2, and
 * personalEnable passes the flag to both the base class and the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 快手广告来源
 */
public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        // The same decoded name is used in init to look up fallback keys, so the two must stay
        // identical for the fallback to find this source's keys.
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // No ad type from this source is marked as cacheable.
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // For example, adType 2 gives true and adType 3 gives false.
        boolean isVideo = adType == 1 || adType == 2;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isVideo;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String sourceType = StringDecoder.decode("");
        // Explicitly configured Kuaishou values take priority over the per-source key list.
        String mAppId = params.getKuaiShouAppId();
        String mKey = params.getkuaiShouAppKey();
        String mWebKey = params.getkuaiShouAppWebKey();
        // The fallback runs only when the configured id is null or empty, and it takes only
        // element 0 of the list returned for this source type.
        if (TextUtils.isEmpty(mAppId)) {
            List<String> idKeys = params.getKeysByAdSource(sourceType);
            if (idKeys != null && idKeys.size() > 0) {
                mAppId = idKeys.get(0);
            }
        }
        // Without an id the method returns before KsAdSDK.init and initSucceed, so this source is
        // never reported as initialized.
        if (TextUtils.isEmpty(mAppId)) {
            StringDecoder.decode("");
            return;
        }

        // A null app key or web key is passed as an empty string. The app name and debug flag come
        // from the same params.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(mAppId)
                .appName(params.getAppName())
                .showNotification(true) // 是否展示通知栏
                .debug(params.isDebug()) // 是否开启debug
                .appKey(mKey == null ? "" : mKey)
                .appWebKey(mWebKey == null ? "" : mWebKey)
                .build());
        // Reached only after KsAdSDK.init has returned without throwing.
        initSucceed();
    }

    @Override
    public void personalEnable(boolean enable) {
        // The base class records the flag first, and then the SDK's personalized-recommendation
        // switch is set to the same value.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
