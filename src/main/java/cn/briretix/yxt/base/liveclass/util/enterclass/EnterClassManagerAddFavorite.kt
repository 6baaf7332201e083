/*
 * Adds a browser-home favorite by sending the candidate's name, url and icon to the HTTP service,
 * then turns the outcome into a BrowserHomeMutationPayload for the mutation callback. The network
 * call runs in the caller's coroutine context, and only the callback is switched to the main
 * dispatcher. The manager supplies just the log tag, the conversion of the response body into a
 * favorite item, and the wording of server error messages.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesMutationCallback
import cn.briretix.upime.browserhome.BrowserHomeFavoriteCandidateItem
import cn.briretix.upime.browserhome.BrowserHomeMutationPayload
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.BrowserShortcutFavoriteAddReq
import cn.briretix.yxt.http.api.response.ErrorResp
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addFavorite(
    favoriteCandidate: BrowserHomeFavoriteCandidateItem,
    manager: EnterClassManager,
    mutationCallback: BrowserHomeFavoritesMutationCallback,
) {
    try {
        val response =
            RetrofitHelper.getHttpService().addBrowserShortcutFavorite(
                BrowserShortcutFavoriteAddReq(
                    favoriteCandidate.name,
                    favoriteCandidate.url,
                    favoriteCandidate.icon,
                ),
            )
        val body = response.body()
        // HTTP failure is checked before the null body because an unsuccessful Retrofit response
        // has no body; reversing the checks would hide the real status code behind the
        // empty-response failure.
        val payload =
            when {
                !response.isSuccessful -> {
                    YXTLog.e(manager.TAG, "Add browser home favorite http failed. code: ${response.code()}")
                    BrowserHomeMutationPayload.fail(response.code(), response.message())
                }

                // A successful status with an empty body is still reported as a failure, with code
                // 8.
                body == null -> {
                    YXTLog.e(manager.TAG, "Add browser home favorite failed. body is null.")
                    BrowserHomeMutationPayload.fail(8, "empty response")
                }

                else -> {
                    YXTLog.i(manager.TAG, "Add browser home favorite success. item: $favoriteCandidate")
                    // If the manager returns null for the body, the non-null assertion throws
                    // NullPointerException, and the generic catch below reports it as a -1
                    // failure.
                    BrowserHomeMutationPayload.okWithFavorite(manager.toBrowserHomeFavoriteItem(body)!!)
                }
            }
        // Callers observe the result on the main thread whatever dispatcher ran the request.
        withContext(Dispatchers.Main) {
            mutationCallback.onResult(payload)
        }
    } catch (errorResp: ErrorResp) {
        YXTLog.e(manager.TAG, "Add browser home favorite failed. code: ${errorResp.code}")
        withContext(Dispatchers.Main) {
            mutationCallback.onResult(
                BrowserHomeMutationPayload.fail(
                    errorResp.code,
                    manager.resolveBrowserHomeFavoriteAddFailMessage(errorResp.code, errorResp.message),
                ),
            )
        }
    } catch (exception: Exception) {
        // Any other exception is reported with code -1, and its message may be null.
        YXTLog.e(manager.TAG, "Add browser home favorite exception. $exception")
        withContext(Dispatchers.Main) {
            mutationCallback.onResult(BrowserHomeMutationPayload.fail(-1, exception.message))
        }
    }
}
