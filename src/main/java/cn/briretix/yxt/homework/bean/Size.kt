/*
 * Holds a generic, immutable pair of width and height.
 */
package cn.briretix.yxt.homework.bean

data class Size<T>(val width: T, val height: T)
