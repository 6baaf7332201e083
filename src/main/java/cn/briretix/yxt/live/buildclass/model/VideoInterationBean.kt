/*
 * Mutable row state for a selection list, highlighted through isSelected.
 */
package cn.briretix.yxt.live.buildclass.model

data class VideoInterationBean(var index: Int = 1, var name: String? = null, var num: Int = 6,var sharpness: Int =10,
                               var isSelected: Boolean = false)
