/*
 * Routes a fetched ShareInfo by type: 1 shares to QQ, 2 to a WeChat chat, and 3 makes the same
 * WeChat call with its flag true.
 */
package cn.briretix.yxt.base.share.classshare

import cn.briretix.yxt.http.bean.clazz.ShareInfo

internal class ShareTargetHandler(
    private val type: Int,
    private val fragment: ClassShareDialogFragment,
    private val title: String?,
    private val desc: String?
) :
    (ShareInfo) -> Unit {

    override fun invoke(shareInfo: ShareInfo) {
        when (type) {
            1 -> fragment.shareToQQ(title, desc, shareInfo)
            // Null title and desc become empty strings for the WeChat calls.
            2 -> fragment.shareToWechat(title.orEmpty(), desc.orEmpty(), shareInfo)
            3 -> fragment.shareToWechat(title.orEmpty(), desc.orEmpty(), shareInfo, true)
        }

    }
}
