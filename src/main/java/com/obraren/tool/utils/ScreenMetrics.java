package com.obraren.tool.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

public class ScreenMetrics {
    public static int touchSlop = 15;
    public static float density = 1.0f;
    public static float scaledDensity;
    public static int densityDpi;
    public static int heightPixels;
    public static int widthPixels;
    private static int realWidth;
    private static int realHeight;
    private static int navigationBarWidth;
    private static int navigationBarHeight;
    public static int screenLayoutType;
    private static float scaleWidth = 1.0f;
    private static float scaleHeight = 1.0f;
    private static Class windowPointClass;
    private static boolean mInit = false;

    public static int getLayoutType() {
        if (realWidth > widthPixels) {
            return 1;
        } else {
            return 2;
        }
    }

    public static int dpToPx(float value) {
        return (int) (value * density + 0.5f);
    }

    public static int pxToDp(float value) {
        return (int) (value / density + 0.5f);
    }

    public static void ensureInitialized(Context context) {
        if (mInit) {
            return;
        }
        initMetrics(context);
    }

    private static void loadRealScreenSize(Context context) {
        if (context != null) {
            WindowManager windowService = (WindowManager) context.getSystemService(StringDecoder.decode(""));
            Display display = windowService.getDefaultDisplay();
            try {
                if (windowPointClass == null) {
                    windowPointClass = Class.forName(StringDecoder.decode(""));
                }
                Point point = new Point();

                Method getRealSize = windowPointClass.getMethod(StringDecoder.decode(""), Point.class);
                getRealSize.invoke(display, point);
                ScreenMetrics.realWidth = point.x;
                ScreenMetrics.realHeight = point.y;
                navigationBarWidth = point.x - widthPixels;
                navigationBarHeight = point.y - heightPixels;
            } catch (Exception e) {
                ScreenMetrics.realWidth = ScreenMetrics.widthPixels;
                ScreenMetrics.realHeight = ScreenMetrics.heightPixels;
                navigationBarHeight = 0;
            }
        }
        ScreenMetrics.screenLayoutType = getLayoutType();
    }

    public static void initMetrics(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        mInit = true;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        densityDpi = dm.densityDpi;

        boolean isLand = widthPixels > heightPixels;

        int defaultBaseWidth = isLand ? 800 : 480;
        int defaultBaseHeight = isLand ? 480 : 800;

        scaleWidth = widthPixels / defaultBaseWidth;
        scaleHeight = heightPixels / defaultBaseHeight;

        try {
            ViewConfiguration vc = ViewConfiguration.get(context);
            if (vc != null) {
                touchSlop = vc.getScaledTouchSlop();
            }
        } catch (Error e) {
        }

        loadRealScreenSize(context);
    }
}
