/*
 * A LoadState for failure, carrying an integer code and an optional throwable.
 */
package cn.briretix.yxt.live.record.vm

class Error(val code: Int, val error: Throwable?) : LoadState()
