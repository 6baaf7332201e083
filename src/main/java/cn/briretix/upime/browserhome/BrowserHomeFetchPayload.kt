/*
 * Represents a fetch outcome and flattens it into a string-keyed map. The constructor is private,
 * so instances come only from skipped, success and failure, and each factory sets a kind that
 * matches the fields it fills.
 */
package cn.briretix.upime.browserhome

class BrowserHomeFetchPayload private constructor(
    val kind: Int,
    val categories: List<BrowserHomeCategoryModel> = emptyList(),
    val favorites: List<BrowserHomeFavoriteItemModel> = emptyList(),
    val code: Any? = null,
    val message: String? = null,
) {
    /**
     * Kind is always written. SUCCESS adds both encoded lists even when they are empty, FAILURE
     * adds code and message only when present, and SKIPPED yields kind alone.
     */
    fun encode(): Map<String, Any> {
        // linkedMapOf keeps insertion order, so kind is always the first entry.
        val result = linkedMapOf<String, Any>("kind" to kind)
        when (kind) {
            BrowserHomeFetchKind.SUCCESS -> {
                result["categories"] = categories.map { it.encode() }
                result["favorites"] = favorites.map { it.encode() }
            }
            BrowserHomeFetchKind.FAILURE -> {
                if (code != null) result["code"] = code
                if (!message.isNullOrEmpty()) result["message"] = message
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun skipped() = BrowserHomeFetchPayload(BrowserHomeFetchKind.SKIPPED)

        @JvmStatic
        fun success(
            categories: List<BrowserHomeCategoryModel>,
            favorites: List<BrowserHomeFavoriteItemModel>,
        ) = BrowserHomeFetchPayload(
            kind = BrowserHomeFetchKind.SUCCESS,
            categories = categories,
            favorites = favorites,
        )

        @JvmStatic
        fun failure(code: Any? = null, message: String? = null) = BrowserHomeFetchPayload(
            kind = BrowserHomeFetchKind.FAILURE,
            code = code,
            message = message,
        )
    }
}
