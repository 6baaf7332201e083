/*
 * Error handler for an Rx stream that logs the throwable's text under a fixed message.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view

import cn.briretix.yxt.util.logger.YXTLog

import io.reactivex.rxjava3.functions.Consumer

object ConflictErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        YXTLog.e("获取班级信息出错", throwable.toString())
    }
}
