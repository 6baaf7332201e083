/*
 * Keeps the user's quick comments in LiveData and in step with the server. getQuickComment loads
 * the list, addQuickComment puts the new entry first using the id the server returns, and
 * deleteQuickComment filters out the removed id and then raises mDeleteState. Each request runs on
 * io, is handled on the main thread and is auto-disposed with the passed activity's lifecycle; a
 * null activity returns at once with no request. Add and delete build their new lists from the
 * current mQuickComments value, so if it was never loaded they start from an empty list.
 */
package com.briretix.student.lib.homework.viewmodel

import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.AddQuickCommentRequest
import com.briretix.student.lib.api.request.BasicReq
import cn.briretix.yxt.http.api.request.DeleteQuickCommentRequest
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.model.QuickCommentBean

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class QuickCommentViewModel : BaseViewModel() {

    private val TAG = "QuickCommentViewModel"

    /**
     * Each update assigns a new list rather than changing the old one, so observers always receive
     * a fresh value.
     */
    val mQuickComments = MutableLiveData<List<QuickCommentBean>>()
    /**
     * Set to true after each successful delete and never set to false here, so observers react to
     * each emission, not to the value.
     */
    val mDeleteState = MutableLiveData<Boolean>()

    fun getQuickComment(activity: AppCompatActivity?) {
        activity ?: return

        RetrofitHelper.getService().getQuickComment(
            BasicReq()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(
                {
                    // A null quickComment field leaves the LiveData untouched; otherwise a copy of
                    // the server list becomes the new value.
                    it.quickComment?.let {
                        mQuickComments.value = it.toMutableList()
                    }
                },
                {
                    // Reset value when exception.
                    mQuickComments.postValue(mQuickComments.value)
                    YXTLog.e(TAG, "Get quick comment exception. $it")
                }
            )
    }

    fun addQuickComment(activity: AppCompatActivity?,content:String?) {
        activity ?: return
        // Null or zero-length content returns before any request, but text that is only spaces
        // still goes through.
        if (TextUtils.isEmpty(content)){
            return
        }

        val request = AddQuickCommentRequest(content)
        RetrofitHelper.getService().addQuickComment(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        activity
                    )
                )
            )
            .subscribe(
                {
                    // The new bean comes first, then the existing entries: with [A, B] loaded and
                    // server id 7, the list becomes [(7, content), A, B].
                    val quickCommentList =  arrayListOf<QuickCommentBean>()
                    quickCommentList.add(QuickCommentBean(it.id,content))
                    mQuickComments.value?.let {
                        quickCommentList.addAll(it)
                    }
                    mQuickComments.value = quickCommentList
                },
                {
                    // On failure the list stays as it was and only a log line is written.
                    YXTLog.e(TAG, "Add quick comment exception. $it")
                }
            )
    }

    fun deleteQuickComment(activity: AppCompatActivity?,id:Int?) {
        activity ?: return
        // A null id sends no request.
        id?.let {
            val request = DeleteQuickCommentRequest(id)
            RetrofitHelper.getService().deleteQuickComment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            activity
                        )
                    )
                )
                .subscribe(
                    {
                        val quickCommentList = arrayListOf<QuickCommentBean>()

                        // Keeps every bean whose id differs from the deleted one: with ids [3, 5,
                        // 3] and id 3, only 5 remains.
                        mQuickComments.value?.let {
                            for (bean in it){
                                if (bean.id != id){
                                    quickCommentList.add(bean)
                                }
                            }
                        }
                        mQuickComments.value = quickCommentList
                        // Set after the list update, so an observer of mDeleteState that reads
                        // mQuickComments already sees the filtered list.
                        mDeleteState.value = true
                    },
                    {
                        YXTLog.e(TAG, "Delete quick comment exception. $it")
                    }
                )
        }
    }
}
