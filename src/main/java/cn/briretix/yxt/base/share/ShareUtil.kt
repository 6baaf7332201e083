/*
 * Builds QQ and WeChat SDK clients and share requests for web page links. The WeChat path wraps
 * the link in a WXMediaMessage, then a SendMessageToWX.Req, and sends it through a fresh IWXAPI
 * from createWXInstance, registered with the app id from YxtAppUtil. The QQ path packs the fields
 * into a Bundle for Tencent.shareToQQ. Both tag the target URL with a td_channelid query parameter
 * naming the channel.
 */
package cn.briretix.yxt.base.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import cn.briretix.yxt.util.app.YxtAppUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

object ShareUtil {

    private val TAG = ShareUtil::class.simpleName

    @JvmStatic
    fun createWXInstance(context: Context?): IWXAPI {
        val wxAppId = YxtAppUtil.getWxAppId()
        YXTLog.d(TAG, "createWXInstance 微信分享的id: $wxAppId")
        val iwxApi = WXAPIFactory.createWXAPI(context, wxAppId, true)
        // Registers the app id on the new instance before any request is sent through it.
        iwxApi.registerApp(wxAppId)
        return iwxApi
    }

    @JvmStatic
    fun createQQInstance(context: Context?): Tencent {
        Tencent.setIsPermissionGranted(true)
        val qqAppId = YxtAppUtil.getQQAppId()
        YXTLog.d(TAG, "createQQInstance QQ分享的id: $qqAppId")
        val packageName = context?.applicationInfo?.packageName
        // The authority is the package name plus .fileprovider; with a null context the template
        // yields the text null.fileprovider.
        return Tencent.createInstance(qqAppId, context, "${packageName}.fileprovider")
    }

    @JvmStatic
    fun shareMsgToQQ(activity: Activity?, tencent: Tencent?, title: String?, summary: String?, targetUrl: String?,
                     imageURL: String?) {
        YXTLog.d(ShareUtils.TAG, "shareMsgToQQ QQ分享")
        val bundle = Bundle()
        bundle.run {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", summary)
            putString("targetUrl", "$targetUrl&td_channelid=qq")
            putString("imageUrl", imageURL)
        }
        // A null tencent makes this a no-op, and with no listener the outcome is not reported
        // back.
        tencent?.shareToQQ(activity, bundle, null) //分享给好友
    }

    @JvmStatic
    fun createWXMediaMessage(
        isPyq: Boolean,
        title: String,
        desc: String,
        shareUrl: String,
        bitmap: Bitmap
    ): WXMediaMessage {
        val webpage = WXWebpageObject().also {
            // The channel tag differs: wechat_moments for timeline shares, wechat_session for
            // chats.
            val wxIdentify = if (isPyq) "wechat_moments" else "wechat_session"
            it.webpageUrl = "$shareUrl&td_channelid=$wxIdentify"
        }
        return WXMediaMessage(webpage).apply {
            this.title = title
            this.description = desc
            this.setThumbImage(bitmap)
        }
    }

    fun createReq(isPyq: Boolean, msg: WXMediaMessage): SendMessageToWX.Req {
        return SendMessageToWX.Req().apply {
            transaction = "briretix share"
            message = msg
            // isPyq picks the timeline scene, otherwise a one-to-one chat.
            scene = if (isPyq) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
    }

    fun shareMsgToWX(context: Context?, isPyq: Boolean, title: String, desc: String, shareUrl: String, bitmap: Bitmap): Boolean? {
        val msg = createWXMediaMessage(isPyq, title, desc, shareUrl, bitmap)
        val req = createReq(isPyq, msg)

        val iwxApi = createWXInstance(context)
        // Returns the boolean that sendReq reports for the request.
        return iwxApi?.sendReq(req)
    }

}
