/*
 * Builds the JSON parameter bundles and full URLs sent with network requests. Most values come
 * from the provider returned by ProviderRouter, and the rest from device and app utilities.
 * buildCommonParams and buildFullParams fill a JSONObject with product, device, app-version,
 * channel and session fields. Each bundle carries a timestamp and a signature over that same
 * timestamp. The URL helpers pick a host in the same way: when OperatorUtils reports the check as
 * enabled, a non-empty custom host from HostConfig wins, then the net-mode setting picks the test
 * or live host. The session id is static state shared by every bundle built after setSessionId.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.SymmetricCipher;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.NetworkTypeUtils;
import com.obraren.tool.utils.OperatorUtils;
import com.obraren.tool.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo2;
import unnamed.DeviceInfoProvider;
import unnamed.HostConfig;
import unnamed.UserUtils;

public class RequestParams {

    /**
     * Process-wide session id. It is written only through setSessionId and read into both
     * parameter bundles.
     */
    private static String sessionId;

    /**
     * Maps a null or empty stored id to "", so the bundles always get a string here and never a
     * null.
     */
    public static String getSessionId() {
        String result = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return result;
    }

    /**
     * Stores the value as given, including null. The getter turns null into "".
     */
    public static void setSessionId(String sessionId) {
        RequestParams.sessionId = sessionId;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 默认参数
     */
    public static JSONObject buildCommonParams(Context context) {
        // Builds the common parameter bundle. Each put replaces any earlier value under an equal
        // key, so if two decoded keys match, the later field is the one sent.
        JSONObject jsonObject = new JSONObject();
        // With no context, the device and package lookups below cannot run, so the caller gets an
        // empty object rather than an exception.
        if (context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return jsonObject;
        }
        try {
            // Read once, so the timestamp field and the signature below use the same value.
            // Reading the clock twice could make the two differ.
            long timestamp = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getPrdId());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getPrdId());
            // The device id is sent encrypted, and the raw id is used again only as an input to
            // the signature.
            jsonObject.put(StringDecoder.decode(""), SymmetricCipher.getInstance().encrypt(AppInfo2.getDeviceId(context), StringDecoder.decode("")));
            jsonObject.put(StringDecoder.decode(""), timestamp);
            // sign returns null if URL encoding fails. With org.json, putting a null value removes
            // the key, so the bundle then has no signature field.
            jsonObject.put(StringDecoder.decode(""), sign(ProviderRouter.getInstance().getKnProvider().getPrdId(), AppInfo2.getDeviceId(context), timestamp,
                    StringDecoder.decode("")));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getChannel());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getActivityChannel());

            // app相关
            // 这个是目前APP实际展示版本名称
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            // 代码版本号
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());

            // device相关
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getDeviceModel());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getDeviceModel());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getBrand());
            jsonObject.put(StringDecoder.decode(""), UserUtils.getUserId());

            jsonObject.put(StringDecoder.decode(""), DeviceInfoProvider.getAndroidId(context));
            jsonObject.put(StringDecoder.decode(""), DeviceInfoProvider.getAndroidId(context));
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), getSessionId());
            jsonObject.put(StringDecoder.decode(""), getSessionId());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getOaid());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
            jsonObject.put(StringDecoder.decode(""), NetworkTypeUtils.getNetworkTypeName(context));

            // The ROM name and version are joined into one string with a decoded separator between
            // them.
            jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() +
                    StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
            jsonObject.put(StringDecoder.decode(""), context.getPackageName());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getAppSource());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getStoreChannel());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getStoreChannelVersion());

            jsonObject.put(StringDecoder.decode(""), DeviceInfoProvider.getDeviceFingerprint(context));

            // The encrypted IMEI field is added only when an IMEI was read, so on devices where it
            // is null or empty the key is absent.
            String imei = DeviceInfo.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                jsonObject.put(StringDecoder.decode(""), SymmetricCipher.getInstance().encrypt(imei, StringDecoder.decode("")));
            }

        } catch (JSONException e) {
            // Any failure stops filling at that point. The fields already put stay in the object,
            // so the caller may get a partial bundle instead of an error.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return jsonObject;
    }

    /**
     * @param path host后面的地址
     */
    public static String buildUrl(String path) {
        // Prefixes the path with the main host chosen by selectHost. For example, host "H" and
        // path "/p" give "H/p". The path must carry its own leading separator if one is needed.
        String url = selectHost(OperatorUtils.isCheckEnabled()) + path;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return url;
    }

    /**
     * Chooses the main host. isCheck false always gives the live main host, whatever the net mode
     * is.
     */
    public static String selectHost(boolean isCheck) {
        if (isCheck) {
            // A non-empty custom host overrides both the test and the live host, but only while
            // the check is enabled.
            String baseUrl = HostConfig.getCustomMainHost();
            if (!baseUrl.isEmpty()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return baseUrl;
            } else {
                // Net mode 0 selects the test host. Any other value selects the live host.
                String host = ProviderRouter.getInstance().getKnProvider().getNetMode() == 0
                        ? ProviderRouter.getInstance().getKnProvider().getMainTestHost()
                        : ProviderRouter.getInstance().getKnProvider().getMainHost();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return host;
            }
        } else {
            String host = ProviderRouter.getInstance().getKnProvider().getMainHost();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return host;
        }
    }

    /**
     * @param path host后面的地址
     */
    public static String resolveUrl(String path) {
        // Builds a URL on the API host, not the main host, using the same order as selectHost: the
        // custom API host, then the test or live API host chosen by net mode.
        if (OperatorUtils.isCheckEnabled()) {
            String baseUrl = HostConfig.getCustomApiHost();
            if (!baseUrl.isEmpty()) {
                String url = baseUrl + path;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return url;
            } else {
                // For example, net mode 0 with path "/p" gives the API test host followed by "/p".
                // Net mode 1 gives the API host followed by "/p".
                String url = ProviderRouter.getInstance().getKnProvider().getNetMode() == 0
                        ? ProviderRouter.getInstance().getKnProvider().getApiTestHost() + path
                        : ProviderRouter.getInstance().getKnProvider().getApiHost() + path;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
                return url;
            }
        } else {
            // With the check disabled, the live API host is always used, even when net mode is 0.
            String url = ProviderRouter.getInstance().getKnProvider().getApiHost() + path;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return url;
        }
    }

    /**
     * @param path host后面的地址
     */
    public static String resolveUrlFallback(String path) {
        // Resolves the path against the API host by the same steps as resolveUrl, so both return
        // the same URL for the same path and settings.
        if (OperatorUtils.isCheckEnabled()) {
            String baseUrl = HostConfig.getCustomApiHost();
            if (!baseUrl.isEmpty()) {
                String url = baseUrl + path;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
                return url;
            } else {
                String url = ProviderRouter.getInstance().getKnProvider().getNetMode() == 0
                        ? ProviderRouter.getInstance().getKnProvider().getApiTestHost() + path
                        : ProviderRouter.getInstance().getKnProvider().getApiHost() + path;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return url;
            }
        } else {
            String url = ProviderRouter.getInstance().getKnProvider().getApiHost() + path;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return url;
        }
    }

    /**
     * @param context
     * @return 全量参数包
     */
    public static JSONObject buildFullParams(Context context) {
        // Builds the full parameter bundle. It has the common fields plus a Base64-encrypted
        // device id, the user tag and the launch source, but no device fingerprint. A null context
        // returns an empty object, as in buildCommonParams.
        JSONObject jsonObject = new JSONObject();
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return jsonObject;
        }
        try {
            // 共有参数
            long timestamp = System.currentTimeMillis();
            // The timestamp read just above feeds both its own field and sign, so the signed and
            // sent values match.
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getPrdId());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getPrdId());
            jsonObject.put(StringDecoder.decode(""), SymmetricCipher.getInstance().encrypt(AppInfo2.getDeviceId(context), StringDecoder.decode("")));
            // The same device id is also sent in a second form, encrypted with three decoded
            // parameters and encoded as Base64.
            jsonObject.put(StringDecoder.decode(""), SymmetricCipher.getInstance()
                    .encryptToBase64(AppInfo2.getDeviceId(context), StringDecoder.decode(""),
                            StringDecoder.decode(""), StringDecoder.decode("")));
            jsonObject.put(StringDecoder.decode(""), timestamp);
            jsonObject.put(StringDecoder.decode(""), sign(ProviderRouter.getInstance().getKnProvider().getPrdId(), AppInfo2.getDeviceId(context), timestamp,
                    StringDecoder.decode("")));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getChannel());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getActivityChannel());
            // app相关
            // 这个是目前APP实际展示版本名称
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
            // 代码版本号
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());

            // device相关
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getDeviceModel());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getDeviceModel());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getBrand());
            jsonObject.put(StringDecoder.decode(""), UserUtils.getUserId());

            jsonObject.put(StringDecoder.decode(""), DeviceInfoProvider.getAndroidId(context));
            jsonObject.put(StringDecoder.decode(""), DeviceInfoProvider.getAndroidId(context));
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), getSessionId());
            jsonObject.put(StringDecoder.decode(""), getSessionId());

            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getOaid());
            jsonObject.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
            jsonObject.put(StringDecoder.decode(""), NetworkTypeUtils.getNetworkTypeName(context));
            jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());

            // Added only for a non-empty IMEI. Here it comes before the package name, unlike in
            // buildCommonParams.
            String imei = DeviceInfo.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                jsonObject.put(StringDecoder.decode(""), SymmetricCipher.getInstance().encrypt(imei, StringDecoder.decode("")));
            }

            jsonObject.put(StringDecoder.decode(""), context.getPackageName());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getAppSource());
            // The user tag appears only in the full bundle.
            jsonObject.put(StringDecoder.decode(""), UserUtils.getUserTag());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getStoreChannel());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getStoreChannelVersion());
            jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getKnProvider().getLaunchSource());

        } catch (JSONException e) {
            // On any failure the fields put so far are kept and returned, as in buildCommonParams.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return jsonObject;
    }


    /**
     * 签名
     *
     * @param productId 产品ID
     * @param imei      设备ID
     * @param timestamp 时间戳
     * @param key       密钥
     */
    private static String sign(String productId, String imei, long timestamp, String key) {
        // Joins product id, device id, timestamp and key into one string, with a decoded separator
        // before each part. A null product id or device id becomes the text "null" in that string.
        String prestr = StringDecoder.decode("") + productId + StringDecoder.decode("") + imei + StringDecoder.decode("") + timestamp + StringDecoder.decode("") + key;
        String result;
        try {
            // The joined string is URL-encoded before hashing, so reserved characters in the id or
            // key are signed in encoded form.
            prestr = URLEncoder.encode(prestr, StringDecoder.decode(""));
            result = SignUtils.sign(prestr);
        } catch (UnsupportedEncodingException e) {
            // On an unsupported charset the method gives up and returns null. The callers then put
            // null, which leaves the signature key out of the bundle.
            String error = StringDecoder.decode("") + e;
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        // Returns whatever SignUtils.sign produced for the encoded string.
        return result;
    }

}
