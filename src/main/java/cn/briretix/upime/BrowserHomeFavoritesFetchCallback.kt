/*
 * Single-method callback receiving the asynchronous favorites list fetch payload.
 */
package cn.briretix.upime

import cn.briretix.upime.browserhome.BrowserHomeFetchPayload

/** 收藏列表异步结果 */
fun interface BrowserHomeFavoritesFetchCallback {
    fun onResult(payload: BrowserHomeFetchPayload)
}
