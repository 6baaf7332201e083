/*
 * Helpers that treat an untyped Object in a type-aware way: they convert it to an int, test an
 * index against arrays, Collections and JSONArray, and check for emptiness. Each helper tests the
 * runtime type with instanceof, one type after another. The first type that matches decides the
 * result, and any type not listed gets a fixed fallback value.
 */
package cn.briretix.yxt.util;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;

/**
 * 处理Object类型数据的工具类
 */
public class ObjectUtils {

    /** A number, or numeric text, as an int; anything else gives 0. */
    public static int convertToInt(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof String) {
            try {
                // Parsing as a double accepts decimals and exponents, and the cast then cuts off
                // the fraction. For example, " 3.9 " gives 3, "1e3" gives 1000, and "NaN" gives 0.
                // Values too large for an int are clamped to Integer.MAX_VALUE or MIN_VALUE.
                return (int) Double.parseDouble(((String) obj).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 指定下标是否越界
     *
     * @param obj   数组、Collection、JSONArray实例对象
     * @param index 下标
     * @return 是否越界，其它类型返回false
     */
    public static boolean isOutOfBounds(Object obj, int index) {
        // A null object or a negative index always counts as out of bounds, before any type is
        // checked.
        if (obj == null || index < 0) {
            return true;
        }
        if (obj instanceof Collection<?>) {
            return index >= ((Collection<?>) obj).size();
        }
        // Because Java arrays are covariant, this one check covers every array of references, such
        // as String[]. Primitive arrays are not Object[], so each needs its own branch below.
        if (obj instanceof Object[]) {
            return index >= ((Object[]) obj).length;
        }
        if (obj instanceof byte[]) {
            return index >= ((byte[]) obj).length;
        }
        if (obj instanceof short[]) {
            return index >= ((short[]) obj).length;
        }
        if (obj instanceof int[]) {
            return index >= ((int[]) obj).length;
        }
        if (obj instanceof long[]) {
            return index >= ((long[]) obj).length;
        }
        if (obj instanceof float[]) {
            return index >= ((float[]) obj).length;
        }
        if (obj instanceof double[]) {
            return index >= ((double[]) obj).length;
        }
        if (obj instanceof char[]) {
            return index >= ((char[]) obj).length;
        }
        if (obj instanceof JSONArray) {
            return index >= ((JSONArray) obj).length();
        }
        return false;
    }

    /**
     * 指定变量是否为空
     *
     * @param obj Object实例对象
     * @return 是否为空
     */
    @SuppressWarnings({"rawtypes"})
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // A string made only of whitespace counts as empty, so "  " returns true.
        if (obj instanceof String && ((String) obj).trim().length() == 0) {
            return true;
        }
        if (obj instanceof Map<?, ?>) {
            return ((Map) obj).isEmpty();
        }
        if (obj instanceof Collection<?>) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            return object.length == 0;
        }
        // Primitive arrays, JSONArray and every other type end here, so even a zero-length int[]
        // is reported as not empty.
        return false;
    }
}
