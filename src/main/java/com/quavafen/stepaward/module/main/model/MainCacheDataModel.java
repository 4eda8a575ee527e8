package com.quavafen.stepaward.module.main.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 主页数据的本地缓存：tab配置和弹窗信息
 */
public class MainCacheDataModel {
    private static final String PREFS_NAME = "main_cache_data";
    private static final String KEY_TABS = "tabs";
    private static final String KEY_POP_UPS = "pop_ups";
    private static final String KEY_POP_UPS_NUM = "pop_ups_num";

    private final SharedPreferences preferences;

    public MainCacheDataModel(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveTabs(String tabsJson) {
        preferences.edit().putString(KEY_TABS, tabsJson).apply();
    }

    public String getTabs() {
        return preferences.getString(KEY_TABS, null);
    }

    public void savePopUpsInfo(boolean popUps, int num) {
        preferences.edit().putBoolean(KEY_POP_UPS, popUps).putInt(KEY_POP_UPS_NUM, num).apply();
    }
}
