/*
 * A web fragment that, once its activity is created, reads a serializable record and a list
 * position from its arguments and at once hands both back to the host activity as its OK result,
 * so the caller gets them back whenever the activity finishes.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.dadian

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.briretix.yxt.http.model.HistoryClassEntity
import com.briretix.student.lib.web.WebFragmentPad
import java.io.Serializable

class AddPointFragmentPad : WebFragmentPad() {
    private var record: HistoryClassEntity.RsBean? = null
    /**
     * Stays -1 when the arguments have no "position" entry.
     */
    private var position: Int = -1
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            record = it.getSerializable("record") as HistoryClassEntity.RsBean?
            position = it.getInt("position", -1)

            // This result is set before any user action; when the fragment has no arguments, no
            // result is set at all.
            activity?.setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("record", record as Serializable?)
                    .putExtra(
                        "position",
                        position
                    )
            )
        }
    }
}
