/*
 * Turns loosely typed channel arguments into shop request objects. Each parser returns null when
 * the argument isn't a map or when its key is missing or blank.
 */
package cn.briretix.upime.shop

internal fun parseShopUrlRequestFromChannel(params: Any?): ShopUrlRequest? {
    val data = params as? Map<*, *> ?: return null
    // The value is stringified and trimmed, so whitespace alone counts as missing.
    val appType = data["appType"]?.toString()?.trim().orEmpty()
    if (appType.isEmpty()) return null
    return ShopUrlRequest(appType = appType)
}

internal fun parseShopOpenPageFromChannel(params: Any?): ShopOpenPagePayload? {
    val data = params as? Map<*, *> ?: return null
    val url = data["url"]?.toString()?.trim().orEmpty()
    if (url.isEmpty()) return null
    return ShopOpenPagePayload(url = url)
}
