/*
 * Defers a call to the fragment's updateEvaluateState for the one record captured when this
 * callback was built.
 */
package cn.briretix.yxt.live.record.pad

import cn.briretix.yxt.http.model.HistoryClassEntity

/**
 * [AHistoryClassListFragment.onViewCreated]
 */
private class EvaluateStateCallback(
    private val fragment: AHistoryClassListFragment,
    private val record: HistoryClassEntity.RsBean
) :
    () -> Unit {
    override fun invoke() {
        fragment.updateEvaluateState(record)
    }
}
