package com.obraren.tool.network.core;

import android.app.Application;

/**
 * 网络库全局状态：初始化时保存Application
 */
public class NetworkCore {

    private static final NetworkCore INSTANCE = new NetworkCore();

    private Application application;

    public static NetworkCore getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
