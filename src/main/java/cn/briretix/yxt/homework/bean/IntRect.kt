package cn.briretix.yxt.homework.bean

/**
 * Integer rectangle as origin plus size, the Int form of Rect.
 */
data class IntRect(var left: Int, var top: Int, var width: Int, var height: Int)
