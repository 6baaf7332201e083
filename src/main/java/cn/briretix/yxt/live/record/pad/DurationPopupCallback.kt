/*
 * Handles a choice in the duration popup by closing the popup first and then passing the chosen
 * index to the view model's selectType.
 */
package cn.briretix.yxt.live.record.pad

import android.widget.PopupWindow

/**
 * [AHistoryClassListFragment.showDurationPopup]
 */
private class DurationPopupCallback(
    private val popup: PopupWindow,
    private val fragment: AHistoryClassListFragment
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        popup.dismiss()
        fragment.historyViewModel.selectType(i)
    }
}
