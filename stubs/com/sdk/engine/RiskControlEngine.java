// Stand-in for the risk-engine SDK (com.sdk.engine, a private SDK). The device ID it hands out is a
// name-based UUID of the OAID (or of the Android ID when there is none); 0 means success.
package com.sdk.engine;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class RiskControlEngine {

    private static String seed;

    private RiskControlEngine() {
    }

    public static int init(Context context, AIDParams params) {
        String oaid = params != null && params.getIDParams() != null ? params.getIDParams().getOaid() : null;
        seed = !TextUtils.isEmpty(oaid) ? oaid
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return 0;
    }

    public static int getUUID(AIDCallBack callBack) {
        if (seed == null) {
            if (callBack != null) callBack.onFinish(null, -1);
            return -1;
        }
        if (callBack != null) {
            callBack.onFinish(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString(), 0);
        }
        return 0;
    }
}
