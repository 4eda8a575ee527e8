/*
 * Base for the health checks. Subclasses implement execute and report through the add methods,
 * which walk up the parent chain so every result lands in the three lists of the root task. Only a
 * task built without a parent creates those lists. readVersionInfo lets subclasses read an SDK's
 * static version fields through reflection.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdSdkVersionRegistry;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 检测项，有父节点时结果交给父节点汇总
 */
abstract class CheckTask {
    /**
     * Null marks the root task, which owns the result lists.
     */
    private final CheckTask parent;
    /**
     * These lists are allocated only for the root and stay null in a child, so results must go
     * through the add methods.
     */
    List<CheckResult> textResults;
    List<CheckResult> codeResults;
    List<CheckResult> errorResults;

    CheckTask(CheckTask parent) {
        this.parent = parent;
        if (parent == null) {
            textResults = new ArrayList<>();
            errorResults = new ArrayList<>();
            codeResults = new ArrayList<>();
        }
    }

    /**
     * The default reports no failure; AdTypeCheck overrides it.
     */
    public boolean performCheck(Context context) {
        return false;
    }

    public abstract void execute(Context context);


    /**
     * 检测项的名称
     */
    abstract String getName();


    /**
     * Recurses up to the root, so with root R and child C, a call to C.addTextResult adds the
     * result to R.textResults.
     */
    void addTextResult(String name, String value) {
        if (parent == null) {
            CheckResult result = new CheckResult();
            result.name = name;
            result.value = value;

            textResults.add(result);
        } else {
            parent.addTextResult(name, value);
        }
    }

    void addCodeResult(String name, int code, String value) {
        if (parent == null) {
            CheckResult result = new CheckResult();
            result.name = name;
            result.code = code;
            result.value = value;

            codeResults.add(result);
        } else {
            parent.addCodeResult(name, code, value);
        }
    }

    void addErrorResult(String name, String error) {
        if (parent == null) {
            CheckResult result = new CheckResult();
            result.name = name;
            result.value = error;

            errorResults.add(result);
        } else {
            parent.addErrorResult(name, error);
        }
    }

    /**
     * Records the name with a fixed text from StringDecoder as its value, and appends the subclass
     * separator when that separator is non-empty.
     */
    void addNamedResult(String name) {
        if (TextUtils.isEmpty(getSeparator())) {
            addTextResult(name, StringDecoder.decode(""));
        } else {
            addTextResult(name, StringDecoder.decode("") + getSeparator());
        }
    }

    /**
     * Null or empty messages are dropped. Otherwise the message is stored as an error under
     * getName(), with a fixed text and the separator added when a separator exists.
     */
    void addWarning(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (TextUtils.isEmpty(getSeparator())) {
            addErrorResult(getName(), msg);
        } else {
            addErrorResult(getName(), msg + StringDecoder.decode("") + getSeparator());
        }
    }

    /**
     * The default separator is empty, so addNamedResult and addWarning use their plain forms
     * unless a subclass overrides this.
     */
    String getSeparator() {
        return "";
    }

    /**
     * 读取版本信息
     *
     * @param className 类名
     * @return 返回结果。
     */
    AdSdkVersionRegistry.AdSdkVersionInfo readVersionInfo(String className) {
        // Every exception is caught, so the method returns null when the class, either field, or
        // either cast fails.
        AdSdkVersionRegistry.AdSdkVersionInfo sdkInfo = new AdSdkVersionRegistry.AdSdkVersionInfo();
        try {
            // Class.forName loads and initializes the class, so its static fields can be read with
            // a null receiver.
            Class clazz = Class.forName(className);

            Field versionCode = clazz.getDeclaredField(StringDecoder.decode(""));
            Field versionName = clazz.getDeclaredField(StringDecoder.decode(""));
            // setAccessible makes private static fields readable.
            versionCode.setAccessible(true);
            versionName.setAccessible(true);

            Object code = versionCode.get(null);
            Object name = versionName.get(null);
            sdkInfo.versionCode = (Integer) code;
            sdkInfo.versionName = (String) name;
            return sdkInfo;
        } catch (Exception e) {
        }
        return null;
    }
}
