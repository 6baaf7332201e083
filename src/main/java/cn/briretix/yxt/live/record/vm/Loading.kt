/*
 * Load state posted when a history page request starts.
 */
package cn.briretix.yxt.live.record.vm

class Loading : LoadState()
