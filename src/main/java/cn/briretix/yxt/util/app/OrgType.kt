/*
 * Defines platform identifier strings compared against the stored platform preference.
 */
package cn.briretix.yxt.util.app

object OrgType {
    const val BRIRETIX = "briretix"
    const val HXONLINE = "hx"
    const val AI = "ai"
    const val JHPY = "jhpy"
}
