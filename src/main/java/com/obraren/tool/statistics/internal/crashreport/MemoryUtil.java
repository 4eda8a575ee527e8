package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 内存信息（写入崩溃报告）与页面销毁时的资源释放
 */
public class MemoryUtil {

    private final Context context;

    public MemoryUtil(Context context) {
        this.context = context;
    }

    /**
     * 系统可用内存、总内存与是否低内存，取不到时返回null
     */
    public String getMemoryInfo() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return "availMem=" + info.availMem + ", totalMem=" + info.totalMem + ", threshold=" + info.threshold
                + ", lowMemory=" + info.lowMemory;
    }

    /**
     * 页面销毁时让输入法放开对页面视图的引用
     */
    public static void release(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = activity.getWindow().peekDecorView();
        if (imm != null && decorView != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }
}
