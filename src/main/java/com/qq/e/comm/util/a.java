/*
 * Answers whether a listener's own class declares a no-argument onRenderFail or onRenderSuccess,
 * storing each lookup's result in a static map so that later checks for the same class and method
 * skip reflection.
 */
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Checks by reflection whether a callback's class declares a given method; results are cached.</p>
 */
public class a {
    /**
     * Keys are built from class name, method name and parameter type names, and both found and
     * not-found results are stored.
     */
    private static final Map<String, Boolean> oO0o0oO = new HashMap();

    /**
     * getDeclaredMethod sees only methods declared on the class itself, so a listener that
     * inherits the callback from a superclass gets false.
     */
    private static boolean oO0o0oO(Class c, String methodName, Class... parameterTypes) {
        String key;
        if (c == null) {
            key = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(c.getName()).append("#").append(methodName);
            Class[] args = parameterTypes;
            int len = parameterTypes.length;

            for (int i = 0; i < len; ++i) {
                Class arg = args[i];
                // For class com.x.L, method m and one String parameter, the key becomes
                // "com.x.L#m_java.lang.String".
                builder.append("_").append(arg.getName());
            }

            key = builder.toString();
        }

        Boolean v = oO0o0oO.get(key);
        if (v == null) {
            try {
                c.getDeclaredMethod(methodName, parameterTypes);
                oO0o0oO.put(key, true);
                return true;
            } catch (NoSuchMethodException e) {
                oO0o0oO.put(key, false);
                return false;
            }
        } else {
            return Boolean.TRUE.equals(v);
        }
    }

    /**
     * A null listener returns false without touching the cache.
     */
    public static boolean a(Object listener) {
        if (listener == null) {
            return false;
        } else {
            Class c = listener.getClass();
            return oO0o0oO(c, "onRenderFail");
        }
    }

    public static boolean b(Object listener) {
        if (listener == null) {
            return false;
        } else {
            Class c = listener.getClass();
            return oO0o0oO(c, "onRenderSuccess");
        }
    }
}
