/*
 * Builds the conflict detail text from a live class's start time, formatted as yyyy/MM/dd HH:mm,
 * and its length in minutes.
 */
package com.briretix.student.lib.api.bak

import android.content.Context
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.ConflictLiveResp
import java.util.Date

object ConflictLiveRespUtil {


    fun showClassTime(context: Context,resp: ConflictLiveResp): String{
        val dateStr = TimeFormatUtil.formatTime(Date(resp.startTime), "yyyy/MM/dd HH:mm")
        val sureId = R.string.build_class_conflict_classtime_detail
        // Truncates the millisecond span to whole minutes: 5,400,000 ms gives 90.
        val min = ((resp.endTime - resp.startTime) /1000/60).toInt()
        return String.format(context.getString(sureId), dateStr, min)
    }
}
