package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Used when the product has no statistics server of its own: uploads nothing.
 */
public class DefaultStatistics implements IThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String funcName, JSONObject params) {
    }
}
