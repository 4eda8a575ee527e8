// Stand-in for umeng share SDK's ContextUtil (com.umeng.socialize.utils; the umeng SDK is not served by Maven Central):
// the running application's package name.
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    public static void setContext(Context c) {
        context = c != null ? c.getApplicationContext() : null;
    }

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
                // no application yet
            }
        }
        return context;
    }

    public static String getPackageName() {
        Context c = getContext();
        return c != null ? c.getPackageName() : "";
    }
}
