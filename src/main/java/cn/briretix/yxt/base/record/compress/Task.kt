/*
 * Pairs a source file path with a mutable cancel flag, false by default.
 */
package cn.briretix.yxt.base.record.compress

data class Task(var srcFile: String, var cancle: Boolean = false)
