/*
 * Base for widget layouts. generateWidgetView inflates the subclass's layout into RemoteViews and
 * lets the subclass bind it. Helper methods build click PendingIntents through
 * WidgetPendingIntentUtil or refresh all NewAppWidget instances. The updater callbacks are empty
 * defaults for subclasses to override.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.StringDecoder;

public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    @Override
    public RemoteViews generateWidgetView(Context context) {
        RemoteViews remoteViews = createRemoteViews(context);
        return remoteViews;
    }

    /**
     * Redraws every widget of the NewAppWidget provider, not just this view, so a subclass calls
     * this after its data changes.
     */
    protected void notifyWidgetDataChange(Context context) {
        NewAppWidget.refreshAllWidgets(context);
    }

    /**
     * A new RemoteViews is built on every call, so bindViews must set all views each time rather
     * than rely on earlier state.
     */
    private RemoteViews createRemoteViews(Context context) {
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteView);
        return remoteView;
    }

    protected abstract void bindViews(RemoteViews remoteViews);

    @LayoutRes
    protected abstract int getLayoutRes();

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(context, StringDecoder.decode(""));
    }

    protected PendingIntent generateClickPendingIntent(Context context, String clickType) {
        return WidgetPendingIntentUtil.createClickIntent(context, StringDecoder.decode(""), clickType);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int newVersion) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int newVersion) {

    }

    @Override
    public void onEnable(Context context, int newVersion) {

    }

    @Override
    public void onDisable(Context context, int newVersion) {

    }
}
