/*
 * Favorite entry that encodes to a map, adding the id key only when favoriteId is set.
 */
package cn.briretix.upime.browserhome

data class BrowserHomeFavoriteItemModel(
    val name: String,
    val url: String,
    val favoriteId: Long? = null,
    val icon: String = ""
) {
    fun encode(): Map<String, Any?> {
        val m = mutableMapOf<String, Any?>(
            "name" to name,
            "url" to url,
            "icon" to icon
        )
        // With favoriteId null the map holds just name, url and icon; with 7 it also holds id 7.
        favoriteId?.let { m["id"] = it }
        return m
    }

    companion object {
        @JvmStatic
        fun of(name: String, url: String, favoriteId: Long? = null, icon: String? = null): BrowserHomeFavoriteItemModel {
            return BrowserHomeFavoriteItemModel(name, url, favoriteId, icon ?: "")
        }
    }
}
