/*
 * Describes one ad source to the ad core: which ad types are video or cacheable, fixed version
 * values, SDK setup and a runtime permission request. init must run first, since it chooses the
 * app id that getAppId later returns and marks the source ready only when an id was found. When an
 * activity starts on API 23 or later, any of three permissions not yet granted are requested.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {

    private String appId;

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            String[] permissions = new String[lackedPermission.size()];
            lackedPermission.toArray(permissions);
            activity.requestPermissions(permissions, 1024);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Types 6 and 12 count as video, so 12 gives true and 7 gives false.
        boolean isVideo = adType == 6
                || adType == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isVideo;
    }

    @Override
    public boolean canCache(int adType) {
        // Only type 6 can be cached, so type 12 is video but never cacheable.
        boolean cacheable = adType == 6;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheable;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public int getVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 21411;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return versionName;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String sourceType = StringDecoder.decode("");
        // An explicit app id takes priority; the key list is a fallback and only its first entry
        // is used, so keys [a, b] yield a.
        appId = sceneAdParams.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appKeys = sceneAdParams.getKeysByAdSource(sourceType);
            if (appKeys != null && appKeys.size() > 0) {
                appId = appKeys.get(0);
            }
        }
        // With no id from either place, the SDK is not initialised and initSucceed is never
        // called, so the source is not marked ready.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }
        // The SDK is started with the id, then multi-process mode is switched on, and only then
        // does initSucceed signal readiness.
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        initSucceed();
    }

    @Override
    public void personalEnable(boolean enable) {
        // Passes the consent flag to the SDK's global privacy setting.
        GlobalSetting.setAgreePrivacyStrategy(enable);
        String key2 = getSourceType() + StringDecoder.decode("") + enable;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getAppId() {
        String key = getSourceType() + StringDecoder.decode("") + appId;
        // Returns the id chosen in init, which is null before init runs.
        String currentAppId = this.appId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentAppId;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        // Base-class setup runs first, and the permission check is only attempted on API 23 and
        // later.
        super.initWhenActivityStart(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

}
