/*
 * Turns a failed network call into a short Toast and reports whether the failure was a Volley
 * error. The two shorter overloads funnel into the three-argument version, which picks a message
 * from the error type or the caller's default, falls back to a generic network-error string when
 * that is blank, and shows the Toast on the main thread, posting it there when called from another
 * thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 类描述：网络请求错误捕获,并以Toast提示错误信息
 */

public class NetErrorHandler {

    /**
     * Accepts any object, such as a listener's error argument; anything that is not an Exception
     * is treated as null, so the generic message is shown and false is returned.
     */
    public static boolean handleNetError(final Context context, Object throwable) {
        Exception e = null;
        if (throwable != null) {
            if (throwable instanceof Exception) {
                e = (Exception) throwable;
            }
        }
        boolean isDefError = handleNetError(context, e, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isDefError;
    }

    public static boolean handleNetError(final Context context, Exception e) {
        boolean isDefError = handleNetError(context, e, null);
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isDefError;
    }

    /**
     * Returns true only for a VolleyError; for example a TimeoutError with defaultMessage set to
     * Retry returns true and shows the timeout tip instead, while an IOException with a null
     * defaultMessage returns false and shows the generic network-error text.
     */
    public static boolean handleNetError(final Context context, Exception e, String defaultMessage) {
        // With no context neither the string resources nor a Toast are available, so it returns
        // false at once.
        if (context == null) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }

        boolean isDefError = false;
        String message = defaultMessage;
        if (e != null) {
            if (e instanceof VolleyError) {
                isDefError = true;
                // QuavafenServerError supplies its own message; if that is null or blank, the
                // check below replaces it with the generic text.
                if (e instanceof QuavafenServerError) {
                    message = ((QuavafenServerError)e).getMessage();
                } else if (e instanceof TimeoutError) {
                    message = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
                } else if (e instanceof ServerError) {
                    message = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
                } else if (e instanceof ParseError) {
                    message = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
                } else if (e instanceof NetworkError) {
                    message = context.getString(R.string.sceneAdSdk_net_work_error);
                } else if (e instanceof AuthFailureError) {
                    message = context.getString(R.string.sceneAdSdk_net_work_error);
                } else {
                    message = context.getString(R.string.sceneAdSdk_net_work_error);
                }
            }
        }

        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        // Toasts must be shown on a looper thread, so callers off the main thread have the Toast
        // posted to the UI thread with a final copy of the message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String finalMessage = message;
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isDefError;
    }
}
