/*
 * Stores the fetched live class info in the view model's LiveData after setting its name to the
 * one the caller supplied, replacing any name in the response. Failures are logged and leave the
 * LiveData unchanged.
 */
package com.briretix.student.lib.course.list

import com.briretix.student.lib.model.CourseLiveClassResp

import cn.briretix.yxt.util.logger.YXTLog
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetLiveClassInfoObserver(private val name:String?, private val viewModel: MaterialViewModel) :
    Observer<CourseLiveClassResp> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CourseLiveClassResp) {
        t.name = name
        viewModel.courseLiveClassInfo.setValue(t)

    }

    override fun onError(e: Throwable) {
        YXTLog.e("GetLiveClassInfoObserver", "Failed to get live class info", e)
    }
}
