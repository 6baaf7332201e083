/*
 * Packs an exception and a categories callback into a Runnable, so the failure is reported on
 * whichever thread runs it.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeCategoriesFetchCallback
import cn.briretix.upime.browserhome.BrowserHomeFetchPayload

/**
 * Maps an exception to a failure with code -1.
 */
internal class FetchCategoriesException(
    private val callback: BrowserHomeCategoriesFetchCallback,
    private val e: Exception,
) : Runnable {
    override fun run() {
        // A null exception message is passed through unchanged; FetchCategoriesError passes the
        // ErrorResp code instead of -1.
        callback.onResult(BrowserHomeFetchPayload.failure(-1, e.message))
    }
}
