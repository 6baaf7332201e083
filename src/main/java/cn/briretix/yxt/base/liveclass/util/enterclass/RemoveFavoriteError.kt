package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesMutationCallback
import cn.briretix.upime.browserhome.BrowserHomeMutationPayload
import cn.briretix.yxt.http.api.response.ErrorResp

/**
 * Forwards an error response's code and message to the remove-favorite callback.
 */
internal class RemoveFavoriteError(
    private val callback: BrowserHomeFavoritesMutationCallback,
    private val e: ErrorResp,
) : Runnable {
    override fun run() {
        // Only the error response's code and message reach the callback; no other detail is
        // forwarded.
        callback.onResult(BrowserHomeMutationPayload.fail(e.code, e.message))
    }
}
