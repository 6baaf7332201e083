/*
 * Runs with no arguments to refresh one history record's favourite row in the list adapter, marked
 * with the "updateFav" payload, then confirm with a toast.
 */
package cn.briretix.yxt.live.record.pad

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.live.R

/**
 * [AHistoryClassListFragment.onViewCreated]
 */
private class CollectionToastCallback(
    private val fragment: AHistoryClassListFragment,
    private val position: Int,
    private val record: HistoryClassEntity.RsBean
) :
    () -> Unit {
    override fun invoke() {
        fragment.AHistoryClassListAdapter.notifyItemChanged(position, "updateFav")
        // The flag is read at invoke time: isCollection true shows collection_succ, false shows
        // can_collection_succ.
        ToastUtil.showToastDialog(
            fragment.context,
            if (record.isCollection) R.string.collection_succ else R.string.can_collection_succ,
            1

        )
    }
}
