/*
 * Applies a refreshed record to the history list after a launched screen returns. The adapter
 * update is chosen by the request code given at construction: 10002, 10003 and 10004 each call a
 * different adapter method. Any other code only logs the record.
 */
package cn.briretix.yxt.live.record.pad

import android.content.Intent

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.util.logger.YXTLog

/**
 * [AHistoryClassListFragment.onActivityResult]
 */
private class OnActivityResultCallback(
    private val requestCode: Int,
    private val fragment: AHistoryClassListFragment,
    private val position: Int,
    private val data: Intent?
) :
    (HistoryClassEntity.RsBean) -> Unit {
    override fun invoke(newRecord: HistoryClassEntity.RsBean) {
        YXTLog.i("HistoryClass", "onActivityResult: $newRecord")
        when (requestCode) {
            10002 -> fragment.AHistoryClassListAdapter.updateAiStatus(newRecord)
            10003 -> fragment.AHistoryClassListAdapter.updateRecordAfterEdited(
                position,
                newRecord
            )
            10004 -> {
                // The toast shows only when the result Intent exists and carries isEvaluated set
                // to true. The adapter update below runs in either case.
                if (data?.getBooleanExtra("isEvaluated", false) == true){
                    ToastUtil.showToastDialog(
                        fragment.context, R.string.evaluate_success
                    )
                }
                fragment.AHistoryClassListAdapter.updateEvaluateStatus(
                    position,
                    newRecord
                )
            }
        }
    }
}
