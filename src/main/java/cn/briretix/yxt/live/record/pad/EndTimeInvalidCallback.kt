/*
 * Runs when an end time is rejected and shows a tips dialog with the time-invalid message on the
 * fragment's parent fragment manager, under the tag "tips".
 */
package cn.briretix.yxt.live.record.pad

import cn.briretix.yxt.commonui.dialog.middle.TipsDialogFragment
import cn.briretix.yxt.live.R

/**
 * [AHistoryClassListFragment.showEndTimePopup]
 */
private class EndTimeInvalidCallback(private val fragment: AHistoryClassListFragment) :
    () -> Unit {
    override fun invoke() {
        TipsDialogFragment.newInstance(
            fragment.getString(
                R.string.lc_time_invalid
            )
        ).show(fragment.parentFragmentManager, "tips")
    }
}
