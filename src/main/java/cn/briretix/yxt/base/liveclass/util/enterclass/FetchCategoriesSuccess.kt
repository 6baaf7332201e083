/*
 * Holds a ready-made payload and a categories callback, so the result is delivered on whichever
 * thread runs it.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeCategoriesFetchCallback
import cn.briretix.upime.browserhome.BrowserHomeFetchPayload

/**
 * Delivers a successful category fetch to the callback.
 */
internal class FetchCategoriesSuccess(
    private val callback: BrowserHomeCategoriesFetchCallback,
    private val categoriesOnly: BrowserHomeFetchPayload,
) : Runnable {
    override fun run() {
        // The payload is forwarded as built, with no checks, and each call to run invokes onResult
        // again.
        callback.onResult(categoriesOnly)
    }
}
