/*
 * Process-wide entry point for the sign-in dialog: it wraps one SignDialogNetController, parses
 * each JSON response into a bean with fastjson, and reports progress as EventBus events instead of
 * callbacks. The show-ad and double-coin calls post a status 0 event before the request, then
 * status 1 with the parsed bean on success or status 2 on error. The three-times award call posts
 * no start event and uses 2 for a usable award and 3 for failure or an empty award. Subscribers
 * must be registered on the default EventBus to see any result.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

public class SignInDialogController {

    /**
     * Double-checked locking in getIns relies on volatile so other threads see a fully constructed
     * instance.
     */
    private static volatile SignInDialogController instance;
    private final SignDialogNetController netController;
    private Context appContext;

    private SignInDialogController(Context context) {
        // The application context is kept so the singleton never holds an Activity passed by the
        // first caller, and contexts from later callers are ignored.
        this.appContext = context.getApplicationContext();
        netController = new SignDialogNetController(appContext);
    }

    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        return instance;
    }


    /**
     * 红包关闭弹窗后 是否展示广告
     */
    public void hasShowCloseAd(int type) {
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.postShowAd(type,
                response -> {
                    SignInShowAdBean signInShowAdBean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                    EventBus.getDefault().post(new SignInShowAdEvent(1, signInShowAdBean));
                },
                error -> EventBus.getDefault().post(new SignInShowAdEvent(2)));
    }

    /**
     * 发送双倍金币
     */
    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));
        netController.postDouble(
                response -> {
                    SignInDoubleBean signInInfoBean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                    EventBus.getDefault().post(new SignInDataEvent(1, signInInfoBean));
                },
                error -> EventBus.getDefault().post(new SignInDataEvent(2)));
    }

    /**
     * 请求签到三次奖励
     */
    public void postJddSignInThreeTimesAward() {
        netController.postJddAward(
                response -> {
                    SignInJddAwardBean signInInfoBean = JSON.parseObject(response.toString(),
                            SignInJddAwardBean.class);
                    // A null bean or a coin count of 0 is treated the same as a network error and
                    // yields status 3.
                    if (signInInfoBean == null || signInInfoBean.getCoinCount() == 0) {
                        EventBus.getDefault().post(new SignInJddDataEvent(3));
                    } else {
                        EventBus.getDefault().post(new SignInJddDataEvent(2, signInInfoBean));
                    }
                },
                error -> EventBus.getDefault().post(new SignInJddDataEvent(3)));
    }


}
