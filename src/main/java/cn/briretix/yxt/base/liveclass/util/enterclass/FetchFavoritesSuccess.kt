/*
 * Holds a ready-made payload and a favorites callback, so the result is delivered on whichever
 * thread runs it.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesFetchCallback
import cn.briretix.upime.browserhome.BrowserHomeFetchPayload

/**
 * Delivers a successful favorites fetch to the callback.
 */
internal class FetchFavoritesSuccess(
    private val callback: BrowserHomeFavoritesFetchCallback,
    private val favoritesOnly: BrowserHomeFetchPayload,
) : Runnable {
    override fun run() {
        // The payload is forwarded as built, with no checks, and each call to run invokes onResult
        // again.
        callback.onResult(favoritesOnly)
    }
}
