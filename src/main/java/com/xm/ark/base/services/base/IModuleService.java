package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * A module of the SDK that ModuleService creates and hands out by its interface.
 */
public interface IModuleService {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();
}
