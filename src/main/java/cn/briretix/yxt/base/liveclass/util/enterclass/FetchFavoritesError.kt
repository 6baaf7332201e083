package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesFetchCallback
import cn.briretix.upime.browserhome.BrowserHomeFetchPayload
import cn.briretix.yxt.http.api.response.ErrorResp

/**
 * Forwards an error response's code and message to the favorites callback.
 */
internal class FetchFavoritesError(
    private val callback: BrowserHomeFavoritesFetchCallback,
    private val e: ErrorResp,
) : Runnable {
    override fun run() {
        // Only the error response's code and message reach the callback; no other detail is
        // forwarded.
        callback.onResult(BrowserHomeFetchPayload.failure(e.code, e.message))
    }
}
