package cn.briretix.yxt.homework.bean

/**
 * Immutable integer width and height, the Int form of Size.
 */
data class IntSize(val width: Int, val height: Int)
