/*
 * Holds the path string for the market payment fragment.
 */
package cn.briretix.yxt.router.market

object MarketPath {
    @JvmField
    val PAY_FRAGMENT = "/market/payFragment"
}
