/*
 * Single-method callback receiving the result payload of an asynchronous favorites change.
 */
package cn.briretix.upime

import cn.briretix.upime.browserhome.BrowserHomeMutationPayload

/** 收藏变更异步结果 */
fun interface BrowserHomeFavoritesMutationCallback {
    fun onResult(payload: BrowserHomeMutationPayload)
}
