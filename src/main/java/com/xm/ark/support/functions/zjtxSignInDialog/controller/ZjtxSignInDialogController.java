package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.controller.SignDialogNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗（第 7 天样式）的请求，结果以事件发出
 */
public class ZjtxSignInDialogController {
    private static volatile ZjtxSignInDialogController instance;
    private final SignDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        netController = new SignDialogNetController(context.getApplicationContext());
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 红包关闭弹窗后 是否展示广告
     */
    public void hasShowCloseAd(int type) {
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.postShowAd(type,
                response -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2)));
    }

    /**
     * 发送双倍金币
     */
    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.postDouble(
                response -> EventBus.getDefault().post(new ZjtxSignInDataEvent(1,
                        JSON.parseObject(response.toString(), SignInDoubleBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }
}
