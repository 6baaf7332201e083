/*
 * A mutable value holder for one menu row, pairing its id and title with an image resource.
 */
package com.briretix.student.lib.liveclass.teacherpick.phone

data class MenuEntity(var menuID: Long, var menuTitle: String, var resID: Int)
