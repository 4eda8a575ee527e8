/*
 * Builds small JSON page descriptions and passes them as a string to AdCoreSdk.openPage. Each
 * report method fills a params object with enabled, title, url and cancelable entries under keys
 * decoded once into static fields, then puts it under keyData next to keyType mapped to keyValue.
 * reportSimpleEvent is the common path, used by reportAppLaunch and reportDefaultEvent with
 * decoded paths. reportEventWithFlag adds an extra boolean and builds its URL through buildUrl,
 * while the other methods use RequestParams.resolveUrl.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.OperatorUtils;

import unnamed.HostConfig;

public class ReportUtils {

    /**
     * Decoded once when the class loads and shared by every report method.
     */
    private static final String keyType = StringDecoder.decode("");
    private static final String keyData = StringDecoder.decode("");
    private static final String keyEnabled = StringDecoder.decode("");
    private static final String keyTitle = StringDecoder.decode("");
    private static final String keyUrl = StringDecoder.decode("");
    private static final String keyCancelable = StringDecoder.decode("");
    /**
     * Used as the value stored under keyType in each outer object, not as a key.
     */
    private static final String keyValue = StringDecoder.decode("");

    private static final String keyMeta = StringDecoder.decode("");

    public static void reportAppLaunch(Context context) {
        reportSimpleEvent(context, StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void reportEventWithFlag(Context context, String url, boolean enabled) {
        try {
            JSONObject params = new JSONObject();
            params.put(keyEnabled, true);
            params.put(keyTitle, "");
            // keyEnabled is fixed to true here; the enabled argument goes under a separately
            // decoded key.
            params.put(StringDecoder.decode(""), enabled);

            params.put(keyUrl, buildUrl(url));
            params.put(keyCancelable, false);

            // build meta
            JSONObject jsonObject = new JSONObject();
            // The string sent is {keyType: keyValue, keyData: params}, written with the decoded
            // key names.
            jsonObject.put(keyType, keyValue);
            jsonObject.put(keyData, params);

            // A JSONException from any put skips openPage entirely and is only printed.
            AdCoreSdk.openPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static String buildUrl(String url) {
        String result;
        // Host choice: when isCheckEnabled is false, the default host is used. When it is true, a
        // non-empty debug host from HostConfig takes precedence; otherwise net mode 0 selects the
        // alternate host and any other mode the default host. Example: check enabled, empty debug
        // host, mode 0, url /a gives alternateHost + /a, with no separator added.
        if (OperatorUtils.isCheckEnabled()) {
            String debugUrl = HostConfig.getDebugHost();
            if (!debugUrl.isEmpty()) {
                result = debugUrl + url;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                if (ProviderRouter.getInstance().getKnProvider().getNetMode() == 0) {
                    result = ProviderRouter.getInstance().getKnProvider().getAlternateHost() + url;
                } else {
                    result = ProviderRouter.getInstance().getKnProvider().getDefaultHost() + url;
                }
                for (int i = 0; i < 10; i++) {}
            }
        } else {
            result = ProviderRouter.getInstance().getKnProvider().getDefaultHost() + url;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        return result;
    }

    public static void reportEventWithData(Context context, String url, boolean cancelable, String title) {
        try {
            JSONObject params = new JSONObject();
            // The cancelable argument is stored under keyEnabled, and keyCancelable is set to
            // false whatever the arguments are.
            params.put(keyEnabled, cancelable);
            params.put(keyTitle, title);
            params.put(keyUrl, RequestParams.resolveUrl(url));
            params.put(keyCancelable, false);

            // build meta
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(keyType, keyValue);
            jsonObject.put(keyData, params);

            AdCoreSdk.openPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void reportSimpleEvent(Context context, String url) {
        try {
            JSONObject params = new JSONObject();
            params.put(keyEnabled, true);
            params.put(keyTitle, "");
            // The url goes through RequestParams.resolveUrl rather than buildUrl, so the host
            // choice in buildUrl does not apply here.
            params.put(keyUrl, RequestParams.resolveUrl(url));
            params.put(keyCancelable, false);

            // build meta
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(keyType, keyValue);
            jsonObject.put(keyData, params);

            AdCoreSdk.openPage(context, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void reportDefaultEvent(Context context) {
        // Sends a simple event whose path is decoded from StringDecoder, the same way
        // reportAppLaunch sends its own decoded path.
        reportSimpleEvent(context, StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
