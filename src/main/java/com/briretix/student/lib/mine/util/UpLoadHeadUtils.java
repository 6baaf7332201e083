/*
 * Uploads images to OSS storage, optionally sets the uploaded image as the user's head icon, and
 * offers small file helpers. upimeOSS and getUploadToken both request an upload token, differing
 * only in the id they send. On success both pass to uploadFile, which builds an UploadToOssManager
 * from the STS credentials on a new thread and uploads the file. After a successful upload, the
 * head-icon path goes on to updateHead; the other path reports the token's upload path directly.
 * SendInterface carries every outcome back to the caller. copyFileUsingFileStreams and
 * createHeadPath are standalone helpers.
 */
package com.briretix.student.lib.mine.util;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.UpdateHeadIconReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.TokenResp;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadCallBack;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadToOssManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

public class UpLoadHeadUtils {

    private static final String TAG = UpLoadHeadUtils.class.getName();
    private static final int UPLOADIMG = 2;


    /**
     * Token-request outcomes arrive on the main thread. Upload outcomes arrive from inside the
     * UploadCallBack, on whatever thread UploadToOssManager calls it from.
     */
    public interface SendInterface {

        void succeed(String fileStr, String token);//上传成功

        void fail(); // 上传失败

        void oldMethod(String iconPath); // 获取token失败时走老接口

    }


    /**
     * 上传图片至OSS
     */
    public static void upimeOSS(final String iconPath, SendInterface sendInterface) {
        // Uses token id "temp" and never updates the head icon. Here sendInterface is called
        // without a null check, so it must not be null.
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        uploadTokenReq.id = "temp";
        RetrofitHelper.getService().getUploadToken(uploadTokenReq).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(tokenResp -> {
                    // Only code 0 counts as success; any other code, or a request error, goes to
                    // fail.
                    if (tokenResp.getCode() == 0) {
                        uploadFile(iconPath, tokenResp, sendInterface, false);
                    } else {
                        sendInterface.fail();
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "获取信息失败" + throwable.toString());
                    sendInterface.fail();
                });
    }


    /**
     * 上传图片至OSS并更新头像
     */
    public static void getUploadToken(final String iconPath, SendInterface sendInterface) {
        // Uses token id "public". A non-zero code or a request error calls oldMethod with the same
        // path, so the caller can update the head icon another way.
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        uploadTokenReq.id = "public";
        RetrofitHelper.getService().getUploadToken(uploadTokenReq).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(tokenResp -> {
                    if (tokenResp.getCode() == 0) {
                        uploadFile(iconPath, tokenResp, sendInterface, true);
                    } else {
                        sendInterface.oldMethod(iconPath);
                    }
                }, throwable -> {
                    YXTLog.d(TAG, "获取token信息失败，选择老路子更新");
                    sendInterface.oldMethod(iconPath);
                });

    }

    /**
     * 复制单个文件
     *
     * @param source 原文件
     * @param dest   复制后的文件
     */
    public static void copyFileUsingFileStreams(File source, File dest)
            throws Exception {
        // A missing source returns silently. An existing dest is overwritten, because
        // FileOutputStream truncates it.
        if (!source.exists()) {
            return;
        }
        if (!dest.exists()) {
            dest.createNewFile();
        }
        InputStream input = null;
        OutputStream output = null;

        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, and at least one byte otherwise for a non-empty
            // buffer, so the loop stops only at the end.
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }

    }


    private static void updateHead(final String icon, final String uploadToken, SendInterface sendInterface) {
        // Sends the uploaded file's id together with the upload token. succeed receives the server
        // result's toString(), and any error calls fail.
        UpdateHeadIconReq updateHeadIconReq = new UpdateHeadIconReq();
        updateHeadIconReq.path = icon;
        updateHeadIconReq.uploadToken = uploadToken;
        RetrofitHelper.getService().updateHeadIcon(updateHeadIconReq).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(result -> sendInterface.succeed(result.toString(), uploadToken),
                        throwable -> sendInterface.fail());
    }


    /**
     * 文件上传
     *
     * @param path          需要上传的文件路径
     * @param resp          提供的token信息
     * @param sendInterface 返回回调
     * @param isHead        上传后是否更新头像
     */
    private static void uploadFile(String path, final TokenResp resp, final SendInterface sendInterface, boolean isHead) {
        // An empty path or null resp returns without calling any SendInterface method, so the
        // caller gets no outcome.
        if (TextUtils.isEmpty(path) || resp == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                TokenResp.StsToken stsToken = resp.stsToken;
                // A token reply without STS credentials also ends silently, with no callback.
                if (null == stsToken) return;
                String accessKeyId = stsToken.accessKeyId;
                String accessKeySecret = stsToken.accessKeySecret;
                String security_token = stsToken.stsToken;
                String upload_path = stsToken.uploadPath;
                String bucket = stsToken.bucket;
                String host = UpLoadHeadUtils.getHost(stsToken);
                String provider = stsToken.provider;
                String region = stsToken.region;
                int expire = stsToken.expire;
                UploadToOssManager uploadToOssManager = new UploadToOssManager(accessKeyId, accessKeySecret, security_token,
                        upload_path, bucket, host, provider, region, expire);
                uploadToOssManager.uploadFile(path, null, null, null, null, null, null, new UploadCallBack() {
                    @Override
                    public void success(String thumbFileId, String savePath, ArrayList<Map<String, Object>> list) {
                        // An empty file id ends silently too; neither succeed nor updateHead is
                        // called.
                        if (TextUtils.isEmpty(thumbFileId)) return;
                        YXTLog.i(TAG, "upime上传 " + savePath);
                        // When isHead is false, succeed gets the token's configured uploadPath
                        // rather than the id of the uploaded file.
                        if (isHead) {
                            UpLoadHeadUtils.updateHead(thumbFileId, resp.uploadToken, sendInterface);
                        } else {
                            if (sendInterface != null) {
                                sendInterface.succeed(resp.stsToken.uploadPath, resp.uploadToken);
                            }
                        }
                    }

                    @Override
                    public void failed(Integer code, String msg) {
                        YXTLog.i(TAG, "upime上传失败 " + code + " " + msg);
                        if (sendInterface != null) {
                            sendInterface.fail();
                        }
                    }

                    @Override
                    public void notImplemented() {
                        YXTLog.i(TAG, "upime上传方法未调用");
                        if (sendInterface != null) {
                            sendInterface.fail();
                        }
                    }
                });


            }
        }.start();
    }

    private static String getHost(TokenResp.StsToken stsToken) {
        if (stsToken == null) return null;
        String host = null;
        // A non-empty accelerateDomain is used as the whole host. Otherwise the host is built from
        // bucket, region and domain, with a default domain.
        if (!TextUtils.isEmpty(stsToken.accelerateDomain)) {
            host = stsToken.accelerateDomain;
        } else {
            // The parts are joined with dots. For example, bucket "a", region "b" and an
            // empty domain give "a.b.aliyuns.com".
            host = stsToken.bucket + "." + stsToken.region + "." + (TextUtils.isEmpty(stsToken.domain) ? "aliyuns.com" : stsToken.domain);
        }
        return host;
    }

    /**
     * 创建头像路径
     */
    public static String createHeadPath(Context context) {
        // The "head" folder under the cache directory is created on demand. The file name is the
        // current time in milliseconds, so two calls in the same millisecond return the same path.
        String headDir = context.getCacheDir().getAbsolutePath() + "/head";
        File file = new File(headDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return headDir + "/" + System.currentTimeMillis() + ".jpg";
    }


}
