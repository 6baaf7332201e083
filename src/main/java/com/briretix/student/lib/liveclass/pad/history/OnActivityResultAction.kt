/*
 * Applies a record refreshed after another screen returns, using the request code that started
 * that screen to pick the adapter update; the position and the result Intent are captured at
 * construction.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.content.Intent
import android.util.Log
import cn.briretix.yxt.commonui.toast.ToastUtil
import com.briretix.student.lib.R
import cn.briretix.yxt.http.model.HistoryClassEntity

internal class OnActivityResultAction(
    private val requestCode: Int,
    private val fragment: AHistoryClassListFragment,
    private val position: Int,
    private val data: Intent?
) : (HistoryClassEntity.RsBean) -> Unit {
    override fun invoke(newRecord: HistoryClassEntity.RsBean) {
        Log.d("HistoryClass", "onActivityResult: $newRecord")
        // 10002 updates AI status by record, 10003 replaces the edited row at position and 10004
        // updates evaluation status; any other code is only logged.
        when (requestCode) {
            10002 -> {
                fragment.AHistoryClassListAdapter.updateAiStatus(newRecord)
            }
            10003 -> {
                fragment.AHistoryClassListAdapter.updateRecordAfterEdited(position, newRecord)
            }
            10004 -> { //评价
                // A null Intent or a missing extra counts as false, so the toast shows only when
                // the result explicitly sets isEvaluated.
                if (data?.getBooleanExtra("isEvaluated", false)==true) {
                    ToastUtil.showToastDialog(
                        fragment.context,
                        R.string.evaluate_success
                    )
                }
                fragment.AHistoryClassListAdapter.updateEvaluateStatus(position, newRecord)
            }
        }
    }
}
