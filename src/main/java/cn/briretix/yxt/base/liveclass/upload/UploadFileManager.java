/*
 * Turns files picked through an Intent into upload entries and sends them one at a time to remote
 * storage. uploadFiles builds an entry per URI with processSingleFile, puts them into the shared
 * FileProvider and calls start(), which spawns a thread that runs uploadFile for the head of the
 * queue. Videos go through uploadVideoToOSS or uploadToPolyv depending on the organization's
 * videoProvide setting, other files through uploadToOss; results are posted as UploadFileEvent on
 * EventBus, and callbacks call start() again to advance the chain. uploadFileToOss reports through
 * a listener and does not touch the queue.
 */
package cn.briretix.yxt.base.liveclass.upload;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.base.util.YxtDialogUtil;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.GetPolyvSignRequest;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.GetPolyvSignResponse;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import com.briretix.student.lib.model.event.UploadFileEvent;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.oss.UploadCallBack;
import cn.briretix.yxt.http.util.oss.UploadToOssManager;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileManager {
    private static final String TAG = UploadFileManager.class.getSimpleName();
    /**
     * Keeps the Context from the first getInstance call; contexts passed on later calls are
     * ignored.
     */
    @SuppressLint("StaticFieldLeak")
    private static UploadFileManager mInstance;
    /**
     * Static so the instance methods and the static uploadFiles share one queue; it is created in
     * the same locked block as the instance.
     */
    private static FileProvider mFileProvider;
    private final Context mContext;
    private Thread mThread;
    /**
     * Built in uploadToPolyv and read again in the sign callback, so the same metadata string goes
     * into both the sign request and the video upload.
     */
    private JSONObject mJsonObject;
    /**
     * Id sent in UploadTokenReq when asking for an upload token, both for queued non-video files
     * and for uploadFileToOss.
     */
    public static final String OSS_UPLOAD_ID = "temp";
    public static final int MAX_UPLOAD_SIZE = 9;

    /*
     * 创建上传单例
     * */
    private UploadFileManager(Context context) {
        this.mContext = context;
    }

    /*
     * 上传单例
     * */
    public static UploadFileManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (UploadFileManager.class) {
                if (mInstance == null) {
                    mInstance = new UploadFileManager(context);
                }
                if (mFileProvider == null) {
                    mFileProvider = new FileProvider();
                }
            }
        }
        return mInstance;
    }

    /*
     * 开启上传
     * */
    public void start() {
        //只有没有正在上传的任务时才开启新的上传线程
        if (mFileProvider != null && !mFileProvider.hasUploadingTask()) {
            // Each call spawns a fresh thread; threads that pass this check at the same moment are
            // still serialized by the lock and state recheck in uploadFile.
            mThread = new Thread(new UploadCallable());
            mThread.start();
        }
    }

    private class UploadCallable implements Runnable {

        @Override
        public void run() {
            // An interrupt from clear() only stops a thread that has not yet entered uploadFile;
            // requests already sent are stopped by cancelUpload instead.
            if (!Thread.currentThread().isInterrupted()) {
                uploadFile();
            }
        }
    }


    /*
     * 上传队列中的下一个文件
     * */
    private synchronized void uploadFile() {
        // Rechecked under the manager's lock: if two threads from start() race, the first sets
        // state 2 below before releasing the lock, so the second returns here without taking
        // another file.
        if (mFileProvider == null || mFileProvider.hasUploadingTask()) return;
        if (mFileProvider.hasNext()) {
            FileCommon fileCommon = mFileProvider.next();
            if (fileCommon == null) return;
            FileUtils.writeFile(this.mContext, fileCommon.getUri(), null, null);
            // State 2 must be set before any network call: hasUploadingTask then blocks further
            // starts until a callback replaces it with 0 or 3.
            fileCommon.setUploadState(2);
            // Same organization-setting test that processSingleFile uses to choose the entry's
            // FileType: the value "ossvideo" sends videos to uploadVideoToOSS, any other value or
            // a missing setting sends them to uploadToPolyv.
            if (fileCommon.getMimeType().startsWith("video/")) {
                if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null && TextUtils.equals(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().videoProvide, "ossvideo")) {
                    uploadVideoToOSS(fileCommon);
                } else {
                    uploadToPolyv(fileCommon);
                }
            } else {
                uploadToOss(fileCommon);
            }
        }
    }

    /*
     * 视频上传到保利威
     * fileCommon 文件
     * */
    private void uploadToPolyv(final FileCommon fileCommon) {
        if (fileCommon == null) return;
        try {
            // title, tag and desc are sent empty; mJsonObject is assigned before the puts, so on a
            // JSONException the partly filled object is still used.
            mJsonObject = new JSONObject();
            mJsonObject.put("title", "");
            mJsonObject.put("tag", "");
            mJsonObject.put("desc", "");
        } catch (JSONException e) {
            YXTLog.e(TAG, "Get jsonrpc exception: " + e.getMessage());
        }
        if (mJsonObject == null) return;
        File file = new File(fileCommon.getLocation());
        GetPolyvSignRequest req = new GetPolyvSignRequest();
        // The catalog id comes from SpUtil and the metadata string goes in as jsonrpc; the sign
        // response supplies the credentials for the upload itself.
        req.setCataid(SpUtil.INSTANCE.getCataId());
        req.setJsonrpc(mJsonObject.toString());
        RetrofitHelper.getService().getPolyvSign(req).subscribeOn(Schedulers.io()).subscribe(new Observer<GetPolyvSignResponse>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {

            }

            @Override
            public void onNext(@NotNull GetPolyvSignResponse getPolyvSignResponse) {
                if (getPolyvSignResponse == null) return;
                // The token, sign and state from the sign response are passed with the local file
                // and MIME type; the outcome arrives in PolyvCallBack.
                DataService.getService().uploadVideoToPolyv(getPolyvSignResponse.getToken(), mJsonObject.toString(), file, getPolyvSignResponse.getSign(), getPolyvSignResponse.getState(), fileCommon.getMimeType(), new PolyvCallBack(fileCommon));
            }

            @Override
            public void onError(@NotNull Throwable e) {
                YXTLog.i(TAG, "Get polyv sign failed: " + e.getMessage());
                // As on the other failure paths, the local copy is deleted and start() takes the
                // next queued file.
                fileCommon.setUploadState(3);
                UploadFileEvent uploadFileEvent = new UploadFileEvent(e.getMessage(), fileCommon);
                EventBus.getDefault().post(uploadFileEvent);
                FileUtils.deleteFile(fileCommon.getLocation());
                start();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * OkHttp callback ending one video upload: both outcomes post an UploadFileEvent, delete the
     * file at getLocation() and call start(); only success removes the entry from the provider's
     * list.
     */
    private class PolyvCallBack implements Callback {
        private FileCommon fileCommon;

        public PolyvCallBack(FileCommon fileCommon) {
            this.fileCommon = fileCommon;
        }

        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {
            YXTLog.i(TAG, "Upload video to polyv failed: " + e);
            // State 3 replaces 2 before start(), otherwise hasUploadingTask would keep reporting
            // an active upload and the next file would not start. The entry stays in the list, so
            // getFileList still returns it while getUploadingFileList does not.
            fileCommon.setUploadState(3);
            UploadFileEvent uploadFileEvent = new UploadFileEvent(e.getMessage(), fileCommon);
            EventBus.getDefault().post(uploadFileEvent);
            FileUtils.deleteFile(fileCommon.getLocation());
            start();
        }

        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            // Non-2xx responses are closed and sent through onFailure with a message such as "HTTP
            // 500", so they get the same handling as network errors.
            if (!response.isSuccessful()) {
                response.close();
                onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            YXTLog.i(TAG, "Upload video to polyv success: " + response);
            if (mFileProvider != null) {
                mFileProvider.removeFile(fileCommon);
            }
            // The entry is removed from the list and moved off state 2 before start(), and the
            // event carries the response body text to subscribers.
            fileCommon.setUploadState(0);
            UploadFileEvent uploadFileEvent = new UploadFileEvent(response.body().string(), fileCommon);
            EventBus.getDefault().post(uploadFileEvent);
            FileUtils.deleteFile(fileCommon.getLocation());
            start();
        }
    }

    /**
     * Shared by uploadVideoToOSS and uploadToOss, which differ only in the token endpoint; the
     * observer builds an UploadToOssManager from the returned STS credentials and uploads the file
     * at getLocation().
     */
    private Observer<TokenResp> getOssTokenObserver(final FileCommon fileCommon) {
        return new Observer<TokenResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@NotNull TokenResp tokenResp) {
                if (tokenResp == null) return;
                final TokenResp.StsToken stsToken = tokenResp.stsToken;
                if (stsToken == null) {
                    // A response without credentials is sent through onError, so the entry is
                    // marked failed and the queue moves on.
                    onError(new IllegalStateException("No sts token"));
                    return;
                }
                UploadToOssManager manager = new UploadToOssManager(stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.stsToken, stsToken.uploadPath, stsToken.bucket, getHost(stsToken), stsToken.provider, stsToken.region, stsToken.expire);
                // cancelUpload cancels calls carrying this same tag string.
                manager.setRequestTag("file_upload_tag");
                manager.uploadFile(fileCommon.getLocation(), null, null, null, null, fileCommon.getMimeType(), null, new UploadCallBack() {
                    @Override
                    public void success(String filename, String netPath, ArrayList<Map<String, Object>> mapList) {
                        // Success payload for subscribers: the stored object name, its URL and the
                        // STS token, serialized as JSON.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("path", filename);
                            jsonObject.put("url", netPath);
                            jsonObject.put("upload_token", stsToken.stsToken);
                            if (mFileProvider != null) {
                                mFileProvider.removeFile(fileCommon);
                            }
                            fileCommon.setUploadState(0);
                            //上传成功删除本地文件
                            UploadFileEvent uploadFileEvent = new UploadFileEvent(jsonObject.toString(), fileCommon);
                            EventBus.getDefault().post(uploadFileEvent);
                            FileUtils.deleteFile(fileCommon.getLocation());
                            start();
                        } catch (JSONException e) {
                            YXTLog.e(TAG, "Get upload file to OSS exception: " + e.getMessage());
                            UploadFileEvent uploadFileEvent = new UploadFileEvent(e.getMessage(), fileCommon);
                            EventBus.getDefault().post(uploadFileEvent);
                        }
                    }

                    @Override
                    public void failed(Integer errorCode, String errorMessage) {
                        // Same failure sequence as the other paths: state 3, event with the error
                        // text, file at getLocation() deleted, next file started.
                        fileCommon.setUploadState(3);
                        UploadFileEvent uploadFileEvent = new UploadFileEvent(errorMessage, fileCommon);
                        EventBus.getDefault().post(uploadFileEvent);
                        FileUtils.deleteFile(fileCommon.getLocation());
                        start();
                    }
                });
            }

            @Override
            public void onError(@NotNull Throwable e) {
                YXTLog.i(TAG, "Get oss token failed: " + e.getMessage());
                fileCommon.setUploadState(3);
                UploadFileEvent uploadFileEvent = new UploadFileEvent(e.getMessage(), fileCommon);
                EventBus.getDefault().post(uploadFileEvent);
                FileUtils.deleteFile(fileCommon.getLocation());
                start();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void uploadVideoToOSS(final FileCommon fileCommon) {
        if (fileCommon == null) return;
        // Public entry that skips the queue and state checks in uploadFile; it reuses the
        // queued-file observer, so it still posts events and calls start() when it finishes.
        RetrofitHelper.getService().getVideoUploadToken(new BasicReq()).subscribeOn(Schedulers.io()).subscribe(getOssTokenObserver(fileCommon));
    }

    private void uploadToOss(final FileCommon fileCommon) {
        if (fileCommon == null) return;
        UploadTokenReq tokenReq = new UploadTokenReq();
        tokenReq.id = OSS_UPLOAD_ID;
        RetrofitHelper.getService().getUploadToken(tokenReq).subscribeOn(Schedulers.io()).subscribe(getOssTokenObserver(fileCommon));
    }

    public void cancelUpload() {
        // Scans queued and running calls on the DataService client and cancels those whose request
        // tag equals "file_upload_tag", the tag both token observers give their
        // UploadToOssManager; other calls are left running.
        OkHttpClient mClient = DataService.getService().getHttpClient();
        if (mClient == null) return;
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (call == null) continue;
            if ("file_upload_tag".equals(call.request().tag())) call.cancel();
        }

        for (Call call : mClient.dispatcher().runningCalls()) {
            if (call == null) continue;
            if ("file_upload_tag".equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * Cancels tagged calls, interrupts the last started thread and empties the provider; the
     * singleton and provider objects stay, so later uploadFiles calls reuse them.
     */
    public void clear() {
        cancelUpload();
        if (mThread != null) {
            mThread.interrupt();
        }
        if (mFileProvider != null) {
            mFileProvider.finish();
        }
    }

    private static String getHost(TokenResp.StsToken stsToken) {
        if (stsToken == null) return null;
        String host;
        // Example: with accelerateDomain empty, bucket "b", region "r" and domain "d" give
        // "b.r.d"; with domain empty too, the built-in suffix replaces "d".
        if (!TextUtils.isEmpty(stsToken.accelerateDomain)) {
            host = stsToken.accelerateDomain;
        } else {
            host = stsToken.bucket
                    + "."
                    + stsToken.region
                    + "."
                    + (TextUtils.isEmpty(stsToken.domain) ? "aliyuns.com" : stsToken.domain);
        }
        return host;
    }

    public FileProvider getFileProvider() {
        return mFileProvider;
    }

    /**
     * 获取上传文件token后上传文件
     *
     * @param filePath 需要上传的文件地址
     * @param type  1：单个文件上传；30：多个文件上传
     */
    public void uploadFileToOss(String filePath, int type, EnterClassManager.UploadFileListener listener) {
        // This path bypasses FileProvider and the upload states; the outcome goes only to the
        // listener.
        if(TextUtils.isEmpty(filePath)) return;
        UploadTokenReq tokenReq = new UploadTokenReq();
        tokenReq.id = OSS_UPLOAD_ID;
        RetrofitHelper.getService().getUploadToken(tokenReq).subscribeOn(Schedulers.io()).subscribe(uploadFileTokenObserver(filePath, type,listener));
    }

    private Observer<TokenResp> uploadFileTokenObserver(String filePath, int type, EnterClassManager.UploadFileListener listener) {
        return new Observer<TokenResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(@NotNull TokenResp tokenResp) {
                if (tokenResp == null) return;
                final TokenResp.StsToken stsToken = tokenResp.stsToken;
                // A missing stsToken returns without calling the listener, unlike a failed token
                // request, which reports through onError.
                if (stsToken == null) return;
                UploadToOssManager manager = new UploadToOssManager(stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.stsToken, stsToken.uploadPath, stsToken.bucket, getHost(stsToken), stsToken.provider, stsToken.region, stsToken.expire);
                manager.setRequestTag("file_upload_tag");

                // Types other than 1 and 30 fetch a token but upload nothing and never call the
                // listener.
                switch (type){
                    case 1:// 单个文件上传
                        manager.uploadFile(filePath, null, null, null, null, null, null, new UploadCallBack() {
                            @Override
                            public void success(String filename, String netPath, ArrayList<Map<String, Object>> mapList) {
                                YXTLog.i(TAG, "Upload single file success.");
                                if(listener != null){
                                    // The single upload passes the object filename as the second
                                    // argument; the multiple upload below passes the token's
                                    // uploadPath in that position.
                                    listener.success(stsToken.stsToken,filename,netPath,type,mapList);
                                }
                            }

                            @Override
                            public void failed(Integer errorCode, String errorMessage) {
                                YXTLog.i(TAG, "Upload single file failed. errorCode: " + errorCode + ",errorMessage: " + errorMessage);
                                if(listener != null){
                                    listener.failed(errorCode, errorMessage);
                                }
                            }
                        });
                        break;
                    case 30:// 多个文件上传
                        manager.uploadFiles(filePath, new UploadCallBack() {
                            @Override
                            public void success(String filename, String netPath, ArrayList<Map<String, Object>> mapList) {
                                YXTLog.i(TAG, "Upload multiple file success.");
                                if(listener != null){
                                    listener.success(stsToken.stsToken,stsToken.uploadPath,netPath,type,mapList);
                                }
                            }

                            @Override
                            public void failed(Integer errorCode, String errorMessage) {
                                YXTLog.i(TAG, "Upload multiple file failed. errorCode: " + errorCode + ",errorMessage: " + errorMessage);
                                if(listener != null){
                                    listener.failed(errorCode, errorMessage);
                                }
                            }
                        });
                        break;
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                YXTLog.i(TAG, "Get pb token failed: " + e);
                if(listener != null) {
                    listener.failed(null, "Get token failed: "+e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Counts only ClipData items, so a single pick delivered through getData() is never rejected
     * here; with maxUploadNum 9, ten selected items show the limit dialog and return true.
     */
    public static boolean isOverMaxFileNum(Context context,Intent data,int maxUploadNum){
        if (data == null) return false;
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > maxUploadNum) {
            DialogUtil.INSTANCE.showConfirmDialog(context, context.getString(R.string.limit_upload_limit_files,maxUploadNum));
            return true;
        }
        return false;
    }

    public interface OnFilesProcessedListener {
        void onFilesProcessed(List<FileCommon> files);
    }

    /**
     * 处理选中的文件，加入上传队列并开始上传
     */
    public static void uploadFiles(Context context,
                                   Intent data,
                                   String parentDirId,
                                   long maxSize,
                                   boolean needMyId,
                                   int genFrom,
                                   OnFilesProcessedListener listener) {
        // A null result still notifies the listener with an empty list, but when every selected
        // file is rejected below, the listener is not called.
        if (data == null) {
            if (listener != null) {
                listener.onFilesProcessed(Collections.emptyList());
            }
            return;
        }

        List<FileCommon> fileCommonList = new ArrayList<>();
        // Multi-select results arrive in ClipData, single selections in getData(); each URI is
        // checked on its own, so one rejected file does not stop the rest.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                processSingleFile(context, uri, fileCommonList, parentDirId, maxSize, needMyId, genFrom);
            }
        } else {
            Uri uri = data.getData();
            processSingleFile(context, uri, fileCommonList, parentDirId, maxSize, needMyId, genFrom);
        }

        if (!fileCommonList.isEmpty()) {
            // All accepted entries are queued before start(), so one thread takes the first and
            // the completion callbacks walk the rest in queue order.
            UploadFileManager.getInstance(context).getFileProvider().setQueue(fileCommonList);
            UploadFileManager.getInstance(context).start();
            if (listener != null) {
                listener.onFilesProcessed(fileCommonList);
            }
        }
    }

    private static void processSingleFile(Context context,
                                          Uri uri,
                                          List<FileCommon> fileCommonList,
                                          String parentDirId,
                                          long maxSize,
                                          boolean needMyId,
                                          int genFrom) {
        if (uri == null) return;

        String mimeType = context.getContentResolver().getType(uri);
        // Falls back to a generic binary type when the resolver reports none, so the startsWith
        // checks below never see null.
        if (mimeType == null) mimeType = "application/octet-stream";
        long size = FileUtils.getFileSize(context, uri);
        // 20 * 1024 * 1024 = 20,971,520 bytes, passed to isOverFileSize alongside the caller's
        // maxSize.
        long maxImageSize = 20 * 1024 * 1024;

        if (FileUtils.isOverFileSize(size, mimeType, maxSize, maxImageSize)) {
            // The dialog shows the limit in whole MiB: a maxSize of 104,857,600 bytes shows as
            // 100.
            YxtDialogUtil.showOverFileSizeDialog(context, mimeType,maxSize / 1024 / 1024);
            return;
        }

        String fileName = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Display name from OpenableColumns; any exception from the query is logged and
                // leaves fileName null, which rejects the file below.
                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Error getting file info: " + e.getMessage());
        }

        if (!TextUtils.isEmpty(fileName)) {
            // Keeps only the last path component, so a name like "a/b/c.pdf" becomes "c.pdf".
            fileName = new File(fileName).getName();
            if (mimeType.startsWith("video/") && !FileSuffix.isVideo(fileName)) {
                int lastDotIndex = fileName.lastIndexOf(".");
                // Example: a video named "clip.mov" that FileSuffix.isVideo rejects becomes
                // "clip.mp4"; a name with no dot, such as "clip", becomes "clip.mp4" too.
                fileName = fileName.substring(0, lastDotIndex >= 0 ? lastDotIndex : fileName.length()) + ".mp4";
            } else if (mimeType.startsWith("audio/") && !FileSuffix.isAudio(fileName)) {
                int lastDotIndex = fileName.lastIndexOf(".");
                fileName = fileName.substring(0, lastDotIndex >= 0 ? lastDotIndex : fileName.length()) + ".mp3";
            }
        }

        if (TextUtils.isEmpty(fileName)) {
            YXTLog.e(TAG, "Invalid file name: " + fileName);
            return;
        }
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, fileName);
        // Canonical-path check that rejects names such as ".." which would resolve outside the
        // app's files directory; the uploads later read and delete the file at this location.
        if (!isInsideDir(filesDir, file)) {
            YXTLog.e(TAG, "Invalid file name: " + fileName);
            return;
        }
        long duration = FileUtils.getDuration(context, uri);

        FileCommon fileCommon = new FileCommon();
        fileCommon.setUri(uri);
        if (needMyId){
            // myid is the current time in milliseconds, so two files processed in the same
            // millisecond get the same value.
            fileCommon.setMyid(String.valueOf(System.currentTimeMillis()));
        }
        fileCommon.setName(fileName);
        fileCommon.setLocation(file.getAbsolutePath());
        fileCommon.setSize(size);
        fileCommon.setCreateTime(System.currentTimeMillis());
        fileCommon.setMimeType(mimeType);
        fileCommon.setParentDirId(parentDirId);
        // State 1 marks a prepared entry; uploadFile changes it to 2 when its transfer begins.
        fileCommon.setUploadState(1);
        fileCommon.setDuration((int) duration);

        if (mimeType.startsWith("video/")) {
            // The FileType recorded here and the upload path chosen in uploadFile are decided
            // separately, so both tests must stay the same.
            if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null && TextUtils.equals(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().videoProvide, "ossvideo")) {
                fileCommon.setType(FileType.ALI_OSS);
            } else {
                fileCommon.setType(FileType.POLYV);
            }
        } else {
            fileCommon.setType(FileType.DOC);
        }

        // A genFrom of 0 leaves the entry's default value in place.
        if(genFrom!=0){
            fileCommon.setGenFrom(genFrom);
        }

        fileCommonList.add(fileCommon);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Appending the separator avoids prefix matches: with base "/data/files",
            // "/data/files2/x" is rejected while "/data/files/x" passes. An IOException also
            // counts as outside.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
