/*
 * Shows a tips dialog with the invalid-time message, tagged "tips", on the parent fragment
 * manager; the fragment must be attached, since getString and parentFragmentManager throw
 * otherwise.
 */
package com.briretix.student.lib.liveclass.pad.history

import com.briretix.student.lib.R
import com.briretix.student.lib.view.dialog.TipsDialogFragment

internal class EndTimeInvalidAction(private val fragment: AHistoryClassListFragment) : () -> Unit {
    override fun invoke() {
        TipsDialogFragment.newInstance(fragment.getString(R.string.lc_time_invalid))
            .show(fragment.parentFragmentManager, "tips")
    }
}
