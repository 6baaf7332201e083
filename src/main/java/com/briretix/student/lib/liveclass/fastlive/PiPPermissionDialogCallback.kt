/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.briretix.student.lib.liveclass.fastlive

internal class PiPPermissionDialogCallback : () -> Unit {
    override fun invoke() {

    }
}
