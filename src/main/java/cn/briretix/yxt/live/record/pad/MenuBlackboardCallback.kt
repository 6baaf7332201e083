/*
 * Turns a record's blackboard status result into feedback for the user. Status 0 and status 1 each
 * show only a toast. Any other status opens BlackboardWritingActivity for the record. A failed
 * request shows a toast with fixed text.
 */
package cn.briretix.yxt.live.record.pad

import android.content.Intent

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.record.menu.blackboard.BlackboardWritingActivity
import cn.briretix.yxt.live.util.BsStatusInter

/**
 * [AHistoryClassListFragment.showMenuPopup]
 */
class MenuBlackboardCallback(
    private val fragment: AHistoryClassListFragment,
    private val record: HistoryClassEntity.RsBean
) :
    BsStatusInter {
    override fun status(status: Int, url: String?, pathprefix: String?) {
        // Every status other than 0 or 1, including negative values, goes to the launch branch.
        when (status) {
            0 -> ToastUtil.showShort(
                fragment.context, fragment.getString(
                    R.string.bb_no_drawing
                )
            )
            1 -> ToastUtil.showShort(
                fragment.context, fragment.getString(
                    R.string.bb_generated
                )
            )
            else -> fragment.startActivity(
                Intent(
                    fragment.activity,
                    BlackboardWritingActivity::class.java
                ).apply {
                    // fileCommon comes from the record captured at construction, while url and
                    // pathprefix come from this status call and may be null.
                    putExtra("fileCommon", record.fileCommon)
                    putExtra("infoPListurl", url)
                    putExtra("pathprefix", pathprefix)
                }
            )
        }
    }

    override fun fail() {
        ToastUtil.showShort(fragment.context, "网络请求失败")
    }
}
