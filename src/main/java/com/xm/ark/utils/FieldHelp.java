package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * Reads a (private) field of an object by reflection.
 */
public class FieldHelp {

    public static Object getField(Object target, Class<?> clazz, String fieldName) throws Throwable {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
