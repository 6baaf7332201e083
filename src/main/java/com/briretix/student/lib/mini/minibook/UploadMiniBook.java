/*
 * Packages a mini book directory on disk, uploads it to OSS through StyleUpime, and reports the
 * outcome through a DataService.UploadMiniBookResult. uploadMiniBook stores its arguments in
 * static fields and writes the data manifest with initFile2. It then requests a signature, fetches
 * an upload token from one of two endpoints depending on myIsCreated, and hands the directory to
 * StyleUpime in sendToOss. UploadListener receives the result: it retries once on failure,
 * otherwise registers the file with uploadMini or uploadWorkFile, or succeeds directly. The
 * callbacks read the static fields when they run, so a new call made before the previous one
 * finishes changes the values those callbacks see.
 */
package com.briretix.student.lib.mini.minibook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.upime.IUploadListener;
import cn.briretix.upime.LessonInfo;
import cn.briretix.upime.OSSParams;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UploadMLParams;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.fastjson.JSON;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GetSignReq;
import com.briretix.student.lib.api.request.UploadFileWorkRequest;
import cn.briretix.yxt.http.api.request.UploadMiniReq;
import cn.briretix.yxt.http.api.request.UploadTokenFileReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import com.briretix.student.lib.model.event.UploadWorkFileEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName:UploadMiniBook
 * @Description: Uploads a mini book directory to OSS and registers it with the server.
 */
public class UploadMiniBook {
    private static final String TAG = UploadMiniBook.class.getName();
    /**
     * Set by each uploadMiniBook call and read later by the callbacks; it is sent as the file name
     * in both registration requests.
     */
    private static String myFileName = "";
    /**
     * For a new file it is the groupId in uploadMini. For an existing file it is the fileId used
     * to fetch the token and the id returned through succeed.
     */
    private static String myGroupId = "";
    /**
     * Serialized as a JSON array string, such as ["a","b"], into the registration request.
     * uploadWorkFile sends it only when it is not empty.
     */
    private static List<String> myRefFiles;
    /**
     * Selects the token endpoint in getSign, whether initFile2 copies the cover, and which branch
     * UploadListener takes after a successful upload.
     */
    private static boolean myIsCreated = true;//true: upload as a new file in group myGroupId; false: myGroupId is the id of an existing file

    /**
     * Retry counter shared by all uploads. A failed OSS upload is retried only while this is 0, so
     * each upload gets at most one retry. It is reset after a successful upload and after a
     * reported fail.
     */
    private static int mUploadCount = 0;

    /**
     * Returns 0 for a missing path and for a plain file, so only a directory yields a non-zero
     * total.
     */
    private static long getSize(String path) {
        if (!new File(path).exists()) {

            return 0;
        }

        if (!new File(path).isDirectory()) {

            return 0;
        }

        return getRealSize(new File(path));
    }

    /**
     * Kept so that uploadWorkFile can finish the screen after success and the final failure can
     * show a toast.
     */
    private static Activity mActivity;

    /**
     * Sums the lengths of all files under the directory, recursing into subdirectories. For
     * example, a.jpg of 100 bytes plus sub/b of 50 bytes gives 150.
     */
    private static long getRealSize(File fileOrDir) {
        long size = 0;
        File[] fl = fileOrDir.listFiles();
        for (File f : fl) {
            if (!f.isDirectory()) {

                size += f.length();
            } else {
                size = size + getRealSize(f);
            }
        }

        return size;
    }


    /**
     * 60 * 60 = 3600, passed with validBegin into buildBaseQuery as the validity length of the
     * signed query.
     */
    private static final int VALIDTIME = 60 * 60;

    /**
     * Only read when myIsCreated is true: it chooses uploadWorkFile over uploadMini after the OSS
     * upload succeeds.
     */
    private static boolean mIsCoursewareAnnotation;

    /**
     * Writes the cover and data file into the mini book directory, then signs and uploads it.
     */
    public static void uploadMiniBook(Activity activity, String minibookCover, String miniBookDir, String fileName, String fileId, List<String> refFiles,
                                      boolean isCreated, boolean isCoursewareAnnotation, DataService.UploadMiniBookResult result) {
        // Stored first because getSign, the token requests and UploadListener read these statics
        // later instead of receiving them as arguments.
        mActivity = activity;
        myFileName = fileName;
        myGroupId = fileId;
        myRefFiles = refFiles;
        myIsCreated = isCreated;
        mIsCoursewareAnnotation = isCoursewareAnnotation;

        // Generated once and reused for the data manifest, the sign request and the OSS upload
        // parameters, so all three refer to the same record.
        String recordId = getRecordID();

        LessonInfo lessonInfo = new LessonInfo();

        lessonInfo.path = miniBookDir;
        lessonInfo.fileName = fileName;
        lessonInfo.recordId = recordId;
        // The manifest has to be on disk before the directory is uploaded. If writing it fails,
        // the caller gets fail and no network request is made.
        if (!initFile2(minibookCover, miniBookDir, recordId)) {
            result.fail();
            return;
        }

        StyleUpime upime = MainApplication.getApplication().getStyleUpime();
        getSign(upime, lessonInfo, result);
    }

    /**
     * Requests a signature of type 2 for the record id. The validBegin passed on is read back from
     * the request's own signParams, not from the response. A non-zero code or an error calls fail;
     * responses are handled on the main thread.
     */
    @SuppressLint("CheckResult")
    private static void getSign(StyleUpime upime, LessonInfo info, DataService.UploadMiniBookResult result) {
        GetSignReq req = new GetSignReq();
        req.build(2, info.recordId);
        RetrofitHelper.getService().getSign(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((getSignResp) -> {
                    if (getSignResp.getCode() == 0) {
                        if (myIsCreated) {
                            // The Integer from signParams is unboxed into the int parameter.
                            getUploadToken(upime, info, getSignResp.sign, (Integer) req.signParams.get("validBegin"), result);
                        } else {
                            getUploadToken2(upime, info, getSignResp.sign, (Integer) req.signParams.get("validBegin"), result);
                        }
                    } else {
                        result.fail();
                        YXTLog.d(TAG, "\u83b7\u53d6\u7b7e\u540d\u5931\u8d25  " + getSignResp.getCode());
                    }

                }, throwable -> {
                    result.fail();
                    YXTLog.d(TAG, "\u83b7\u53d6\u7b7e\u540d\u5931\u8d25  " + throwable.toString());
                });

    }

    /**
     * Token request for a new file; its id is always "temp". Code 0 moves on to sendToOss, and
     * anything else reports fail.
     */
    @SuppressLint("CheckResult")
    private static void getUploadToken(StyleUpime upime, LessonInfo info, String sign, int validBegin, DataService.UploadMiniBookResult result) {
        UploadTokenReq uploadTokenReq = new UploadTokenReq();
        uploadTokenReq.id = "temp";
        RetrofitHelper.getService().getUploadToken(uploadTokenReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tokenResp) -> {
                    if (tokenResp.getCode() == 0) {
                        Log.e("\u53d1\u9001", "\u5f00\u59cb");
                        sendToOss(upime, sign, tokenResp, "briretix", info, validBegin, result);
                    } else {
                        result.fail();
                        YXTLog.d(TAG, "\u83b7\u53d6uploadToken\u5931\u8d25  " + tokenResp.getCode());
                    }
                }, throwable -> {
                    result.fail();
                    YXTLog.d(TAG, "\u83b7\u53d6uploadToken\u5931\u8d25  " + throwable.toString());
                });

    }

    /**
     * Token request for an existing file, keyed by myGroupId. Success and failure are handled the
     * same way as in getUploadToken.
     */
    @SuppressLint("CheckResult")
    private static void getUploadToken2(StyleUpime upime, LessonInfo info, String sign, int validBegin, DataService.UploadMiniBookResult result) {
        UploadTokenFileReq uploadTokenFileReq = new UploadTokenFileReq();
        uploadTokenFileReq.fileId = myGroupId;
        RetrofitHelper.getService().getUploadToken2(uploadTokenFileReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tokenResp) -> {
                    if (tokenResp.getCode() == 0) {
                        Log.e("\u53d1\u9001", "\u5f00\u59cb");
                        sendToOss(upime, sign, tokenResp, "briretix", info, validBegin, result);
                    } else {
                        result.fail();
                        YXTLog.d(TAG, "\u83b7\u53d6uploadToken\u5931\u8d25  " + tokenResp.getCode());
                    }
                }, throwable -> {
                    result.fail();
                    YXTLog.d(TAG, "\u83b7\u53d6uploadToken\u5931\u8d25  " + throwable.toString());
                });

    }

    /**
     * Builds the upload parameters from the local directory, the signed query and the STS
     * credentials in the token response. The listener keeps the parameters and the token response
     * so that a retry resubmits the same parameters and registration can use the token's
     * uploadPath and uploadToken.
     */
    private static void sendToOss(StyleUpime upime, String sign, TokenResp tokenResp, String briretixKey, LessonInfo info, int validBegin, DataService.UploadMiniBookResult result) {
        UploadMLParams uploadMLParams = new UploadMLParams();
        uploadMLParams.localPath = info.path;
        uploadMLParams.recordId = info.recordId;
        uploadMLParams.buildBaseQuery(info.recordId, briretixKey, validBegin, VALIDTIME, sign);
        uploadMLParams.ossParams = new OSSParams(tokenResp.stsToken.accessKeyId, tokenResp.stsToken.accessKeySecret, tokenResp.stsToken.stsToken,
                tokenResp.stsToken.region, tokenResp.stsToken.bucket, tokenResp.stsToken.uploadPath, tokenResp.stsToken.provider,
                tokenResp.stsToken.domain, tokenResp.stsToken.accelerateDomain);
        upime.uploadMiniLesson(uploadMLParams, new UploadListener(upime, uploadMLParams, tokenResp, result));

    }

    /**
     * Upload mini book.
     *
     * @param tokenResp
     * @param info
     * @param myRecall
     */
    @SuppressLint("CheckResult")
    private static void uploadMini(TokenResp tokenResp, LessonInfo info, DataService.UploadMiniBookResult myRecall) {
        // upload mini book to server.
        UploadMiniReq uploadMiniReq = new UploadMiniReq();
        uploadMiniReq.groupId = myGroupId;
        // Duration, hasMedia and subType are fixed for mini books. size comes from the LessonInfo
        // returned by the upload, not from getSize.
        uploadMiniReq.duration = 0;
        uploadMiniReq.hasMedia = false;
        uploadMiniReq.fileName = myFileName;
        uploadMiniReq.size = info.size;
        // The OSS upload path becomes the stored location, and the upload token accompanies it.
        uploadMiniReq.location = tokenResp.stsToken.uploadPath;
        uploadMiniReq.uploadToken = tokenResp.uploadToken;
        uploadMiniReq.subType = 2;
        uploadMiniReq.refFiles = new JSONArray(myRefFiles).toString();

        RetrofitHelper.getService().uploadMini(uploadMiniReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((uploadMiniResp) -> {
                    // Code 0 passes the server's orgId and _id to the caller. Any other code or an
                    // error reports fail.
                    if (uploadMiniResp.getCode() == 0) {
                        myRecall.succeed(uploadMiniResp.orgId, uploadMiniResp._id);
                    } else {
                        myRecall.fail();
                        YXTLog.d(TAG, "\u5fae\u8bfe\u4e0a\u4f20\u5931\u8d25--" + uploadMiniResp.getCode());
                    }
                }, throwable -> {
                    myRecall.fail();
                    YXTLog.d(TAG, "\u5fae\u8bfe\u4e0a\u4f20\u5931\u8d25--" + throwable.toString());
                });
    }

    /**
     * 上传小文件成功，上传课件批注。
     *
     * @param tokenResp 上传令牌。
     * @param lessonInfo 微课信息。
     * @param myRecall 回调。
     */
    private static void uploadWorkFile(TokenResp tokenResp, LessonInfo lessonInfo,
                                       DataService.UploadMiniBookResult myRecall) {
        // Returns without calling myRecall, so in this case the caller receives neither succeed
        // nor fail.
        if (tokenResp == null || lessonInfo == null) {
            return;
        }
        // Upload file work.
        UploadFileWorkRequest request = new UploadFileWorkRequest();
        request.setCreateAt(System.currentTimeMillis());
        request.setFileName(myFileName);
        request.setSize(lessonInfo.size);
        request.setUploadToken(tokenResp.uploadToken);
        // location is set only when the token response carries STS data.
        if (tokenResp.stsToken != null) {
            request.setLocation(tokenResp.stsToken.uploadPath);
        }
        // Uses fastjson here; when the list is empty the refFiles field is left unset.
        if (!ObjectUtils.isEmpty(myRefFiles)) {
            request.setRefFiles(JSON.toJSONString(myRefFiles));
        }
        RetrofitHelper.getService().uploadWorkFile(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileWorkResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull UploadFileWorkResponse uploadFileWorkResponse) {
                        // A null response triggers no event, no callback and no finish.
                        if (uploadFileWorkResponse == null) {
                            return;
                        }
                        // The event is posted before the caller's succeed, and the stored activity
                        // is finished last. onNext checks no response code: any non-null response
                        // is handled this way.
                        EventBus.getDefault().post(new UploadWorkFileEvent(uploadFileWorkResponse));
                        if (myRecall != null) {
                            myRecall.succeed(uploadFileWorkResponse.getOrgId(), uploadFileWorkResponse.get_id());
                        }
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // Transport errors report fail and leave the activity open.
                        YXTLog.i(TAG, "Upload work file failed. " + e);
                        if (myRecall != null) {
                            myRecall.fail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Holds everything needed to resubmit the same upload with this same listener, or to register
     * the result once the upload completes.
     */
    private static class UploadListener implements IUploadListener {

        private UploadMLParams uploadMLParams;
        private TokenResp tokenResp;
        private DataService.UploadMiniBookResult myRecall;
        private StyleUpime styleUpime;

        public UploadListener(StyleUpime styleUpime, UploadMLParams uploadMLParams, TokenResp tokenResp, DataService.UploadMiniBookResult myRecall) {
            this.styleUpime = styleUpime;
            this.uploadMLParams = uploadMLParams;
            this.tokenResp = tokenResp;
            this.myRecall = myRecall;
        }

        @Override
        public void onUploadProgress(String s, int i) {
            // Progress is only logged, and the percentage is not forwarded to the caller.
            YXTLog.i(TAG, "\u5fae\u8bfe\u4e0a\u4f20\u8fdb\u5ea6  " + i);
        }

        @Override
        public void onUploadFinished(String s, int i, LessonInfo lessonInfo) {
            // A null LessonInfo means the OSS upload failed. With a count of 0 the count becomes 1
            // and the upload is resubmitted. A second failure finds 1, resets the count, reports
            // fail and shows a toast.
            if (lessonInfo == null) {
                YXTLog.i(TAG, "\u5fae\u8bfe\u4e0a\u4f20\u5931\u8d25" + i);
                // Upload retry one time.
                if (mUploadCount <= 0) {
                    YXTLog.i(TAG, "Upload mini book again.");
                    mUploadCount++;
                    styleUpime.uploadMiniLesson(uploadMLParams, this);
                } else {
                    mUploadCount = 0;
                    myRecall.fail();
                    // The toast is posted through runOnUiThread so it shows on the main thread
                    // whichever thread delivered this callback.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(mActivity, R.string.tip_upload_failed);
                        }
                    });
                }
            } else {
                // duration / 1000 is logged; the divisor suggests milliseconds to seconds.
                YXTLog.i(TAG, "\u5fae\u8bfe\u4e0a\u4f20\u6210\u529f  \u5fae\u8bfe\u5927\u5c0f\u4e3a" + lessonInfo.duration / 1000);
                // If miniBook is created.
                if (myIsCreated) {
                    // If it is a courseware annotation, upload work file.
                    if (mIsCoursewareAnnotation) {
                        uploadWorkFile(tokenResp, lessonInfo, myRecall);
                    } else {
                        uploadMini(tokenResp, lessonInfo, myRecall);
                    }
                } else {
                    // An existing file needs no registration request, so success is reported with
                    // the user's org id and the existing file id.
                    myRecall.succeed(MainApplication.getApplication().getUserOrgId(), myGroupId);
                }
                // Reset upload count.
                mUploadCount = 0;
            }

        }
    }

    /**
     * Turns the path-to-size map into [{"path":...,"size":...}] and skips the "data" manifest
     * itself. For example, {"cover.jpg":10,"data":0} yields one entry. Entries follow HashMap
     * iteration order, and an exception stops the loop, returning what was added so far.
     */
    private static JSONArray getJSONArray(Map<String, Integer> map) {
        JSONArray array = new JSONArray();
        try {
            for (String key : map.keySet()) {
                if (!TextUtils.equals(key, "data")) {
                    long x = map.get(key);
                    JSONObject obj = new JSONObject();
                    obj.put("path", key);
                    obj.put("size", x);
                    array.put(obj);
                }

            }
        } catch (Exception e) {

        }
        return array;
    }

    // Builds cover.jpg and the data file, using the first rcmds file as cover.
    private static void initFile(String path, String recordId) {
        String rcmdpath = path + "/rcmds";
        File file = new File(rcmdpath);
        // A missing or empty rcmds directory returns before anything is written.
        if (!file.isDirectory() || file.listFiles().length == 0) {
            return;
        }
        // Takes the first entry of the listing as the cover source; listFiles does not guarantee
        // any order.
        File cacheFile = file.listFiles()[0];

        File fm = new File(path + "/cover.jpg");
        if (!fm.exists()) {
            try {
                fm.createNewFile();
            } catch (Exception e) {
                Log.e("\u5fae\u8bfe\u4e66\u4e0a\u4f20", "\u6587\u4ef6\u65b0\u5efa\u5931\u8d25  " + e.toString());
            }
        }
        // If the copy fails, the method stops before the data file is written.
        if (!FileProcess.copyFile(cacheFile.getAbsolutePath(), fm.getAbsolutePath())) {
            Log.e("\u5fae\u8bfe\u4e66\u4e0a\u4f20", "\u65b0\u5efa\u5c01\u9762\u5931\u8d25  ");
            return;
        }

        // Measured after the cover is in place, so the cover's bytes are counted. It is measured
        // before the manifest is rewritten, so an older data file is counted at its previous
        // length.
        int size = (int) getSize(path);
        File location = new File(path + "/data");

        if (!location.exists()) {
            try {
                location.createNewFile();
            } catch (Exception e) {
                Log.e("\u5fae\u8bfe\u4e66\u4e0a\u4f20", "data\u6587\u4ef6\u65b0\u5efa\u5931\u8d25  " + e.toString());
            }
        }
        // The listing includes the data file itself, which getJSONArray then drops.
        Map<String, Integer> fileInfo = getFileInfo(path, path);
        JSONObject object = new JSONObject();
        try {
            object.put("recordId", recordId);
            object.put("finished", true);
            object.put("size", size);
            object.put("cover", "cover.jpg");
            object.put("duration", 0);
            object.put("filesInfo", getJSONArray(fileInfo));

            // try-with-resources closes the stream. Any JSON or write error is swallowed, and the
            // method returns normally.
            try (FileOutputStream fos = new FileOutputStream(location)) {
                fos.write(object.toString().getBytes());
            }
        } catch (Exception e) {

        }
        Log.e("\u751f\u6210\u6587\u4ef6\u4fe1\u606f", object.toString());


    }
    /**
     * The cover is copied only for new files and only when rcmds has entries. The data file is
     * always written; false when writing it failed.
     */
    private static boolean initFile2(String cover, String path, String recordId) {
        // Here rcmds only decides whether a cover is made; its contents come from the cover
        // argument. The result of the copy is ignored.
        String rcmdpath = path + "/rcmds";
        File file = new File(rcmdpath);
        if (file.isDirectory() && file.listFiles().length > 0) {
            if (myIsCreated) {
                Log.e("\u751f\u6210\u6587\u4ef6\u4fe1\u606f", "\u751f\u6210\u5c01\u9762");
                File cacheFile = new File(cover);
                File fm = new File(path + "/cover.jpg");
                if (!fm.exists()) {
                    try {
                        fm.createNewFile();
                    } catch (Exception e) {
                        Log.e("\u5fae\u8bfe\u4e66\u4e0a\u4f20", "\u6587\u4ef6\u65b0\u5efa\u5931\u8d25  " + e.toString());
                    }
                }
                FileProcess.copyFile(cacheFile.getAbsolutePath(), fm.getAbsolutePath());
            }
        }

        // The cast to int keeps only the low 32 bits of the long total.
        int size = (int) getSize(path);
        File location = new File(path + "/data");

        // A failure to create the file is only logged; the write below still runs and reports any
        // failure itself.
        if (!location.exists()) {
            try {
                location.createNewFile();
            } catch (Exception e) {
                Log.e("\u5fae\u8bfe\u4e66\u4e0a\u4f20", "data\u6587\u4ef6\u65b0\u5efa\u5931\u8d25  " + e.toString());
            }
        }
        Map<String, Integer> fileInfo = getFileInfo(path, path);
        JSONObject object = new JSONObject();
        try {
            object.put("recordId", recordId);
            object.put("finished", true);
            object.put("size", size);
            object.put("cover", "cover.jpg");
            object.put("duration", 0);
            object.put("filesInfo", getJSONArray(fileInfo));

            // Any exception from building the JSON or writing the file makes the method return
            // false, which the caller turns into fail.
            try (FileOutputStream fos = new FileOutputStream(location)) {
                fos.write(object.toString().getBytes());
            }
        } catch (Exception e) {
            return false;
        }
        Log.e("\u751f\u6210\u6587\u4ef6\u4fe1\u606f", object.toString());
        return true;
    }

    /**
     * Recursively maps each file under path to its length, with keys relative to head. For
     * example, head /x/book and file /x/book/rcmds/1.jpg of 2048 bytes give "rcmds/1.jpg" → 2048.
     * Lengths are cast to int.
     */
    private static Map<String, Integer> getFileInfo(String head, String path) {
        Map<String, Integer> fileInfo = new HashMap<>();
        File file = new File(path);
        if (file.isDirectory()) {
            for (File i : file.listFiles()) {
                if (i.isDirectory()) {
                    fileInfo.putAll(getFileInfo(head, i.getAbsolutePath()));
                } else {
                    fileInfo.put(getFileName(head, i.getAbsolutePath()), (int) i.length());
                }
            }

        } else {
            fileInfo.put(getFileName(head, file.getAbsolutePath()), (int) file.length());
        }
        return fileInfo;
    }

    private static String getFileName(String head, String path) {

        // String.replace removes every occurrence of head followed by "/", which for files under
        // head strips the leading directory part.
        return path.replace(head + "/", "");
    }

    /**
     * @Description: generates a record id from the current time
     */
    private static String getRecordID() {
        // The id is the millisecond time followed by a fixed suffix, so a time of 123 gives "123"
        // plus that suffix. Two calls in the same millisecond get the same id.
        long time = System.currentTimeMillis();
        return time + "612382c8000";
    }


}
