/*
 * Connects the ad core to TTAdSdk. init() resolves an app id, configures the SDK and calls
 * initSucceed() only from the SDK's success callback. On an activity start, if the inherited flag
 * is set and the API level is at least 23, missing runtime permissions are requested.
 * personalEnable() pushes a JSON config to the running SDK. DeviceInfoController supplies device
 * identifiers to the SDK itself and refuses direct phone-state access.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    /**
     * Checks four runtime permissions, collects the ones not granted and requests them together
     * with request code 1025. The answer arrives in the activity's permission-result callback
     * under that code. Nothing is requested when all four are granted. The methods used exist only
     * from API 23, which is why the caller checks SDK_INT first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity context) {
        List<String> lackedPermission = new ArrayList<>();
        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (lackedPermission.size() > 0) {
            String[] requestpermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestpermissions);
            context.requestPermissions(requestpermissions, 1025);
        }
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Builds a one-element JSON array whose object has two entries, the second chosen by the flag.
     * If a put throws, the object is never added and the result is "[]".
     */
    private String configData(boolean personalEnable) {
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), personalEnable ? StringDecoder.decode("") :
                    StringDecoder.decode(""));
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String dataFinal = array.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return dataFinal;
    }

    /**
     * Returns the fixed source-type string; CSJAdLoaderGenerator compares source types in the same
     * way.
     */
    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    /**
     * Only style types 2, 4, 6, 8 and 12 are cacheable; for example, 5 gives false.
     */
    @Override
    public boolean canCache(int adStyleType) {
        boolean result = adStyleType == 2 ||
                adStyleType == 4 ||
                adStyleType == 6 ||
                adStyleType == 8 ||
                adStyleType == 12;
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Style types 2 and 5 count as video. Style 2 is therefore both video and cacheable, while
     * style 5 is video but not cacheable.
     */
    @Override
    public boolean isVideoAd(int adStyleType) {
        boolean result = adStyleType == 2 || adStyleType == 5;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }


    /**
     * The app id comes from params first, and otherwise from the first key registered for this
     * source type. If both are empty, the method returns before calling TTAdSdk.init, so
     * initSucceed() is never reached.
     */
    @Override
    public void init(Context context, SceneAdParams params) {
        String sourceType = StringDecoder.decode("");
        String appId = params.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = params.getKeysByAdSource(sourceType);
            if (appIds != null && !appIds.isEmpty()) {
                appId = appIds.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }
        // supportMultiProcess(true) lets the SDK run in more than one app process.
        TTAdConfig.Builder configBuilder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(params.getAppName())
                .titleBarTheme(1) // 落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(params.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2) //允许直接下载的网络状态集合
                .supportMultiProcess(true);
        // Hands the SDK a controller that decides which device identifiers it may use.
        configBuilder.customController(new DeviceInfoController(context));

        // Initialisation finishes asynchronously; only success marks the source as initialised.
        TTAdSdk.init(context, configBuilder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void fail(int i, String s) {
                String.format(Locale.CHINA, StringDecoder.decode(""), i, s);
                for (int j = 0; j < 10; j++) {
                }
            }

            @Override
            public void success() {
                initSucceed();
                if (64 * 1024 * 1024 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        //校验动态权限
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission(activity);
        }
        // Clearing the flag means later activity starts skip the permission check unless the flag
        // is set true again.
        needHandleActivityStart = false;
    }

    /**
     * Builds a config holding only the data string and applies it to the already-running SDK.
     */
    @Override
    public void personalEnable(boolean isPersonalEnable) {
        String configDataFinal = configData(isPersonalEnable);
        TTAdConfig ttAdConfig = new TTAdConfig
                .Builder()
                .data(configDataFinal)
                .build();
        TTAdSdk.updateAdConfig(ttAdConfig);

        String logD = getSourceType() + StringDecoder.decode("") + isPersonalEnable;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Answers the SDK's device-information questions from the application context.
     */
    private static final class DeviceInfoController extends TTCustomController {

        private Context appContext;

        private DeviceInfoController(Context appContext) {
            // Keeps the application context, not the given context, so that an Activity passed in
            // is not retained.
            this.appContext = appContext.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            // Obtains the IMEI through Machine using the stored application context.
            String imei = Machine.getIMEI(appContext);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            // Takes the OAID from the ad core's stored MDID info.
            String oaid = AdCoreSdk.getMdidInfo().getOaid();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return oaid;
        }
    }
}
