package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * A product's own statistics server, to which events are also uploaded.
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String funcName, JSONObject params);
}
