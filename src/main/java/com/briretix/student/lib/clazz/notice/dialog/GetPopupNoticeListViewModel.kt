/*
 * Fetches the popup notice list for the current user's organisation and exposes the outcome
 * through two LiveData fields, one for the list and one for the error message. The request runs on
 * the IO scheduler, and its result is handed back on the main thread, where setting LiveData.value
 * directly is allowed. Each subscription is kept in a CompositeDisposable that onCleared disposes,
 * so a request still running when the ViewModel is cleared stops delivering.
 */
package com.briretix.student.lib.clazz.notice.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.msg.GetPopupNoticeListReq
import com.briretix.student.lib.api.msg.Notice

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetPopupNoticeListViewModel : ViewModel() {
    companion object {
        private val TAG = GetPopupNoticeListViewModel::class.simpleName
    }

    private val mDispose = CompositeDisposable()
    val successLiveData: MutableLiveData<List<Notice>> = MutableLiveData()
    val failureLiveData: MutableLiveData<String> = MutableLiveData()

    fun getPopupNoticeList() {
        RetrofitHelper.getService().getPopupNoticeList(
            GetPopupNoticeListReq(MainApplication.getApplication().userOrgId)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YXTLog.i(TAG, it.toString())
                successLiveData.value = it.list
            }, {
                YXTLog.i(TAG, it.toString())
                // A Throwable's message can be null, so observers of failureLiveData may receive
                // null.
                failureLiveData.value = it.message
            }).addTo(mDispose)
    }

    private fun Disposable.addTo(disposables: CompositeDisposable) {
        disposables.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        mDispose.dispose()
    }
}
