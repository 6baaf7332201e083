/*
 * Uploads a local image to object storage and reports the outcome through SendInterface. A public
 * or temp upload token is requested on the io scheduler, and the result is handled on the Android
 * main thread. On code 0, uploadFile starts a new thread that builds an UploadToOssManager from
 * the token's STS fields and the host from getHost, then uploads the file. With the public token,
 * a successful upload goes on to updateHead, which registers the uploaded key as the head icon.
 * With the temp token, success reports the token's uploadPath directly. createHeadPath and
 * copyFileUsingFileStreams prepare the local file that is later uploaded.
 */
package cn.briretix.yxt.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.UpdateHeadIconReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.util.oss.UploadCallBack;
import cn.briretix.yxt.http.util.oss.UploadToOssManager;
import cn.briretix.yxt.util.logger.YXTLog;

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

    /**
     * Asks for a token with id "public", then uploads with isUpdate true, so a successful upload
     * is followed by updateHead before any callback. A nonzero code or a request error calls
     * sendInterface.oldMethod with the untouched filePath, never fail(), so the caller keeps the
     * file and can update another way.
     */
    @SuppressLint("CheckResult")
    public static void getUploadToken(String filePath , SendInterface sendInterface){
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        uploadTokenReq.id = "public";
        // subscribeOn puts the network call on the io scheduler, and observeOn delivers both
        // handlers on the main thread, so the callbacks below may touch views.
        RetrofitHelper.getService().getUploadToken(uploadTokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResp -> {
                    if (tokenResp.getCode() == 0){
                        uploadFile(filePath, tokenResp, sendInterface ,true);
                    }else {
                        sendInterface.oldMethod(filePath);
                    }
                }, throwable -> {
                    YXTLog.d(TAG,"获取token信息失败，选择老路子更新");
                    sendInterface.oldMethod(filePath);
                });
    }

    /**
     * 头像更新
     * @param url 保存地址
     * @param uploadToken 当前文件上传token
     */
    @SuppressLint("CheckResult")
    private static void updateHead(String url, String uploadToken, SendInterface sendInterface) {
        UpdateHeadIconReq req = new UpdateHeadIconReq();
        req.path = url;
        req.uploadToken = uploadToken;
        // On success, the response's toString() is passed as succeed's url argument and the upload
        // token as its message. A request error calls fail().
        RetrofitHelper.getService().updateHeadIcon(req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateHeadIconResp -> {
                    sendInterface.succeed(updateHeadIconResp.toString(), uploadToken);
                }, throwable -> {
                    sendInterface.fail();
                });


    }

    /**
     * Copies source into dest in 1024-byte chunks and replaces any old content of dest. If source
     * does not exist, the method returns without touching dest. Errors from opening, reading or
     * writing propagate to the caller after the streams are closed.
     */
    public static void copyFileUsingFileStreams(File source, File dest)
            throws Exception {

        if (!source.exists()){
            return;
        }

        if (!dest.exists()){
            dest.createNewFile();
        }

        InputStream input = null;
        OutputStream output = null;


        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            // read returns -1 at end of file, which ends the loop. Each pass writes only the
            // bytesRead bytes just filled, so a short last chunk of, say, 300 bytes writes 300
            // bytes and not 1024.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            // A null stream here means its constructor threw, so only the streams that actually
            // opened are closed.
            if (input != null){
                input.close();
            }
            if (output != null){
                output.close();
            }
        }
    }

    /**
     * 上传文件
     */
    @SuppressLint("CheckResult")
    public static void upimeOSS(String filePath, SendInterface sendInterface) {
        // Same flow as getUploadToken but with the token id "temp" and isUpdate false, so no head
        // update follows. Here a nonzero code or a request error calls fail() and not oldMethod.
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        uploadTokenReq.id = "temp";
        RetrofitHelper.getService().getUploadToken(uploadTokenReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenResp -> {
                    if (tokenResp.getCode() == 0) {
                        uploadFile(filePath, tokenResp, sendInterface ,false);
                    }else {
                        sendInterface.fail();
                    }
                }, throwable -> {
                    YXTLog.d(TAG,"获取信息失败" + throwable.toString());
                    sendInterface.fail();
                });
    }


    /**
     * Returns with no callback if filePath is empty, resp is null, or resp.stsToken is null.
     * Otherwise the upload runs on a fresh thread. On success it either hands the storage key to
     * updateHead (isUpdate true) or calls succeed with the token's uploadPath and uploadToken. An
     * upload failure calls fail().
     */
    private static void uploadFile(String filePath, TokenResp resp, SendInterface sendInterface , boolean isUpdate) {
        if (TextUtils.isEmpty(filePath) || resp == null) return;
        new Thread() {
            @Override
            public void run() {
                TokenResp.StsToken stsToken = resp.stsToken;
                if (stsToken == null) return;
                    UploadToOssManager manager = new UploadToOssManager(stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.stsToken,
                            stsToken.uploadPath, stsToken.bucket, getHost(stsToken), stsToken.provider, stsToken.region, stsToken.expire);
                    manager.uploadFile(filePath, null, null, null, null, null, null ,new UploadCallBack() {

                        @Override
                        public void success(String key, String url, ArrayList<Map<String, Object>> children) {
                            // An empty key ends the success path without any callback to
                            // sendInterface.
                            if (TextUtils.isEmpty(key)) return;
                            YXTLog.i(TAG, "upime上传 " + url);
                            if (isUpdate){
                                // The storage key, not the returned url, is what updateHead sends
                                // as the head path, together with the same uploadToken.
                                updateHead(key, resp.uploadToken , sendInterface);
                            }else {
                                if (sendInterface != null){
                                    // The url reported to the caller is the token's configured
                                    // uploadPath, not the url returned by the upload.
                                    sendInterface.succeed(resp.stsToken.uploadPath , resp.uploadToken);
                                }
                            }
                        }

                        @Override
                        public void failed(Integer code, String content) {
                            YXTLog.i(TAG, "upime上传失败 " + code + " " + content);
                            if (sendInterface != null){
                                sendInterface.fail();
                            }
                        }
                    });
            }
        }.start();
    }


    /**
     * Prefers accelerateDomain. Otherwise bucket, region and domain are joined with dots. For
     * example, bucket "a", region "b" and no domain give "a.b.aliyuns.com". A null bucket or region
     * is appended as "null".
     */
    private static String getHost(TokenResp.StsToken resp) {
        // A null token yields a null host, which uploadFile would pass unchanged to the manager.
        if (resp == null) return null;
        if (!TextUtils.isEmpty(resp.accelerateDomain)) {
            return resp.accelerateDomain;
        }
        String region = resp.region;
        String domain = resp.domain;
        if (TextUtils.isEmpty(domain)) {
            domain = "aliyuns.com";
        }
        return new StringBuffer()
                .append(resp.bucket).append('.')
                .append(region).append('.')
                .append(domain)
                .toString();
    }

    /**
     * Builds a cache path named by the current millisecond, for example
     * cacheDir/head/1700000000000.jpg, and creates the head directory if it is missing. The file
     * itself is not created. Two calls in the same millisecond return the same path.
     */
    public static String createHeadPath(Context context){
        String path = context.getCacheDir().getAbsolutePath() + "/head";
        File file = new File(path);
        if (!file.exists()){
            file.mkdirs();
        }
        path = path + "/" + System.currentTimeMillis() + ".jpg";
        return path;
    }

    /**
     * Callback contract for the upload flows above. succeed receives a path or response text plus
     * the upload token. fail covers upload and update errors. oldMethod receives the original file
     * path when the public token request does not succeed.
     */
    public interface SendInterface{

        void succeed(String url, String message);

        void fail();

        void oldMethod(String data);
    }
}
