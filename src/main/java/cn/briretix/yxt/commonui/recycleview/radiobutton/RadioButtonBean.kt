/*
 * Holds one radio-list entry's label, selection flag and integer payload.
 */
package cn.briretix.yxt.commonui.recycleview.radiobutton

data class RadioButtonBean(
        var name: String?,
        var isSelected: Boolean = false,
        var data: Int = 0
)
