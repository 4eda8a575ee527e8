/*
 * Opens a web page screen through an ARouter route. It passes the title, the URL and the
 * hideClearCache flag as extras.
 */
package com.quavafen.stepaward.business.web;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

public class WebNavigator {

    public static void openPage(String title, boolean hideClearCache, String url) {
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), title)
                .withString(StringDecoder.decode(""), url)
                .withBoolean(StringDecoder.decode(""), hideClearCache)
                .navigation();
    }

    public static void openDefaultPage() {
        // Uses an empty title, sets hideClearCache to true and passes a fixed URL.
        openPage("", true, StringDecoder.decode(""));
    }
}
