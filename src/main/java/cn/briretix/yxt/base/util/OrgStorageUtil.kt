/*
 * Asks the server, through RetrofitHelper, whether the school's resource storage is over its
 * limit, and passes the answer to a callback on the main thread. showExceedTip separately shows
 * the matching tip dialog. The request runs in a coroutine on the IO dispatcher. Any exception is
 * logged and reported to the callback as false.
 */
package cn.briretix.yxt.base.util

import android.content.Context

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.OrgStorageReq
import cn.briretix.yxt.util.logger.YXTLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.JvmStatic

object OrgStorageUtil {
    private val TAG = "OrgStorageUtil"

    /**
     * 获取当前学校资源容量是否超标返回给上层
     */
    @JvmStatic
    fun getOrgStorage(onIsOverStorage: (isOverStorage: Boolean) -> Unit) {
        var isOverStorage = false
        // A new scope is made on every call and is never cancelled here, so each request runs to
        // completion no matter what the caller does.
        val mainScope = CoroutineScope(Dispatchers.IO)
        mainScope.launch {
            try {
                val orgStorageReq = OrgStorageReq()
                val response = RetrofitHelper.getHttpService().getOrgStorage(
                    orgStorageReq
                )

                withContext(Dispatchers.Main) {
                    val body = response.body()
                    // A null body and a null isExceed both give false. Only an explicit true gives
                    // true.
                    isOverStorage = body?.isExceed == true

                    onIsOverStorage(isOverStorage)

                    YXTLog.i(TAG, "Get org storage success. isExceed: $isOverStorage")
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Get org storage failed. $e")
                withContext(Dispatchers.Main) {
                    onIsOverStorage(false)
                }
            }
        }
    }


    /**
     *  提供给外部显示提示框
     */
    @JvmStatic
    fun showExceedTip(context: Context) {
        DialogUtil.showIKnownDialog(
            context,
            R.string.tip,
            R.string.tips_storage_exceeded
        )
    }


}
