/*
 * Routes a share by type code: 1 goes to QQ, 2 to a WeChat chat and 3 to the WeChat timeline. Each
 * passes the stored title and description along with the received ShareInfo.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import cn.briretix.yxt.http.bean.clazz.ShareInfo

class ShareTypeAction(
    private val type: Int,
    private val fragment: ClassShareDialogFragment,
    private val title: String,
    private val desc: String
) : Function1<ShareInfo, Unit> {
    override fun invoke(info: ShareInfo) {
        // Any other type code does nothing.
        when (type) {
            // 分享给QQ好友
            1 -> fragment.shareToQQ(title, desc, info)
            // 分享给微信好友
            2 -> fragment.shareToWechat(title, desc, info)
            // 分享给微信朋友圈
            3 -> fragment.shareToWechat(title, desc, info, true)
        }
    }
}
