/*
 * Holds a generic pair of x and y coordinates.
 */
package cn.briretix.yxt.homework.bean

data class Point<T>(var x: T, var y: T)
