/*
 * On a duration choice, dismisses the popup first, then passes the chosen value to the fragment
 * view model's selectType.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.widget.PopupWindow

internal class DurationSelectAction(
    private val popup: PopupWindow, private val fragment: AHistoryClassListFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        popup.dismiss()
        fragment.historyViewModel.selectType(it)
    }
}
