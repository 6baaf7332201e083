/*
 * Sort-mode constants, given both as integer codes and as string sort field keys.
 */
package cn.briretix.yxt.doccenter.base

object DataCenterSort {
    /**
     * 基类
     */
    const val BASE = 0

    /**
     * 默认
     */
    const val DEFAULT = BASE

    /**
     * 时间
     */
    const val TIME = 1

    /**
     * 名称
     */
    const val NAME = 2



    /**
     * The string keys name the fields a list is sorted by.
     */
    const val SORT_TYPE_NAME: String = "name"
    const val SORT_TYPE_DATE: String = "createTime"
    const val SORT_TYPE_DEFAULT: String = ""
}
