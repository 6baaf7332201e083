/*
 * Base fragment that records page-start and page-end analytics on resume and pause when a subclass
 * supplies a page name, and exposes a share method that a WebView's JavaScript can call. share
 * parses a JSON array from the page and may decode a base64 image into a cached JPEG. It then
 * sends the content by its type field: 0 goes to a WeChat chat, 1 to the WeChat timeline and 2 to
 * QQ. For WeChat link shares, returnBitMap downloads the thumbnail on a worker thread,
 * getBitmapByBg flattens it onto white, and the image comes back through BitmapURLInterface, whose
 * callback builds and sends the request off the main thread and posts toasts back to it. type and
 * imageData are static, so every instance shares them and they keep the values of the most recent
 * share.
 */
package com.briretix.student.lib.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseXFragment extends Fragment {
    /**
     * Full class name, used as the log tag.
     */
    private static final String TAG = BaseXFragment.class.getName();

    /**
     * Host activity captured in onCreate; it stays null before then and is used for analytics,
     * toasts and the cache directory.
     */
    protected Context mContext;
    protected MainApplication mainApplication;
    /**
     * Created lazily on the first share and reused by later shares from the same fragment.
     */
    IWXAPI wxApi;
    /**
     * Holds the second element of the share payload, set only when the payload carries embedded
     * image data.
     */
    public String shareCallBack = "";
    /**
     * Base64 image from the latest share; an empty string means no embedded image.
     */
    public static String imageData = "";
    /**
     * -1 until the first share; after that it holds the last payload's type, where 0, 1 and 2
     * select the switch branches in share.
     */
    public static int type = -1;
    Tencent mTencent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainApplication = MainApplication.getApplication();
        mContext = getActivity();
        YXTLog.d(TAG, "onCreate: "+ this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses opt in to analytics by overriding getName; a null name skips both page
        // tracking and duration tracking.
        if(getName() == null){
            return;
        }
        MobclickAgent.onPageStart(getName()); //统计页面
        MobclickAgent.onResume(mContext); //统计时长
    }
    
    /**
     * The default returns null, so a subclass that does not override this records no analytics.
     */
    public String getName(){
        return null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same check as onResume, so page-start and page-end calls stay paired for a
        // named page.
        if(getName() == null){
            return;
        }
        MobclickAgent.onPageEnd(getName());
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void startActivity(Intent intent) {
        // Delegates to the host activity, so the fragment must be attached when this is called.
        getActivity().startActivity(intent);
    }

    /**
     * Calls from the WebView JavaScript bridge arrive on a background thread, which is why every
     * toast below goes through runOnUiThread.
     */
    @JavascriptInterface
    public void share(String shareContent) {
        // The WeChat API is registered once with the resource app id; later calls reuse the same
        // instance.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), getString(R.string.wx_app_id), true);
            wxApi.registerApp(getString(R.string.wx_app_id));
            YXTLog.d(TAG, "xx 微信分享的id: " + getString(R.string.wx_app_id));
        }

        // The QQ instance is recreated on every call and uses the app package name plus
        // ".fileprovider" as its file authority.
        mTencent = Tencent.createInstance(getString(R.string.qq_app_id),
                getActivity().getApplicationContext(),
                getActivity().getApplicationInfo().packageName + ".fileprovider");
        YXTLog.d(TAG, "xx QQ分享的id: " + getString(R.string.qq_app_id));


            JSONObject jsonParams;
            try {
                // The payload is a JSON array whose first element is the parameter object; if
                // parsing or any later step throws, the outer catch logs the error and nothing
                // else happens.
                JSONArray arr = new JSONArray(shareContent);
                jsonParams = new JSONObject(arr.get(0).toString());

                // A missing type defaults to 0. The value is copied into shareType because the
                // anonymous callback needs an effectively final value, while the static type can
                // change.
                type = jsonParams.optInt("type", 0);
                final int shareType = type;
                String imageUri = jsonParams.optString("imgUrl");

                imageData = jsonParams.optString("imgData");
                //有需要才回调
                if(!imageData.equals("")) {
                    // The second array element is read only when imgData is present; if it is
                    // absent, arr.get(1) throws and the whole share is abandoned.
                    shareCallBack = arr.get(1).toString();
                }


                Bitmap bitmap = null;
                String filePath = "";
                // An embedded image is decoded and written to share.jpg in the cache directory at
                // JPEG quality 100, replacing any earlier file. The QQ image share uses filePath
                // and the WeChat image share uses bitmap.
                if(!imageData.equals("")){
                    byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    String sdCardDir = mContext.getCacheDir().getPath();
                    filePath = sdCardDir + "/share.jpg";
                    File decodeImage = new File(filePath);
                    if(!decodeImage.exists()){
                        decodeImage.createNewFile();
                    }

                    // Closing in finally releases the file handle even if compress or flush
                    // throws.
                    FileOutputStream fileOutputStream = new FileOutputStream(decodeImage);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }

                }


                // A type other than 0, 1 or 2 matches no case, so nothing is shared.
                switch (type) {
                    case 0:
                    case 1:
                        // If imgUrl is set, a webpage card is sent with the downloaded image as
                        // its thumbnail; otherwise the embedded bitmap itself is sent as an image.
                        if (!imageUri.equals("")) {
                            returnBitMap(imageUri, new BitmapURLInterface() {
                                @Override
                                public void completeImage(Bitmap bitmap) {
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    String prefix = jsonParams.optString("url");
                                    // For type 1 this appends
                                    // "&td_channelid=wechat_moments&timestamp=" and the current
                                    // milliseconds to the url field, and type 0 appends
                                    // wechat_session instead; both are added with '&', not '?'.
                                    webpage.webpageUrl = prefix + (shareType == 0 ? "&td_channelid=wechat_session" : "&td_channelid=wechat_moments") + "&timestamp=" + System.currentTimeMillis();
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    try {
                                        String title = jsonParams.optString("title");
                                        // A title longer than 512 UTF-8 bytes shows a toast and
                                        // aborts the send; for example, 171 three-byte CJK
                                        // characters make 513 bytes. The description is checked
                                        // the same way against 1024 bytes.
                                        if (title.getBytes("UTF-8").length > 512) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShort(mContext, R.string.share_title_too_long);
                                                }
                                            });
                                            return;
                                        }
                                        msg.title = title;
                                        String description = jsonParams.optString("desc");
                                        if (description.getBytes("UTF-8").length > 1024) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShort(mContext, R.string.share_descrioption_too_long);
                                                }
                                            });
                                            return;
                                        }
                                        msg.description = description;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The thumbnail is scaled to 150x150. The source is recycled
                                    // only when scaling produced a new object, because
                                    // createScaledBitmap can return the same instance.
                                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);

                                    if (thumbBmp != bitmap) {
                                        bitmap.recycle();
                                    }
                                    msg.setThumbImage(thumbBmp);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "briretix share";
                                    req.message = msg;
                                    req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                    // sendReq returns false when the request cannot be handed to
                                    // WeChat, and in that case the user is prompted to install it.
                                    if (!wxApi.sendReq(req)) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(mContext, R.string.install_wechat_share);
                                            }
                                        });
                                    }
                                }
                            });

                        }else {
                            // Sends the bitmap decoded from imgData as a full image with a 120x150
                            // thumbnail.
                            WXImageObject imgObj = new WXImageObject(bitmap);
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = imgObj;
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                            if (thumbBmp != bitmap) {
                                bitmap.recycle();
                            }
                            msg.setThumbImage(thumbBmp);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "briretix_share_img";
                            req.message = msg;
                            // Reads the static type directly; it still holds this call's value
                            // because this branch runs synchronously.
                            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                        }


                        break;
                    case 2:
                        try {
                            // If QQ is missing, the user is prompted to install it and the share
                            // stops; any exception during the QQ share shows the same prompt.
                            boolean isQQInstalled = mTencent.isQQInstalled(mContext);
                            if (!isQQInstalled) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(mContext, R.string.install_qq_share);
                                    }
                                });
                                return;
                            }
                            //QQ
                            if(!imageUri.equals("")) {
                                Bundle params = new Bundle();
                                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                                params.putString(QQShare.SHARE_TO_QQ_TITLE, jsonParams.optString("title"));
                                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, jsonParams.optString("desc"));
                                // The QQ link gets "&td_channelid=qq" appended, with no timestamp.
                                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, jsonParams.optString("url") + "&td_channelid=qq");
                                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUri);

                                mTencent.shareToQQ(getActivity(), params, null);
                            }else {
                                Bundle params = new Bundle();
                                // Points QQ at the cached JPEG; filePath stays empty when the
                                // payload had no imgData.
                                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, filePath);
                                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "briretix");
                                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                                mTencent.shareToQQ(getActivity(), params, null);
                            }
                        } catch (Exception e) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(mContext, R.string.install_qq_share);
                                }
                            });
                        }
                        break;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    //使用Bitmap加载图片
    public void returnBitMap(final String url, final BitmapURLInterface bi) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageUrl = null;
                try {
                    imageUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    // decodeStream returns null for data that is not an image, which ends the
                    // download silently.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap == null) {
                        return;
                    }
                    // Composited onto opaque white, so transparent pixels come out white in the
                    // thumbnail.
                    Bitmap bitmap2 = getBitmapByBg(bitmap, Color.rgb(0xff, 0xff, 0xff));
                    is.close();
                    bi.completeImage(bitmap2);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The connection is released whether the download succeeded or failed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Creates a same-sized ARGB_4444 bitmap (16 bits per pixel), fills it with bgColor and draws
     * the source over it at the origin.
     */
    private Bitmap getBitmapByBg(Bitmap bitmap, int bgColor) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(bgColor);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return newBitmap;
    }

    /**
     * Callback for returnBitMap, invoked on the download thread with the composited bitmap.
     */
    interface BitmapURLInterface {
        void completeImage(Bitmap image);
    }
}
