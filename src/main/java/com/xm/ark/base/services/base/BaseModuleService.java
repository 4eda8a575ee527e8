package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application the module was started with.
 */
public class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public Context getApplicationContext() {
        return mApplication != null ? mApplication.getApplicationContext() : null;
    }
}
