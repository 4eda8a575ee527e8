package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的浮动提示
 */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController ins;

    private final Context context;
    private Toast tip;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (ins == null) {
            synchronized (VideoAdFloatController.class) {
                if (ins == null) {
                    ins = new VideoAdFloatController(context);
                }
            }
        }
        return ins;
    }

    /**
     * 显示提示,文字为空时不显示
     */
    public void showTip(String text) {
        hideTip();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tip = Toast.makeText(context, text, Toast.LENGTH_LONG);
        tip.show();
    }

    public void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
