// Stand-in for the private risk-check SDK's constant holder (risk.device.check.impl): holds the application context.
package risk.device.check.impl;

import android.content.Context;

public class ConstHelper {

    private static Context appContext;

    public ConstHelper(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
