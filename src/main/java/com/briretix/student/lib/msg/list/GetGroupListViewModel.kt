/*
 * Loads a group list for the id returned by getBriretixUserId and hands it to the UI on the main
 * thread. The result goes through successLiveData, or the error's message through failureLiveData.
 * The id is read at call time, so each call uses whatever id the application returns then.
 * Requests run on the io scheduler and are held in mDispose, which onCleared disposes so callbacks
 * stop after clearing.
 */
package com.briretix.student.lib.msg.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.GroupReq
import com.briretix.student.lib.model.TeacherGroupEntity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class GetGroupListViewModel : ViewModel() {
    companion object {
        private val TAG = GetGroupListViewModel::class.simpleName
    }

    val successLiveData = MutableLiveData<List<TeacherGroupEntity>>()

    val failureLiveData = MutableLiveData<String>()

    private val mDispose = CompositeDisposable()

    fun getGroupList() {
        RetrofitHelper.getService().getGroups(GroupReq(MainApplication.getApplication().getBriretixUserId()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                YXTLog.i(TAG, it.toString())

                successLiveData.value = it
            }, {
                YXTLog.i(TAG, it.toString())

                // it.message can be null, and that null then becomes the LiveData value.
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
