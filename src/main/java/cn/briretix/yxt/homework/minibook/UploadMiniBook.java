/*
 * Uploads a locally recorded mini-lesson folder through a chain of asynchronous steps. First it
 * writes a cover image and a JSON "data" manifest into the folder. It then asks the server for a
 * signature and fetches an upload token: new items use one request, existing items use another
 * keyed by the group ID. StyleUpime sends the folder to OSS storage, and the result is then
 * registered with the server. Each network step runs on the io scheduler and continues on the main
 * thread. The entry call stores its arguments in static fields that later steps read instead of
 * parameters, so those fields hold the most recent call's values while a chain is running.
 */
package cn.briretix.yxt.homework.minibook;

import android.app.Activity;
import android.text.TextUtils;

import cn.briretix.upime.IUploadListener;
import cn.briretix.upime.LessonInfo;
import cn.briretix.upime.OSSParams;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UploadMLParams;
import cn.briretix.yxt.base.model.event.UploadWorkFileEvent;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.UploadFileWorkRequest;
import cn.briretix.yxt.http.api.request.UploadMiniReq;
import cn.briretix.yxt.http.api.request.UploadTokenFileReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import com.google.gson.Gson;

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
 * All members are static, so the class keeps one set of upload state shared by every caller.
 */
public class UploadMiniBook {

    private static final String TAG = UploadMiniBook.class.getCanonicalName();
    /**
     * Kept so the upload callback can show the failure toast and so a successful work-file upload
     * can finish the screen.
     */
    private static Activity mActivity;
    /**
     * The upload is retried once: the first failure with this at 0 or below retries, and the next
     * failure reports fail. It is reset to 0 after a successful upload and after a reported fail.
     */
    private static int mUploadCount;  //记录上传次数，失败再尝试上传
    private static final int VALIDTIME = 3600;  //签名有效时长
    /**
     * Set by uploadMiniBook and read later by uploadMini, uploadWorkFile and the upload listener.
     */
    private static String myFileName = "";
    /**
     * Sent as the group ID to uploadMini, used as the file ID for the second token request, and
     * returned as the item ID when the item was not newly created.
     */
    private static String myGroupId = "";
    private static List<String> myRefFiles;
    /**
     * Decides three things: whether the cover is copied in initFile2, which token request getSign
     * chooses, and whether the server record is registered after the OSS upload.
     */
    private static boolean myIsCreated = true;
    /**
     * Only consulted when myIsCreated is true; when false, neither registration request is sent.
     */
    private static boolean mIsCoursewareAnnotation;  //是否为作业课件批注（如果是，需更新uploadFileWork：refFiles）；反之，为作业批注课件（uploadMini）


    /**
     * 获取小文件文件夹大小
     */
    private static long getSize(String filePath) {
        // A missing path or a plain file both count as size 0, so getRealSize only ever receives a
        // directory.
        File directory = new File(filePath);
        if (!directory.exists()) {
            return 0;
        }
        if (!directory.isDirectory()) {
            return 0;
        }
        return getRealSize(new File(filePath));
    }

    /**
     * 获取实际大小
     */
    private static long getRealSize(File file) {
        // Sums the lengths of regular files at every depth; for example, a 10-byte file plus a
        // subfolder holding a 5-byte file gives 15.
        File[] fList = file.listFiles();
        long fileSize = 0;
        for (File f : fList) {
            if (!f.isDirectory()) {
                fileSize = fileSize + f.length();
            } else {
                fileSize = fileSize + getRealSize(f);
            }
        }
        return fileSize;
    }

    /**
     * 上传微课
     *
     * @param activity      activity
     * @param coverPath     封面
     * @param minbookPath   文件夹地址（不带分隔符）
     * @param groupId       微课id
     */
    public static void uploadMiniBook(Activity activity, String coverPath, String minbookPath, String fileName,
                                      String groupId, List<String> refFiles, boolean isCreated,
                                      boolean isCoursewareAnnotation,
                                      DataService.UploadMiniBookResult doneListener) {
        // Later callbacks read these static copies rather than the arguments, so the values must
        // stay as set here until the chain ends.
        mActivity = activity;
        myFileName = fileName;
        myGroupId = groupId;
        myRefFiles = refFiles;
        myIsCreated = isCreated;
        mIsCoursewareAnnotation = isCoursewareAnnotation;

        // One record ID is generated per upload and reused in the data manifest, the sign request
        // and the OSS query, so all three refer to the same record.
        String recordID = getRecordID();
        LessonInfo info = new LessonInfo();
        info.path = minbookPath;
        info.fileName = fileName;
        info.recordId = recordID;
        // Runs synchronously on the caller's thread before any network call; if writing the
        // manifest throws, the caller is told fail and nothing is sent.
        if (!initFile2(coverPath, minbookPath, recordID)) {
            doneListener.fail();
            return;
        }
        StyleUpime styleUpime = UpimeParamsUtil.Companion.getInstance().getStyleUpime();
        getSign(styleUpime, info, doneListener);
    }

    // 获取签名
    private static void getSign(final StyleUpime styleUpime, LessonInfo info, DataService.UploadMiniBookResult doneListener) {
        final GetSignReq req = new GetSignReq();
        // The record ID is what gets signed here.
        req.build(2, info.recordId);
        RetrofitHelper.getService()
                .getSign(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        // validBegin is read back from the request's signParams, so the OSS query
                        // carries the same start value that was sent with the signature request.
                        if (myIsCreated) {
                            getUploadToken(styleUpime, info, resp.sign, (Integer) req.signParams.get("validBegin"), doneListener);
                        } else {
                            getUploadToken2(styleUpime, info, resp.sign, (Integer) req.signParams.get("validBegin"), doneListener);
                        }
                    } else {
                        doneListener.fail();
                        YXTLog.d(TAG, "获取签名失败  " + resp.getCode());
                    }
                }, e -> {
                    doneListener.fail();
                    YXTLog.d(TAG, "获取签名失败  " + e.toString());
                });
    }


    // 获取uploadtoken
    private static void getUploadToken(final StyleUpime styleUpime, LessonInfo info, String sign, int validBegin, DataService.UploadMiniBookResult doneListener) {
        UploadTokenReq req = new UploadTokenReq();
        // New items ask for a token under the fixed ID "temp" rather than an existing file ID.
        req.id = "temp";
        RetrofitHelper.getService()
                .getUploadToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        YXTLog.i(TAG, "开始");
                        sendToOss(styleUpime, sign, resp, "briretix", info, validBegin, doneListener);
                    } else {
                        doneListener.fail();
                        YXTLog.d(TAG, "获取uploadToken失败  " + resp.getCode());
                    }
                }, e -> {
                    doneListener.fail();
                    YXTLog.d(TAG, "获取uploadToken失败  " + e.toString());
                });
    }


    // 获取uploadtoken
    private static void getUploadToken2(final StyleUpime styleUpime, LessonInfo info, String sign, int validBegin, DataService.UploadMiniBookResult doneListener) {
        UploadTokenFileReq req = new UploadTokenFileReq();
        // Existing items ask for a token keyed by their group ID.
        req.fileId = myGroupId;
        RetrofitHelper.getService()
                .getUploadToken2(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        YXTLog.i(TAG, "开始");
                        sendToOss(styleUpime, sign, resp, "briretix", info, validBegin, doneListener);
                    } else {
                        doneListener.fail();
                        YXTLog.d(TAG, "获取uploadToken失败  " + resp.getCode());
                    }
                }, e -> {
                    doneListener.fail();
                    YXTLog.d(TAG, "获取uploadToken失败  " + e.toString());
                });
    }


    // 提交数据到oss
    private static void sendToOss(StyleUpime styleUpime, String sign, TokenResp resp, String userID, LessonInfo info, int validBegin, DataService.UploadMiniBookResult doneListener) {
        UploadMLParams params = new UploadMLParams();
        // The uploader reads the whole folder at this path, including the cover and data files
        // written by initFile2.
        params.localPath = info.path;
        params.recordId = info.recordId;
        // Combines the record ID, a fixed user ID string, the start value, VALIDTIME and the
        // signature into the query sent with the upload.
        params.buildBaseQuery(info.recordId, userID, validBegin, VALIDTIME, sign);
        // Copies the temporary storage credentials and target location from the token response
        // into the uploader's parameters.
        params.ossParams = new OSSParams(resp.stsToken.accessKeyId,
                resp.stsToken.accessKeySecret,
                resp.stsToken.stsToken,
                resp.stsToken.region,
                resp.stsToken.bucket,
                resp.stsToken.uploadPath,
                resp.stsToken.provider,
                resp.stsToken.domain,
                resp.stsToken.accelerateDomain);

        // The listener keeps the params and token response so it can retry the same upload and
        // register the result afterwards.
        styleUpime.uploadMiniLesson(params, new UploadListener(styleUpime, params, resp, doneListener));
    }

    /*
     * 上传微课
     */
    private static void uploadMini(TokenResp resp, LessonInfo info, DataService.UploadMiniBookResult myRecall) {
        UploadMiniReq req = new UploadMiniReq();
        req.groupId = myGroupId;
        // Duration 0 and no media match the manifest, which also records duration 0.
        req.duration = 0;
        req.hasMedia = false;
        req.fileName = myFileName;
        // The size comes from the LessonInfo returned by the uploader, not from the size initFile2
        // wrote into the manifest.
        req.size = info.size;
        // Registers the storage path the token response assigned, so the server record points at
        // the uploaded folder.
        req.location = resp.stsToken.uploadPath;
        req.uploadToken = resp.uploadToken;
        req.subType = 2;
        // The reference file list is serialised to a JSON array string.
        req.refFiles = new JSONArray(myRefFiles).toString();
        RetrofitHelper.getService()
                .uploadMini(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp1 -> {
                    if (resp1.getCode() == 0) {
                        // Reports the organisation ID and new record ID from the server reply.
                        myRecall.succeed(resp1.orgId, resp1._id);
                    } else {
                        myRecall.fail();
                        YXTLog.d(TAG, "微课上传失败--" + resp1.getCode());
                    }
                }, e -> {
                    myRecall.fail();
                    YXTLog.d(TAG, "微课上传失败--" + e.toString());
                });
    }

    /**
     * 创建上传作业文件
     *
     * @param tokenResp 签名对象
     * @param info      微课参数
     * @param myRecall  结果回调
     */
    private static void uploadWorkFile(TokenResp tokenResp, LessonInfo info, DataService.UploadMiniBookResult myRecall) {
        // With a null token or info it returns without calling either callback.
        if (tokenResp == null || info == null) {
            return;
        }
        UploadFileWorkRequest request = new UploadFileWorkRequest();
        request.setCreateAt(System.currentTimeMillis());
        request.setFileName(myFileName);
        request.setSize(info.size);
        request.setUploadToken(tokenResp.uploadToken);
        // Location is left unset when the token response carries no STS data.
        if (tokenResp.stsToken != null) {
            request.setLocation(tokenResp.stsToken.uploadPath);
        }
        // refFiles is only sent when the list has entries, serialised with Gson.
        if (!ObjectUtils.isEmpty(myRefFiles)) {
            request.setRefFiles(new Gson().toJson(myRefFiles));
        }
        RetrofitHelper.getService()
                .uploadWorkFile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileWorkResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadFileWorkResponse uploadFileWorkResponse) {
                        if (uploadFileWorkResponse == null) {
                            return;
                        }
                        // The event is posted before the result callback and before the activity
                        // closes, so subscribers see the response first.
                        EventBus.getDefault().post(new UploadWorkFileEvent(uploadFileWorkResponse));

                        //这边特殊处理，微课上传成功后回调
                        if (myRecall != null) {
                            myRecall.succeed(uploadFileWorkResponse.getOrgId(), uploadFileWorkResponse.get_id());
                        }
                        // Closing the stored activity happens only on this work-file path;
                        // uploadMini's success leaves it open.
                        if (mActivity != null) {
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    // 上传录制微课文件
    private static class UploadListener implements IUploadListener {
        private final StyleUpime styleUpime;
        private final UploadMLParams uploadMLParams;
        private final TokenResp tokenResp;
        private final DataService.UploadMiniBookResult myRecall;

        /**
         * Stores everything a retry or the follow-up registration needs, since neither the upload
         * parameters nor the token response are kept anywhere else.
         */
        public UploadListener(StyleUpime styleUpime, UploadMLParams uploadMLParams, TokenResp resp, DataService.UploadMiniBookResult doneListener) {
            this.styleUpime = styleUpime;
            this.uploadMLParams = uploadMLParams;
            this.tokenResp = resp;
            this.myRecall = doneListener;
        }

        @Override
        public void onUploadProgress(String s, int i) {
            // Progress is only logged; nothing is forwarded to the caller.
            YXTLog.i(TAG, "微课上传进度  " + i);
        }

        @Override
        public void onUploadFinished(String s, int i, final LessonInfo info) {
            // A null LessonInfo is taken to mean the OSS upload failed.
            if (info == null) {
                YXTLog.i(TAG, "微课上传失败 " + i);
                if (mUploadCount <= 0) {
                    YXTLog.i(TAG, "Upload mini book again.");
                    mUploadCount++;
                    // Retries with the same params and this same listener, so the retry reuses the
                    // original signature and token.
                    styleUpime.uploadMiniLesson(uploadMLParams, this);
                } else {
                    // Resetting before fail lets the next upload get its one retry again.
                    mUploadCount = 0;
                    myRecall.fail();
                    // The toast is posted to the UI thread because this callback runs on whatever
                    // thread the uploader uses.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(mActivity, R.string.tip_upload_failed);
                        }
                    });

                }

            } else {
                YXTLog.i(TAG, "微课上传成功，微课大小为：" + info.duration / 1000);
                // A new item is registered either as a homework courseware annotation or as a mini
                // lesson; an existing item skips registration.
                if (myIsCreated) {
                    if (mIsCoursewareAnnotation) { //作业课件批注
                        uploadWorkFile(tokenResp, info, myRecall);
                    } else {
                        uploadMini(tokenResp, info, myRecall);
                    }
                } else {
                    // Reports the logged-in user's organisation ID and the stored group ID,
                    // because no new server record exists for an existing item.
                    myRecall.succeed(LoginRespUtil.getUserOrgId(), myGroupId);
                }
                // Reset after the follow-up request is dispatched, not after it completes.
                mUploadCount = 0;
            }
        }
    }

    /*
     * 微课题需要自己生成 data 和封面文件
     */
    private static void initFile(String path, String recordID) {
        // Builds the same manifest as initFile2, but uses the first entry in rcmds as the cover
        // and writes nothing when rcmds is missing or empty. It also returns early when the copy
        // fails. Exceptions while writing the manifest are swallowed.
        String rcmdsPath = path + "/rcmds";
        File rcmds = new File(rcmdsPath);
        if (rcmds.isDirectory()) {
            if (rcmds.listFiles().length != 0) {
                // Which entry counts as first depends on listFiles order, which File does not
                // specify.
                File firstRcmds = rcmds.listFiles()[0];
                File cover = new File(path + "/cover.jpg");
                if (!cover.exists()) {
                    try {
                        cover.createNewFile();
                    } catch (Exception e) {
                        YXTLog.e(TAG, "文件新建失败  " + e);
                    }
                }
                boolean copyFlag = FileUtils.copyFile2(firstRcmds.getAbsolutePath(), cover.getAbsolutePath());
                if (!copyFlag) {
                    YXTLog.i(TAG, "新建封面失败  ");
                    return;
                }
                // The size is measured after the cover is copied, so it includes cover.jpg.
                int size = (int) getSize(path);
                File data = new File(path + "/data");
                if (!data.exists()) {
                    try {
                        data.createNewFile();
                    } catch (Exception e) {
                        YXTLog.e(TAG, "data文件新建失败  " + e);
                    }
                }
                Map<String, Integer> fileInfoMap = getFileInfo(path, path);
                JSONObject object = new JSONObject();
                try {
                    //data文件写入
                    object.put("recordId", recordID);
                    object.put("finished", true);
                    object.put("size", size);
                    object.put("cover", "cover.jpg");
                    object.put("duration", 0);
                    object.put("filesInfo", getJSONArray(fileInfoMap));
                    try (FileOutputStream fout = new FileOutputStream(data)) {
                        fout.write(object.toString().getBytes());
                    }
                } catch (Exception e) {
                }
                YXTLog.i(TAG, object.toString());
            }
        }
    }


    /*
     * 微课题需要自己生成 data 和封面文件
     */
    private static boolean initFile2(String coverPath, String path, String recordID) {
        // Returns true once the manifest is written. The cover is only copied for a new item whose
        // rcmds folder has at least one entry; an existing item keeps whatever cover.jpg is
        // already in the folder.
        String rcmdsPath = path + "/rcmds";
        File rcmds = new File(rcmdsPath);
        if (rcmds.isDirectory()) {
            if (rcmds.listFiles().length > 0) {
                if (myIsCreated) {//判断是否为新建微课
                    YXTLog.i(TAG, "生成封面");
                    //前台已经生成封面图，用即可
                    File firstRcmds = new File(coverPath);
                    File cover = new File(path + "/cover.jpg");
                    if (!cover.exists()) {
                        try {
                            cover.createNewFile();
                        } catch (Exception e) {
                            YXTLog.e(TAG, "文件新建失败  " + e);
                        }
                    }
                    // The copy result is ignored, so a failed cover copy does not stop the upload.
                    FileUtils.copyFile2(firstRcmds.getAbsolutePath(), cover.getAbsolutePath());
                }
            }
        }
        //生成data文文件
        int size = (int) getSize(path);
        // The size is measured before the manifest is written, so it counts cover.jpg and any
        // earlier data file but not the new manifest contents.
        File data = new File(path + "/data");
        if (!data.exists()) {
            try {
                data.createNewFile();
            } catch (Exception e) {
                YXTLog.e(TAG, "data文件新建失败  " + e);
            }
        }
        // The map includes the data file itself; getJSONArray drops that entry.
        Map<String, Integer> fileInfoMap = getFileInfo(path, path);
        JSONObject object = new JSONObject();
        try {
            //data文件写入
            object.put("recordId", recordID);
            object.put("finished", true);
            object.put("size", size);
            object.put("cover", "cover.jpg");
            object.put("duration", 0);
            object.put("filesInfo", getJSONArray(fileInfoMap));
            // FileOutputStream replaces any earlier manifest rather than appending to it.
            try (FileOutputStream fout = new FileOutputStream(data)) {
                fout.write(object.toString().getBytes());
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error:" + e);
            // This is the only false result; failures to create cover.jpg or data above are only
            // logged.
            return false;
        }
        YXTLog.i(TAG, object.toString());
        return true;
    }

    /*
     * 获取文件信息
     */
    private static Map<String, Integer> getFileInfo(String path, String filePath) {
        // Maps each file's path, relative to the folder root, to its length, walking subfolders
        // recursively; directories themselves get no entry.
        Map<String, Integer> map = new HashMap<>();
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    map.putAll(getFileInfo(path, f.getAbsolutePath()));
                } else {
                    // For example, root "/a/b" and file "/a/b/rcmds/1.jpg" give the key
                    // "rcmds/1.jpg"; lengths are cast to int.
                    map.put(getFileName(path, f.getAbsolutePath()), (int) f.length());
                }

            }
        } else {
            // When filePath is a plain file, the map holds just that one entry.
            map.put(getFileName(path, file.getAbsolutePath()), (int) file.length());
        }
        return map;
    }

    private static String getFileName(String path, String filePath) {
        // Keys only become relative when the root equals the start of the absolute path and has no
        // trailing separator; otherwise the full path is kept.
        return filePath.replace(path + "/", "");
    }

    /*
     * 生成预置id
     */
    private static String getRecordID() {
        // The ID is the current millisecond clock in decimal followed by a fixed suffix, so two
        // calls in the same millisecond get the same ID.
        return System.currentTimeMillis() + "612382c8000";
    }

    private static JSONArray getJSONArray(Map<String, Integer> map) {
        JSONArray jsonArray = new JSONArray();
        try {
            // The keys come from a HashMap, so the order of the array is unspecified.
            for (String key : map.keySet()) {
                // Leaves out the manifest file's own entry, since its size changes once it is
                // written.
                if (!TextUtils.equals(key, "data")) {
                    // Each stored int size is widened to long before it is written into JSON.
                    long value = map.get(key).intValue();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("path", key);
                    jsonObject.put("size", value);
                    jsonArray.put(jsonObject);
                }
            }
        } catch (Exception e) {
        }
        // If a put throws, the array keeps only the entries added before the exception.
        return jsonArray;
    }
}
