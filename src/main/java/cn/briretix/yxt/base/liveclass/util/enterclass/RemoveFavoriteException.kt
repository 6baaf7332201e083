/*
 * Packs an exception and a mutation callback into a Runnable, so the remove failure is reported on
 * whichever thread runs it.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesMutationCallback
import cn.briretix.upime.browserhome.BrowserHomeMutationPayload

/**
 * Maps an exception to a failure with code -1.
 */
internal class RemoveFavoriteException(
    private val callback: BrowserHomeFavoritesMutationCallback,
    private val e: Exception,
) : Runnable {
    override fun run() {
        // A null exception message is passed through unchanged; RemoveFavoriteError passes the
        // ErrorResp code instead of -1.
        callback.onResult(BrowserHomeMutationPayload.fail(-1, e.message))
    }
}
