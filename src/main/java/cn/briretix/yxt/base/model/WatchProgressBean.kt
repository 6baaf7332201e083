/*
 * Mutable progress record; ids default to empty strings and readCount starts at one.
 */
package cn.briretix.yxt.base.model

/**
 *
 * @Description:观看进度
 */
class WatchProgressBean {
    var isLive:Boolean = false
    var lastProgress = 0
    var progress = 0
    var watchDuration = 0
    var dirId: String? = ""
    var fileId: String? = ""
    var readCount = 1
}
