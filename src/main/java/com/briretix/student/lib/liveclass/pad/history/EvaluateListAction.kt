/*
 * Receives a fetched live info list and forwards it to the fragment's toEvaluate with the stored
 * record, position and a false flag.
 */
package com.briretix.student.lib.liveclass.pad.history

import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import kotlin.jvm.internal.Ref

internal class EvaluateListAction(
    private val fragment: AHistoryClassListFragment,
    private val evaluateStatus: Ref.IntRef,
    private val record: HistoryClassEntity.RsBean,
    private val position: Int
) : (List<LiveInfoEntity>) -> Unit {
    override fun invoke(liveInfoList: List<LiveInfoEntity>) {
        fragment.toEvaluate(
            evaluateStatus.element,
            record,
            position,
            liveInfoList,
            false
        )
    }
}
