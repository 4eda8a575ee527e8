package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * Alipay login, payment and subscription.
 */
public interface IAliSdkService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, boolean showLoading, IAliCallback callback);

    void pay(Activity activity, String payInfo, IAliPayCallBack callBack);

    void subscribe(Context context, String payInfo);

    /** no Alipay module in the app: login and payment fail, nothing is paid */
    class EmptyService extends BaseModuleService implements IAliSdkService {

        @Override
        public void callAliLoginAuthorize(Activity activity, boolean showLoading, IAliCallback callback) {
            if (callback != null) {
                callback.onLoginFailure("alipay module not available");
            }
        }

        @Override
        public void pay(Activity activity, String payInfo, IAliPayCallBack callBack) {
            if (callBack != null) {
                callBack.payFail(-1, "alipay module not available");
            }
        }

        @Override
        public void subscribe(Context context, String payInfo) {
        }
    }
}
