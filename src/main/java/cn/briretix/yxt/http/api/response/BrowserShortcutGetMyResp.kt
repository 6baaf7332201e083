/*
 * Nests link Items inside named Categories next to the favourites list; every list and string may
 * arrive null.
 */
package cn.briretix.yxt.http.api.response

/**
 * 浏览器主页：书签分类和我的收藏
 */
data class BrowserShortcutGetMyResp(
    val categories: List<Category>?,
    val favorites: List<BrowserShortcutFavorite>?
) {
    data class Category(val name: String?, val items: List<Item>?)

    data class Item(val name: String?, val url: String?, val icon: String?)
}
