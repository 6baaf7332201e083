/*
 * Fetches the stored Q&A evaluation for a dir id and teacher id through the Retrofit service,
 * running the call on the IO scheduler and handling the outcome on the main thread. A response
 * goes to successLiveData and an error's message goes to failureLiveData. The subscription is held
 * in mDispose until onCleared.
 */
package com.briretix.student.lib.clazz.qa.evaluate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.evaluate.GetQaEvaluateReq
import com.briretix.student.lib.api.evaluate.GetQaEvaluateResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetQaEvaluateViewModel : ViewModel() {

    companion object {
        private val TAG = GetQaEvaluateViewModel::class.simpleName
    }

    val successLiveData = MutableLiveData<GetQaEvaluateResp>()
    val failureLiveData = MutableLiveData<String>()

    private val mDispose = CompositeDisposable()

    fun getQaEvaluate(dirid: String, teacherId: Int) {
        RetrofitHelper.getService()
            .getQaEvaluate(GetQaEvaluateReq(dirid, teacherId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                YXTLog.i(TAG, resp.toString())
                successLiveData.value = resp
            }, { e ->
                YXTLog.i(TAG, e.toString())
                // The message is null for exceptions that carry none.
                failureLiveData.value = e.message
            }).addTo(mDispose)
    }

    private fun Disposable.addTo(disposables: CompositeDisposable) {
        disposables.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels a request that is still running, so neither LiveData is set after
        // clearing.
        mDispose.dispose()
    }
}
