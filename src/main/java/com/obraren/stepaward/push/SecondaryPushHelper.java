package com.obraren.stepaward.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 次级推送：风控等级为 2 的设备不走厂商通道，改用个推
 */
public class SecondaryPushHelper {

    public static void start(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext());
    }
}
