/*
 * Sends the share link to WeChat with the cover of mShareInfo as its thumbnail, showing an install
 * prompt on the main thread when the send is not accepted.
 */
package cn.briretix.yxt.base.share.classshare

import cn.briretix.yxt.base.url.getCoverUrl
import cn.briretix.yxt.http.bean.clazz.ShareInfo
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClassShareDialogFragment.shareToWechatWithCover(shareInfo: ShareInfo, title: String?, desc: String?, isPyq: Boolean) {
    val cover: String? = this.mShareInfo?.getCoverUrl()
    // With no cover URL nothing is sent, not even the toast.
    if (cover != null) {
        val bitmap = this.downloadImage(cover)

        val webpage = WXWebpageObject().also {
            // Unlike ShareUtil, no td_channelid tag is appended to this URL.
            it.webpageUrl = shareInfo.url
        }
        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = desc
            // A failed download only drops the thumbnail; the message is still sent.
            if (bitmap != null) {
                this.setThumbImage(bitmap)
            }
        }

        val req = SendMessageToWX.Req().apply {
            transaction = "briretix share"
            message = msg
            scene = if (isPyq) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }

        val sendReq = wxapi?.sendReq(req)
        // A null wxapi and a false result both count as failure.
        if (sendReq != true) {
            // The function may run off the main thread, so the toast is switched to
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                this@shareToWechatWithCover.showInstallWechatToast()
            }
        }
    }
}
