/*
 * Fetches one group notice and hands the result to observers through two LiveData fields.
 * getGroupNoticeOne builds the request from the application's userOrgId and the given group id,
 * runs it on the io scheduler and delivers the outcome on the main thread. Success posts the
 * response's notice and failure posts the error message. Each subscription is added to mDispose,
 * which onCleared disposes so no callback reaches a cleared ViewModel.
 */
package com.briretix.student.lib.clazz.notice.tip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.msg.GetGroupNoticeOneReq
import com.briretix.student.lib.api.msg.Notice
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetGroupNoticeOneViewModel : ViewModel() {

    val successLiveData = MutableLiveData<Notice>()
    /**
     * Nullable because a Throwable's message can be null.
     */
    val failureLiveData = MutableLiveData<String?>()

    private val mDispose = CompositeDisposable()

    companion object {
        private val TAG = GetGroupNoticeOneViewModel::class.simpleName
    }

    fun getGroupNoticeOne(groupId: Int) {
        val disposable = RetrofitHelper.getService()
            .getGroupNoticeOne(
                GetGroupNoticeOneReq(
                    MainApplication.getApplication().userOrgId, groupId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YXTLog.i(TAG, it.toString())
                // Setting value directly is valid only because observeOn moved delivery to the
                // main thread.
                successLiveData.value = it.notice
            }, {
                YXTLog.i(TAG, it.toString())
                failureLiveData.value = it.message
            })
        disposable.addTo(mDispose)
    }

    private fun Disposable.addTo(disposables: CompositeDisposable) {
        disposables.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        mDispose.dispose()
    }
}
