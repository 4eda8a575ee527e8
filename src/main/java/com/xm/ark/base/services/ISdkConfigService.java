package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * The SDK's counters of shown and clicked ads.
 */
public interface ISdkConfigService extends IModuleService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /** no config module in the app: nothing counted */
    class EmptyService extends BaseModuleService implements ISdkConfigService {

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
