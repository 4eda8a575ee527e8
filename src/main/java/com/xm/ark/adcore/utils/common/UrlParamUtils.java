/*
 * Merges a map of query parameters into a URL. appendMissingParams checks each key against the
 * parsed URL. Keys with an absent or empty value are collected and appended at the end through
 * Uri.Builder. Keys that already have a value are rewritten in place by replaceQueryValue, which
 * builds a regex around the key and swaps in the new value.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.obraren.step_obraren.StringDecoder;

public class UrlParamUtils {

    private static String replaceQueryValue(String url, String queryKey, String newValue) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(queryKey)) {
            // The key is inserted into the pattern as given, so regex characters in a key change
            // what matches.
            String regex = StringDecoder.decode("") + queryKey + StringDecoder.decode("");
            String replaceValue = queryKey + StringDecoder.decode("") + newValue;
            url = url.replaceAll(regex, replaceValue);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * 给 url 添加缺失的参数，已存在的参数替换为新值
     */
    public static String appendMissingParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Map<String, String> missingParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String queryKey = entry.getKey();
            String queryValue = uri.getQueryParameter(queryKey);
            // A key present with an empty value, as in "a=", counts as missing, so it is appended
            // again rather than replaced.
            if (TextUtils.isEmpty(queryValue)) {
                missingParams.put(queryKey, entry.getValue());
            } else {
                url = replaceQueryValue(url, queryKey, entry.getValue());
            }
        }
        if (missingParams.size() > 0) {
            // Reparsing uses the url after the in-place replacements, so both kinds of change
            // reach the result. HashMap iteration gives the appended parameters no fixed order.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : missingParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }



}
