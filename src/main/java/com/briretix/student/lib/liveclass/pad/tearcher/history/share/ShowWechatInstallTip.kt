/*
 * Shows the install_wechat_share toast dialog on the fragment's context; ShareToWechatTask runs it
 * on the main dispatcher.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import cn.briretix.yxt.commonui.toast.ToastUtil
import com.briretix.student.lib.R

class ShowWechatInstallTip(private val fragment: ClassShareDialogFragment) {
    fun run() {
        ToastUtil.showToastDialog(fragment.context, R.string.install_wechat_share)
    }
}
