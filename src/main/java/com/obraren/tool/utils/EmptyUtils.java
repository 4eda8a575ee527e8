/*
 * Null-or-empty checks for lists and maps, plus a reflective test of whether all of an object's
 * instance fields are null.
 */
package com.obraren.tool.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

public class EmptyUtils {

    public static boolean isListEmpty(List<Object> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isListNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isAllFieldsNull(Object entity) {
        if (entity == null) {
            return true;
        }

        // A null entity counts as all-null. Only fields declared by the object's own class are
        // checked, not inherited ones. Statics are skipped, and the loop stops at the first
        // non-null value.
        boolean allFieldsNull = true;
        Field[] fields = entity.getClass().getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object object = field.get(entity);
                if (object != null) {
                    allFieldsNull = false;
                    break;
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read leaves the result unchanged, as if it were null.
                e.printStackTrace();
            }
        }
        return allFieldsNull;
    }
}
