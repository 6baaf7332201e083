/*
 * Handles both dialog buttons: each dismisses the dialog and then calls showPasswordTip, and the
 * confirm button calls navigateToBindPhone before the tip.
 */
package com.briretix.student.lib.app.ai

import com.briretix.student.lib.view.dialog.ConfirmDialogRound

internal class PhoneDialogClickListener(
    private val dialogRound: ConfirmDialogRound,
    private val activity: CustomMainActivity
) : ConfirmDialogRound.ClickListener {
    override fun sure() {
        dialogRound.dismiss()
        activity.navigateToBindPhone()
        activity.showPasswordTip()

    }


    override fun cancle() {
        dialogRound.dismiss()
        activity.showPasswordTip()
    }


}
