/*
 * Decides whether a recorded class has expired and how many days remain. Both functions check the
 * item's own validTime first and then fall back to the organisation setting. A validTime of -1 is
 * skipped, and with no org setting the answers are "not expired" and Int.MAX_VALUE.
 */
package cn.briretix.yxt.live.util

import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.time.TimeFormatUtil

object HistoryClassEntityUtil {

    /**
     * 是否已经失效
     * @return true：已经失效
     */
    fun isExpire(bean: HistoryClassEntity.RsBean): Boolean {
        val curTime = System.currentTimeMillis()
        bean.validTime?.let { validTime ->
            if (validTime != -1L) {
                // 原始时间戳不规范（非 ms/s，例如 1516406399879900）直接视为有效
                if (validTime >= 5_000_000_000_000L) return false
                // Negative values other than -1 also fall through to the organisation setting.
                if (validTime >= 0) return curTime >= validTime
            }
        }
        OrgSettingUtil.getInstance().getOrgSettingResp()?.let { orgSetting ->
            if (!orgSetting.isForEverEffective) {
                // The deadline is createTime plus liveRecordExpireTime days, passed through
                // getZeroClock; for example, 7 days adds 604,800,000 ms. The record stays valid
                // while that value is at or after now.
                if (TimeFormatUtil.getZeroClock(
                        bean.createTime + 1000L * 24 * 3600 * orgSetting.liveRecordExpireTime,
                    ) >= curTime
                ) return false
                return true
            }
        }
        return false
    }

    /**
     * 距失效天数
     * @return 小于0说明已失效
     */
    fun getSurplusTime(bean: HistoryClassEntity.RsBean): Int {
        val curTime = System.currentTimeMillis()
        bean.validTime?.let { validTime ->
            if (validTime != -1L) {
                // 原始时间戳不规范（非 ms/s，例如 1516406399879900）直接视为有效
                if (validTime >= 5_000_000_000_000L) return Int.MAX_VALUE
                if (validTime >= 0) {
                    // This takes the floor of the gap in days: 1.5 days gives 1, and half a day
                    // past the deadline gives -1.
                    return Math.floor(
                        (validTime - TimeFormatUtil.getZeroClock(
                            curTime
                        )).toDouble() / 1000 / 3600 / 24
                    ).toInt()
                }
            }
        }
        OrgSettingUtil.getInstance().getOrgSettingResp()?.let { orgSetting ->
            if (orgSetting.liveRecordExpireTime != -1) {
                // This path rounds instead of flooring, and it tests liveRecordExpireTime against
                // -1 rather than isForEverEffective.
                return Math.round(
                    (TimeFormatUtil.getZeroClock(
                        bean.createTime + 1000L * 24 * 3600 * orgSetting.liveRecordExpireTime,
                    ) - TimeFormatUtil.getZeroClock(curTime)).toDouble() / 1000 / 3600 / 24
                ).toInt()
            }
        }
        return Int.MAX_VALUE
    }
}
