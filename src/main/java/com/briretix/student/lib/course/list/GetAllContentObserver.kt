/*
 * Routes a fetched file list to the view model according to the request type, then restores the
 * content view. Recent-study results are recorded as last-read files for dirId. Unlock-watch
 * results are processed and the course tree is updated.
 */
package com.briretix.student.lib.course.list

import cn.briretix.yxt.http.bean.filecommon.FileCommon

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class GetAllContentObserver(
    private val type: String?,
    private val viewModel: MaterialViewModel,
    private val dirId: String?
) :
    Observer<List<FileCommon>> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: List<FileCommon>) {
        if (type == MaterialViewModel.COURSE_RECENT_STUDY) {
            viewModel.insertLastReadFiles(dirId, t)
        } else if (type == MaterialViewModel.COURSE_UNLOCK_WATCH) {
            viewModel.processUnlockWatchFiles(t)
            viewModel.updateUnlockWatchState(viewModel.courseDetailList.value)
            // Posting the same list object notifies observers that nodes changed in place.
            viewModel.courseDetailList.postValue(viewModel.courseDetailList.getValue())
        }
        viewModel.showContent()
    }

    override fun onError(e: Throwable) {
        // Failure also restores the content view, without applying any files.
        viewModel.showContent()

    }
}
