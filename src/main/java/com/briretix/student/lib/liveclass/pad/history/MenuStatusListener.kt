/*
 * Handles the blackboard status for one history record: status 0 and 1 each show a short toast,
 * and any other status opens BlackboardWritingActivity with the record's fileCommon, the returned
 * url and the path prefix. A failed request shows a network-failure toast instead.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.content.Intent
import cn.briretix.yxt.commonui.toast.ToastUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.util.BsStatusInter
import cn.briretix.yxt.http.model.HistoryClassEntity
import com.briretix.student.lib.web.BlackboardWritingActivity

class MenuStatusListener(
    private val fragment: AHistoryClassListFragment,
    private val record: HistoryClassEntity.RsBean
) : BsStatusInter {

    override fun status(status: Int, url: String, pathprefix: String) {
        when (status) {
            0 -> ToastUtil.showShort(
                fragment.context,
                fragment.getString(R.string.bb_no_drawing)
            )

            1 -> ToastUtil.showShort(
                fragment.context,
                fragment.getString(R.string.bb_generated)
            )

            else -> {
                // Every status other than 0 and 1 lands here, for example 2 or -1.
                val intent = Intent(fragment.activity, BlackboardWritingActivity::class.java)
                intent.putExtra("fileCommon", record.fileCommon)
                intent.putExtra("infoPListurl", url)
                intent.putExtra("pathprefix", pathprefix)
                fragment.startActivity(intent)
            }
        }
    }

    override fun fail() {
        ToastUtil.showShort(fragment.context, "网络请求失败")
    }
}
