/*
 * Moves files between local storage and remote storage. syncDownloadFile runs a blocking Retrofit
 * download on a new thread and hands the response stream to writeFileFromIS. writeFileFromIS
 * copies that stream to disk in sBufferSize chunks and reports through DownloadListener.
 * uploadSingleFile builds an UploadToOssManager from a TokenResp on a new thread and reports
 * through SendSucceed. uploadVideoToOSS first fetches that TokenResp through RxJava, then uploads,
 * deletes the local file and saves the result, or sends failure broadcasts. getHost and ossPath
 * build host names and object URLs from STS data.
 */
package cn.briretix.yxt.http.util.oss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.BasicReq;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.model.StsInfo;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class OssUtil {
    private static final String TAG = OssUtil.class.getSimpleName();
    /**
     * Chunk size for each read and write in writeFileFromIS; it is public and mutable, so changing
     * it affects later copies.
     */
    public static int sBufferSize = 8192;

    /**
     * Within writeFileFromIS, onStart comes first and one of onFail, onFileExist or onFinish ends
     * the call, with onProgress calls in between. syncDownloadFile can call onFail without
     * onStart.
     */
    public interface DownloadListener {
        void onStart();

        void onFail(String reason);

        void onFileExist(String path);

        void onProgress(int progress);

        void onFinish(String path);
    }

    /**
     * Takes ownership of is and closes it on every path. The existing-file check applies only when
     * a listener is given, so with a null listener an existing file is overwritten whatever
     * ignoreFileExisted says. A totalLenth of zero or less turns off progress reports.
     */
    public static void writeFileFromIS(File file, InputStream is, long totalLenth,DownloadListener downloadListener,boolean ignoreFileExisted) {
        if (downloadListener != null){
            downloadListener.onStart();
        }
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                // mkdir creates only the last directory, so if deeper ancestors are also missing,
                // createNewFile throws and the listener gets onFail.
                file.getParentFile().mkdir();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                if (downloadListener != null) downloadListener.onFail("createNewFile IOException");
                closeQuietly(is);
                return;
            }
        }else {
            if (downloadListener != null && !ignoreFileExisted){
                downloadListener.onFileExist(file.getAbsolutePath());
                closeQuietly(is);
                return;
            }
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[sBufferSize];
            int len;
            long cur_length =0;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                cur_length += len;
                if (downloadListener != null && totalLenth > 0) {
                    // The count is multiplied before dividing, in long, to keep precision and
                    // avoid int overflow. For example, 3000 of 8000 bytes gives 300000 / 8000 =
                    // 37, truncated. The value can pass 100 if more bytes arrive than totalLenth
                    // announced.
                    int progress = (int)(cur_length*100/totalLenth);
                    downloadListener.onProgress(progress);
                }
            }
            os.flush();
            // Closing before onFinish makes sure every buffered byte is on disk when the listener
            // receives the path.
            os.close();
            if (downloadListener != null) downloadListener.onFinish(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            // Any bytes already written stay in the file; nothing here deletes the partial file.
            if (downloadListener != null) downloadListener.onFail("IOException");
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Closes the stream and only logs an IOException, so early-return paths can release the input
     * without throwing.
     */
    private static void closeQuietly(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once despite its name; the download runs on a new thread, so every listener
     * callback arrives on that thread, not the caller's. An empty url or destPath returns with no
     * callback at all.
     */
    public static void syncDownloadFile(final String url, final String destPath,final DownloadListener listener,final boolean ignoreFileExisted){
        if (TextUtils.isEmpty(url)|| TextUtils.isEmpty(destPath)){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response<ResponseBody> response = RetrofitHelper.getService().downloadFile(url).execute();
                    ResponseBody body = response.body();
                    // Retrofit leaves body() null for unsuccessful responses; the error body is
                    // closed to release the connection, and the HTTP status code goes into the
                    // failure reason.
                    if (body == null) {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) errorBody.close();
                        if (listener != null) listener.onFail("HTTP " + response.code());
                        return;
                    }
                    // OkHttp reports contentLength as -1 when the length is unknown, which turns
                    // off progress. writeFileFromIS closes the body stream.
                    OssUtil.writeFileFromIS(new File(destPath),body.byteStream(),body.contentLength(),listener,ignoreFileExisted);
                } catch (IOException e) {
                    YXTLog.e(TAG,"Download file failed on syncDownloadFile. " + e);
                    if (listener != null) listener.onFail("IOException");
                }

            }
        }).start();
    }


    /**
     * In uploadSingleFile, succeed receives the token's uploadPath as its first argument and the
     * uploadToken as its second, plus the per-file result maps.
     */
    public interface SendSucceed {
        void succeed(String filePath,String uploadToken,ArrayList<Map<String, Object>> array);
        void fail();
    }

    /**
     * Prefers accelerateDomain when it is set; otherwise it joins bucket, region and domain, with
     * a default domain. For example, bucket "b" and region "r" with no domain give
     * "b.r.aliyuns.com". A null token returns null.
     */
    public static String getHost(TokenResp.StsToken stsToken) {
        if (stsToken == null) {
            return null;
        }
        String host;
        if (!TextUtils.isEmpty(stsToken.accelerateDomain)) {
            host = stsToken.accelerateDomain;
        } else {
            host = stsToken.bucket + "." + stsToken.region + "."
                    + (TextUtils.isEmpty(stsToken.domain) ? "aliyuns.com" : stsToken.domain);
        }
        return host;
    }


    /**
     * 上传文件
     *
     * @param filePath  filePath
     * @param resp      resp
     * @param sendInterface sendSucceed
     */
    public static void uploadSingleFile(final String filePath,final TokenResp resp, final SendSucceed sendInterface) {
        // An empty path or a null resp returns with no callback; a null manager below reports fail.
        if (TextUtils.isEmpty(filePath) || resp == null) {
            return;
        }
        new Thread(){
            @Override
            public void run() {
                // A manager that cannot be built from resp is reported as fail, so the caller
                // still hears back.
                UploadToOssManager manager = UploadToOssManager.fromTokenResp(resp);
                if (manager == null) {
                    if (sendInterface != null) {
                        sendInterface.fail();
                    }
                    return;
                }
                //从路径中获取文件名
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                // The name is taken after the last '/': "/a/b.mp4" gives "b.mp4", and a path with
                // no '/' gives the whole string, because lastIndexOf returns -1.
                manager.uploadFile(filePath, null, null, fileName, "public-read", null, null, new UploadCallBack() {
                    @Override
                    public void success(String fileName,String result, ArrayList<Map<String, Object>> array) {
                        // An empty fileName returns without calling succeed or fail, so the caller
                        // gets no callback at all.
                        if (TextUtils.isEmpty(fileName)) return;
                        YXTLog.i(TAG,"oss上传 " + result);
                        if (sendInterface != null) {
                            // Reports values taken from resp, not from the upload result; only
                            // array comes from the upload.
                            sendInterface.succeed(resp.stsToken.uploadPath,resp.uploadToken,array);
                        }
                    }

                    @Override
                    public void failed(Integer id, String error) {
                        YXTLog.i(TAG,"oss上传失败 " + id +" " + error);
                        if (sendInterface != null) {
                            sendInterface.fail();
                        }
                    }
                });
            }
        }.start();
    }


    /**
     * The token request runs on the io scheduler and its result is handled on the main thread.
     * uploadSingleFile then moves the upload onto its own thread, so succeed and fail need not run
     * on the main thread.
     */
    public static void uploadVideoToOSS(final Context act, final String filePath) {
        RetrofitHelper.getService().getVideoUploadToken(new BasicReq()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only code 0 goes on; any other code sends the failure broadcast.
                    if (resp.getCode() == 0) {
                        OssUtil.uploadSingleFile(filePath, resp, new SendSucceed() {
                            @Override
                            public void succeed(String fileName,String url, ArrayList<Map<String, Object>> array) {
                                YXTLog.d(TAG, "uploadSingleFile success:" + array);
                                // The local file is deleted only on success and before the save
                                // call, so a failed upload leaves it in place for a retry.
                                FileUtils.deleteFile(filePath);
                                // Expects at least one result map and uses the first one; a
                                // missing key becomes the text "null" through String.valueOf.
                                Map<String, Object> map = array.get(0);
                                DataService.getService().saveVideoFile(LoginRespUtil.getToken(),
                                        String.valueOf(map.get("result_file_name")),
                                        String.valueOf(map.get("result_path")), 0, "ossvideo");
                            }

                            @Override
                            public void fail() {
                                YXTLog.e(TAG,"uploadSingleFile fail.");
                                // Sends two broadcasts on failure: send_homework_fail, then
                                // send_video_success with a JSON extra whose code is -9.
                                act.sendBroadcast(new Intent("send_homework_fail"));
                                JSONObject response = new JSONObject();
                                try {
                                    response.put("code", -9);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent("send_video_success");
                                intent.putExtra("sendSuccess", response.toString());
                                act.sendBroadcast(intent);
                            }
                        });
                    } else {
                        // A non-zero code skips the upload and sends only the failure broadcast.
                        act.sendBroadcast(new Intent("send_homework_fail"));
                    }
                }, throwable -> {
                    // An error in the token request itself ends in the same failure broadcast.
                    YXTLog.d(TAG, "获取video oss token失败：" + throwable.toString());
                    act.sendBroadcast(new Intent("send_homework_fail"));
                });
    }

    /**
     * 根据用户上传的sts证书组合文件访问的路径地址
     *
     * @param federationToken federationToken
     * @return urlPath
     */
    public static String ossPath(OSSFederationToken federationToken, String fileType, String filename, StsInfo sts) {
        //组合文件保存的bucket空间地址
        String bucket = sts.getBucket();
        // The object key is fileType/filename; for example, "video" and "a.mp4" give "video/a.mp4"
        // and the path "/bucket/video/a.mp4".
        String object = fileType + "/" + filename;
        Map<String, String> params = new HashMap<>();
        String request_path = "/" + bucket + "/" + object;
        HashMap<String, String> queryParam = new HashMap<String, String>();
        queryParam.putAll(params);
        // security-token goes into the query only when the token carries one.
        if (federationToken.getSecurityToken() != null) {
            queryParam.put("security-token", federationToken.getSecurityToken());
        }
        request_path = request_path + "?" + OSSUtils.paramToQueryString(queryParam, "utf-8");
        String contentType = "";
        String contentMD5 = "";
        String Expires = "500";
        String accessKeyId = federationToken.getTempAK();
        String accessKeySecret = federationToken.getTempSK();
        String date = Expires;
        // The string to sign is GET, an empty MD5, an empty content type, "500" in the date slot,
        // and the request path, joined by newlines.
        String content = "GET" + "\n" + contentMD5 + "\n" + contentType + "\n"
                + date + "\n" + request_path;
        String sign = OSSUtils.sign(accessKeyId, accessKeySecret, content);
        String sig[] = sign.split(":");
        // sign's result splits at ':' into a key part and the signature; substring(4) drops the
        // first four characters of the key part.
        accessKeyId = sig[0].substring(4);
        String sign_data = sig[1];
        String finalEndPointUrl = String.format("https://");
        Uri ossEndpointUri = Uri.parse(finalEndPointUrl);
        String host = ossEndpointUri.getHost();
        String szBucketHost = null;
        if (OSSUtils.isOssOriginHost(host)) {
            szBucketHost = bucket + "." + host;
        }
        queryParam.put("Signature", sign_data);
        queryParam.put("OSSAccessKeyId", accessKeyId);
        queryParam.put("Expires", "500");
        return String.format("https://%s.%s.%s/%s", sts.getBucket(), sts.getRegion(), sts.getDomain(), object);
    }

}
