package cn.briretix.yxt.base.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public class ShareUtils {
    public static final String TAG = "ShareUtils";

    /**
     * Wraps the bitmap as the image and adds a 120x150 thumbnail. The source bitmap is recycled
     * here, after scaling reads it, unless it is itself the thumbnail, so callers must not draw or
     * reuse it afterwards.
     */
    private static WXMediaMessage createWXMediaMsg(final Bitmap bm) {
        WXImageObject imagePic = new WXImageObject(bm);
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imagePic;
        Bitmap thumb = Bitmap.createScaledBitmap(bm, 120, 150, true);
        if (thumb != bm) {
            bm.recycle();
        }
        msg.setThumbImage(thumb);
        return msg;
    }

    /**
     * A type of 0 sends to a chat session and any other value to the timeline. The toast shows
     * only when sendReq returns false; a null wxApi sends nothing and shows nothing.
     */
    public static void sendMsgToWX(final Activity activity, final IWXAPI wxApi, final WXMediaMessage msg, final int type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "briretix share";
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // 未能发送（无实例或发送失败）时提示安装微信
        boolean res = true;
        if (wxApi != null) {
            res = wxApi.sendReq(req);
        }
        if (!res) {
            // Posted to the UI thread so that callers may run this off the main thread.
            activity.runOnUiThread(() -> ToastUtil.showShort(activity, R.string.install_wechat_share));
        }
    }

    /**
     * Variant with no failure feedback: the sendReq result is ignored and the transaction tag
     * differs from the public overload.
     */
    private static void sendMsgToWX(final IWXAPI wxApi, final WXMediaMessage msg, final int type) {
        YXTLog.d(TAG, "sendMsgToWX \u5fae\u4fe1\u5206\u4eab");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "briretix_share_img";
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        if (wxApi != null) {
            wxApi.sendReq(req);
        }
    }

    /**
     * The bitmap may be recycled while the message is built, so the caller must not use it after this
     * call.
     */
    public static void shareBitmapToWX(Context context, Bitmap bitmap, final int shareType) {
        IWXAPI wxApi = ShareUtil.createWXInstance(context);
        WXMediaMessage msg = createWXMediaMsg(bitmap);
        sendMsgToWX(wxApi, msg, shareType);
    }

    /**
     * mTencent must be non-null. No listener is passed, so the share result is not reported back.
     */
    public static void sharePictureToQQ(final Activity context, final Tencent mTencent, final String path) {
        YXTLog.d(TAG, "sharePictureToQQ QQ\u5206\u4eab");

        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", path);
        params.putString("appName", "briretix");
        params.putInt("req_type", 5);
        mTencent.shareToQQ(context, params, null);
    }

    /**
     * 内容块分享
     *
     * @param type      0微信好友；其它朋友圈
     */
    public static void shareMsgToWX2(Activity context, final int type, final String title, final String desc, String url, Bitmap thumbnail) {
        IWXAPI wxApi = ShareUtil.createWXInstance(context);
        //初始化WXWebpageObject和WXMediaMessage对象
        WXWebpageObject webpage = new WXWebpageObject();
        // The url is joined with "&", so it must already carry a query string. For example,
        // "page?id=1" becomes "page?id=1&td_channelid=wechat_session&timestamp=<millis>".
        String param = "";
        if (type == 0) {
            param = "&td_channelid=wechat_session";
        } else {
            param = "&td_channelid=wechat_moments";
        }
        // The current time makes each shared link distinct.
        webpage.webpageUrl = url + param + "&timestamp=" + System.currentTimeMillis();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;

        //设置缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
        if (thumb != thumbnail) {
            thumbnail.recycle();
        }
        msg.setThumbImage(thumb);

        // Goes through the public overload so that a failed send shows the install-WeChat toast.
        sendMsgToWX(context, wxApi, msg, type);
    }
}
