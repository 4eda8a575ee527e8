/*
 * Limits FastJson serialization of one AdStatsPayload subtype to the names given in its @JSONField
 * annotations. The constructor gathers those names by reflection once, and apply is then asked
 * about each property. It lets through null objects, objects of other classes and, when no
 * annotated names were found, every property.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.AdStatsPayload;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * FastJson 类字段过滤器
 *
 */
public class JsonFieldFilter implements PropertyPreFilter {


    private final Set<String> annotatedNames = new HashSet<>();
    private final Set<String> excludedNames = new HashSet<>();
    private final Class<?> targetClass;

/**
 * 遍历类中声明的字段，然后挨个判断是否有注解。
 * 有注解：添加注解名字
 */
public JsonFieldFilter(Class<? extends AdStatsPayload> targeClass) {
        this.targetClass = targeClass;
        // getDeclaredFields skips inherited fields, so annotations on superclass fields are not
        // collected.
        Field[] declaredFields = targeClass.getDeclaredFields();
        for(Field field : declaredFields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                String annotationName = annotation.name();
                annotatedNames.add(annotationName);
            }
        }
        }

@Override
public boolean apply(JSONSerializer jsonSerializer, Object obj, String fieldName) {
        if (obj == null) {
        return true;
        }

        // Objects that are not instances of the target class pass unfiltered.
        if (this.targetClass != null && !this.targetClass.isInstance(obj)) {
        return true;
        }

        if (this.excludedNames.contains(fieldName)) {
        return false;
        }

        // An empty set means the class had no annotated fields, so every property is kept.
        if (annotatedNames.size() == 0 || annotatedNames.contains(fieldName)) {

        return true;

        }

        return false;
        }
        }
