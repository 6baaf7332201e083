/*
 * Represents a mutation outcome that is created only through ok, okWithFavorite or fail, and is
 * encoded into an ordered map. All fields are private, so callers can read them only through
 * encode.
 */
package cn.briretix.upime.browserhome

class BrowserHomeMutationPayload private constructor(
    private val kind: Int,
    private val favorite: BrowserHomeFavoriteItemModel? = null,
    private val code: Any? = null,
    private val message: String? = null,
) {
    /**
     * OK adds the favorite only when one was supplied, so ok() encodes to kind alone. FAIL adds
     * code when it is non-null and message when it is non-empty, so fail() with no arguments also
     * yields only kind.
     */
    fun encode(): Map<String, Any> {
        val result = linkedMapOf<String, Any>("kind" to kind)
        when (kind) {
            BrowserHomeMutationKind.OK -> {
                favorite?.let { result["favorite"] = it.encode() }
            }
            BrowserHomeMutationKind.FAIL -> {
                if (code != null) result["code"] = code
                if (!message.isNullOrEmpty()) result["message"] = message
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun ok() = BrowserHomeMutationPayload(BrowserHomeMutationKind.OK)

        @JvmStatic
        fun okWithFavorite(item: BrowserHomeFavoriteItemModel) = BrowserHomeMutationPayload(
            kind = BrowserHomeMutationKind.OK,
            favorite = item,
        )

        @JvmStatic
        fun fail(code: Any? = null, message: String? = null) = BrowserHomeMutationPayload(
            kind = BrowserHomeMutationKind.FAIL,
            code = code,
            message = message,
        )
    }
}
