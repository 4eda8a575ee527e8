package com.obraren.tool.network.volley;

import android.util.Pair;

import com.android.volley.VolleyError;

/**
 * 把Volley异常转成(错误码, 错误信息)
 */
public class VolleyErrorParser {

    public static Pair<String, String> parse(VolleyError error) {
        if (error == null) {
            return new Pair<>("", "");
        }
        String code = error.networkResponse != null
                ? String.valueOf(error.networkResponse.statusCode)
                : error.getClass().getSimpleName();
        String msg = error.getMessage() != null ? error.getMessage() : error.toString();
        return new Pair<>(code, msg);
    }
}
