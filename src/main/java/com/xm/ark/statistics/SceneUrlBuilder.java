/*
 * Adds a SceneAdPath's activity entrance and source as two query parameters on a URL. A null or
 * empty URL is returned as it was.
 */
package com.xm.ark.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

public class SceneUrlBuilder {

    public static String build(String dubUrl, SceneAdPath path) {

        if (TextUtils.isEmpty(dubUrl)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return dubUrl;
        }
        // path must be non-null. Uri.Builder appends and encodes the values, keeping existing
        // parameters, so a name already present is added a second time rather than replaced.
        Uri uri = Uri.parse(dubUrl);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), path.getActivityEntrance());
        builder.appendQueryParameter(StringDecoder.decode(""), path.getActivitySource());
        dubUrl = builder.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dubUrl;

    }
}
