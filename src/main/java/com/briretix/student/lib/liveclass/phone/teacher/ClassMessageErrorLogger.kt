/*
 * An RxJava error consumer that writes each received throwable's text to the Android error log
 * under one fixed tag.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import android.util.Log

import io.reactivex.rxjava3.functions.Consumer

internal object ClassMessageErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Log.e("获取班级信息出错", throwable.toString())
    }
}
