package cn.briretix.upime.shop

/**
 * When built by the channel parser, url is trimmed and non-empty.
 */
data class ShopOpenPagePayload(
    val url: String
)
