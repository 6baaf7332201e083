/*
 * Forwards a loaded list of live info to the fragment's toEvaluate for one captured record and
 * position, always with false as the last argument.
 */
package cn.briretix.yxt.live.record.pad

import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity

import kotlin.jvm.internal.Ref

/**
 * [AHistoryClassListFragment.showMenuPopup]
 */
private class MenuEvaluateCallback(
    private val fragment: AHistoryClassListFragment,
    private val evaluateStatus: Ref.IntRef,
    private val record: HistoryClassEntity.RsBean,
    private val position: Int
) :
    (List<LiveInfoEntity>) -> Unit {
    override fun invoke(list: List<LiveInfoEntity>) {
        // element is read at invoke time, so later writes to the shared holder take effect.
        fragment.toEvaluate(evaluateStatus.element, record, position, list, false)
    }
}
