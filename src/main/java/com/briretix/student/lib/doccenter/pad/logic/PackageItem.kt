package com.briretix.student.lib.doccenter.pad.logic

/**
 * Counts start at 0 and are vars so convertSectionToItem can fill them after construction.
 */
data class PackageItem(
    val id: String,
    val name: String,
    var noteNum: Int = 0,
    var coursewareNum: Int = 0,
    var videoNum: Int = 0,
    var liveNum: Int = 0
)
