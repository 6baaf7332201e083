/*
 * Shares a class link to WeChat as a web page message with a title, a description and an optional
 * cover thumbnail, sent either to a chat or to the timeline. run is suspending: it downloads the
 * cover through the fragment, then sends the request through the fragment's wxapi. It switches to
 * the main dispatcher only to show the install tip.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import cn.briretix.yxt.http.bean.clazz.ShareInfo

import com.briretix.student.lib.liveclass.pad.tearcher.history.getCoverUrl
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareToWechatTask(
    private val fragment: ClassShareDialogFragment,
    private val shareInfo: ShareInfo,
    private val title: String,
    private val desc: String,
    private val isPyq: Boolean
) {

    suspend fun run() {
        // The cover URL comes from the fragment's mShareInfo rather than the shareInfo passed in.
        // If that is null or has no cover URL, nothing is sent.
        fragment.mShareInfo?.getCoverUrl()?.let {
            // 下载封面
            val coverBitmap = fragment.downloadImage(it)
            // 分享到微信
            val webPage = WXWebpageObject()
            webPage.webpageUrl = shareInfo.url
            val msg = WXMediaMessage(webPage)
            msg.title = title
            msg.description = desc
            // A failed download still sends the message, just without a thumbnail.
            if (coverBitmap != null) {
                msg.setThumbImage(coverBitmap)
            }
            val request = SendMessageToWX.Req()
            request.transaction = "briretix share"
            request.message = msg
            request.scene = if (isPyq) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
            // A null wxapi or a false result both lead to the install tip.
            if (fragment.wxapi?.sendReq(request) != true) {
                // 没有安装微信
                withContext(Dispatchers.Main) {
                    ShowWechatInstallTip(fragment).run()
                }
            }
        }
    }
}
