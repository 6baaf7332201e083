/*
 * Connects the conflict dialog's continue action to the build activity, keeping a reference to
 * that activity for as long as this object lives.
 */
package com.briretix.student.lib.liveclass.phone.teacher

/**
 * [PhoneConflictDialog.GoOnBuild] which just calls [PhoneBuildClassActivity.buildNewClass].
 *
 */
class PhoneBuildClassConflictGoOn internal constructor(private val activity: PhoneBuildClassActivity) : PhoneConflictDialog.GoOnBuild {

    override fun goOn() {
        activity.buildNewClass()
    }

}
