/*
 * Base ViewModel that reports UI state through the single LiveData mErrorHandler, plus a coroutine
 * launcher. Each helper replaces the value with one handle type, so observers see only the most
 * recent state. These helpers use LiveData.setValue, which has to run on the main thread.
 */
package cn.briretix.yxt.base.base

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.base.ContentHandle
import cn.briretix.yxt.base.DefalutHandle
import cn.briretix.yxt.base.EmptyHandle
import cn.briretix.yxt.base.ErrorHandle
import cn.briretix.yxt.base.LoadingHandle
import cn.briretix.yxt.base.NetWorkErrorHandle
import cn.briretix.yxt.base.SubmitFailue
import cn.briretix.yxt.base.SubmitSuccess
import cn.briretix.yxt.base.ToastHandle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    val mErrorHandler = MutableLiveData<DefalutHandle>()

    /**
     * The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Code
     * inside block can call the helpers below directly, because that scope dispatches on the main
     * thread.
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            block()
        }
    }

    fun showLoading() {
        mErrorHandler.value = LoadingHandle()
    }

    fun showContent(content: String = "") {
        mErrorHandler.value = ContentHandle(content)
    }

    fun submitSucess(content: String?) {

        // A null content falls back to a fixed default success message. submitFail does the same
        // with a failure message.
        mErrorHandler.value = SubmitSuccess(content ?: "提交成功")
    }

    fun submitFail(content: String?) {
        mErrorHandler.value = SubmitFailue(content ?: "提交失败")
    }

    fun toastHandle(content: String) {
        mErrorHandler.value = ToastHandle(content)
    }

    fun showNetError(code: Int, msg: String) {
        mErrorHandler.value = NetWorkErrorHandle(code, msg)
    }

    fun showError(e: Throwable?) {
        var errorMsg = e?.message
        // A null throwable, a null message and an empty message all fall back to the same fixed
        // text, so errorMsg is non-null at the assertion below.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "异常"
        }
        mErrorHandler.value = ErrorHandle(errorMsg!!)
    }

    fun showEmpty(msg: String) {
        mErrorHandler.value = EmptyHandle(msg)
    }
}
