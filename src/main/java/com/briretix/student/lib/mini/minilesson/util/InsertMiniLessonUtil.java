/*
 * Opens the mini-lesson recording board through the shared StyleUpime instance, then uploads the
 * finished lesson and registers it with the server. launchUpimeMiniCourse builds the board config
 * from org settings and the per-user stored skin, and its listener drives everything after it.
 * onFinished stores the LessonInfo, exits the board and starts a chain of getSign, then
 * getUploadToken, then sendToOss. Each network step runs on the io scheduler and continues on the
 * main thread only when the response code is zero. The upload listener retries one failed upload,
 * and a success ends in uploadMini. The progress dialog, the stored lessonInfo, the file name and
 * the retry count are instance state shared across these steps, so each instance follows one
 * lesson through the chain.
 */
package com.briretix.student.lib.mini.minilesson.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.upime.IMiniLessonListener2;
import cn.briretix.upime.IUploadListener;
import cn.briretix.upime.LessonInfo;
import cn.briretix.upime.MiniLessonConfig;
import cn.briretix.upime.OSSParams;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeObject;
import cn.briretix.upime.UploadMLParams;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import com.briretix.student.lib.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.TokenResp;
import com.briretix.student.lib.control.UploadFileManager;
import com.briretix.student.lib.logger.UploadLogger;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class InsertMiniLessonUtil {
    public static boolean isNewMini = false;
    private Activity activity;
    private boolean isAssignUpime;
    /**
     * Set by launchUpimeMiniCourse and read only in uploadMini, as the name registered with the
     * server.
     */
    private String myFileName;

    private static final String TAG = InsertMiniLessonUtil.class.getSimpleName();
    /**
     * Set in onFinished; uploadMini takes the record number from this object's path, not from the
     * lesson the upload returns.
     */
    private LessonInfo lessonInfo;
    /**
     * Created in getSign. Every end of the chain (the failure toast, the final retry failure, and
     * uploadMini) dismisses it if it is showing, and showProgress writes percentages into it.
     */
    private LoadingDialog uploadingDialog;
    /**
     * Keeps the image from being inserted twice if the board reports ready more than once on this
     * instance.
     */
    private boolean hasSet = false;
    /**
     * Number of retries made so far: 0 allows one retry, and a successful upload resets it to 0.
     */
    private int mUploadCount = 0;

    public InsertMiniLessonUtil (Activity activity, boolean isAssignUpime){
        this.activity = activity;
        this.isAssignUpime = isAssignUpime;
    }

    public void launchUpimeMiniCourse(String draftPath, String fileName, int recordType, String imagePath) {
        this.myFileName = fileName;
        // Any exception while building the config or launching is only printed; the user sees
        // nothing and no listener is registered.
        try {
            StyleUpime styleUpime = MainApplication.getApplication().getStyleUpime();
            MiniLessonConfig config = new MiniLessonConfig();
            config.draftPath = draftPath;
            config.setLitMode(OrgSettingUtil.Companion.getInstance().getEnableObjectEraser());
            // The skin key includes the user id and is the same key onSkinChanged writes, so a
            // skin picked in one session is reused by the same user's next launch.
            int skinId = SpUtil.INSTANCE.getLessonSkinId("lesson.skin.id" + MainApplication.getApplication().getBriretixUserId());
            config.skinId = skinId;
            // getFileOpenType maps the org flag to 1 when set and 0 otherwise; the app-wide copy
            // lets other code read the mode the board was opened with.
            int openFileMode = getFileOpenType();
            MainApplication.getApplication().setFileShowType(openFileMode);
            config.setOpenFileMode(openFileMode);
            config.setSupportUndo(true);
            config.setTeachToolTypes(OrgSettingUtil.Companion.getInstance().getUpimeTeacherTool());
            config.setSupportDraft(false);
            config.setKeyForColor("minilesson_" + SpUtil.INSTANCE.getLoginName());
            config.recordType = recordType;
            config.setEnableInteractPpt(true);
            config.setSupportLocalFile(OrgSettingUtil.Companion.getInstance().enableSdkLocalFile());
            config.setSupportHighlighter(OrgSettingUtil.Companion.getInstance().enableHighlighter());
            // The draft directory is created before launch if it does not exist; the result of
            // mkdirs is not checked.
            File folder = new File(draftPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
            styleUpime.launchMiniLesson(config, new IMiniLessonListener2() {
                @Override
                public void onMiniLessonReady(UpimeBoard currentUpimeBoard) {
                    MainApplication.getApplication().setCurrentUpimeBoard(currentUpimeBoard);
                    if (!TextUtils.isEmpty(imagePath)) {
                        // Inserts the image as an object of type 2 titled with its file name, e.g.
                        // "/sdcard/a/pic.png" gives the title "pic.png"; the null check guards the
                        // board that was just stored.
                        if (!hasSet) {
                            hasSet = true;
                            UpimeObject upimeObject = new UpimeObject();
                            upimeObject.info = imagePath;
                            upimeObject.title = new File(imagePath).getName();
                            upimeObject.type = 2;
                            if (MainApplication.getApplication().getCurrentUpimeBoard() != null) {
                                MainApplication.getApplication().getCurrentUpimeBoard().insertObject(upimeObject);
                            }
                        }
                    }
                }

                @Override
                public void onClosed() {
                    // Closing the board clears pending UploadFileManager state and triggers the
                    // log upload.
                    UploadFileManager.getInstance().clear();
                    UploadLogger.uploadLog();
                }

                @Override
                public void onDraftSaved(LessonInfo lessonInfo) {

                }

                @Override
                public void onFinished(LessonInfo lessonInfo) {
                    // The lesson is stored before the board exits because uploadMini, at the end
                    // of the async chain, reads its path.
                    InsertMiniLessonUtil.this.lessonInfo = lessonInfo;
                    MainApplication.getApplication().getCurrentUpimeBoard().exit("close");
                    getSign(styleUpime, lessonInfo);
                }

                @Override
                public void onSkinChanged(int i) {
                    SpUtil.INSTANCE.setLessonSkinId("lesson.skin.id" + MainApplication.getApplication().getBriretixUserId(), i);
                }

                @Override
                public void onContentChange() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the org setting response without a null check, so that response has to be loaded
     * before launch.
     */
    private static int getFileOpenType() {
        OrgSettingResp resp = MainApplication.getApplication().getOrgSettingResp();
        return resp.getFileOpenType() ? 1 : 0;
    }

    /**
     * Passed together with validBegin into buildBaseQuery as the validity of the signed query.
     */
    private static final int VALIDTIME = 3600;
    /**
     * Shows the sending dialog, then requests the sign on the io scheduler and handles the result
     * on the main thread. Only a zero response code continues the chain; a failure closes the
     * dialog and shows a toast.
     */
    private void getSign(final StyleUpime styleUpime, LessonInfo lessonInfo) {
        uploadingDialog = CustomProgressDialog.getMyDialog(activity, R.string.sending, true);
        if (uploadingDialog != null) {
            uploadingDialog.show();
        }
        GetSignReq req = new GetSignReq();
        // build fills signParams; validBegin is read back from there so the query built in
        // sendToOss carries the same validBegin that was sent for signing.
        req.build(2, lessonInfo.recordId);
        RetrofitHelper.getService().getSign(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
            if (resp.getCode() == 0) {
                getUploadToken(styleUpime, lessonInfo, resp.sign, (Integer) req.signParams.get("validBegin"));
            } else {
                stopUploadChain();
            }
        }, throwable -> stopUploadChain());
    }

    /**
     * Common failure exit for both network steps: a non-zero code and a thrown error end the chain
     * the same way.
     */
    private void stopUploadChain() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        ToastUtil.showShort(activity, R.string.tip_upload_failed);
    }

    private void getUploadToken(final StyleUpime styleUpime, LessonInfo lessonInfo, String sign, int validBegin) {
        UploadTokenReq uploadReq = new UploadTokenReq();
        // The token request always carries the id "temp"; a zero code passes the token response
        // and the fixed org name on to sendToOss.
        uploadReq.id = "temp";
        RetrofitHelper.getService().getUploadToken(uploadReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resp -> {
            if (resp.getCode() == 0) {
                sendToOss(styleUpime, sign, resp, "briretix", lessonInfo, validBegin);
            } else {
                stopUploadChain();
            }
        }, throwable -> stopUploadChain());
    }

    private void sendToOss(StyleUpime styleUpime, String sign, TokenResp resp, String orgName, LessonInfo lessonInfo, int validBegin) {
        UploadMLParams uploadMLParams = new UploadMLParams();
        uploadMLParams.localPath = lessonInfo.path;
        Log.e("微课上传路径", uploadMLParams.localPath);
        uploadMLParams.recordId = lessonInfo.recordId;
        uploadMLParams.buildBaseQuery(lessonInfo.recordId, orgName, validBegin, VALIDTIME, sign);
        // The OSS parameters are copied field by field from the STS token in the token response.
        OSSParams ossParams = new OSSParams(resp.stsToken.accessKeyId, resp.stsToken.accessKeySecret, resp.stsToken.stsToken,resp.stsToken.region, resp.stsToken.bucket, resp.stsToken.uploadPath, resp.stsToken.provider, resp.stsToken.domain, resp.stsToken.accelerateDomain);
        uploadMLParams.ossParams = ossParams;
        // A new UploadListener is created for each chain and keeps these params, so a retry
        // resends them unchanged.
        styleUpime.uploadMiniLesson(uploadMLParams, new UploadListener(styleUpime, uploadMLParams, resp));
    }

    /**
     * Holds the params and token response of one upload, so onUploadFinished can retry with the
     * same params and pass the token on to uploadMini.
     */
    private class UploadListener implements IUploadListener {
        private UploadMLParams uploadMLParams;
        private StyleUpime styleUpime;
        private TokenResp tokenResp;
        public UploadListener(StyleUpime styleUpime, UploadMLParams uploadMLParams, TokenResp tokenResp){
            this.styleUpime = styleUpime;
            this.uploadMLParams = uploadMLParams;
            this.tokenResp = tokenResp;
        }
        @Override
        public void onUploadProgress(String s, int progress) {
            YXTLog.i("微课上传", "" + progress);
            showProgress(progress);
        }

        @Override
        public void onUploadFinished(String s, int result, LessonInfo lesson) {
            // A null lesson is the failure signal. With mUploadCount at 0 the upload is resent
            // once and the count becomes 1; a second failure dismisses the dialog and posts the
            // failure toast to the UI thread.
            if (lesson == null) {
                YXTLog.i("微课上传", "失败" + result);
                // retry the upload once before giving up
                if (mUploadCount <= 0) {
                    YXTLog.i(TAG, "Upload mini lesson again.");
                    mUploadCount++;
                    styleUpime.uploadMiniLesson(uploadMLParams, this);
                } else {
                    if (uploadingDialog != null && uploadingDialog.isShowing()) {
                        uploadingDialog.dismiss();
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(activity, R.string.tip_upload_failed);
                        }
                    });
                }
            } else {
                YXTLog.i("微课上传", "成功" + lesson.toString());
                // Shows 100% before uploadMini dismisses the dialog.
                showProgress(100);
                uploadMini(tokenResp, lesson);
                mUploadCount = 0;
            }
        }
    }


    /**
     * The hint is posted through runOnUiThread so the dialog is updated on the main thread
     * whatever thread reports progress; a progress of 42 is shown as "42%". A null activity skips
     * the update.
     */
    private void showProgress(int progress) {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (uploadingDialog != null) {
                    uploadingDialog.showLoadingHint(progress + "%");
                }
            });
        }
    }

    /**
     * The record number is the last path segment of the stored lessonInfo, e.g. ".../drafts/1024"
     * gives 1024, and a non-numeric segment makes Long.parseLong throw. The duration is divided by
     * 1000 with integer division, so 65400 becomes 65.
     */
    private void uploadMini(TokenResp resp, LessonInfo lesson) {
        String[] arr = lessonInfo.path.split("/");
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        DataService.getService().uploadZyUpimeOSS(MainApplication.getApplication().getToken(), lesson.duration / 1000, lesson.size, myFileName, Long.parseLong(arr[arr.length - 1]), false, resp.stsToken.uploadPath,"", isAssignUpime, resp.uploadToken);
    }
}
