/*
 * Shows a toast dialog asking the user to install WeChat for sharing.
 */
package cn.briretix.yxt.base.share.classshare

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.toast.ToastUtil

internal fun ClassShareDialogFragment.showInstallWechatToast() {
    ToastUtil.showToastDialog(context, R.string.install_wechat_share)
}
