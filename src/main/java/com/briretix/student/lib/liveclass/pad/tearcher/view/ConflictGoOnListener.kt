/*
 * Passes the conflict dialog's "go on" callback to BuildClassDialog.buildNewClass.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view

class ConflictGoOnListener(private val dialog: BuildClassDialog) : ConflictClassDialog.GoOnBuildClass {

    override fun goOn() {
        dialog.buildNewClass()
    }
}
