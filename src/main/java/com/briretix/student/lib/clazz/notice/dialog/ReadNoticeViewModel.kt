/*
 * Sends a single read receipt for a notice, identified by the user's organisation id and the
 * notice id, and reports the outcome through successLiveData (true) or failureLiveData (the error
 * message). The call runs on the IO scheduler and is observed on the main thread, so
 * LiveData.value can be set directly. Pending calls are held in a CompositeDisposable and disposed
 * in onCleared.
 */
package com.briretix.student.lib.clazz.notice.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.msg.ReadNoticeReq

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ReadNoticeViewModel : ViewModel(){
    companion object {
        private val TAG = ReadNoticeViewModel::class.simpleName
    }
    private val mDispose = CompositeDisposable()
    val successLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val failureLiveData: MutableLiveData<String> = MutableLiveData()

    fun setRead(id:String) {
        RetrofitHelper.getService().readNotice(
            ReadNoticeReq(MainApplication.getApplication().userOrgId, id)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YXTLog.i(TAG, it.toString())
                successLiveData.value = true
            }, {
                YXTLog.i(TAG, it.toString())
                // A Throwable's message can be null, so the value posted here may be null.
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
