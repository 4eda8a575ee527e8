/*
 * Prefixes the given scheme with a decoded string and navigates to the resulting Uri through
 * ARouter. This happens only when the context is non-null and AccountStore holds no token.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AccountStore;

public class UriRouter {

    public static void openRoute(String scheme, Context context) {
        if (context == null) {
            return;
        }
        // A null or empty token counts as absent; when a token is present, the call does nothing.
        if (TextUtils.isEmpty(AccountStore.getToken())) {
            ARouter.getInstance()
                    .build(Uri.parse(StringDecoder.decode("") + scheme))
                    .navigation();
        }
    }
}
