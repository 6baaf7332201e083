/*
 * An empty holder object for fast-live route paths; it declares no paths.
 */
package cn.briretix.yxt.router.live

object FastLivePath {

}
