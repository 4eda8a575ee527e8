package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Which log categories are switched on.
 */
public class LogManagement {

    private static final LogManagement sInstance = new LogManagement();

    private final Set<String> mEnabled = new HashSet<>();

    public static LogManagement getInstance() {
        return sInstance;
    }

    public synchronized void initEnableLog(LogConfigE[] configs) {
        mEnabled.clear();
        if (configs != null) {
            for (LogConfigE config : configs) {
                mEnabled.add(config.getValue());
            }
        }
    }

    public synchronized boolean isDisEnable(String value) {
        return !mEnabled.contains(value);
    }
}
