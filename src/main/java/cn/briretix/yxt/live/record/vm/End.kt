/*
 * A LoadState subtype with no members of its own.
 */
package cn.briretix.yxt.live.record.vm

class End : LoadState()
