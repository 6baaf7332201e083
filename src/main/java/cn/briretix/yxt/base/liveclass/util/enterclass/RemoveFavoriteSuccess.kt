/*
 * Holds a ready-made mutation payload and its callback, so the result is delivered on whichever
 * thread runs it.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.BrowserHomeFavoritesMutationCallback
import cn.briretix.upime.browserhome.BrowserHomeMutationPayload

/**
 * Delivers a successful remove-favorite response to the callback.
 */
internal class RemoveFavoriteSuccess(
    private val callback: BrowserHomeFavoritesMutationCallback,
    private val payload: BrowserHomeMutationPayload,
) : Runnable {
    override fun run() {
        // The payload is forwarded as built, with no checks, and each call to run invokes onResult
        // again.
        callback.onResult(payload)
    }
}
