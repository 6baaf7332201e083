/*
 * Holds one package's id, name and four mutable content counts, each defaulting to zero.
 */
package cn.briretix.yxt.doccenter.model

data class PackageItem(
    val id: String,
    val name: String,
    var noteNum: Int = 0,
    var coursewareNum: Int = 0,
    var videoNum: Int = 0,
    var liveNum: Int = 0
)
