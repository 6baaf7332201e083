/*
 * Deletes browser home favorites by id and reports the outcome to the callback on the main thread
 * on each path. A successful response gives ok(). A failure gives fail with the HTTP code and
 * message, the ErrorResp code, or -1 for any other exception.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesMutationCallback
import cn.briretix.upime.browserhome.BrowserHomeMutationPayload
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.BrowserShortcutFavoriteDeleteReq
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 移除浏览器首页收藏
 */
internal suspend fun EnterClassManager.removeBrowserHomeFavorites(
    ids: List<Long>,
    callback: BrowserHomeFavoritesMutationCallback
) {
    try {
        val httpService = RetrofitHelper.getHttpService()
        val request = BrowserShortcutFavoriteDeleteReq(ids)
        val response = httpService.deleteBrowserShortcutFavorites(request)
        // isSuccessful covers 2xx codes only, and the response body is never read. A 404, for
        // example, goes to the fail branch.
        val payload = if (response.isSuccessful) {
            YXTLog.i(TAG, "Remove browser home favorites success. ids: $ids")
            BrowserHomeMutationPayload.ok()
        } else {
            YXTLog.e(TAG, "Remove browser home favorites http failed. code: ${response.code()}")
            BrowserHomeMutationPayload.fail(response.code(), response.message())
        }
        withContext(Dispatchers.Main) {
            callback.onResult(payload)
        }
    } catch (error: ErrorResp) {
        YXTLog.e(TAG, "Remove browser home favorites failed. code: ${error.code}")
        withContext(Dispatchers.Main) {
            // If the error has no message, a fixed fallback text is sent with the error code.
            callback.onResult(BrowserHomeMutationPayload.fail(error.code, error.message ?: "移除收藏失败"))
        }
    } catch (e: Exception) {
        YXTLog.e(TAG, "Remove browser home favorites exception. $e")
        withContext(Dispatchers.Main) {
            // -1 marks failures that carry no HTTP or server code. A null exception message leaves
            // an empty suffix after the colon.
            callback.onResult(BrowserHomeMutationPayload.fail(-1, "移除收藏失败: ${e.message ?: ""}"))
        }
    }
}
