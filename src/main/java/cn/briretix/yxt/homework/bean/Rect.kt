/*
 * Holds a generic rectangle given by its left-top corner and its size.
 */
package cn.briretix.yxt.homework.bean

data class Rect<T>(var left: T, var top: T, var width: T, var height: T)
