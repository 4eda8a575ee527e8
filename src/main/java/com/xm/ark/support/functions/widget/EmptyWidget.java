/*
 * An AppWidgetProvider for a widget whose only visible role is a click target. A tap opens either
 * a component named by widgetClass or a default launch intent, both built through
 * WidgetPendingIntentUtil. widgetClass and callback are static, so every widget instance and every
 * provider object shares them. refreshWithClass changes the target and pushes new RemoteViews to
 * all instances at once, while onUpdate rebuilds only the ids the system passes in. Each system
 * callback forwards to the registered IWidgetCallback if one is set, and onEnabled also reports
 * two event pairs.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * 不显示内容的桌面小组件，点击时通过WidgetPendingIntentUtil生成的PendingIntent进行跳转
 */
public class EmptyWidget extends AppWidgetProvider {
    
    /**
     * 点击小组件时要跳转的类，为空时使用默认跳转
     */
    private static Class<?> widgetClass;
    
    /**
     * 桌面小组件事件的回调
     */
    private static IWidgetCallback callback;
    
    
    //***********************************************************************************************************
    //                                           重写java.class的跳转行为
    //***********************************************************************************************************
    
    private static void setClickIntent(Context context, RemoteViews rv) {
        // widgetClass is read on every call, so the class set most recently decides the target;
        // null selects the default launch intent.
        PendingIntent pendingIntent;
        if (widgetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.createComponentPendingIntent(
                    context, StringDecoder.decode(""),
                    widgetClass.getName());
        
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(
                    context, StringDecoder.decode(""));
        }
        
        // R.id.root has to be a view in the empty_widget layout, because the click is attached to
        // it.
        rv.setOnClickPendingIntent(R.id.root, pendingIntent);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * 设置点击小组件时要跳转的类，并刷新所有小组件
     *
     * @param clx 要跳转的类
     */
    static void refreshWithClass(Context context, Class<?> clx) {
        // The class must be stored before refreshAllWidgets runs, because setClickIntent reads it
        // while building the new views.
        widgetClass = clx;
        // 刷新所有EmptyWidget以应用新的点击跳转
        EmptyWidget.refreshAllWidgets(context);
        for (int i = 0; i < 10; i++) {
            // do nothing;
        }
    }
    
    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Each id gets its own RemoteViews with the current click intent, and that replaces
        // whatever the widget showed before.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        setClickIntent(context, rv);
        appWidgetManager.updateAppWidget(appWidgetId, rv);
        for (int i = 0; i < 10; i++) {
            // do nothing;
        }
    }
    
    /**
     * 用当前的点击设置刷新桌面上所有的EmptyWidget
     *
     * @param context context
     */
    static void refreshAllWidgets(Context context) {
        
        // Updating by ComponentName applies one RemoteViews to every placed instance of this
        // provider, with no need for their ids.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        setClickIntent(context, rv);
        ComponentName thisWidget = new ComponentName(context, EmptyWidget.class);
        appWidgetManager.updateAppWidget(thisWidget, rv);
        
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    //***********************************************************************************************************
    //                                                提供回调
    //***********************************************************************************************************
    
    /**
     * 设置桌面小组件的访问回调
     */
    public static void setWidgetCallback(IWidgetCallback ico) {
        EmptyWidget.callback = ico;
        for (int i = 0; i < 10; i++) {
            // do nothing;
        }
    }
    
    //***********************************************************************************************************
    //                                        系统设定好的回调方法
    //***********************************************************************************************************
    
    /**
     * 小组件添加到桌面时回调
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        
        // Two decoded key/value pairs are reported through EventReporter before the callback runs.
        EventReporter.getInstance(context).reportPair(StringDecoder.decode(""),
                StringDecoder.decode(""));
        
        EventReporter.getInstance(context).reportPair(StringDecoder.decode(""),
                StringDecoder.decode(""));
        
        // The static field is read once into a local, so a setWidgetCallback call from elsewhere
        // cannot change it between the null check and the call.
        IWidgetCallback ico = EmptyWidget.callback;
        
        if (ico != null) {
            // onEnabled does not get a widget id, so a fixed value is passed as the id argument.
            ico.onEnable(context, 2);
        }
        
        for (int i = 0; i < 10; i++) {
            // do nothing;
        }
    }
    
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        IWidgetCallback ico = EmptyWidget.callback;
        if (ico != null) {
            ico.onDisable(context, 2);
        }
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    /**
     * 收到广播时回调
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider.onReceive dispatches update, enable and disable broadcasts to the
        // methods above, so the callback's onReceive runs after those have already been handled.
        super.onReceive(context, intent);
        IWidgetCallback ico = EmptyWidget.callback;
        if (ico != null) {
            ico.onReceive(context, intent, 1);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every id gets its click intent before the callback is told, so the callback sees widgets
        // that are already set up.
        for (int appWidgetId : appWidgetIds) {
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }
        
        IWidgetCallback ico = EmptyWidget.callback;
        if (ico != null) {
            ico.onUpdate(context, appWidgetManager, appWidgetIds, 1);
    
        }
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
