/*
 * Runs when a start time is rejected and shows a tips dialog with the time-invalid message on the
 * parent fragment manager, under the tag "tips".
 */
package cn.briretix.yxt.live.record.pad

import cn.briretix.yxt.commonui.dialog.middle.TipsDialogFragment
import cn.briretix.yxt.live.R

/**
 * [AHistoryClassListFragment.showStartTimePopup]
 */
private class StartTimeInvalidCallback(private val fragment: AHistoryClassListFragment) :
    () -> Unit {
    override fun invoke() {
        TipsDialogFragment.newInstance(
            fragment.getString(
                R.string.lc_time_invalid
            )
        ).show(fragment.parentFragmentManager, "tips")
    }
}
