package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面小组件事件的回调，最后一个参数区分回调来源的小组件
 */
public interface IWidgetCallback {
    void onEnable(Context context, int widgetId);

    void onDisable(Context context, int widgetId);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int newVersion);

    void onReceive(Context context, Intent intent, int newVersion);
}
