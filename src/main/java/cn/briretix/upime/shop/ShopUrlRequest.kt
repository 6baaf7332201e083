/*
 * Carries the app type that parseShopUrlRequestFromChannel reads from channel arguments.
 */
package cn.briretix.upime.shop

data class ShopUrlRequest(
    val appType: String
)
