/*
 * Holds a settable shared label, fixed entry-mode codes and a schedule-type key.
 */
package cn.briretix.yxt.base.studycenter

object StudyCenterUtil {
    @JvmStatic
    var label: Int = 0
    const val ENTER_NONE: Int = 0x0
    const val ENTER_LIVE: Int = 0x1
    const val ENTER_HISTORY: Int = 0x2

    const val SCHEDULE_TYPE: String = "schedule_type"


}
