/*
 * Bookmark value with a title, URL and icon, encoded as a string-keyed map.
 */
package cn.briretix.upime.browserhome

data class BrowserHomeBookmarkModel(
    val title: String,
    val url: String,
    val icon: String = ""
) {
    fun encode(): Map<String, Any?> = mapOf(
        "title" to title,
        "url" to url,
        "icon" to icon
    )

    companion object {
        @JvmStatic
        fun of(title: String, url: String, icon: String? = null): BrowserHomeBookmarkModel {
            // A null icon becomes an empty string, so encode never emits null.
            return BrowserHomeBookmarkModel(title, url, icon ?: "")
        }
    }
}
