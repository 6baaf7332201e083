/*
 * Holds one action's label, its primary flag and a click callback that does nothing by default.
 */
package cn.briretix.yxt.commonui.dialog

data class VerticalActionItem(val label: CharSequence, val isPrimary: Boolean = false, val onClick: () -> Unit = {})
