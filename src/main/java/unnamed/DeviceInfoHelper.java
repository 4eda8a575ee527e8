/*
 * Assembles the device and app parameter object sent with requests, starting from the
 * RequestParams common parameters and adding app, device, display, network and time zone values
 * plus an MD5 signature. The signature joins the module secret, the getDeviceId value and a
 * timestamp read back out of the common parameters, so buildCommonParams must already have put
 * that timestamp. Small helpers wrap an object under one key, check a location provider, map
 * NetworkUtils network types to integer codes and join identifiers into one key string.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.utils.SymmetricCipher;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.OperatorUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {

    public static JSONObject buildDeviceInfo(Context context) {

        // Every field below is added on top of this object; when context is null it is returned
        // exactly as buildCommonParams made it.
        JSONObject foundApi = RequestParams.buildCommonParams(context);

        if (context != null) {

            try {

                // optLong gives 0 when the key is missing, so a missing timestamp signs as 0
                // instead of throwing.
                long timestamp = foundApi.optLong(StringDecoder.decode(""));
                // The app id is encrypted with three further decoded arguments and stored as
                // Base64 text.
                String p2past = SymmetricCipher.getInstance().encryptToBase64(
                        AppInfo2.getAppId(context),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                );
                foundApi.put(StringDecoder.decode(""), p2past);
                foundApi.put(StringDecoder.decode(""), FlagStore.getOtherFlag());
                foundApi.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                foundApi.put(StringDecoder.decode(""), android.os.Build.MODEL);
                foundApi.put(StringDecoder.decode(""), FlagStore.getCachedValue());
                foundApi.put(StringDecoder.decode(""), DeviceInfo.getCountryCode(context));
                foundApi.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                // Four fields are always sent with the fixed value -1.
                foundApi.put(StringDecoder.decode(""), -1);
                foundApi.put(StringDecoder.decode(""), -1);
                foundApi.put(StringDecoder.decode(""), -1);
                foundApi.put(StringDecoder.decode(""), -1);
                foundApi.put(StringDecoder.decode(""), DeviceInfo.getTimeZoneName());
                foundApi.put(StringDecoder.decode(""), DeviceInfo.getTimeZoneId());
                foundApi.put(StringDecoder.decode(""), Machine.getDisplay(context));
                foundApi.put(StringDecoder.decode(""), Machine.buildNetworkState(context));
                foundApi.put(StringDecoder.decode(""), Build.MANUFACTURER);
                foundApi.put(StringDecoder.decode(""), "");

                foundApi.put(StringDecoder.decode(""), DisplayInfo.getInstance().getDisplayInfo(CommonApp.getInstance().getApplication().getResources()));

                // Any exception in this try block, including one thrown here, is only printed, and
                // the object is returned with whatever fields were put before it.
                String appSecret = ProviderRegistry.getInstance().getModuleConfig().getSecret();
                // Follows the getDeviceId rule, so this can be an empty string and the signature
                // is then built without an id.
                String od = getDeviceId(context);

                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode(""));
                builder.append(appSecret);
                builder.append(StringDecoder.decode(""));
                builder.append(od);
                builder.append(StringDecoder.decode(""));
                builder.append(timestamp);
                builder.append(StringDecoder.decode(""));
                String sign = builder.toString();

                // The signature is the lowercase MD5 of the joined string, so it changes whenever
                // the secret, the id or the timestamp changes.
                sign = Md5Utils.MD5Encode(sign).toLowerCase();
                foundApi.put(StringDecoder.decode(""), sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return foundApi;
    }


    /**
     * Returns a new object holding the given one under a single key; on JSONException the empty
     * object is returned.
     */
    public static JSONObject wrapInObject(JSONObject jsonObject) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    // 定位
    public static boolean isLocationEnabled() {
        // The cast result is used without a null check.
        LocationManager lm = (LocationManager) CommonApp.getInstance().getApplication().getSystemService(StringDecoder.decode(""));
        return lm.isProviderEnabled(StringDecoder.decode(""));
    }

    /**
     * Faster links get lower codes, e.g. NETWORK_WIFI gives 1 and NETWORK_4G gives 3; NETWORK_NO
     * and any type not listed share 7, and a null type throws NullPointerException from the
     * switch.
     */
    public static int getNetworkTypeCode(NetworkUtils.NetworkType networkType) {

        switch (networkType) {
            case NETWORK_ETHERNET:
                return 0;
            case NETWORK_WIFI:
                return 1;
            case NETWORK_5G:
                return 2;
            case NETWORK_4G:
                return 3;
            case NETWORK_3G:
                return 4;
            case NETWORK_2G:
                return 5;
            case NETWORK_UNKNOWN:
                return 6;
            case NETWORK_NO:
            default:
                return 7;
        }
    }

    /**
     * Puts androidId and oaid side by side with no separator, then the oaid status (0 when
     * canUseOaid, 1 otherwise), an empty field and the current time in milliseconds, with decoded
     * separators between them; the time part makes the key change from one millisecond to the
     * next.
     */
    public static String buildKey(String oaid, String androidId, boolean canUseOaid) {

        StringBuilder builder = new StringBuilder();
        builder.append(androidId);
        builder.append(oaid);
        builder.append(StringDecoder.decode(""));
        int oaidStatus = canUseOaid ? 0 : 1;
        builder.append(oaidStatus);
        builder.append(StringDecoder.decode(""));
        builder.append("");
        builder.append(StringDecoder.decode(""));
        builder.append(System.currentTimeMillis());

        return builder.toString();
    }

    /**
     * Returns an empty string only when the OperatorUtils check is off and AdCoreSdk is activated;
     * in every other case it reads the Android id.
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        if (!OperatorUtils.isCheckEnabled() && AdCoreSdk.isActivated()) {
            deviceId = "";
        } else {
            deviceId = DeviceInfo.getAndroidId(context);
        }
        return deviceId;
    }
}
