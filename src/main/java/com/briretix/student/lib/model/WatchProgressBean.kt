package com.briretix.student.lib.model

/**
 * 回看上报进度实体
 */
class WatchProgressBean {
    var isLive = false//是否为直播

    var progress = 0//当前的观看位置

    var lastProgress = 0//暂停时的位置

    var watchDuration = 0//观看时长

    var dirId = ""//资源id dir

    var fileId = ""//资源id file

    /**
     * Starts at 1, not 0, unlike the other counters here.
     */
    var readCount = 1//上报次数
}
