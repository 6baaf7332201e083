/*
 * Publishes screen state through one LiveData: each helper wraps its message in a DefalutHandle
 * subtype and assigns it, so observers see only the latest state. launchUI runs blocks in
 * viewModelScope and returns the Job.
 */
package com.briretix.student.lib.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * Assigned through value, so the helpers must run on the main thread.
     */
    val mErrorHandler = MutableLiveData<DefalutHandle>()
    fun launchUI(block: suspend CoroutineScope.() -> Unit) : Job {
        return viewModelScope.launch {
            block()
        }
    }

    fun showLoading() {
        mErrorHandler.value = LoadingHandle()
    }

    fun showContent(content : String = "") {
        mErrorHandler.value = ContentHandle(content)
    }

    /**
     * Only null gets the default; an empty string passes through unchanged.
     */
    fun submitSucess(content : String?) {
        var content = content
        if (content == null) {
            content = "提交成功"
        }
        mErrorHandler.value = SubmitSuccess(content)
    }

    fun submitFail(content : String?) {
        var content = content
        if (content == null) {
            content = "提交失败"
        }
        mErrorHandler.value = SubmitFailue(content)
    }

    fun toastHandle(content : String) {
        mErrorHandler.value = ToastHandle(content)
    }

    fun showNetError(code: Int, msg : String) {
        mErrorHandler.value = NetWorkErrorHandle(code, msg)
    }

    /**
     * isEmpty catches both a null throwable and an empty message, so msg is non-null at the
     * assertion.
     */
    fun showError(e : Throwable?) {
        var msg : String? = e?.message
        if (TextUtils.isEmpty(msg)) {
            msg = "异常"
        }
        mErrorHandler.value = ErrorHandle(msg!!)
    }

    fun showEmpty(msg : String) {
        mErrorHandler.value = EmptyHandle(msg)
    }
}
