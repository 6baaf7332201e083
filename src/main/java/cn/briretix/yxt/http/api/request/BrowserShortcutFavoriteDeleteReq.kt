package cn.briretix.yxt.http.api.request

/**
 * @param [ids] 要删除的收藏数组
 */
data class BrowserShortcutFavoriteDeleteReq(val ids: List<Long>)
