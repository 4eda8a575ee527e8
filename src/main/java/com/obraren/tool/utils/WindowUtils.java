/*
 * Turns one window UI flag bit on or off through reflection, with the member names supplied by
 * StringDecoder. The static initializer looks up two Activity methods, a LayoutParams int field
 * and a View int constant once, leaving each null or 0 if its lookup fails. setWindowUiFlag
 * chooses a path by API level. Below 23 it changes a bit in a LayoutParams int field. From 23 it
 * changes the View constant's bit in the decor view's system UI visibility and writes 0 to the
 * looked-up LayoutParams field. setActivityUiFlag prefers the Activity boolean method and uses the
 * window path only when that method was not found.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * WindowUtils util
 *
 */

public class WindowUtils {

    // 全局变量声明
    private static Method activitySetIntMethod;
    /**
     * Stays null if the lookup failed, and applyActivityUiFlag uses that null to decide whether to
     * fall back to the window.
     */
    private static Method activitySetBooleanMethod;
    /**
     * getField finds only public fields, inherited ones included.
     */
    private static Field layoutParamsIntField;
    /**
     * Stays 0 if the lookup fails. setSystemUiFlag then leaves visibility unchanged, because vis |
     * 0 and ~0 & vis both equal vis.
     */
    private static int systemUiVisibilityFlag;

    // 静态代码块，初始化反射信息
    static {
        // Each lookup has its own try, so one failure does not skip the lookups after it.
        try {
            // 获取 Activity 的方法
            activitySetIntMethod = Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            activitySetBooleanMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            // 获取WindowManager.LayoutParams 的字段
            layoutParamsIntField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Passing null to getInt reads the field as a static constant.
        try {
            // 读取 View 的静态 int 常量
            systemUiVisibilityFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Window 的layoutParams 的字段
     *
     * @param window window
     * @param param  field value
     */
    private static void setWindowAttrField(Window window, int param) {
        // getAttributes returns the window's own params object, which is changed in place below.
        WindowManager.LayoutParams winParams = window.getAttributes();
        if (layoutParamsIntField != null) {
            try {
                // The field is written and setAttributes called only when the value differs, so an
                // unchanged value triggers no window update.
                if (layoutParamsIntField.getInt(winParams) != param) {
                    layoutParamsIntField.set(winParams, param);
                    window.setAttributes(winParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 用 flag_filed 字段的值打开或关闭 LayoutParams 目标字段中的位
     *
     * @param params    param
     * @param flag_filed filed name
     * @param enable    true or false
     * @return 值有变化返回 true，否则 false
     */
    private static boolean modifyLayoutFlag(final WindowManager.LayoutParams params, final String flag_filed, final boolean enable) {
        try {
            // 使用反射获取想要改变的flag字段的值
            Field tmpFiled = params.getClass().getDeclaredField(flag_filed);
            // getDeclaredField searches only the runtime class of params, not its superclasses.
            // setAccessible lets a non-public field be read and written.
            tmpFiled.setAccessible(true);
            int value = tmpFiled.getInt(params);
            // 获取要修改的目标字段的值
            Field flagsFiled = params.getClass().getDeclaredField(StringDecoder.decode(""));
            flagsFiled.setAccessible(true);
            int currentValue = flagsFiled.getInt(params);
            // 修改字段值 如果enable为true ： 打开指定位， 否则关闭指定位
            int newValue = enable ? value | currentValue : (~value & currentValue);
            // Example: flag value 0x400 and current 0x1 gives 0x401 when enabling, and disabling
            // from 0x401 gives 0x1. A flag value of 0 leaves current unchanged, so the method
            // returns false. The new value is written into params only, and this method does not
            // call Window.setAttributes.
            if (currentValue != newValue) {
                // 设置新的值
                flagsFiled.setInt(params, newValue);
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return false;
            }
        } catch (NoSuchFieldException e) {
            // Every failure path returns false. setWindowUiFlag ignores that result.
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 设置系统UI flags
     *
     * @param view  view
     * @param enable 打开或关闭该位
     */
    private static void setSystemUiFlag(View view, boolean enable) {
        int vis = view.getSystemUiVisibility();
        int old_vis = vis;
        // 修改
        vis = (enable ? vis | systemUiVisibilityFlag : ~systemUiVisibilityFlag & vis);
        // Uses the same on/off bit arithmetic as modifyLayoutFlag, and skips setSystemUiVisibility
        // when the bit already has the wanted state.
        if (vis != old_vis) {
            // 设置最新的值
            view.setSystemUiVisibility(vis);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置 window 的 UI flag，SDK 23 以下修改 LayoutParams，否则修改 DecorView
     *
     * @param window window
     * @param enable  true 打开，否则关闭
     */
    public static void setWindowUiFlag(Window window, boolean enable) {
        // The API level is checked at run time, so one build takes either path.
        if (Build.VERSION.SDK_INT < 23) {
            modifyLayoutFlag(window.getAttributes(), StringDecoder.decode(""), enable);
        } else {
            View winDecorView = window.getDecorView();
            if (winDecorView != null) {
                setSystemUiFlag(winDecorView, enable);
                // Writes 0 to the looked-up LayoutParams field, and only if its current value is
                // not already 0.
                setWindowAttrField(window, 0);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 设置Activity 的 UI flag
     *
     * @param activity intent to activity
     * @param enable   true or false
     * @param fallbackToWindow 反射方法不存在时是否改为设置 window
     */
    private static void applyActivityUiFlag(Activity activity, boolean enable, boolean fallbackToWindow) {
        if (activitySetBooleanMethod != null) {
            try {
                // If invoke itself throws, the error is printed and the window path is not tried.
                // The fallback applies only when the method was never found.
                activitySetBooleanMethod.invoke(activity, enable);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (fallbackToWindow) {
            // setActivityUiFlag always passes true, so through it a missing method always falls
            // back to the window.
            setWindowUiFlag(activity.getWindow(), enable);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 设置Activity 的 UI flag
     *
     * @param activity  intent to activity
     * @param enable true 打开，否则关闭
     */
    public static void setActivityUiFlag(Activity activity, boolean enable) {
        applyActivityUiFlag(activity, enable, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
