/*
 * Packs an exception and a favorites callback into a Runnable, so the failure is reported on
 * whichever thread runs it.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesFetchCallback
import cn.briretix.upime.browserhome.BrowserHomeFetchPayload

/**
 * Maps an exception to a failure with code -1.
 */
internal class FetchFavoritesException(
    private val callback: BrowserHomeFavoritesFetchCallback,
    private val e: Exception,
) : Runnable {
    override fun run() {
        // A null exception message is passed through unchanged; FetchFavoritesError passes the
        // ErrorResp code instead of -1.
        callback.onResult(BrowserHomeFetchPayload.failure(-1, e.message))
    }
}
