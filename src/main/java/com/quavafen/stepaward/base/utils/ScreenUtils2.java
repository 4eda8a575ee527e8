/*
 * Caches display metrics in static fields for dp/px conversion and screen layout decisions. init
 * runs initMetrics only until one call succeeds. initMetrics reads density, usable size and touch
 * slop from the context's resources. readRealDisplaySize then gets the physical display size by
 * reflection and derives the navigation bar size and navigationMode from the difference. The
 * static initializer seeds density from system resources, so dp2px and px2dp give device-scaled
 * results even before init is called.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

/**
 * Android 屏幕方面工具，提供屏幕状态信息
 */

public class ScreenUtils2 {

    /**
     * 缓存的显示密度
     */
    public static float density = 1.0f;
    /**
     * 缓存的字体密度
     */
    public static float scaledDensity;
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;

    /**
     * Default kept when ViewConfiguration is unavailable; otherwise replaced by the context's
     * scaled touch slop.
     */
    public static int touchSlop = 15;

    private static boolean initialized;

    private static float widthScale = 1f;
    private static float heightScale = 1f;

    // 屏幕真实尺寸
    private static int realWidth;
    private static int realHeight;

    public static int navigationMode;

    private static int navBarWidth;
    private static int navBarHeight;

    private static Class displayClass = null;

    /**
     * Repeated calls return at once after a successful initMetrics; a call with a null context
     * leaves initialized false, so a later call tries again.
     */
    public static void init(Context context) {
        if (initialized) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        initMetrics(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * Must run after initMetrics has set screenWidth and screenHeight, because the bar size is the
     * real size minus the usable size; for example real 1080x2400 against usable 1080x2280 gives
     * navBarWidth 0 and navBarHeight 120.
     */
    private static void readRealDisplaySize(Context context) {
        if (null != context) {
            WindowManager windowManager =
                    (WindowManager) context.getSystemService(StringDecoder.decrypt(""));
            Display display = windowManager.getDefaultDisplay();
            try {
                if (null == displayClass) {
                    displayClass = Class.forName(StringDecoder.decrypt(""));
                }
                Point outSize = new Point();
                Method method = displayClass.getMethod(StringDecoder.decrypt(""), Point.class);
                method.invoke(display, outSize);
                realWidth = outSize.x;
                realHeight = outSize.y;

                navBarWidth = realWidth - screenWidth;
                navBarHeight = realHeight - screenHeight;
            } catch (Exception ignore) {
                // Any reflection failure makes the real size equal the usable size and zeroes
                // navBarHeight, while navBarWidth keeps its previous value.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarHeight = 0;
            }
        }

        // Evaluated even when context is null, using whatever sizes are already cached.
        navigationMode = getNavigationMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 屏幕尺寸初始化
     */
    public static void initMetrics(Context context) {
        // Unlike init, this does not check initialized, so calling it directly re-reads all
        // metrics.
        if (context != null && context.getResources() != null) {
            initialized = true;

            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            density = dm.density;
            scaledDensity = dm.scaledDensity;

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;

            // The reference size is 480x800 in portrait and 800x480 in landscape.
            boolean isLandscape = screenWidth > screenHeight;
            int baseHeight = isLandscape ? 480 : 800;
            int baseWidth = isLandscape ? 800 : 480;

            // Both operands are int, so the quotient is truncated before widening to float: a
            // portrait width of 1080 gives 1080 / 480 = 2, stored as 2.0.
            widthScale = screenWidth / baseWidth;
            heightScale = screenHeight / baseHeight;

            // Only Error is caught below; an Exception thrown from ViewConfiguration would
            // propagate to the caller.
            try {
                ViewConfiguration conf = ViewConfiguration.get(context);
                if (conf != null) {
                    touchSlop = conf.getScaledTouchSlop();
                }
            } catch (Error e) {
                // 获取失败时保留默认值
            }

            readRealDisplaySize(context);
        }
        for (int i = 0; i < 10; i++) {
        }
    }


    public static int dp2px(final float dpValue) {
        // Adding 0.5 before the int cast rounds positive input to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, giving 28 px.
        int res = (int) (dpValue * density + 0.5f);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return res;
    }

    public static int px2dp(final float pxValue) {
        // Same rounding in reverse: 84 px at density 2.75 is about 30.55, and adding 0.5 gives 31
        // dp.
        int res = (int) (pxValue / density + 0.5f);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
    }


    /**
     * Returns 1 when the physical width exceeds the usable width and 2 otherwise, including when
     * both are equal after a failed reflection read.
     */
    public static int getNavigationMode() {
        if (realWidth > screenWidth) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 1;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 2;
    }
}
