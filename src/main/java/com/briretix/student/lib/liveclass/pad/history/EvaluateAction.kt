/*
 * A no-argument callback that hands its stored record to the fragment's updateEvaluateState when
 * invoked.
 */
package com.briretix.student.lib.liveclass.pad.history

import cn.briretix.yxt.http.model.HistoryClassEntity

internal class EvaluateAction(
    private val fragment: AHistoryClassListFragment,
    private val record: HistoryClassEntity.RsBean
) : () -> Unit {

    override fun invoke() {
        fragment.updateEvaluateState(record)
    }
}
