/*
 * Builds the PendingIntents that widget views fire: one that opens the app's launcher activity,
 * one that opens a named activity in this package, and one that starts AppWidgetUpdateService with
 * a click type. Every one takes its request code from requestCodeFor(callFrom). With two possible
 * codes, intents from the two kinds of caller stay distinct, while FLAG_UPDATE_CURRENT refreshes
 * the extras of an existing one. The two activity variants place PendingIntent.getActivity between
 * the Sensors Data push hooks.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {


    static PendingIntent createLaunchPendingIntent(Context context, String callFrom) {
        // The package manager returns the activity the launcher would start for this package.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setFlags replaces any flags on the launch intent with NEW_TASK alone, because a
        // PendingIntent fired from a widget has no calling task.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addCategory(StringDecoder.decode(""));
        int requestCode = requestCodeFor(callFrom);
        // The first hook sees the intent before creation and the second receives the created
        // PendingIntent, so both must surround getActivity in this order.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT); PendingIntent launchIntentPI = PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT); PushAutoTrackHelper.hookPendingIntentGetActivity(launchIntentPI, context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return launchIntentPI;
    }

    static PendingIntent createComponentPendingIntent(Context context, String callFrom, String className) {
        Intent intent = new Intent();
        // ComponentName(Context, String) takes the package from context, so className must name an
        // activity inside this app.
        intent.setComponent(new ComponentName(context, className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int requestCode = requestCodeFor(callFrom);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT); PendingIntent componentPI = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT); PushAutoTrackHelper.hookPendingIntentGetActivity(componentPI, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return componentPI;
    }

    /**
     * 点击时启动 AppWidgetUpdateService，由它上报点击并打开默认页面
     *
     * @param clickType {@link IntentType} 之一
     */
    static PendingIntent createClickIntent(Context context, String callFrom, @IntentType String clickType) {
        Intent intent = new Intent(context, AppWidgetUpdateService.class);
        intent.putExtra(AppWidgetUpdateService.EXTRA_TYPE, clickType);
        intent.putExtra(AppWidgetUpdateService.EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, true);
        // This one is marked FLAG_IMMUTABLE, whereas the activity variants pass only
        // FLAG_UPDATE_CURRENT.
        return PendingIntent.getService(context, requestCodeFor(callFrom), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static int requestCodeFor(String callFrom) {
        // A callFrom equal to the decoded key gives 2; any other value, null included, gives 3,
        // since equals(null) is false.
        int c = StringDecoder.decode("").equals(callFrom) ? 2 : 3;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return c;
    }

    /**
     * SOURCE retention keeps the annotation only for compile-time checks. Its constants are
     * implicitly public static final and are the values callers pass as clickType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }
}
