/*
 * A LoadState marking completion, left open so that other states can extend it.
 */
package cn.briretix.yxt.live.record.vm

open class Complete : LoadState()
