package com.qq.e.comm.managers.setting;

/** Stand-in for GDT's global settings (see com.qq.e.comm.managers.GDTAdSdk): the user's privacy consent. */
public class GlobalSetting {
    private static boolean agreePrivacyStrategy = true;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }
}
