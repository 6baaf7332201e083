package cn.briretix.yxt.live.buildclass.phone

import cn.briretix.yxt.live.buildclass.phone.dialog.PhoneConflictDialog

/**
 * 冲突弹窗中选择继续后创建课程
 */
class GoOnBuildListener internal constructor(private val activity: PhoneBuildClassActivity) :
    PhoneConflictDialog.GoOnBuild {
    /**
     * Runs when the user chooses to continue despite the conflict.
     */
    override fun goOn() {
        activity.buildNewClass()
    }
}
