/*
 * Single-method callback receiving the asynchronous category fetch result payload.
 */
package cn.briretix.upime

import cn.briretix.upime.browserhome.BrowserHomeFetchPayload

/** 收藏类别异步结果 */
fun interface BrowserHomeCategoriesFetchCallback {
    fun onResult(payload: BrowserHomeFetchPayload)
}
