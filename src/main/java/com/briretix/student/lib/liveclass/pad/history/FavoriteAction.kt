/*
 * After a favorite toggle, refreshes the row at position and toasts either collected or
 * uncollected, chosen by record.isCollection().
 */
package com.briretix.student.lib.liveclass.pad.history

import cn.briretix.yxt.commonui.toast.ToastUtil
import com.briretix.student.lib.R
import cn.briretix.yxt.http.model.HistoryClassEntity

internal class FavoriteAction(
    private val fragment: AHistoryClassListFragment,
    private val position: Int,
    private val record: HistoryClassEntity.RsBean
) : () -> Unit {

    override fun invoke() {
        // The "updateFav" payload lets the adapter rebind only part of the row instead of doing a
        // full rebind.
        fragment.AHistoryClassListAdapter.notifyItemChanged(position, "updateFav")
        ToastUtil.showToastDialog(
            fragment.context,
            if (record.isCollection()) R.string.collection_succ else R.string.can_collection_succ,
            1
        )
    }
}
