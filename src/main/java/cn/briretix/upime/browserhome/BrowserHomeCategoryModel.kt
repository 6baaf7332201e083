/*
 * Named category holding bookmarks; encode nests each bookmark's own map under the bookmarks key.
 */
package cn.briretix.upime.browserhome

data class BrowserHomeCategoryModel(
    val name: String,
    val bookmarks: List<BrowserHomeBookmarkModel> = emptyList()
) {
    fun encode(): Map<String, Any?> = mapOf(
        "name" to name,
        "bookmarks" to bookmarks.map { it.encode() }
    )

    companion object {
        @JvmStatic
        fun of(name: String, vararg bookmarks: BrowserHomeBookmarkModel): BrowserHomeCategoryModel {
            return BrowserHomeCategoryModel(name = name, bookmarks = bookmarks.toList())
        }

        // The list overload stores the given list directly, while the vararg overload copies its
        // array into a list.
        @JvmStatic
        fun of(name: String, bookmarks: List<BrowserHomeBookmarkModel>): BrowserHomeCategoryModel {
            return BrowserHomeCategoryModel(name = name, bookmarks = bookmarks)
        }
    }
}
