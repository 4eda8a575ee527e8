package com.qq.e.ads.cfg;

/** Stand-in for GDT's multi-process switch (see com.qq.e.comm.managers.GDTAdSdk). */
public class MultiProcessFlag {
    private static boolean multiProcess;

    public static void setMultiProcess(boolean enable) {
        multiProcess = enable;
    }
}
