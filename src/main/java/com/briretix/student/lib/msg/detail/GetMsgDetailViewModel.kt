/*
 * Fetches the detail of one message and publishes it on the main thread: the response goes to
 * successLiveData, and an error's message goes to failureLiveData. The request runs on the io
 * scheduler, and its subscription is kept in mDispose until onCleared disposes it.
 */
package com.briretix.student.lib.msg.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.MessageInfoReq
import com.briretix.student.lib.api.response.MessageDetailResp
import com.briretix.student.lib.msg.MsgType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetMsgDetailViewModel : ViewModel() {
    companion object {
        private val TAG = GetMsgDetailViewModel::class.simpleName

        private const val SENT_MESSAGE = 1
        private const val RECEIVED_MESSAGE = 2
    }

    private val mDispose = CompositeDisposable()

    val successLiveData = MutableLiveData<MessageDetailResp>()

    val failureLiveData = MutableLiveData<String>()

    fun getMessageInfo(messageId: Long, msgType: MsgType?) {
        // Only MsgType.Sent maps to 1. Received and a null msgType both map to 2, so a null
        // msgType is sent as type 2.
        val type = if (MsgType.Sent == msgType) SENT_MESSAGE else RECEIVED_MESSAGE
        RetrofitHelper.getService().getMessageInfo(MessageInfoReq(messageId, type))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                YXTLog.i(TAG, it.toString())

                successLiveData.value = it
            }, {
                YXTLog.i(TAG, it.toString())

                // failureLiveData may receive null here, since a Throwable's message can be null.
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
