/*
 * Downloads stored files to local paths and uploads videos, reporting through a DownloadListener,
 * an OSSCallback or broadcasts. Downloads keyed by a location id first ask the service for STS
 * credentials and the location path of that id, wait for both with Observable.zip, then either
 * presign an object URL with the OSS client or build a public URL through OssUrl. The HTTP body is
 * then streamed to disk through writeFileFromIS. Rx chains do their blocking work on the io
 * scheduler and deliver on the main thread, while getPdf and syncDownloadFile write on threads of
 * their own. The video upload fetches a token, hands the file to ZySendToOSSUtil and reports
 * outcomes as broadcasts.
 */
package com.briretix.student.lib.download.oss;

import cn.briretix.yxt.http.util.oss.OssUrl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.ZySendToOSSUtil;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.LocationPathReq;
import cn.briretix.yxt.http.api.request.StsInfoReq;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.model.LocationPath;
import cn.briretix.yxt.http.model.StsInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OSSHelper {

    private static final String TAG = "OSSHelper";

    private static CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both requests are keyed by the same location id, and zip emits once each has produced an
     * item. The object key is the first location path's pre, a slash, then the file's location, so
     * pre "docs/2" and location "a.docx" give "docs/2/a.docx". An empty path list makes get(0)
     * throw, which arrives at the subscriber's error handler. The URL is presigned with an expiry
     * argument of 10 * 1000 = 10000.
     */
    private static Observable<String> getOssDownloadUrl(Context context, final FileCommon fileCommon) {
        StsInfoReq stsInfoReq = new StsInfoReq();
        stsInfoReq.id = fileCommon.getLocationPath();

        Observable<StsInfo> stsInfoObservable = RetrofitHelper.getService().getStsInfo(stsInfoReq);

        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId = fileCommon.getLocationPath();
        Observable<List<LocationPath>> pathObservable = RetrofitHelper.getService().getLocationPath(locationPathReq);
        return Observable.zip(stsInfoObservable, pathObservable, (stsInfo, locationPaths) -> {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(getOSSFederationToken(stsInfo));
            OSSClient ossClient = new OSSClient(context, stsInfo.getEndPoint(), credentialProvider);

            String object = locationPaths.get(0).pre + "/" + fileCommon.getLocation();
            String ossUrl = ossClient.presignConstrainedObjectURL(stsInfo.getBucket(), object, 10 * 1000);
            Log.d(TAG, "getOssDownloadUrl: " + ossUrl);
            return ossUrl;
        });
    }

    /**
     * The four StsInfo values map in order to access key id, secret, security token and expiry.
     */
    private static OSSFederationToken getOSSFederationToken(StsInfo stsInfo) {
        return new OSSFederationToken(stsInfo.getId(), stsInfo.getSecret(), stsInfo.getToken(), stsInfo.getExpire());
    }

    /**
     * Used inside the zip functions of downloadFile and downloadFile2, where failures must surface
     * as exceptions. The listener ignores every event except onFail, which throws a
     * RuntimeException out of writeFileFromIS, so the Observable errors and the callback's onError
     * runs. An existing file is overwritten, since ignoreFileExisted is true. A response without a
     * body throws a NullPointerException here, which ends the same way.
     */
    private static void writeResponseDisk(final String saveFilePath, final Response<ResponseBody> response) throws Exception {
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish(String localPath) {
            }

            @Override
            public void onFail(String errorInfo) {
                throw new RuntimeException(errorInfo);
            }

            @Override
            public void onFileExist(String localPath) {
            }
        };
        writeFileFromIS(new File(saveFilePath),
                response.body().byteStream(), response.body().contentLength(), downloadListener, true);
    }

    /**
     * Same write as writeResponseDisk but with the caller's listener, so failures are reported
     * through onFail instead of thrown.
     */
    private static void writeResponseToDisk(String filePath, Response<ResponseBody> response, DownloadListener downloadListener) {
        writeFileFromIS(new File(filePath),
                response.body().byteStream(), response.body().contentLength(), downloadListener, true);
    }

    /**
     * Bytes moved per read and write in writeFileFromIS.
     */
    private static int sBufferSize = 8192;

    /**
     * Calls onStart first, then onProgress while bytes are copied, and then reports one of onFail,
     * onFileExist or onFinish; each listener call happens on the calling thread. With
     * ignoreFileExisted false and a listener present, an existing file is reported and left
     * untouched. With a null listener, an existing file is overwritten.
     */
    private static void writeFileFromIS(File file, InputStream is, final long totalLength, DownloadListener downloadListener, boolean ignoreFileExisted) {
        OutputStream os = null;

        long currentLength = 0;
        try {
            if (downloadListener != null) {
                downloadListener.onStart();
            }

            if (!file.exists()) {
                // mkdir creates only the immediate parent, so a missing grandparent makes
                // createNewFile fail and onFail receive "createNewFile IOException".
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdir();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (downloadListener != null) {
                        downloadListener.onFail("createNewFile IOException");
                    }
                    return;
                }
            } else if (downloadListener != null && !ignoreFileExisted) {
                downloadListener.onFileExist(file.getAbsolutePath());
                return;
            }

            os = new BufferedOutputStream(new FileOutputStream(file));
            byte data[] = new byte[sBufferSize];
            int len;
            while ((len = is.read(data, 0, sBufferSize)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                // Progress is a whole percent of the declared length: 4096 of 16384 bytes gives
                // 100 * 4096 / 16384 = 25. A length of zero or less, as OkHttp reports for an
                // unknown length, skips progress calls and avoids dividing by zero.
                if (downloadListener != null && totalLength > 0) {
                    downloadListener.onProgress((int) (100 * currentLength / totalLength));
                }
            }
            os.flush();
            os.close();

            if (downloadListener != null) {
                downloadListener.onFinish(file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.onFail("IOException");
            }
        } finally {
            // The finally block also runs on the early returns above, so the input stream is
            // closed on every path.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Progress values are percentages of the declared length; localPath is the absolute path of
     * the target file.
     */
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(String localPath);

        void onFail(String errorInfo);

        void onFileExist(String localPath);
    }

    /**
     * 获取文件对应的 PDF 并保存到本地下载目录
     * @param context
     * @param fileCommon
     * @param downloadListener
     */
    public static void getPdf(final Context context, final FileCommon fileCommon, final DownloadListener downloadListener) {
        YXTLog.d(TAG, "getPdf: " + MainApplication.getApplication().getToken());
        // The URL lookup runs on the io scheduler and the subscriber on the main thread; a failure
        // there, including an empty location path list, goes straight to onFail with the
        // throwable's message.
        getOssDownloadUrl(context, fileCommon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossPath -> {
                    YXTLog.d(TAG, "getPdf: ossPath " + ossPath);

                    Call<ResponseBody> call = RetrofitHelper.getService()
                            .getPdf(ossPath);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                            // An unsuccessful response closes its error body and reports onFail.
                            if (response.isSuccessful()) {
                                // Streaming the body blocks, so the write runs on a new thread;
                                // onStart, onProgress and onFinish are therefore called off the
                                // main thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // getDownloadFilePath returns an absolute path under the
                                        // download directory, with every slash in the name turned
                                        // into @.
                                        String fileName = getDownloadFilePath(context, fileCommon.getName());
                                        // The extension of the original name is swapped for .pdf,
                                        // so "notes.docx" is saved as "notes.pdf". A name with no
                                        // dot in its last segment just gets ".pdf" appended.
                                        int index = fileName.lastIndexOf(".");
                                        fileName = (index > fileName.lastIndexOf(File.separatorChar)
                                                ? fileName.substring(0, index) : fileName) + ".pdf";

                                        writeResponseToDisk(fileName, response, downloadListener);
                                    }
                                }.start();

                            } else {
                                if (response.errorBody() != null) {
                                    response.errorBody().close();
                                }
                                downloadListener.onFail("HTTP " + response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            downloadListener.onFail(t.getMessage());
                        }
                    });
                }, throwable -> downloadListener.onFail(throwable.getMessage()));
    }

    /**
     * The whole zip function, including the blocking execute and the disk write, runs on the io
     * scheduler because of subscribeOn. The local path comes from the plain file name, and the URL
     * from OssUrl.contactPublicUrl with the first location path. Any exception, such as an empty
     * list, a network error or the RuntimeException from writeResponseDisk, reaches onError on the
     * main thread. A null callback is allowed and simply gets nothing.
     */
    public static void downloadFile(Context context, String fileName, String filePath, String locationPath, OSSCallback callback) {
        StsInfoReq stsInfoReq = new StsInfoReq();
        stsInfoReq.id = locationPath;

        Observable<StsInfo> stsInfoObservable = RetrofitHelper.getService().getStsInfo(stsInfoReq);

        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId = locationPath;
        Observable<List<LocationPath>> pathObservable = RetrofitHelper.getService().getLocationPath(locationPathReq);
        Observable.zip(stsInfoObservable, pathObservable, (stsInfo, locationPaths) -> {

            String localPath = getDownloadFilePath(context, fileName);

            String publicUrl = OssUrl.contactPublicUrl(filePath, locationPaths.get(0), stsInfo);

            Response<ResponseBody> response = RetrofitHelper.getService().downloadFile(publicUrl).execute();

            writeResponseDisk(localPath, response);

            return localPath;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (callback != null) {
                        callback.onSuccess(path);
                    }
                }, e -> {
                    Log.e(TAG, "downloadFile: ", e);
                    if (callback != null) {
                        callback.onError();
                    }
                });
    }

    /**
     * Works like downloadFile, but the location id, the saved name and the URL all come from the
     * entity, the URL through OssUrl.contactPublicUrl2.
     */
    public static void downloadFile2(Context context, CommonFileEntity commonFileEntity, OSSCallback callback) {

        StsInfoReq stsInfoReq = new StsInfoReq();
        stsInfoReq.id = commonFileEntity.getLocationPath();

        Observable<StsInfo> stsInfoObservable = RetrofitHelper.getService().getStsInfo(stsInfoReq);

        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId = commonFileEntity.getLocationPath();
        Observable<List<LocationPath>> pathObservable = RetrofitHelper.getService().getLocationPath(locationPathReq);
        Observable.zip(stsInfoObservable, pathObservable, (stsInfo, locationPaths) -> {
            String localPath = getDownloadFilePath2(context, commonFileEntity);

            String publicUrl = OssUrl.contactPublicUrl2(commonFileEntity, locationPaths.get(0), stsInfo);

            Response<ResponseBody> response = RetrofitHelper.getService().downloadFile(publicUrl).execute();

            writeResponseDisk(localPath, response);

            return localPath;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (callback != null) {
                        callback.onSuccess(path);
                    }
                }, e -> {
                    Log.e(TAG, "downloadFile: ", e);
                    if (callback != null) {
                        callback.onError();
                    }
                });
    }

    /**
     * Fetches the object through the OSS client's own asynchronous request, using publicUrl as the
     * object key in the STS bucket. A successful result goes to saveTo, which reports onSuccess; a
     * failure is logged and reported through onError.
     */
    private static void startDownload(Context context, StsInfo stsInfo, String publicUrl, String localPath, OSSCallback callback) {
        OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(getOSSFederationToken(stsInfo));
        OSSClient ossClient = new OSSClient(context, stsInfo.getEndPoint(), credentialProvider);

        GetObjectRequest getObjectRequest = new GetObjectRequest(stsInfo.getBucket(), publicUrl);
        ossClient.asyncGetObject(getObjectRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                Log.d(TAG, "onSuccess: " + result);
                saveTo(localPath, result, callback);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.d(TAG, "onFailure: " + clientException.getMessage() + ", " + serviceException.getRawMessage());
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Reads the whole object into one array sized by the content length, looping because a single
     * read may return fewer bytes, then writes it to fileName in one call. onSuccess is called
     * only after the write completes; an exception during the write is printed and the callback
     * gets nothing.
     */
    private static void saveTo(String fileName, GetObjectResult result, OSSCallback callback) {
        int size = (int) result.getContentLength();
        byte[] bytes = new byte[size];
        int count = 0;
        while (count < result.getContentLength()) {
            try {
                count += result.getObjectContent().read(bytes, count, size - count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fos;
            fos = new FileOutputStream(fileName);
            fos.write(bytes);
            fos.close();
            if (callback != null) {
                callback.onSuccess(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getDownloadFilePath(Context context, String fileName) {
        String dir = "download";
        // The download folder sits in the app-specific external files directory and is created on
        // first use.
        File downloadFile = new File(context.getExternalFilesDir(null), dir);

        if (!downloadFile.exists()) {
            downloadFile.mkdir();
        }

        fileName = fileName.replace("/", "@");
        File file = new File(downloadFile, fileName);

        // The empty file is created now, before any data arrives, and an existing file is left as
        // it is.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Same as getDownloadFilePath, with the name taken from the entity.
     */
    private static String getDownloadFilePath2(Context context, CommonFileEntity commonFileEntity) {
        String dir = "download";
        File downloadFile = new File(context.getExternalFilesDir(null), dir);

        if (!downloadFile.exists()) {
            downloadFile.mkdir();
        }

        String fileName = commonFileEntity.getName().replace("/", "@");
        File file = new File(downloadFile, fileName);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    public static String ossPath(OSSFederationToken ossFederationToken, String dir, String fileName, StsInfo stsInfo) {
        String bucket = stsInfo.getBucket();
        String object = dir + "/" + fileName;
        long expire = 500;
        Map<String, String> customHeader = new HashMap<>();
        String resourcePath = "/" + bucket + "/" + object;
        Map<String, String> urlMaker = new HashMap<String, String>();
        urlMaker.putAll(customHeader);
        if (ossFederationToken.getSecurityToken() != null) {
            urlMaker.put("security-token", ossFederationToken.getSecurityToken());
        }
        String url = resourcePath + "?" + OSSUtils.paramToQueryString(urlMaker, "utf-8");

        // 计算签名
        String contentMd5 = "";
        String contentType = "";
        String date = Long.toString(expire);
        String method = "GET";
        String stringToSign = method + "\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n" + url;
        String signature = OSSUtils.sign(ossFederationToken.getTempAK(), ossFederationToken.getTempSK(), stringToSign);

        String[] sts = signature.split(":");
        String accessKey = sts[0].substring(4);
        signature = sts[1];

        String endpoint = String.format("https://");
        Uri uri = Uri.parse(endpoint);
        String host = uri.getHost();
        if (OSSUtils.isOssOriginHost(host)) {
            host = bucket + "." + host;
        }

        urlMaker.put("Signature", signature);
        urlMaker.put("OSSAccessKeyId", accessKey);
        urlMaker.put("Expires", "500");

        return String.format("https://%s.%s.%s/%s", stsInfo.getBucket(), stsInfo.getRegion(), stsInfo.getDomain(), object);
    }

    /**
     * onSuccess gets the absolute local path of the written file; onError carries no detail.
     */
    public interface OSSCallback {
        void onSuccess(String localPath);

        void onError();
    }

    /**
     * An empty url or filePath returns without calling the listener. The request and the write run
     * on a new thread. An error status or an IOException from execute reaches the listener's onFail.
     */
    public static void syncDownloadFile(String url, String filePath, DownloadListener downloadListener, boolean ignoreFileExisted) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute blocks, which is why the whole request runs on the new thread.
                    Response<ResponseBody> response = RetrofitHelper.getService().downloadFile(url).execute();
                    ResponseBody body = response.body();
                    // Retrofit gives a null body for a non-2xx status, so, for example, a 404
                    // closes the error body to release the connection and reports "HTTP 404".
                    if (body == null) {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) errorBody.close();
                        if (downloadListener != null) downloadListener.onFail("HTTP " + response.code());
                        return;
                    }
                    // ignoreFileExisted is passed through, so with false and a listener present,
                    // an existing file at filePath is reported through onFileExist and not
                    // written.
                    writeFileFromIS(new File(filePath),
                            body.byteStream(), body.contentLength(), downloadListener, ignoreFileExisted);
                } catch (IOException e) {
                    YXTLog.e(TAG, "Download file failed on syncDownloadFile. " + e);
                    if (downloadListener != null) downloadListener.onFail("IOException");
                }
            }
        }).start();
    }


    /**
     * 上传视频OSS
     *
     * @param context
     * @param filePath
     */
    public static void uploadVideoToOSS(final Context context, final String filePath) {

        // A token request failure or a non-zero code sends only send_homework_fail; otherwise the
        // upload goes through ZySendToOSSUtil with the returned token response.
        RetrofitHelper.getService().getVideoUploadToken(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossResp -> {
                    // A non-zero code uploads nothing and sends the failure broadcast.
                    if (ossResp.getCode() == 0) {
                        ZySendToOSSUtil.uploadSingleFile(filePath, ossResp, new ZySendToOSSUtil.SendSucceed() {
                            @Override
                            public void succeed(String objectKeyNew, String body, ArrayList<Map<String, Object>> backData) {
                                YXTLog.d(TAG, "uploadSingleFile success:" + backData);
                                // The local file is deleted as soon as the upload reports success,
                                // before the video record is saved.
                                FileUtils.deleteFile(filePath);
                                Map<String, Object> map = backData.get(0);
                                // String.valueOf turns a missing key into the text "null", which
                                // is then sent as the name or path.
                                String fileName = String.valueOf(map.get("result_file_name"));
                                String path = String.valueOf(map.get("result_path"));

                                // The record is saved with the first result entry's name and path,
                                // the current token, 0 and "ossvideo".
                                DataService.getService().saveVideoFile(MainApplication.getApplication().getToken(), fileName, path, 0, "ossvideo");
                            }

                            @Override
                            public void fail() {
                                YXTLog.e(TAG, "uploadSingleFile fail.");
                                // A failed upload sends two broadcasts: send_homework_fail, then
                                // send_video_success whose sendSuccess extra is the JSON text
                                // {"code":-9}.
                                context.sendBroadcast(new Intent("send_homework_fail"));

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("code", -9);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent("send_video_success");
                                intent.putExtra("sendSuccess", jsonObject.toString());
                                context.sendBroadcast(intent);
                            }
                        });
                    } else {
                        context.sendBroadcast(new Intent("send_homework_fail"));
                    }


                }, throwable -> {
                    YXTLog.e(TAG, "获取video oss token失败：" + throwable.toString());
                    context.sendBroadcast(new Intent("send_homework_fail"));
                });
    }

}
