/*
 * Downloads files from Alibaba Cloud OSS and reports uploaded files back to the server. Each
 * download first asks the API for temporary STS credentials and a location path list keyed by the
 * same id, and pairs the two replies with Observable.zip. It then either presigns an object URL
 * with an OSSClient or builds a public URL through OssUrl, fetches it with Retrofit, and writes
 * the body under the app's external "download" folder. Results reach the caller through
 * OSSCallback or OssUtil.DownloadListener. updateVideoFile and updateOssFile turn an upload result
 * JSON string into a save request and post a RefreshFileEvent on EventBus for the file's grand
 * directory.
 */
package cn.briretix.yxt.http.util.oss;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.LocationPathReq;
import cn.briretix.yxt.http.api.request.SaveVideoFileRequest;
import cn.briretix.yxt.http.api.request.StsInfoReq;
import cn.briretix.yxt.http.api.request.UploadFileRequest;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.model.LocationPath;
import cn.briretix.yxt.http.model.StsInfo;
import com.briretix.student.lib.model.event.RefreshFileEvent;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OSSHelper {
    private static final String TAG = "OSSHelper";
    /**
     * onSuccess receives the absolute path of the written file. onError carries no cause; the
     * cause is only logged.
     */
    public interface OSSCallback {
        void onSuccess(String filePath);
        void onError();
    }

    private static CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds a time-limited signed URL for the file's object, and both requests use
     * getLocationPath() as their id. zip emits once both have replied and fails if either fails.
     * The object key is the first location path's pre joined to getLocation() by "/", so pre
     * "org/1" and location "a.docx" give "org/1/a.docx". An empty location path list makes
     * path.get(0) throw, and that reaches the subscriber's error handler. 10*1000 = 10000 is the
     * expiry passed to presignConstrainedObjectURL.
     */
    private static Observable<String> getOssDownloadUrl(Context context, FileCommon commonFileEntity) {
        StsInfoReq stsInfoReq = new StsInfoReq();
        stsInfoReq.id = commonFileEntity.getLocationPath();
        Observable<StsInfo> stsInfoObservable = RetrofitHelper.getService().getStsInfo(stsInfoReq);
        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId = commonFileEntity.getLocationPath();
        Observable<List<LocationPath>> locationPathObservable = RetrofitHelper.getService().getLocationPath(locationPathReq);

        return Observable.zip(stsInfoObservable, locationPathObservable, (info, path) -> {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    getOSSFederationToken(info)
            );
            // A new OSSClient is built on each call from the STS endpoint and credentials; it is
            // not kept.
            OSSClient oss = new OSSClient(context, info.getEndPoint(), credentialProvider);
            String ossPath = oss.presignConstrainedObjectURL(info.getBucket(), path.get(0).pre + "/" +commonFileEntity.getLocation(), 10*1000);
            // 签名地址含临时凭证，不写入日志
            YXTLog.d(TAG,"getOssDownloadUrl: url generated");
            return ossPath;
        });
    }

    /**
     * Maps the STS reply onto the SDK's federation token, in the order access key id, secret,
     * security token, expiration.
     */
    private static OSSFederationToken getOSSFederationToken(StsInfo info) {
        return new OSSFederationToken(info.getId(), info.getSecret(), info.getToken(), info.getExpire());
    }

    /**
     * Writes the response body synchronously inside the zip functions of the download methods. The
     * listener ignores progress and completion and turns onFail into a RuntimeException, so a
     * failure reported on this thread propagates out of the zip function to the error handler.
     * Retrofit's response.body() is null for an unsuccessful response, so such a response also
     * ends in an exception there.
     */
    private static void writeResponseDisk(String destinationPath, Response<ResponseBody> response) throws Exception{
        OssUtil.writeFileFromIS(new File(destinationPath), response.body().byteStream(), response.body().contentLength(), new OssUtil.DownloadListener(){

            @Override
            public void onFinish(String file) {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFail(String errorMsg) {
                throw new RuntimeException(errorMsg);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFileExist(String fileName) {

            }
        }, true);
    }

    /**
     * Downloads the file as a PDF; an empty name falls back to the entity's name. The signed URL
     * is produced on an io thread and delivered on the main thread, where the Retrofit call is
     * enqueued. downloadListener gets onFail for a URL error, a network failure or a non-2xx
     * status.
     */
    public static void getPdf(Context context,FileCommon commonFileEntity, String name, OssUtil.DownloadListener downloadListener){

        YXTLog.d(TAG,"getPdf");
        String finalName = TextUtils.isEmpty(name) ? commonFileEntity.getName() : name;
        getOssDownloadUrl(context,commonFileEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossPath -> {
                    YXTLog.d(TAG,"getPdf: ossPath received");
                    // On Android, enqueue delivers onResponse and onFailure on the main thread,
                    // which is why the disk write is moved to a separate Thread.
                    RetrofitHelper.getService().getPdf(ossPath).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if(response.isSuccessful()){
                                new Thread() {
                                    @Override
                                    public void run() {
                                        // getDownloadFilePath creates an empty file at the
                                        // sanitized original name if it is missing. The bytes are
                                        // then written to the .pdf path derived below.
                                        String path = getDownloadFilePath(context, finalName);
                                        // Replaces everything after the last dot:
                                        // ".../download/notes.docx" becomes
                                        // ".../download/notes.pdf". When the last segment has no
                                        // dot, ".pdf" is appended to the whole path.
                                        int typeIndex = path.lastIndexOf(".");
                                        String fileName = typeIndex > path.lastIndexOf(File.separatorChar) ? path.substring(0, typeIndex) : path;
                                        fileName += ".pdf";
                                        writeResponseToDisk(fileName,response,downloadListener);
                                    }
                                }.start();
                            } else {
                                if (response.errorBody() != null) {
                                    // Closing the error body releases the connection, since
                                    // nothing else reads it.
                                    response.errorBody().close();
                                }
                                // The reason carries only the status code, e.g. "HTTP 404".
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
     * Unlike writeResponseDisk, passes the caller's listener through, so progress, completion and
     * failure reach the caller.
     */
    private static void writeResponseToDisk(String destinationPath, Response<ResponseBody> response,OssUtil.DownloadListener downloadListener) {
        OssUtil.writeFileFromIS(new File(destinationPath), response.body().byteStream(), response.body().contentLength(), downloadListener, true);
    }

    /**
     * Downloads the object named by locationPath into download/name. commonLocationPath keys the
     * STS and location path lookups, while locationPath goes to OssUrl.contactPublicUrl together
     * with the first path entry and the credentials. The request and the write both run inside the
     * zip function, so onSuccess receives a file that is already on disk. Any exception from URL
     * building, the request or the write ends in onError on the main thread.
     */
    public static void downloadFile(Context context, String name, String locationPath, String commonLocationPath, OSSCallback callback) {
        StsInfoReq stsInfoReq = new StsInfoReq();
        stsInfoReq.id = commonLocationPath;
        Observable<StsInfo> stsInfoObservable = RetrofitHelper.getService().getStsInfo(stsInfoReq);
        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId = commonLocationPath;
        Observable<List<LocationPath>> locationPathObservable = RetrofitHelper.getService().getLocationPath(locationPathReq);

        Observable.zip(stsInfoObservable, locationPathObservable,
                        (info, path) -> {
                            // 生成文件的完整 URL 和路径
                            String filePath = getDownloadFilePath(context, name);
                            String fileUrl = OssUrl.contactPublicUrl(locationPath, path.get(0), info);
                            Call<ResponseBody> call = RetrofitHelper.getService().downloadFile(fileUrl);
                            // 同步执行请求
                            Response<ResponseBody> response = call.execute();
                            writeResponseDisk(filePath,response);
                            return filePath;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filePath -> {
                    // 下载成功回调
                    if (callback != null) {
                        callback.onSuccess(filePath);
                    }
                }, throwable -> {
                    YXTLog.e(TAG, "downloadFile: "+throwable);
                    if (callback != null) {
                        callback.onError();
                    }
                });
    }

    /**
     * Same flow as downloadFile, but the lookup id, the object and the target name all come from
     * one CommonFileEntity, through contactPublicUrl2 and getDownloadFilePath2.
     */
    public static void downloadFile2(Context context,CommonFileEntity commonFileEntity, OSSCallback callback) {
        StsInfoReq stsInfoReq = new StsInfoReq();
        stsInfoReq.id = commonFileEntity.getLocationPath();
        Observable<StsInfo> stsInfoObservable = RetrofitHelper.getService().getStsInfo(stsInfoReq);
        LocationPathReq locationPathReq = new LocationPathReq();
        locationPathReq.lpId = commonFileEntity.getLocationPath();
        Observable<List<LocationPath>> locationPathObservable = RetrofitHelper.getService().getLocationPath(locationPathReq);

        Observable.zip(stsInfoObservable, locationPathObservable,
                        (info, path) -> {
                            // 生成文件的完整 URL 和路径
                            String filePath = getDownloadFilePath2(context,commonFileEntity);
                            String fileUrl = OssUrl.contactPublicUrl2(commonFileEntity, path.get(0), info);
                            Call<ResponseBody> call = RetrofitHelper.getService().downloadFile(fileUrl);
                            // 同步执行请求
                            Response<ResponseBody> response = call.execute();
                            writeResponseDisk(filePath,response);
                            return filePath;
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filePath -> {
                    // 下载成功回调
                    if (callback != null) {
                        callback.onSuccess(filePath);
                    }
                }, throwable -> {
                    YXTLog.e(TAG, "downloadFile: "+throwable);
                    if (callback != null) {
                        callback.onError();
                    }
                });
    }

    /**
     * Fetches objectKey with the OSS SDK's asynchronous get and hands the result to saveTo, so
     * callback methods run from the SDK's completion callback. OSSLog.enableLog() turns on SDK
     * logging for the whole process.
     */
    private static void startDownload(Context context, StsInfo info,String objectKey, String filePath, OSSCallback callback) {
        OSSLog.enableLog();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                getOSSFederationToken(info)
        );
        OSSClient oss = new OSSClient(context, info.getEndPoint(), credentialProvider);
        GetObjectRequest get = new GetObjectRequest(info.getBucket(), objectKey);
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                YXTLog.i(TAG, "onSuccess: "+result);
                saveTo(filePath,result,callback);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                YXTLog.e(TAG, "onFailure: "+clientException.getMessage()+", "+serviceException.getRawMessage());
                if(callback!=null)callback.onError();
            }
        });
    }

    private static void saveTo(String filePath, GetObjectResult result,OSSCallback callback) {
        // The whole object is read into one array sized by the content length cast to int.
        byte[] buffer = new byte[(int) result.getContentLength()];
        long size = result.getContentLength();
        int off = 0;
        int len;
        // A single read may return fewer bytes than requested, so reads continue at offset off
        // until size bytes are in the buffer.
        while (off < size) {
            try {
                len = result.getObjectContent().read(buffer, off, (int) size - off);
                off += len;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(filePath);
            outputStream.write(buffer);
            outputStream.close();
            // onSuccess fires only after the file is written and closed. If opening or writing
            // throws, the exception is printed and no callback fires.
            if(callback!=null)callback.onSuccess(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下载文件路径
     *
     * @param context context
     * @param name    文件名
     * @return 下载文件路径
     */
    private static String getDownloadFilePath(Context context, String name) {
        // Builds <external files dir>/download/<sanitized name> and makes sure the folder and an
        // empty file exist. mkdir creates only the last level. An existing file is left as it is,
        // and the path is returned even when createNewFile failed.
        File folderFile = new File(context.getExternalFilesDir(null), "download");
        if (!folderFile.exists()) {
            folderFile.mkdir();
        }
        name = FileUtils.sanitizeFileName(name);
        File downloadFile = new File(folderFile, name);
        if (!downloadFile.exists()) {
            try {
                downloadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * 获取下载文件路径
     *
     * @param context context
     * @return 下载文件路径
     */
    private static String getDownloadFilePath2(Context context, CommonFileEntity commonFileEntity) {
        File folderFile = new File(context.getExternalFilesDir(null), "download");
        if (!folderFile.exists()) {
            folderFile.mkdir();
        }
        // Same layout as getDownloadFilePath, with the file named after the entity's getName().
        String name = FileUtils.sanitizeFileName(commonFileEntity.getName());
        File downloadFile = new File(folderFile, name);
        if (!downloadFile.exists()) {
            try {
                downloadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return downloadFile.getAbsolutePath();
    }

    /**
     * Reports an uploaded video to the server through saveVideoFile, then posts a RefreshFileEvent
     * for file.getGrandDirId(). An empty result skips the request and only posts the event. A JSON
     * parse error is logged; it sends nothing and posts no event. For types other than ALI_OSS and
     * POLYV, the request carries no name or location, only genFrom when it is non-zero.
     */
    public static void updateVideoFile(String result, FileCommon file) {
        if (TextUtils.isEmpty(result)) {
            EventBus.getDefault().post(new RefreshFileEvent(file.getGrandDirId(), file));
            return;
        }
        try {
            SaveVideoFileRequest request = new SaveVideoFileRequest();
            if (file.getType() == FileType.ALI_OSS) {
                JSONObject json = new JSONObject(result);
                // optString returns "" when "path" is missing, so there is no exception. The
                // fallback name is the text after the last "/": "video/7/class.mp4" gives
                // "class.mp4", and a path without "/" sets no name.
                String v = json.optString("path");
                request.setLocation(v);
                if (!TextUtils.isEmpty(file.getName())) {
                    request.setName(file.getName());
                } else {
                    if (!TextUtils.isEmpty(v)) {
                        int lastSplitIndex = v.lastIndexOf("/");
                        if (lastSplitIndex >= 0) {
                            request.setName(v.substring(lastSplitIndex + 1));
                        }
                    }
                }
                // OSS videos are sent with size 0; only the POLYV branch takes a size from the
                // result.
                request.setSize(0L);
                request.setDirId(file.getParentDirId());
                request.setVideoProvide("ossvideo");
            } else if (file.getType() == FileType.POLYV) {
                JSONObject json = new JSONObject(result);
                // Expects data to be a non-empty array. A missing key or an empty array throws
                // JSONException, which lands in the catch below.
                JSONArray videoArray = json.getJSONArray("data");
                JSONObject videoInfo = videoArray.getJSONObject(0);
                String title = videoInfo.optString("title");
                String vid = videoInfo.optString("vid");
                long size = videoInfo.optLong("source_filesize");
                if (!TextUtils.isEmpty(title)) {
                    // Titles are forced to end in .mp4: "lesson.mov" becomes "lesson.mp4" and
                    // "lesson" becomes "lesson.mp4". endsWith("mp4") does no dot check, so
                    // "demo_mp4" stays unchanged. An empty title is sent as it is.
                    boolean mp4Type = title.endsWith("mp4");
                    if (!mp4Type) {
                        int index = title.lastIndexOf(".");
                        if (index < 0) {
                            index = title.length();
                        }
                        title = title.substring(0, index) + ".mp4";
                    }
                }
                request.setName(title);
                request.setLocation(vid);
                request.setSize(size);
                request.setDirId(file.getParentDirId());
            }
            if (file.getGenFrom() != 0) {
                request.setGenFrom(file.getGenFrom());
            }
            RetrofitHelper.getService()
                    .saveVideoFile(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object testResponse) {
                            // The refresh is posted after the save succeeds; a failed save
                            // posts it from onError.
                            EventBus.getDefault().post(new RefreshFileEvent(file.getGrandDirId(), file));
                        }

                        @Override
                        public void onError(Throwable error) {
                            YXTLog.e(TAG, "Save video file failed: " + error.getMessage());
                            EventBus.getDefault().post(new RefreshFileEvent(file.getGrandDirId(), file));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            YXTLog.e(TAG, "Polyv result parse exception. result: " + result + ", error: " + e.getMessage(), e);
        }
    }


    /**
     * Registers a file uploaded to OSS through uploadFile. It uses the path and upload_token from
     * result, plus the name, size and parent dir of localFolder, which is the uploaded file
     * itself. An empty or unparseable result skips the request and posts the refresh event right
     * away. Otherwise the event follows the server reply, whether it succeeds or fails.
     */
    public static void updateOssFile(String result, FileCommon localFolder) {
        if (TextUtils.isEmpty(result)) {
            EventBus.getDefault().post(new RefreshFileEvent(localFolder.getGrandDirId(), localFolder));
            return;
        }

        final UploadFileRequest request = new UploadFileRequest();
        try {
            JSONObject json = new JSONObject(result);
            // Missing keys yield "" from optString, so only malformed JSON reaches the catch.
            String location = json.optString("path");
            String uploadToken = json.optString("upload_token");
            final FileCommon uploadFile = localFolder;
            request.setDirId(uploadFile.getParentDirId());
            request.setFileName(uploadFile.getName());
            request.setSize(uploadFile.getSize());
            request.setLocation(location);
            request.setUploadToken(uploadToken);
            // Duration is sent only when FileSuffix.isAudio accepts the file name.
            boolean isAudio = FileSuffix.isAudio(localFolder.getName());
            if (isAudio) {
                request.setDuration(localFolder.getDuration());
            }
            if (uploadFile.getGenFrom() != 0) {
                request.setGenFrom(uploadFile.getGenFrom());
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Oss result parse exception. result: " + result + ", error: " + e.getMessage(), e);
            EventBus.getDefault().post(new RefreshFileEvent(localFolder.getGrandDirId(), localFolder));
            return;
        }

        RetrofitHelper.getService().uploadFile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object testResponse) {
                        // Posted for each item the upload emits; onError posts the same event. A
                        // completion with no item posts nothing.
                        EventBus.getDefault().post(new RefreshFileEvent(localFolder.getGrandDirId(), localFolder));
                    }

                    @Override
                    public void onError(Throwable e) {
                        YXTLog.e(TAG, "Upload oss file failed: " + e.getMessage());
                        EventBus.getDefault().post(new RefreshFileEvent(localFolder.getGrandDirId(), localFolder));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
