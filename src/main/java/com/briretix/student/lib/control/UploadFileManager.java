/*
 * Uploads queued files one after another and reports each result through EventBus, plus a separate
 * entry point that uploads a path for a caller-supplied listener. start() launches a thread that
 * calls uploadFile once. uploadFile takes the next file from the shared FileProvider, marks it
 * with upload state 2 and routes it by MIME type to one of three upload paths; each path first
 * fetches a signature or token and then uploads. The failure callbacks and the normal success path
 * set state 3 or 0, post an UploadFileEvent, delete the local copy and call start() again, and
 * that call is what advances the queue. uploadFileToOss bypasses the queue and the provider
 * entirely.
 */
package com.briretix.student.lib.control;

import android.text.TextUtils;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.GetPolyvSignRequest;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.GetPolyvSignResponse;
import cn.briretix.yxt.http.api.response.TokenResp;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadCallBack;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadToOssManager;
import com.briretix.student.lib.model.event.UploadFileEvent;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileManager {

    private static final String TAG = "UploadFileManager";

    private static UploadFileManager mInstance;
    /**
     * Static and created in getInstance alongside the singleton; callers reach it through
     * getFileProvider to enqueue files with setQueue before calling start().
     */
    private static FileProvider mFileProvider;

    public static final int MAX_UPLOADING = 5;

    /**
     * Holds the thread from the latest start(); clear() interrupts only this one.
     */
    private Thread mThread;
    /**
     * Shared between uploadToPolyv and its sign callback, which reads this field rather than a
     * local copy, so the body sent with the upload is whatever the most recent uploadToPolyv call
     * built.
     */
    private JSONObject mJsonObject;

    private UploadFileManager() {

    }

    /**
     * Double-checked creation under the class lock; the provider is created in the same block, so
     * it exists once the first call returns.
     */
    public static UploadFileManager getInstance() {
        if (mInstance == null) {
            synchronized (UploadFileManager.class) {
                if (mInstance == null) {
                    mInstance = new UploadFileManager();
                }

                if (mFileProvider == null) {
                    mFileProvider = new FileProvider();
                }
            }
        }

        return mInstance;
    }

    public void start() {
        if (mFileProvider == null) {
            return;
        }

        // A file in state 2 means an upload is already running; its completion callback calls
        // start() again, so returning here leaves queued files for that later call.
        if (mFileProvider.hasUploadingTask()) {
            return;
        }

        // Each call starts a fresh thread that runs one uploadFile and ends; the queue moves
        // forward through callbacks, not through a loop.
        mThread = new Thread(new UploadCallable());
        mThread.start();
    }

    private synchronized void uploadFile() {
        // Checked again under this object's lock because several start() calls can spawn threads
        // that all pass start()'s own check; the first thread to enter sets state 2, and the rest
        // return here.
        if (mFileProvider == null || mFileProvider.hasUploadingTask()) {
            return;
        }

        if (mFileProvider.hasNext()) {
            FileCommon file = mFileProvider.next();
            if (file == null) {
                return;
            }

            // Called on the worker thread with the file's uri before any network request; the
            // upload paths below read the file from getLocation().
            FileUtils.writeFile(MainApplication.getApplication().getApplicationContext(), file.getUri(), null, null);
            // Set while the lock is held, so a second uploadFile waiting on the lock sees the
            // running task and returns.
            file.setUploadState(2);

            String mimeType = file.getMimeType();
            // Any video MIME type goes to uploadVideoToOSS when the org setting videoProvide
            // equals "ossvideo", and to uploadToPolyv otherwise; every other type goes to
            // uploadToOss. For example, "video/mp4" with videoProvide "ossvideo" takes
            // uploadVideoToOSS, and "image/png" takes uploadToOss.
            if (mimeType.startsWith("video/")) {
                if (TextUtils.equals(MainApplication.getApplication().getOrgSettingResp().videoProvide, "ossvideo")) {
                    uploadVideoToOSS(file);
                } else {
                    uploadToPolyv(file);
                }
            } else {
                uploadToOss(file);
            }
        }
    }

    private void uploadToPolyv(FileCommon file) {
        if (file == null) {
            return;
        }

        try {
            // Title, tag and desc are sent as empty strings, first in the sign request and again
            // with the upload itself.
            mJsonObject = new JSONObject();
            mJsonObject.put("title", "");
            mJsonObject.put("tag", "");
            mJsonObject.put("desc", "");
        } catch (JSONException e) {
            YXTLog.e(TAG, "Get jsonrpc exception: " + e.getMessage());
        }

        if (mJsonObject == null) {
            return;
        }

        File currentFile = new File(file.getLocation());

        GetPolyvSignRequest request = new GetPolyvSignRequest();
        request.setCataid(SpUtil.INSTANCE.getCataId());
        request.setJsonrpc(mJsonObject.toString());

        // The sign request runs on the io scheduler; onNext passes the response's token, sign and
        // state to DataService with a PolyvCallBack that finishes the file.
        RetrofitHelper.getService().getPolyvSign(request)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new Observer<GetPolyvSignResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetPolyvSignResponse response) {
                        // A null response returns without changing the file's state or calling
                        // start().
                        if (response == null) {
                            return;
                        }

                        DataService.getService().uploadVideoToPolyv(response.getToken(), mJsonObject.toString(), currentFile,
                                response.getSign(), response.getState(), file.getMimeType(), new PolyvCallBack(file));
                    }

                    // Marks the file failed and reports it, then deletes the local copy and
                    // calls start() for the next queued file, as the other failure paths do.
                    @Override
                    public void onError(Throwable e) {
                        YXTLog.i(TAG, "Get polyv sign failed: " + e.getMessage());
                        file.setUploadState(3);
                        UploadFileEvent event = new UploadFileEvent(e.getMessage(), file);
                        EventBus.getDefault().post(event);

                        FileUtils.deleteFile(file.getLocation());

                        start();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by uploadVideoToOSS and uploadToOss, which differ only in how they request the token;
     * this observer builds the uploader from the returned STS token and finishes the file in the
     * callbacks below.
     */
    private Observer<TokenResp> getOssTokenObserver(FileCommon file) {
        return new Observer<TokenResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TokenResp tokenResp) {
                if (tokenResp == null) {
                    return;
                }

                final TokenResp.StsToken stsToken = tokenResp.stsToken;
                if (stsToken == null) {
                    // Sends a missing token into this observer's own onError, so the file gets the
                    // same failure handling as a failed token request.
                    onError(new IllegalStateException("No sts token"));
                    return;
                }

                UploadToOssManager manager = new UploadToOssManager(stsToken.accessKeyId, stsToken.accessKeySecret,
                        stsToken.stsToken, stsToken.uploadPath, stsToken.bucket, getHost(stsToken),
                        stsToken.provider, stsToken.region, stsToken.expire);
                // The tag marks the uploader's requests so that cancelUpload can find and cancel
                // them.
                manager.setRequestTag("file_upload_tag");
                manager.uploadFile(file.getLocation(), null, null, null, null, file.getMimeType(), null, new UploadCallBack() {
                    @Override
                    public void success(String url, String filePath, ArrayList<Map<String, Object>> picInfoList) {
                        // The event message is JSON with "path" set to url, "url" set to filePath,
                        // and the STS token under "upload_token".
                        JSONObject value = new JSONObject();
                        try {
                            value.put("path", url);
                            value.put("url", filePath);
                            value.put("upload_token", stsToken.stsToken);

                            if (mFileProvider != null) {
                                // Removing the file before setting state 0 means getFileList and
                                // getUploadingFileList stop returning it, while failed files stay
                                // listed with state 3.
                                mFileProvider.removeFile(file);
                            }
                            file.setUploadState(0);

                            UploadFileEvent event = new UploadFileEvent(value.toString(), file);
                            EventBus.getDefault().post(event);

                            FileUtils.deleteFile(file.getLocation());

                            start();
                        } catch (JSONException e) {
                            YXTLog.e(TAG, "Get upload file to OSS exception: " + e.getMessage());
                            UploadFileEvent event = new UploadFileEvent(e.getMessage(), file);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void failed(Integer errorCode, String errorMessage) {
                        file.setUploadState(3);
                        UploadFileEvent event = new UploadFileEvent(errorMessage, file);
                        EventBus.getDefault().post(event);

                        FileUtils.deleteFile(file.getLocation());

                        start();
                    }

                    @Override
                    public void notImplemented() {
                        file.setUploadState(3);
                        // Posts an empty message, where failed passes the errorMessage it
                        // received.
                        UploadFileEvent event = new UploadFileEvent("", file);
                        EventBus.getDefault().post(event);

                        FileUtils.deleteFile(file.getLocation());

                        start();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                YXTLog.i(TAG, "Get oss token failed: " + e.getMessage());
                file.setUploadState(3);
                UploadFileEvent event = new UploadFileEvent(e.getMessage(), file);
                EventBus.getDefault().post(event);

                FileUtils.deleteFile(file.getLocation());

                start();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void uploadVideoToOSS(FileCommon file) {
        if (file == null) {
            return;
        }

        // Requests a video token with an empty BasicReq, then shares the observer with
        // uploadToOss.
        RetrofitHelper.getService().getVideoUploadToken(new BasicReq())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(getOssTokenObserver(file));
    }

    private void uploadToOss(FileCommon file) {
        if (file == null) {
            return;
        }

        UploadTokenReq req = new UploadTokenReq();
        req.id = "temp";

        RetrofitHelper.getService().getUploadToken(req)
                .subscribeOn(Schedulers.io())
                .subscribe(getOssTokenObserver(file));
    }

    /**
     * Cancels every queued and running call on DataService's OkHttp client whose request tag
     * equals the tag set on the uploaders here. Both lists are walked because a matching call can
     * still be waiting in the dispatcher or already executing. Files are neither marked nor
     * removed here.
     */
    public void cancelUpload() {
        OkHttpClient client = DataService.getService().getHttpClient();
        if (client == null) {
            return;
        }

        for (Call call : client.dispatcher().queuedCalls()) {
            if (call == null) {
                continue;
            }

            // equals is called on the literal, so a call with a null tag is skipped rather than
            // throwing.
            if (!"file_upload_tag".equals(call.request().tag())) {
                continue;
            }
            call.cancel();
        }

        for (Call call : client.dispatcher().runningCalls()) {
            if (call == null) {
                continue;
            }

            if (!"file_upload_tag".equals(call.request().tag())) {
                continue;
            }
            call.cancel();
        }
    }

    public void clear() {
        // Cancels network calls first, then interrupts the worker, then empties the provider; any
        // start() called after this finds the queue empty and dispatches nothing until setQueue
        // adds files.
        cancelUpload();

        if (mThread != null) {
            mThread.interrupt();
        }

        if (mFileProvider != null) {
            mFileProvider.finish();
        }

    }

    /**
     * Prefers accelerateDomain; otherwise joins bucket, region and domain with dots, using a fixed
     * default when domain is empty. For example, bucket "b", region "r" and domain "d" give
     * "b.r.d".
     */
    private static String getHost(TokenResp.StsToken stsToken) {
        if (stsToken == null) {
            return null;
        }

        if (!TextUtils.isEmpty(stsToken.accelerateDomain)) {
            return stsToken.accelerateDomain;
        } else {
            return stsToken.bucket + "." + stsToken.region + "."
                    + (TextUtils.isEmpty(stsToken.domain) ? "aliyuns.com" : stsToken.domain);
        }
    }

    public FileProvider getFileProvider() {
        return mFileProvider;
    }

    private class UploadCallable implements Runnable {

        public UploadCallable() {

        }

        @Override
        public void run() {
            // Checked once, before the single uploadFile call; an interrupt after that point does
            // not stop an upload already started.
            if (!Thread.currentThread().isInterrupted()) {
                uploadFile();
            }
        }
    }

    /**
     * OkHttp callback for the Polyv upload. It follows the same finishing steps as the OSS path:
     * set the state, post the event, delete the local copy, then call start(). An HTTP error
     * status takes the failure path.
     */
    private class PolyvCallBack implements Callback {

        private FileCommon fileCommon;

        public PolyvCallBack(FileCommon fileCommon) {
            this.fileCommon = fileCommon;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            YXTLog.i(TAG, "Upload video to polyv failed: " + e);

            fileCommon.setUploadState(3);
            UploadFileEvent event = new UploadFileEvent(e.getMessage(), fileCommon);
            EventBus.getDefault().post(event);

            FileUtils.deleteFile(fileCommon.getLocation());

            start();

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
                // Closes the unread body before taking the failure path; the IOException built
                // here carries the status code, e.g. "HTTP 500" for a server error.
                response.close();
                onFailure(call, new IOException("HTTP " + response.code()));
                return;
            }
            YXTLog.i(TAG, "Upload video to polyv success: " + response);

            if (mFileProvider != null) {
                mFileProvider.removeFile(fileCommon);
            }
            fileCommon.setUploadState(0);

            // string() reads and closes the body, so it can be read only once; the full server
            // reply becomes the event message.
            UploadFileEvent event = new UploadFileEvent(response.body().string(), fileCommon);
            EventBus.getDefault().post(event);

            FileUtils.deleteFile(fileCommon.getLocation());

            start();
        }
    }

    /**
     * Uploads a caller's path outside the queue: no FileProvider entry, no upload state, no
     * EventBus event and no start() call. Results go only to uploadFileListener, which may be
     * null.
     */
    public void uploadFileToOss(String path, int fileType, EnterClassManager.UploadFileListener uploadFileListener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        UploadTokenReq req = new UploadTokenReq();
        req.id = "temp";

        RetrofitHelper.getService().getUploadToken(req)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(uploadFileTokenObserver(path, fileType, uploadFileListener));
    }

    private Observer<TokenResp> uploadFileTokenObserver(String path, int fileType, EnterClassManager.UploadFileListener uploadFileListener) {
        return new Observer<TokenResp>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TokenResp tokenResp) {
                if (tokenResp == null) {
                    return;
                }

                final TokenResp.StsToken stsToken = tokenResp.stsToken;
                // Unlike getOssTokenObserver, a null response or a null token returns here without
                // notifying the listener.
                if (stsToken == null) {
                    return;
                }

                UploadToOssManager manager = new UploadToOssManager(stsToken.accessKeyId, stsToken.accessKeySecret,
                        stsToken.stsToken, stsToken.uploadPath, stsToken.bucket, getHost(stsToken), stsToken.provider,
                        stsToken.region, stsToken.expire);
                manager.setRequestTag("file_upload_tag");

                // fileType 1 uploads the path as a single file through uploadFile, and 30 passes
                // it to uploadFiles; any other value does nothing after the token arrives.
                switch (fileType) {
                    case 1:
                        // 上传单个文件
                        manager.uploadFile(path, null, null, null, null, null, null, new UploadCallBack() {
                            @Override
                            public void success(String url, String filePath, ArrayList<Map<String, Object>> picInfoList) {
                                YXTLog.i(TAG, "Upload single file success.");

                                if (uploadFileListener != null) {
                                    uploadFileListener.success(stsToken.stsToken, url, filePath, fileType, picInfoList);
                                }
                            }

                            @Override
                            public void failed(Integer errorCode, String errorMessage) {
                                YXTLog.i(TAG, "Upload single file failed. errorCode: "
                                        + errorCode + ",errorMessage: " + errorMessage);

                                if (uploadFileListener != null) {
                                    uploadFileListener.failed(errorCode, errorMessage);
                                }
                            }

                            @Override
                            public void notImplemented() {
                                YXTLog.i(TAG, "Incomplete upload single file.");

                                if (uploadFileListener != null) {
                                    uploadFileListener.notImplemented();
                                }
                            }
                        });

                        break;
                    case 30:
                        // 上传多个文件
                        manager.uploadFiles(path, new UploadCallBack() {
                            @Override
                            public void success(String url, String filePath, ArrayList<Map<String, Object>> picInfoList) {
                                YXTLog.i(TAG, "Upload multiple file success.");

                                if (uploadFileListener != null) {
                                    // For multiple files, the listener gets the token's uploadPath
                                    // in place of a per-file url.
                                    uploadFileListener.success(stsToken.stsToken, stsToken.uploadPath, filePath, fileType, picInfoList);
                                }
                            }

                            @Override
                            public void failed(Integer errorCode, String errorMessage) {
                                YXTLog.i(TAG, "Upload multiple file failed. errorCode: "
                                        + errorCode + ",errorMessage: " + errorMessage);

                                if (uploadFileListener != null) {
                                    uploadFileListener.failed(errorCode, errorMessage);
                                }
                            }

                            @Override
                            public void notImplemented() {
                                YXTLog.i(TAG, "Incomplete upload multiple file.");

                                if (uploadFileListener != null) {
                                    uploadFileListener.notImplemented();
                                }
                            }
                        });

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed token request is reported through notImplemented rather than failed, so
                // the listener receives no error code.
                YXTLog.i(TAG, "Get pb token failed: " + e);

                if (uploadFileListener != null) {
                    uploadFileListener.notImplemented();
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
