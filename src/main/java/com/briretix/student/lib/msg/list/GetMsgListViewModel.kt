/*
 * Fetches either the received or the sent message list and publishes it on the main thread. Both
 * fetches share one successLiveData and one failureLiveData, so an observer cannot tell which list
 * arrived. If both are in flight, whichever completes last leaves its list as the value. Requests
 * run on the io scheduler and are disposed together in onCleared.
 */
package com.briretix.student.lib.msg.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.http.bean.MsgEntity
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.MessageReq

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetMsgListViewModel : ViewModel() {
    companion object {
        private val TAG = GetMsgListViewModel::class.simpleName
    }

    /**
     * Passed together with mMinReturn as the two arguments of every MessageReq built in this
     * class.
     */
    private var mMaxId = 0

    private val mMinReturn = -100

    val successLiveData = MutableLiveData<List<MsgEntity>>()

    val failureLiveData = MutableLiveData<String>()

    private val mDispose = CompositeDisposable()

    fun getReceivedMessage() {
        RetrofitHelper.getService().getReceivedMessage(MessageReq(mMaxId, mMinReturn))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                YXTLog.i(TAG, it.toString())

                successLiveData.value = it
            }, {
                YXTLog.i(TAG, it.toString())

                failureLiveData.value = it.message
            }).addTo(mDispose)
    }

    /**
     * Same pipeline as getReceivedMessage, differing only in the service method called.
     */
    fun getSentMessage() {
        RetrofitHelper.getService().getSentMessage(MessageReq(mMaxId, mMinReturn))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                YXTLog.i(TAG, it.toString())

                successLiveData.value = it
            }, {
                YXTLog.i(TAG, it.toString())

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
