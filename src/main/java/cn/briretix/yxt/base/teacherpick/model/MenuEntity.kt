/*
 * Holds a menu entry's id, title text and resource id.
 */
package cn.briretix.yxt.base.teacherpick.model

data class MenuEntity(
    var menuID: Long,
    var menuTitle: String,
    var resID: Int
)
