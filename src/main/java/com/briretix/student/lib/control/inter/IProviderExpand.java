package com.briretix.student.lib.control.inter;

/**
 * Cursor-style source: call prepare, iterate with hasNext and next, then finish.
 */
public interface IProviderExpand<T> {
    /** 准备 **/
    void prepare();
    /** 是否有下一项 **/
    boolean hasNext();
    /** 下一项，移动指针 **/
    T next();
    /** 结束 **/
    void finish();
    /** 获取大小 **/
    int size();
    /** 结束回调 **/
    void finishItem(T item);
}
