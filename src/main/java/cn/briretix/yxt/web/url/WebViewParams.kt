/*
 * Serializable pairing of an app type with a parameter map.
 */
package cn.briretix.yxt.web.url

import java.io.Serializable

data class WebViewParams(
    val appType: String,
    val params: Map<String, Any>
) : Serializable
