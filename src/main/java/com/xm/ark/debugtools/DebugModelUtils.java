/*
 * Resets the shared DebugModelManager by emptying its model list and returns the manager for
 * chaining, e.g. resetManager(ctx).addModel(m).
 */
package com.xm.ark.debugtools;

import android.content.Context;
import android.os.Build;

public class DebugModelUtils {
    public static DebugModelManager resetManager(Context context) {
        DebugModelManager clearModels = DebugModelManager.getInstance(context).clearModels();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return clearModels;
    }
}
