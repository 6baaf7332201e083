/*
 * Poster entry with fixed URLs and a checked flag that can change.
 */
package cn.briretix.yxt.http.api.response

data class PosterBean(val iconUrl: String,
                      val posterUrl: String,
                      var checked: Boolean)
