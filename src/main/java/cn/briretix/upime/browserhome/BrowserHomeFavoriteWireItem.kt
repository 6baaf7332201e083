/*
 * Holds one favorite's id, title, url and icon as immutable values.
 */
package cn.briretix.upime.browserhome

data class BrowserHomeFavoriteWireItem(
    val id: Long,
    val title: String,
    val url: String,
    val icon: String,
)
