/*
 * Returns the MMKV instance for an id by handing the id to MMKVUtils.mmkvWithID.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

/**
 * mmkv 获取
 */
public class MmkvProvider {

    public static MMKV getMmkv(String id) {
        MMKV mmkv = MMKVUtils.mmkvWithID(id);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mmkv;
    }
}
