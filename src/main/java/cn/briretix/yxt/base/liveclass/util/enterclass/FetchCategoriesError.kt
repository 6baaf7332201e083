package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeCategoriesFetchCallback
import cn.briretix.upime.browserhome.BrowserHomeFetchPayload
import cn.briretix.yxt.http.api.response.ErrorResp

/**
 * Forwards an error response's code and message to the categories callback.
 */
internal class FetchCategoriesError(
    private val callback: BrowserHomeCategoriesFetchCallback,
    private val e: ErrorResp,
) : Runnable {
    override fun run() {
        // Only the error response's code and message reach the callback; no other detail is
        // forwarded.
        callback.onResult(BrowserHomeFetchPayload.failure(e.code, e.message))
    }
}
