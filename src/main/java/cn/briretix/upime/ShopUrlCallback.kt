/*
 * Single-method callback that receives the shop URL returned by native code.
 */
package cn.briretix.upime

fun interface ShopUrlCallback {
    /** 原生回灌获取到的商城 URL */
    fun onResult(url: String)
}
