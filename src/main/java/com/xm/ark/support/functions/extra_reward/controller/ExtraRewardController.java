package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 视频播放结束后的额外奖励弹窗：还有可领奖励且今天没有自动弹过时才弹
 */
public class ExtraRewardController {
    private static final String PREFS_NAME = "scenesdk_extra_reward";
    private static final String KEY_LAST_AUTO_SHOW_TIME = "last_auto_show_time";
    private static final String KEY_LAST_USER_TAG = "last_user_tag";
    private static volatile ExtraRewardController instance;
    private final SharedPreferences preferences;

    private ExtraRewardController(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    instance = new ExtraRewardController(context);
                }
            }
        }
        return instance;
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean adConfig) {
        if (adConfig == null || adConfig.getUsableAwardCount() <= 0) {
            return false;
        }
        return !DateUtils.isToday(preferences.getLong(KEY_LAST_AUTO_SHOW_TIME, 0));
    }

    public void recordLastAutoShowRewardDialogTime(String userTag) {
        preferences.edit()
                .putLong(KEY_LAST_AUTO_SHOW_TIME, System.currentTimeMillis())
                .putString(KEY_LAST_USER_TAG, userTag)
                .apply();
    }
}
