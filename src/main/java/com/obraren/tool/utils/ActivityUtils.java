package com.obraren.tool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityUtils {

    /**
     * 不在排除列表里的页面，其任务不显示在最近任务中
     */
    public static void handleActivity(Activity activity, List<Class<? extends Activity>> excludedActivities) {
        if (activity == null || (excludedActivities != null && excludedActivities.contains(activity.getClass()))) {
            return;
        }
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            if (task.getTaskInfo().taskId == activity.getTaskId()) {
                task.setExcludeFromRecents(true);
            }
        }
    }
}
