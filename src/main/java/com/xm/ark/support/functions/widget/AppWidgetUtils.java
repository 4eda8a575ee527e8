/*
 * Asks the launcher to pin an app widget on Android O and later. It checks that pinning is
 * supported, then calls requestPinAppWidget with a PendingIntent broadcast aimed at the provider
 * class, which is sent once the widget is pinned. The one-argument overload uses NewAppWidget.
 * Below Android O, or when pinning is unsupported, nothing is requested.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public class AppWidgetUtils {

    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    public static void addAppWidgetShortCuts(Context context, Class appWidgetProviderClass) {
        // isRequestPinAppWidgetSupported and requestPinAppWidget exist only from API 26, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName myProvider = new ComponentName(context, appWidgetProviderClass);
            // The extras bundle for the pin request is passed empty.
            Bundle pinnedWidgetCallbackIntent = new Bundle();
            if (widgetManager != null && widgetManager.isRequestPinAppWidgetSupported()) {
                Intent broadcastIntent = new Intent(context, appWidgetProviderClass);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                widgetManager.requestPinAppWidget(myProvider, pinnedWidgetCallbackIntent, pendingIntent);
            } else {
                StringDecoder.decode("");
            }

        }
    }
}
