/*
 * Shows the same invalid-time tip as EndTimeInvalidAction, tagged "tips", and likewise needs the
 * fragment attached for getString and parentFragmentManager.
 */
package com.briretix.student.lib.liveclass.pad.history

import com.briretix.student.lib.R
import com.briretix.student.lib.view.dialog.TipsDialogFragment

internal class StartTimeInvalidAction(private val fragment: AHistoryClassListFragment) : () -> Unit {
    override fun invoke() {
        TipsDialogFragment.newInstance(fragment.getString(R.string.lc_time_invalid))
            .show(fragment.parentFragmentManager, "tips")
    }
}
