/*
 * Forwards the conflict dialog's goOn callback to BuildClassDialog.buildNewClass.
 */
package cn.briretix.yxt.live.buildclass.pad

import com.briretix.student.lib.liveclass.pad.tearcher.view.ConflictClassDialog

internal class ConflictGoOnBuildClass(private val dialog: BuildClassDialog) : ConflictClassDialog.GoOnBuildClass {
    override fun goOn() {
        dialog.buildNewClass()
    }

}
