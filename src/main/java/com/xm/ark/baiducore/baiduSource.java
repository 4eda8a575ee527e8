/*
 * Ad source that sets up the Baidu ad SDK. init needs a Baidu app id. It sets a per-process
 * WebView data directory on API 28 and above, and initializes the SDK only in processes whose name
 * starts with the package name. It then starts the MIIT OAID helper. On the first activity start
 * after the inherited needHandleActivityStart flag is raised, it turns on Mobads permission
 * settings for each runtime permission not yet granted.
 */
package com.xm.ark.baiducore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

public class baiduSource extends AdSource {
	private final static String sourceType = StringDecoder.decode("");
	private final static String permissionFlagKey = StringDecoder.decode("");
	@Override
	public String getSourceType() {
		if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}

		return sourceType;
	}

	@Override
	public boolean canCache(int adType) {
		if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}

		// Ads of every type from this source may be cached.
		return true;
	}

	@Override
	public void init(Context context, SceneAdParams sceneAdParams) {
		// sceneAdParams must be non-null here. Without an app id, init returns early, so
		// initSucceed is never called.
		if(TextUtils.isEmpty(sceneAdParams.getBaiduAppId())){
			String tag = StringDecoder.decode("");
			return;
		}
		{
			String processName = AppUtils.getCurProcessName(context);
			// Android P 及以上，非主进程需设置独立的 WebView 数据目录
			if (Build.VERSION.SDK_INT >= 28) {
				if (!context.getPackageName().equals(processName)) {
					// setDataDirectorySuffix must run before any WebView is created in this
					// process, or Android throws IllegalStateException.
					WebView.setDataDirectorySuffix(processName);
				}
			}
			// A null process name skips SDK setup. initBaiduSdk runs before initSucceed, so
			// success is reported only after the SDK is initialized.
			if (processName != null && processName.startsWith(context.getPackageName())) {
				initBaiduSdk(context, sceneAdParams);
				initSucceed();

			}
		}

		//通过OAID接口获取oaid
		try {
			// The catch on Throwable also covers linkage errors if the OAID library is absent, so
			// init never fails because of it.
			int result = MdidSdkHelper.InitSdk(AdCoreSdk.getApplication(), true, (b, idSupplier) -> {
				if (idSupplier != null) {
					String oaid = idSupplier.getOAID();
					String log = StringDecoder.decode("") + oaid;

				}
			});
			StringDecoder.decode("");
			String log = StringDecoder.decode("") + result;

		}catch(Throwable e){
			e.printStackTrace();
		}
	}

	@Override
	public void initWhenActivityStart(Activity activity) {
		super.initWhenActivityStart(activity);
		// needHandleActivityStart is always cleared afterwards, so the permission checks run once
		// per time the flag is raised.
		if (needHandleActivityStart) {
			// checkSelfPermission exists only from API 23, which is why this guard and the
			// @TargetApi annotation are here.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				checkAndRequestPermission(activity);
			}
		}
		needHandleActivityStart = false;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission(Activity activity) {
		if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
			MobadsPermissionSettings.setPermissionReadDeviceID(true);
		}
		if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
			MobadsPermissionSettings.setPermissionStorage(true);
		}
		// Location is enabled in the SDK if either of the two checked permissions is missing.
		if (activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED ||
				activity.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
			MobadsPermissionSettings.setPermissionLocation(true);
		}
		//请求后台app列表权限
		SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
		// A stored flag, false by default, makes sure the app-list permission setting is enabled
		// only once for this preferences file.
		boolean appListPermissionRequest = sharePrefenceUtils.getBoolean(permissionFlagKey, false);
		if (!appListPermissionRequest) {
			sharePrefenceUtils.putBoolean(permissionFlagKey, true);
			MobadsPermissionSettings.setPermissionAppList(true);
		}

		if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}
	}

	private void initBaiduSdk(Context context, SceneAdParams sceneAdParams) {
		new BDAdConfig.Builder()
				.setAppName(sceneAdParams.getAppName())
				.setAppsid(sceneAdParams.getBaiduAppId())
				.build(context.getApplicationContext())
				.init();
		// Reading the device ID is enabled right after SDK init, regardless of the later
		// permission checks.
		MobadsPermissionSettings.setPermissionReadDeviceID(true);
	}

	@Override
	public boolean isVideoAd(int adType) {
		// Only ad types 5 and 6 count as video. Every other value returns false.
		boolean isVideo = adType == 6 || adType == 5;
		if(67108864l > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}

		return isVideo;
	}
}
