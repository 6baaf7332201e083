/*
 * An RxJava error consumer that logs each error's toString at error level under a fixed tag.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

/**
 * 日志
 *
 */
internal object DateValidErrorLogger : Consumer<Throwable> {



    override fun accept(throwable: Throwable) {
        Log.e("获取班级信息出错", throwable.toString())
    }
}
