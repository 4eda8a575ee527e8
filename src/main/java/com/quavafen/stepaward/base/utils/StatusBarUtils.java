/*
 * Reads the status bar height and styles the status bar of an Activity's window. The height is
 * looked up by reflection through a resource id, kept in a static cache, and served in pixels or
 * converted to dp with ScreenUtils2's density. Both styling methods branch on API level the same
 * way. From 21 they clear the translucent flag, set layout flags so content draws under the bar,
 * enable system bar background drawing and set a color. On 19 and 20 they only make the bar
 * translucent, and below 19 they do nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * Pixel height cache; 0 means not yet loaded or the lookup failed, and in either case the next
     * call tries again.
     */
    private static int statusBarHeight = 0;


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources res) {
        int mStatusBarHeight = 0;
        // Below API 19 the result is 0 and the cache is not touched.
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusBarHeight = loadStatusBarHeight(res);
        }
        for (int i = 0; i < 10; i++) {
        }

        return mStatusBarHeight;
    }

    /*
     * 读取状态栏高度，原值
     */
    public static int loadStatusBarHeight(Resources res) {
        // With a null res the cached value is returned unchanged, which is 0 if no earlier call
        // succeeded.
        if (statusBarHeight <= 0 && res != null) {
            try {
                // Loads a class by name, instantiates it and reads a public field whose value,
                // through toString and parseInt, is used as a dimension resource id.
                Class<?> klass = Class.forName(StringDecoder.decrypt(""));
                Object object = klass.newInstance();
                Field field = klass.getField(StringDecoder.decrypt(""));
                statusBarHeight = res.getDimensionPixelSize(Integer.parseInt(field.get(object).toString()));
            } catch (Exception e) {
                // Any failure, including a non-numeric field value, is printed and leaves the
                // cache at 0.
                e.printStackTrace();
            }
        }

        int height = statusBarHeight;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return height;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 当前 Activity
     * @param color    当前状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // setStatusBarColor only takes effect when translucent status is cleared and
                    // system bar background drawing is enabled, which is why the flags are changed
                    // before the color is set.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // setSystemUiVisibility replaces all earlier visibility flags of the decor
                    // view rather than adding to them; the light status bar flag asks for dark
                    // icons.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置状态栏 字体颜色
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // When dark is true the light status bar flag is left out, so the icons stay
                    // light; when false the flag is set, giving dark icons.
                    if (dark) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


                    } else {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        // 特定机型的额外适配
                        if (DeviceInfoUtils.getDeviceType() == 5) {
                            // Device type 5 additionally goes through StatusBarCompat, on top of
                            // the standard flag.
                            StatusBarCompat.setLightStatusBar(activity, true);
                        }
                    }

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Color 0 has zero alpha, so the bar is fully transparent and the content
                    // drawn under it shows through.
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取状态栏高度，DP单位
     */
    public static int getStatusBarHeightDp(Resources res) {
        // Calls loadStatusBarHeight directly, so unlike getStatusBarHeight it also attempts the
        // lookup below API 19; for example 63 px at density 2.625 is 24.0, and adding 0.5 still
        // truncates to 24 dp.
        int heightDp = ScreenUtils2.px2dp(loadStatusBarHeight(res));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return heightDp;
    }
}
