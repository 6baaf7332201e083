/*
 * Pairs icon and poster URLs with a mutable checked flag.
 */
package com.briretix.student.lib.api.response

data class PosterBean(val iconUrl: String,
                      val posterUrl: String,
                      var checked: Boolean)
