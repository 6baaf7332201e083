/*
 * Passes the conflict dialog's continue choice on to the build activity, which then builds the new
 * class.
 */
package cn.briretix.yxt.live.buildclass.phone

import com.briretix.student.lib.liveclass.phone.teacher.PhoneConflictDialog

/**
 * 冲突弹窗中选择继续后创建课程
 */
class GoOnBuildListener internal constructor(private val activity: PhoneBuildClassActivity) :
    PhoneConflictDialog.GoOnBuild {
    override fun goOn() {
        activity.buildNewClass()
    }
}
