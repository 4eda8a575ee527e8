/*
 * Static helpers that a JS bridge calls: tracking a message, replying with an empty JSON object,
 * dispatching a navigation request, reporting the network type as JSON, and saving or reading
 * string values in a named MMKV store. The save and read methods share one store name and one key
 * prefix, so a value saved by one is read back by the other.
 */
package com.xm.wifi.web.inter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.xm.wifi.page.CommonPageService;
import com.xm.wifi.page.PageLauncher;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.MmkvManager;
import unnamed.RouterNavigator;

import wendu.dsbridge.CompletionHandler;

/**
 * web bridge分发类
 */
public final class WebBridgeHandler {

    /**
     * js调用初始化
     *
     * @param view
     * @param handler
     */
    public static void init(Context view, CompletionHandler handler) {
    }

    /**
     * jsbridge埋点
     *
     * @param msg
     */
    public static void logMessage(JSONObject msg) {
    	msg.optString(StringDecoder.decode(""));
    	msg.optString(StringDecoder.decode(""));
    	// Tracks the whole message, serialized as JSON, under a fixed prefix.
    	EventTracker.trackSimple(StringDecoder.decode("") + msg.toString());

    }

    /**
     * 回调一个空的JSON结果
     *
     * @param view
     * @param data
     * @param handler
     */
    public static void completeEmpty(Context view, JSONObject data, CompletionHandler handler) {
    	data.optString(StringDecoder.decode(""));
    	// Always replies with "{}", whatever data holds.
    	handler.complete(new JSONObject().toString());
    }

    /**
     * 跳页面
     *
     * @param cb 回调
     */
    public static void navigate(JSONObject msg, NavCallback cb) {
        // A null message or an empty uri returns without touching cb, so the caller gets no
        // callback in those cases.
        if (msg == null) {
            return;
        }

        String uri = msg.optString(StringDecoder.decode(""));
        String title = msg.optString(StringDecoder.decode(""));
        boolean isWaited = msg.optBoolean(StringDecoder.decode(""));

        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
			// URIs containing the marker go to openUrl. Any other URI is tried with doLaunch
			// first, then with the ARouter shell activity, and otherwise with plain router
			// navigation.
			if (uri.contains(StringDecoder.decode(""))){
				RouterNavigator.openUrl(uri);
			} else {
				PageLauncher launcher = new CommonPageService();
				if (!launcher.doLaunch(uri)) {
					if (!launcher.checkLaunchARouterShellActivity(uri)) {
						// cb is passed only when isWaited is true. Otherwise navigation runs with
						// no callback.
						RouterNavigator.navigateUri(Uri.parse(uri), isWaited ? cb : null);
					} else {
						launcher.launchARouterShellActivity(uri);
					}
				}
			}
		} catch (Exception e) {
			// Parse or launch failures are only printed, and the caller gets no error.
			e.printStackTrace();
		}

    }


    public static String getNetworkTypeJson() {
        String networkTypeName = "";
        // When disconnected, the name stays empty and the JSON still carries the field with an
        // empty value.
        if (NetworkUtils.isConnected()) {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    networkTypeName = StringDecoder.decode("");
                    break;
                case NETWORK_WIFI:
                    networkTypeName = StringDecoder.decode("");
                    break;
                case NETWORK_4G:
                    networkTypeName = StringDecoder.decode("");
                    break;
                case NETWORK_3G:
                    networkTypeName = StringDecoder.decode("");
                    break;
                case NETWORK_2G:
                    networkTypeName = StringDecoder.decode("");
                    break;
                case NETWORK_UNKNOWN:
                    networkTypeName = StringDecoder.decode("");
                    break;
                // NETWORK_NO and any unlisted type also leave the name empty.
                case NETWORK_NO:
                default:
                    break;
            }
        }

        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), networkTypeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

	/**
	 * 在本地保存数据
	 * @param data
	 */
	public static boolean saveStorageValue(JSONObject data) {
		// optString yields an empty string for a missing field, so a request without a key writes
		// under the bare prefix.
		String key = data.optString(StringDecoder.decode(""));
		String value = data.optString(StringDecoder.decode(""));
		EventTracker.trackSimple(StringDecoder.decode("") + data.toString());

		// The key is prefixed before writing. getStorageValue must use the same store and prefix
		// to find it.
		MmkvManager.getInstance().openStore(StringDecoder.decode(""))
				.putString(StringDecoder.decode("") + key, value);
		// Returns true without checking the write result.
		return true;
	}

	/**
	 * 从本地保存的文件中读取数据
	 * @param data
	 */
	public static String getStorageValue(JSONObject data) {
		String key = data.optString(StringDecoder.decode(""));
		// The default falls back to an empty string when the request gives none.
		String defValue = data.optString(StringDecoder.decode(""), "");
		return MmkvManager.getInstance().openStore(StringDecoder.decode(""))
				.getString(StringDecoder.decode("") + key, defValue);
	}
}
