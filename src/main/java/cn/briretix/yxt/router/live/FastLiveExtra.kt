/*
 * An empty holder object for fast-live extras; it declares no keys.
 */
package cn.briretix.yxt.router.live

object FastLiveExtra {

}
