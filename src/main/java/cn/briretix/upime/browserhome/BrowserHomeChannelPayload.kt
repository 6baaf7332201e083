/*
 * Tolerant parsers turning loosely typed channel params into favorite items, substituting defaults
 * instead of throwing.
 */
package cn.briretix.upime.browserhome

/** 解析批量删除入参（WireFavoriteItem 列表） */
fun parseFavoriteWireRemoveList(params: Any?): List<BrowserHomeFavoriteWireItem> {
    if (params !is List<*>) return emptyList()
    val out = mutableListOf<BrowserHomeFavoriteWireItem>()
    for (el in params) {
        val m = el as? Map<*, *> ?: continue
        // Entries without a numeric id are skipped; a Double id such as 3.9 truncates to 3 via
        // toLong.
        val id = (m["id"] as? Number)?.toLong() ?: continue
        val title = m["title"] as? String ?: ""
        val url = m["url"] as? String ?: ""
        val icon = m["icon"] as? String ?: ""
        out.add(BrowserHomeFavoriteWireItem(id, title, url, icon))
    }
    return out
}

/** 解析新增入参 FavoriteItem */
fun parseFavoriteCandidate(params: Any?): BrowserHomeFavoriteCandidateItem {
    // Non-map input yields an all-empty candidate with a null id.
    val m = params as? Map<*, *> ?: return BrowserHomeFavoriteCandidateItem("", "", null, "")
    // An empty or missing name falls back to title, then to an empty string.
    val name = (m["name"] as? String)?.takeIf { it.isNotEmpty() } ?: (m["title"] as? String).orEmpty()
    val url = m["url"] as? String ?: ""
    val icon = m["icon"] as? String ?: ""
    val idNum = (m["id"] as? Number)?.toLong()
    return BrowserHomeFavoriteCandidateItem(name, url, idNum, icon)
}
