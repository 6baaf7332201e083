package cn.briretix.yxt.homework.bean

/**
 * Mutable integer x and y, the Int form of Point for Java callers.
 */
data class IntPoint(var x: Int, var y: Int)
