/*
 * Deletes one message on the server and reports the outcome through successLiveData: true when the
 * request emits a result, false when it errors. The request runs on the io scheduler, and results
 * come back on the main thread, where setting a LiveData value is allowed. Each subscription is
 * held in a CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package com.briretix.student.lib.msg.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.DeleteMessageReq

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class DeleteMsgDetailViewModel : ViewModel() {
    companion object {
        private val TAG = DeleteMsgDetailViewModel::class.simpleName
    }

    val successLiveData = MutableLiveData<Boolean>()
    val failureLiveData = MutableLiveData<String>()

    private val mDispose = CompositeDisposable()

    /**
     * Each call starts a separate request, so calling it twice with the same id sends two deletes,
     * and each result writes successLiveData again.
     */
    fun delete(messageId: Long) {
        // The request itself is created inside flatMap so it runs on the io scheduler
        Observable.just(messageId)
            .flatMap { deleteMessage(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YXTLog.i(TAG, it.toString())

                successLiveData.value = true
            }, {
                YXTLog.i(TAG, it.toString())

                successLiveData.value = false
            }).addTo(mDispose)
    }

    private fun deleteMessage(messageId: Long): Observable<String> {
        return RetrofitHelper.getService().deleteMessage(DeleteMessageReq(messageId))
    }

    private fun Disposable.addTo(disposables: CompositeDisposable) {
        disposables.add(this)
    }

    /**
     * Disposing here cancels any pending delete, so its callbacks no longer fire after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()

        mDispose.dispose()
    }
}
