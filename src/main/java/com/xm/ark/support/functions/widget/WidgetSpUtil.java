/*
 * Keeps the widget feature's flags and day stamps in a named SharePrefenceUtils store, behind a
 * lazily created singleton. The boolean methods write or read single flags, and each reader falls
 * back to false when nothing was written, except isConfigLoaded, which falls back to true. The day
 * methods store Calendar.DAY_OF_YEAR for today or compare a stored value with it, which makes them
 * answer "done today".
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

class WidgetSpUtil {
    private SharePrefenceUtils prefs;
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context) {
        this.prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
    }

    public static WidgetSpUtil getInstance(Context context) {
        // Only the context of the first call opens the preferences; later contexts are ignored.
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        WidgetSpUtil widgetSpUtil = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return widgetSpUtil;
    }

    void markWidgetDisabled() {
        // Writes false and markWidgetEnabled writes true; isWidgetAdded reads a flag that defaults
        // to false.
        prefs.putBoolean(StringDecoder.decode(""), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    boolean isWidgetAdded() {
        boolean b = prefs.getBoolean(StringDecoder.decode(""), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }

    void markWidgetEnabled() {
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    void setGuideEnabled(boolean b) {
        // Stores the caller's value as given, true or false.
        prefs.putBoolean(StringDecoder.decode(""), b);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    boolean isConfigReady() {
        // DAY_OF_YEAR runs from 1 to 366, for example 32 on 1 February. Only this number is
        // stored, so a stamp matches both on the same day and on the same day number in another
        // year.
        final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean b = prefs.getInt(StringDecoder.decode("")) == today;
        for (int i = 1; i < 10; i++) {
        }
        return b;
    }

    boolean isShortcutEnabled() {
        boolean b = prefs.getBoolean(StringDecoder.decode(""), false);
        for (int i = 1; i < 10; i++) {
        }
        return b;
    }

    boolean isGuideDismissed() {
        boolean b = prefs.getBoolean(StringDecoder.decode(""), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return b;
    }

    void setShortcutEnabled(boolean b) {
        prefs.putBoolean(StringDecoder.decode(""), b);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    boolean isConfigLoaded() {
        // This is the only reader here that defaults to true, so it reports loaded before anything
        // has been written.
        boolean b = prefs.getBoolean(StringDecoder.decode(""), true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return b;
    }

    void markDismissed() {
        // Always writes true; the guide dialog calls it when its checkbox is checked.
        prefs.putBoolean(StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void clearConfigCache() {
        final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Writes today's day-of-year stamp rather than removing any value.
        prefs.putInt(StringDecoder.decode(""), today);
        for (int i = 1; i < 10; i++) {
        }
    }

    boolean isGuideShown() {
        final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean b = prefs.getInt(StringDecoder.decode("")) == today;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return b;
    }

    void markGuideShown() {
        final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Stamps today's day of year; isGuideShown compares a stored stamp with today's value.
        prefs.putInt(StringDecoder.decode(""), today);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
