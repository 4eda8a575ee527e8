package com.xm.ark.support.views.others;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;

import org.json.JSONObject;

/**
 * 加金币弹窗：以通用奖励弹窗显示传入的弹窗配置
 */
public class AddCoinDialog {

    public static void open(Context context, JSONObject filterDataBean) {
        if (filterDataBean == null) {
            return;
        }
        Intent intent = new Intent(context, GeneralWinningDialog.class);
        intent.putExtra(GeneralWinningDialog.CONFIG_STRING, filterDataBean.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
