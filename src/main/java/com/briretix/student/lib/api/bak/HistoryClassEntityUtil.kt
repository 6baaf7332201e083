/*
 * Works out how many days a history class recording stays available and whether it has expired. It
 * uses the same validTime rules as FileCommonUtil: -1 defers to organisation settings, and
 * 5,000,000,000,000 or more is unlimited.
 */
package com.briretix.student.lib.api.bak

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import com.briretix.student.lib.MainApplication
import cn.briretix.yxt.http.model.HistoryClassEntity

object HistoryClassEntityUtil {

    fun getSurplusTime(bean: HistoryClassEntity.RsBean): Int {
        val nowTime = System.currentTimeMillis()
        if (bean.validTime != null && bean.validTime!! != -1L) {
            if (bean.validTime!! >= 5000000000000L) {//如果是这个值则不设置有效
                return java.lang.Integer.MAX_VALUE
            } else if (bean.validTime!! >= 0L) {

                // Floors to whole days: a deadline 1.5 days past today's getZeroClock gives 1, and
                // a past deadline gives a negative count.
                return Math.floor((bean.validTime!! - TimeFormatUtil.getZeroClock(nowTime)).toDouble() / 1000 / 3600 / 24).toInt()
            }
        }
        val orgSettingResp = MainApplication.getApplication().orgSettingResp
        // No settings, or liveRecordExpireTime -1, means unlimited, reported as Integer.MAX_VALUE.
        if (orgSettingResp == null || orgSettingResp.liveRecordExpireTime == -1) {
            return java.lang.Integer.MAX_VALUE
        } else {
            // Here both ends go through getZeroClock, and the day count is rounded, not floored.
            return Math.round((TimeFormatUtil.getZeroClock(24 * 3600 * 1000L * orgSettingResp.liveRecordExpireTime + bean.createTime) - TimeFormatUtil.getZeroClock(nowTime)).toDouble() / 1000 / 3600 / 24).toInt()
        }
    }

    fun isExpire(bean: HistoryClassEntity.RsBean): Boolean {
        val nowTime = System.currentTimeMillis()
        if (bean.validTime != null && bean.validTime!! != -1L) {
            if (bean.validTime!! >= 5000000000000L) {//如果是这个值则不设置有效
                return false
            } else if (bean.validTime!! >= 0L) {
                return bean.validTime!! <= nowTime
            }
        }
        val orgSettingResp = MainApplication.getApplication().orgSettingResp
        if (orgSettingResp != null) {
            // The unlimited case here is isForEverEffective, not liveRecordExpireTime -1 as in
            // getSurplusTime.
            if (!orgSettingResp.isForEverEffective) {
                val b = TimeFormatUtil.getZeroClock(24 * 3600 * 1000L * orgSettingResp.liveRecordExpireTime + bean.createTime) >= nowTime
                return !b
            }
        }
        return false
    }


}
