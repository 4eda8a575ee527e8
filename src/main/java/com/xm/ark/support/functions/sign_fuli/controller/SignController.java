/*
 * Fetches the welfare sign-in info for callers. getSignInfo asks SignNetController for the data,
 * parses the JSON with fastjson into SignInfoBean, and delivers either the bean or the Volley
 * error message to an ICommonRequestListener on the UI thread. A shared instance comes from
 * getsIns.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

public class SignController {

    private static volatile SignController instance;
    private final SignNetController netController;
    private Context appContext;

    public SignController(Context context) {
        this.appContext = context.getApplicationContext();
        netController = new SignNetController(appContext);
    }

    public static SignController getsIns(Context context) {
        if (null == instance) {
            synchronized (SignController.class) {
                if (null == instance) {
                    instance = new SignController(context);
                }
            }
        }
        return instance;
    }

    /**
     *  抓取网络请求
     */
     public void getSignInfo(ICommonRequestListener<SignInfoBean> listener){
         netController.requestSign(response -> {
             // Parsing happens on the response callback's thread before the hop to the UI thread,
             // and with a null listener the response is still parsed but nothing is delivered.
             SignInfoBean signInfoBean = JSON.parseObject(response.toString(), SignInfoBean.class);
             //接口请求成功
             if (listener != null) {
                 ThreadUtils.runInUIThread(new Runnable() {
                     @Override
                     public void run() {
                         listener.onSuccess(signInfoBean);
                     }
                 });
             }
         }, error -> {
             //接口请求失败
             if (listener != null) {
                 ThreadUtils.runInUIThread(new Runnable() {
                     @Override
                     public void run() {
                         // Only the error message string is passed on, and it can be null if the
                         // Volley error carries no message.
                         listener.onFail(error.getMessage());
                     }
                 });
             }
         });
     }
}
