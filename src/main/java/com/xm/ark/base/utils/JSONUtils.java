package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indents JSON text for logs.
 */
public class JSONUtils {

    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
            return new JSONObject(trimmed).toString(2);
        } catch (JSONException e) {
            return json;
        }
    }
}
