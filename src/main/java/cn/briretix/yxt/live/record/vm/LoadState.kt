/*
 * Base type for the page-load states that the history data source posts.
 */
package cn.briretix.yxt.live.record.vm

open class LoadState
