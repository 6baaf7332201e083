/*
 * Asks the server on an IO coroutine whether the organization's storage is over its limit, and
 * hands the answer to a callback on the main thread. Callers use getOrgStorage first and, when the
 * callback gets true, can call showExceedTip to show a fixed dialog. Any failure is reported as
 * false, so callers treat an error the same as "not exceeded".
 */
package com.briretix.student.lib.util

import android.content.Context

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.OrgStorageReq

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object OrgStorageUtil {
    private const val TAG = "OrgStorageUtil"

    // true为存储空间超标。
    @JvmStatic
    fun getOrgStorage(onIsOverStorage: (Boolean) -> Unit) {
        // Written only inside the coroutine. getOrgStorage returns before the request finishes, so
        // the result reaches the caller only through onIsOverStorage.
        var isExceed = false
        // A fresh scope is made on every call and is not tied to any lifecycle, so the request
        // keeps running even if the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 获取机构存储空间信息
                val apiService = RetrofitHelper.getHttpService()
                val response = apiService.getOrgStorage(OrgStorageReq())
                // 以下是UI线程的操作
                withContext(Dispatchers.Main) {
                    // A null body or a null isExceed field both count as false, so only an
                    // explicit true reports exceeded.
                    isExceed = response.body()?.isExceed == true
                    onIsOverStorage.invoke(isExceed)
                    YXTLog.i(TAG, "Get org storage success. isExceed: $isExceed")
                }
            } catch (e: Exception) {
                // Network errors and bad responses both end up here, and the callback still runs
                // exactly once with false.
                YXTLog.e(TAG, "Get org storage failed. $e")
                withContext(Dispatchers.Main) {
                    onIsOverStorage.invoke(false)
                }
            }
        }
    }

    @JvmStatic
    fun showExceedTip(context: Context) {
        DialogUtil.showIKnownDialog(context, R.string.tip, R.string.tips_storage_exceeded)
    }
}
