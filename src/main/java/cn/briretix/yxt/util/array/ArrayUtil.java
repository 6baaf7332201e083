/*
 * List helpers that treat a null list like an empty one. Every check goes through isEmpty. Reads
 * return a default instead of throwing, and writes do nothing on an empty list.
 */
package cn.briretix.yxt.util.array;

import java.util.ArrayList;
import java.util.List;

public class ArrayUtil {

    /**
     * 判断列表是否为空, 如果列表为空返回true
     */
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 判断列表是否不为空, 如果列表不为空返回true
     */
    public static <T> boolean isNotEmpty(List<T> list) {
        return !isEmpty(list);
    }

    /**
     * 获取不空的元素列表
     */
    public static <T> List<T> getNonNullList(List<T> list) {
        if (isEmpty(list)) {
            return new ArrayList<>();
        }
        List<T> finalList = new ArrayList<>();
        for (T t : list) {
            if (t != null) {
                finalList.add(t);
            }
        }
        return finalList;
    }


    /**
     * 获取指定位置元素, 如果位置越界或列表为空,返回null
     *
     * @param list 列表
     * @param pos  要指定的元素位置
     */
    public static <T> T getElement(List<T> list, int pos) {
        return getElement(list, pos, null);

    }


    /**
     * 获取指定位置元素, 如果位置越界或列表为空,返回默认值
     *
     * @param list         列表
     * @param pos          要指定的元素位置
     * @param defaultValue 默认值
     */
    public static <T> T getElement(List<T> list, int pos, T defaultValue) {
        if (isEmpty(list)) {
            return defaultValue;
        }
        // Any position outside 0..size-1 returns defaultValue rather than throwing
        // IndexOutOfBoundsException.
        if (pos < 0 || pos >= list.size()) {
            return defaultValue;
        }
        return list.get(pos);
    }


    /**
     * 判断列表是否包含指定元素
     */
    public static <T> boolean contains(List<T> list, T element) {
        if (isEmpty(list)) {
            return false;
        }
        return list.contains(element);
    }

    /**
     * 列表非空的情况下删除元素
     */
    public static <T> void removeElement(List<T> list, T element) {
        if (isNotEmpty(list)) {
            // T erases to Object here, so this calls remove(Object) even for a List<Integer>. It
            // removes the first equal element, never the element at an index.
            list.remove(element);
        }
    }

}
