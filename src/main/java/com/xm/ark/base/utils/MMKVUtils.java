package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.BaseApplicationProxy;

/**
 * Opens MMKV stores by id, starting MMKV on first use.
 */
public class MMKVUtils {

    private static volatile boolean sInitialized;

    public static MMKV mmkvWithID(String id) {
        if (!sInitialized) {
            synchronized (MMKVUtils.class) {
                if (!sInitialized) {
                    MMKV.initialize(BaseApplicationProxy.getContext());
                    sInitialized = true;
                }
            }
        }
        return MMKV.mmkvWithID(id);
    }
}
