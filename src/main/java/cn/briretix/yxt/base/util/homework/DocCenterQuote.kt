/*
 * Holds three process-wide Boolean flags and a label key constant, exposed to Java as static
 * getters and setters. Any caller may read or overwrite the flags at any time.
 */
package cn.briretix.yxt.base.util.homework

import kotlin.jvm.JvmStatic

object DocCenterQuote {
    @get:JvmStatic
    @set:JvmStatic
    var quote: Boolean = false
    const val SELECTED_DATACENTER_LABEL = "selected_datacenter_label"
    @get:JvmStatic
    @set:JvmStatic
    var label: Boolean = false
    @get:JvmStatic
    @get:JvmName("getCanUseMyMinil")
    @set:JvmStatic
    var canUseMyMini: Boolean = false
}
