/*
 * Checks the task nodes and posts to mNeedStartServer whether any node's fileId has cache info, so
 * the local server is needed once a cached resource exists.
 */
package com.briretix.student.lib.course.vm

import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.course.model.CourseTaskBean

/**
 * 检测列表中的资源是否有下载的，需要启动本地服务
 */
fun checkNeedStartServer(
    list: List<ExtendedNode<CourseTaskBean?>>?,
    model: CourseTaskViewModel
) {
    var needStartServer = false
    list?.forEach {
        val info = model.getCacheInfo(it.data?.fileId)
        if (info != null) {
            YXTLog.i(model.TAG, "Start local server")
            needStartServer = true
        }
    }
    // postValue lets this run off the main thread, and a null or empty list posts false.
    model.mNeedStartServer.postValue(needStartServer)
}
