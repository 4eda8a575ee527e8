package com.qq.e.comm.managers;

import java.util.Map;

/** Stand-in for GDT's ad manager (see {@link GDTAdSdk}). */
public class GDTAdManager {
    GDTAdManager() {
    }

    /** The buyer id sent with a server-side bid request. */
    public String getBuyerId(Map<String, Object> extras) {
        return "gdt-buyer";
    }
}
