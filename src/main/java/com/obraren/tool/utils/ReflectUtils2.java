/*
 * Reads strings by reflectively calling a static method that takes one String, through
 * invokeStringMethod, which turns any failure or empty result into the caller's default. getPrefix
 * returns that result directly. getMethodName fetches a value, then the prefix, and returns the
 * part of the value from the prefix's first occurrence up to the first '('. checkClassMatch
 * separately invokes a no-argument public method and compares its result, ignoring case, with an
 * expected string. No public method here throws; failure shows up as "" or false.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Method;

/**
 * 反射相关工具类
 *
 */

public class ReflectUtils2 {

    /**
     * 通过反射读取前缀字符串
     *
     * @return 返回前缀，如果读取失败，则返回""
     */
    public static String getPrefix() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return invokeStringMethod(StringDecoder.decode(""), "");
    }

    /**
     * 通过反射读取字符串，截取前缀到 '(' 之间的部分
     *
     * @return 返回截取结果，如果有问题，则返回""
     */
    public static String getMethodName() {
        // This call and the one inside getPrefix each repeat the full reflective lookup, since
        // nothing is cached.
        String value = invokeStringMethod(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(value)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        final String prefix = getPrefix();
        // If getPrefix fell back to "", indexOf returns 0 and the result starts at the beginning
        // of value.
        final int offset = value.indexOf(prefix);
        final int start = value.indexOf('(');
        // Example: value "a.b.run(x)" with prefix "b" gives offset 2 and start 7, so "b.run" is
        // returned. An absent prefix, no '(' at all, or a prefix first found after the '(' all
        // lead to "".
        if (offset != -1 && start != -1 && offset < start) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value.substring(offset, start);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return "";
    }

    /**
     * 检查反射调用的结果是否与期望值一致（忽略大小写）
     *
     * @return 一致则true, 否在false
     */
    public static boolean checkClassMatch() {
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Method method = c.getMethod(StringDecoder.decode(""));
            // The Class object is passed as the receiver, which a static method ignores. A null
            // result makes value.toString() throw, and the catch turns that into false.
            Object value = method.invoke(c);
            boolean eq = StringDecoder.decode("").equalsIgnoreCase(value.toString());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return eq;
        } catch (Throwable e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Catching Throwable means a missing class or method, an access error, an exception
            // from the invoked method or a null result all give false.
            return false;
        }
    }


    /**
     * 通过反射调用一个静态的 String 方法
     *
     * @param methodName 传给反射方法的参数
     * @param def 调用失败或结果为空时的返回值
     * @return 返回调用结果，如果出现异常或结果为空会返回 def
     */
    private static String invokeStringMethod(String methodName, String def) {
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            // getDeclaredMethod finds only a method declared on that class itself, not an
            // inherited one. Because setAccessible is not called, invoking a non-public method
            // throws IllegalAccessException, which the catch handles.
            Method method = c.getDeclaredMethod(StringDecoder.decode(""), String.class);
            Object value = method.invoke(c, methodName);
            // A non-String result raises ClassCastException, which the catch treats like any other
            // failure.
            String str = (String) value;
            if (TextUtils.isEmpty(str)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return def;
            } else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return str;
            }
        } catch (Throwable e) {
            // The stack trace goes to standard error. The caller only sees def.
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return def;
        }
    }
}
