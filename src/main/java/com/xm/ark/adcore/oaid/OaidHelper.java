/*
 * Resolves the device OAID, caches it in shared preferences and reports the outcome of the first
 * tracked (non-silent) fetch to analytics. getOaid is the entry point. A cached value is handed
 * out at once through saveOaid and then refreshed silently in the background. A persisted retry
 * flag leads only to a silent fetch, and otherwise one tracked fetch runs. fetchOaid uses
 * ShumengOaidFetcher when the scene params carry a key, else MiitHelper unless the manufacturer
 * matches one of two excluded values. Tracked results pass through reportResult, which times the
 * request with the static requestStartTime and persists the reported and retry flags.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备Oaid相关
 */
public class OaidHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper.
     */
    private static volatile OaidHelper instance;
    private SharePrefenceUtils prefs;
    private String oaid;
    /**
     * Persisted. It is set when a tracked fetch ended with code 500 while the network was up, and
     * it makes getOaid run a silent fetch instead of a tracked one.
     */
    private boolean needRetry;
    /**
     * Kept in memory only, so requestOaid runs its silent refresh at most once per instance.
     */
    private boolean hasRequested = false;
    private boolean reported;

    public OaidHelper(Context context) {
        // The cached OAID and both flags are restored from prefs, so their state carries over
        // across restarts.
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        needRetry = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    // 请求开始时间
    static long requestStartTime = -1;

    /**
     * 上报请求结果，无论请求成功，失败，都上报，只上报一次
     */
    private void reportResult(Context context, int code, String msg) {

        // Time since getOaid stamped requestStartTime. For example, a start at 10000 ms and a
        // result here at 12500 ms gives 2500.
        long requestcost = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + requestcost + StringDecoder.decode("") + code +
                StringDecoder.decode("") + msg;
        // Reset before the reported check, so a later getOaid can start a new tracked fetch even
        // when nothing more will be reported.
        requestStartTime = -1;
        if (reported) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), requestcost);
            boolean requestSuccess = (code == 200);

            properties.put(StringDecoder.decode(""), requestSuccess);

            // Code 200 stores the OAID itself as msg; each listed failure code, and any other code
            // through default, maps to its own fixed description.
            switch (code) {
                case 200:
                    properties.put(StringDecoder.decode(""), msg);
                    break;
                case 1008611:
                    properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case 1008612:
                    properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case 1008613:
                    properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case 1008615:
                    properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                case 500:
                    properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    break;
                default:
                    properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), properties);

        // Persisting the flag keeps the single report in force across restarts.
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;
        // 返回500且网络正常时，标记需要重试
        if (code == 500 && Machine.isNetworkOK(context)) {
            // A 500, which ShumengOaidFetcher raises on its 3 s timeout, marks a retry only when
            // the network is up; other failures leave the flag unchanged.
            needRetry = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * Background refresh used when a cached value or the retry flag exists. It is always silent,
     * so it never reports, runs a callback or dispatches a state.
     */
    private void requestOaid(final Context context) {
        if (hasRequested) {
            return;
        }
        hasRequested = true;
        fetchOaid(context, true, null);
    }

    private void fetchOaid(final Context context, final boolean silent, final Runnable callback) {
        final SceneAdParams params = AdCoreSdk.getSceneParams();
        // isDisabled returns false, so the branch depends only on params being present with a
        // non-empty key.
        if (!isDisabled() && params != null && !TextUtils.isEmpty(params.getShuMengAppKey())) {
            new ShumengOaidFetcher(new ShumengOaidFetcher.OaidCallback() {
                @Override
                public void OnError(int code) {
                    // Silent fetches ignore errors; a tracked one reports the code and dispatches
                    // state 4.
                    if (!silent) {
                        reportResult(context, code, "");
                        DeviceActivateManager.getInstance().dispatchStateChange(4);
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    // A silent success only updates the SDK, this field and prefs.
                    if (silent) {
                        AdCoreSdk.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }
            }).start(context, params.getShuMengAppKey());

        } else {

            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                // A null manufacturer falls back to a fixed default before the comparison.
                manufacturer = StringDecoder.decode("");
            } else {
                manufacturer = manufacturer.trim();
            }
            // 指定厂商直接按不支持处理
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                    || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                // These manufacturers skip MiitHelper entirely; a tracked call reports 1008611.
                if (!silent) {
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().dispatchStateChange(4);
                }
                return;
            }

            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int errorCode) {
                    if (!silent) {
                        reportResult(context, errorCode, "");
                        DeviceActivateManager.getInstance().dispatchStateChange(4);
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (silent) {
                        AdCoreSdk.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                }
            }).getDeviceIds(context);
        }
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }

        return instance;
    }

    private boolean isDisabled() {
        return false;
    }

    /**
     * The callback runs before the value is persisted and state 3 is dispatched, but after
     * AdCoreSdk already holds the OAID.
     */
    private void saveOaid(String oaid, final Runnable callback) {
        AdCoreSdk.setOaid(oaid);
        if (callback != null) {
            callback.run();
        }

        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager.getInstance().dispatchStateChange(3);
    }

    public void getOaid(final Context context, final Runnable callback) {
        // 如果获取过OAID,则保存起来,并且在后台重新拉取一次OAID并保存
        if (!TextUtils.isEmpty(oaid)) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + oaid;
            // A cached value is served immediately and then refreshed once in the background; that
            // refresh writes only the field, prefs and the SDK.
            saveOaid(oaid, callback);
            requestOaid(context);
            return;
        }
        // 如果没有取到OAID,且标记需要重试,则在后台请求OAID
        if (needRetry) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // In the retry case the callback is never run. State 4 is dispatched and only a silent
            // fetch follows.
            DeviceActivateManager.getInstance().dispatchStateChange(4);
            requestOaid(context);
            return;
        }

        // A start time other than -1 means a tracked fetch is still pending, so this call returns
        // and its callback is dropped.
        if (requestStartTime != -1) {
            // 正在请求中，直接返回
            return;
        }
        // Stamped before fetching so reportResult can measure the duration; reportResult sets it
        // back to -1.
        requestStartTime = SystemClock.elapsedRealtime();
        // 本地没有oaid，也无需重试，请求一次并上报结果
        fetchOaid(context, false, callback);

    }

}
