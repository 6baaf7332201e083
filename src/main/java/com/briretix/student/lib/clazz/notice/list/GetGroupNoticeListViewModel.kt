/*
 * Requests a group's notice list for the current user's organization and publishes the result
 * through two LiveData fields. getClassNoticeList runs the call on an IO thread and delivers it on
 * the main thread. It sets either the returned list or the error message. Each subscription joins
 * a CompositeDisposable, which onCleared disposes so pending requests stop reporting.
 */
package com.briretix.student.lib.clazz.notice.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.msg.GetGroupNoticeListReq
import com.briretix.student.lib.api.msg.GetGroupNoticeListResp
import com.briretix.student.lib.api.msg.Notice

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetGroupNoticeListViewModel : ViewModel() {

    val successLiveData = MutableLiveData<List<Notice>>()

    val failureLiveData = MutableLiveData<String>()

    /**
     * Every call starts a new request and does not cancel earlier ones. Responses set the same
     * LiveData, so the one that arrives last wins.
     */
    fun getClassNoticeList(groupId: Int) {
        RetrofitHelper.getService()
            .getGroupNoticeList(
                GetGroupNoticeListReq(
                    MainApplication.getApplication().userOrgId,
                    groupId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp: GetGroupNoticeListResp ->
                YXTLog.i(TAG, resp.toString())
                // Plain value assignment works here only because observeOn moved delivery to the
                // main thread.
                successLiveData.value = resp.list
            }, { error: Throwable ->
                YXTLog.i(TAG, error.toString())
                // The message of a Throwable can be null, so observers may receive null here.
                failureLiveData.value = error.message
            })
            .addTo(mDispose)
    }

    private val mDispose = CompositeDisposable()

    private fun Disposable.addTo(disposables: CompositeDisposable) {
        disposables.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        mDispose.dispose()
    }

    companion object {
        private val TAG = GetGroupNoticeListViewModel::class.java.simpleName
    }
}
