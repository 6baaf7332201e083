/*
 * Opens the styled mini-lesson recorder with options taken from organisation settings and saved
 * preferences, then uploads the finished lesson in a fixed chain: get a signature, get an upload
 * token, upload through the recorder to object storage, and report the uploaded lesson to the
 * server. Each network step goes on only when the previous response has code 0. A failure in the
 * sign, token or upload step dismisses the sending dialog and shows an upload-failed toast. The
 * finished LessonInfo, file name, retry count and dialog are instance fields that these
 * asynchronous callbacks share.
 */
package cn.briretix.yxt.base.util.minilesson;

import android.app.Activity;
import android.text.TextUtils;

import cn.briretix.upime.IMiniLessonListener2;
import cn.briretix.upime.IUploadListener;
import cn.briretix.upime.LessonInfo;
import cn.briretix.upime.MiniLessonConfig;
import cn.briretix.upime.OSSParams;
import cn.briretix.upime.StyleUpime;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeObject;
import cn.briretix.upime.UploadMLParams;
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.base.logger.UploadLogger;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import cn.briretix.yxt.http.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class InsertMiniLessonUtil {

    private static final String TAG = InsertMiniLessonUtil.class.getSimpleName();
    /**
     * Passed to buildBaseQuery together with the signature's validBegin as the length, in seconds,
     * for which the signed query is valid.
     */
    private static final int VALIDTIME = 60 * 60; // 1 hour
    public static boolean isNewMini = false;

    /**
     * Makes sure the optional file is inserted into the board on the first onMiniLessonReady only,
     * even if the recorder reports ready again.
     */
    private boolean hasSet = false;

    private LessonInfo lessonInfo;
    private String myFileName;

    /**
     * Counts automatic re-uploads already tried; one retry is allowed, and a successful upload
     * sets it back to 0.
     */
    private int mUploadCount = 0;
    private Activity activity;
    /**
     * Created in getSign and dismissed by stopUploadChain, by the final upload failure or by
     * uploadMini.
     */
    private LoadingDialog uploadingDialog;

    /**
     * Passed through unchanged to the server report in uploadMini.
     */
    private boolean isAssignUpime;

    public InsertMiniLessonUtil(Activity activity, boolean isAssignUpime) {
        this.activity = activity;
        this.isAssignUpime = isAssignUpime;
    }

    /**
     * Setup exceptions are caught and printed, so the caller never sees them. A non-empty path is
     * inserted into the board once it is ready.
     */
    public void launchUpimeMiniCourse(String draftPath, String myFileName,
                                      int recordType, String path) {
        try {
            this.myFileName = myFileName;
            final String finalPath = path;
            final StyleUpime styleUpime = UpimeParamsUtil.Companion.getInstance().getStyleUpime();
            MiniLessonConfig config = new MiniLessonConfig();
            config.draftPath = draftPath;
            config.setLitMode(OrgSettingUtil.Companion.getInstance().getEnableObjectEraser());//橡皮工具：擦除选中对象
            // The skin is stored per user; onSkinChanged writes the new skin back under this same
            // key, so the next launch reopens with it.
            String key = "lesson.skin.id" + LoginRespUtil.getBriretixUserId();
            config.skinId = SpUtil.INSTANCE.getLessonSkinId(key);

            // The same 0 or 1 value goes both to EnterClassManager and to the recorder config.
            int type = getFileOpenType();
            EnterClassManager.Companion.getInstance().setMResType(type);

            config.setOpenFileMode(type);//文件打开方式
            config.setSupportUndo(true);//设置是否开放撤销、恢复

            config.setTeachToolTypes(OrgSettingUtil.Companion.getInstance().getUpimeTeacherTool());//设置主持人工具栏

            config.setSupportDraft(false);//设置是否开放草稿箱
            //key 为自定义颜色板保存的唯一标识，传入时请保证每个账号唯一 否则不同账号的自定义颜色板均为同一个
            config.setKeyForColor("minilesson_" + SpUtil.INSTANCE.getLoginName());

            //微课类型
            config.recordType = recordType;

            config.setEnableInteractPpt(true);
            //是否开放打开用户手机文件
            config.setSupportLocalFile(OrgSettingUtil.Companion.getInstance().enableSdkLocalFile());
            //是否开启荧光笔
            config.setSupportHighlighter(OrgSettingUtil.Companion.getInstance().enableHighlighter());

            // The draft folder is created before launch when it does not exist yet.
            File folderFile = new File(draftPath);
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            // Sent before the recorder opens.
            EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
            // When no style instance is available, nothing is launched and no callbacks will fire.
            if(UpimeParamsUtil.Companion.getInstance().getStyleUpime() != null){
                styleUpime.launchMiniLesson(config, new IMiniLessonListener2() {

                    @Override
                    public void onClosed() {
                        YXTLog.i(TAG, "Mini lesson onClosed");
                        // After the recorder closes, pending upload state is cleared and logs are
                        // uploaded.
                        UploadFileManager.getInstance(activity).clear();
                        UploadLogger.uploadLog();
                    }

                    @Override
                    public void onDraftSaved(LessonInfo draftInfo) {
                        YXTLog.i(TAG, "Mini lesson onDraftSaved: " + draftInfo);
                    }

                    @Override
                    public void onSkinChanged(int skinId) {
                        YXTLog.i(TAG, "Mini lesson onSkinChanged: " + skinId);
                        SpUtil.INSTANCE.setLessonSkinId(key, skinId);
                    }

                    @Override
                    public void onContentChange() {
                        YXTLog.i(TAG, "Mini lesson onContentChange");
                    }

                    @Override
                    public void onMiniLessonReady(UpimeBoard upimeBoard) {
                        YXTLog.i(TAG, "Mini lesson onMiniLessonReady");
                        // Stored globally so that onFinished can later reach the board through
                        // UpimeParamsUtil to exit it.
                        UpimeParamsUtil.Companion.getInstance().setUpimeController(upimeBoard);
                        if (!TextUtils.isEmpty(finalPath) && !hasSet) {
                            hasSet = true;
                            UpimeObject object = new UpimeObject();
                            object.info = finalPath;
                            object.title = new File(finalPath).getName();
                            object.type = 2;
                            if (UpimeParamsUtil.Companion.getInstance().getUpimeController() != null) {
                                UpimeParamsUtil.Companion.getInstance().getUpimeController().insertObject(object);
                            }
                        }
                    }

                    @Override
                    public void onFinished(LessonInfo lessonInfo) {
                        // Kept on the outer instance because uploadMini reads its path after the
                        // upload has finished.
                        InsertMiniLessonUtil.this.lessonInfo = lessonInfo;
                        YXTLog.i(TAG, "Mini lesson finished: " + InsertMiniLessonUtil.this.lessonInfo);
                        try {
                            // Exiting is wrapped so that a missing controller or a failing exit is
                            // only logged and the upload chain still starts.
                            UpimeParamsUtil.Companion.getInstance().getUpimeController().exit("close");
                        } catch (Exception e) {
                            YXTLog.e(TAG, "Exit mini lesson failed: " + e);
                        }
                        getSign(styleUpime, lessonInfo);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 only when organisation settings are loaded and their file-open flag is true;
     * unloaded settings give 0.
     */
    private static int getFileOpenType() {
        OrgSettingResp resp = OrgSettingUtil.Companion.getInstance().getOrgSettingResp();
        int type = 0;
        if (resp != null && resp.getFileOpenType()) {
            type = 1;
        }
        return type;
    }

    /**
     * Shows the sending dialog, then requests a signature for the lesson's recordId. Both
     * callbacks run on the main thread. The validBegin value that build placed in the request's
     * signParams is what gets passed on as the start of validity.
     */
    private void getSign(final StyleUpime styleUpime, final LessonInfo lessonInfo) {
        uploadingDialog = CustomProgressDialog.getMyDialog(activity, R.string.sending, true);
        if(uploadingDialog != null){
            uploadingDialog.show();
        }

        final GetSignReq req = new GetSignReq();
        req.build(2, lessonInfo.recordId);
        RetrofitHelper.getService().getSign(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sign -> {
                    if (sign.getCode() == 0) {
                        // A non-zero code stops the chain here, closes the dialog and shows a toast.
                        getUploadToken(styleUpime, lessonInfo, sign.sign, (Integer)req.signParams.get("validBegin"));
                    } else {
                        YXTLog.e(TAG, "Get sign failed: " + sign.getMsg());
                        stopUploadChain();
                    }
                }, e -> {
                    YXTLog.e(TAG, "Get sign error: " + e.toString());
                    stopUploadChain();
                });

    }

    /**
     * Shared failure end of the chain: hides the dialog if it is showing and tells the user the
     * upload failed.
     */
    private void stopUploadChain() {
        if(uploadingDialog != null && uploadingDialog.isShowing()){
            uploadingDialog.dismiss();
        }
        ToastUtil.showShort(activity, R.string.tip_upload_failed);
    }

    /**
     * Second step: the request id is the fixed value "temp". On code 0 the response's STS
     * credentials and a fixed provider name go on to sendToOss.
     */
    private void getUploadToken(final StyleUpime styleUpime, final LessonInfo lessonInfo, String sign, int begin) {
        UploadTokenReq request = new UploadTokenReq();
        request.id = "temp";
        RetrofitHelper.getService().getUploadToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.getCode() == 0) {
                        sendToOss(styleUpime, sign, resp, "briretix", lessonInfo, begin);
                    } else {
                        YXTLog.e(TAG, "Get upload token failed: " + resp.getMsg());
                        stopUploadChain();
                    }
                }, e -> {
                    YXTLog.e(TAG, "Get upload token error: " + e.toString());
                    stopUploadChain();
                });
    }

    /**
     * Builds the upload parameters from the lesson's local path and recordId, a signed base query
     * (recordId, provider, begin, VALIDTIME, sign) and the storage credentials from the STS token.
     * The listener keeps the parameters and the token so it can retry with the same values and
     * report afterwards.
     */
    private void sendToOss(final StyleUpime styleUpime, String sign, final TokenResp resp,
                           String provider, final LessonInfo lessonInfo, int begin) {
        final UploadMLParams params = new UploadMLParams();
        params.localPath = lessonInfo.path;
        YXTLog.i(TAG,params.localPath);
        params.recordId = lessonInfo.recordId;
        params.buildBaseQuery(lessonInfo.recordId, provider, begin, VALIDTIME, sign);
        params.ossParams = new OSSParams(resp.stsToken.accessKeyId, resp.stsToken.accessKeySecret, resp.stsToken.stsToken,
                resp.stsToken.region, resp.stsToken.bucket, resp.stsToken.uploadPath, resp.stsToken.provider,
                resp.stsToken.domain, resp.stsToken.accelerateDomain);
        styleUpime.uploadMiniLesson(params, new UploadListener(styleUpime, params, resp));
    }

    /**
     * Inner class, so it shares the outer retry count, dialog and activity.
     */
    private class UploadListener implements IUploadListener {
        private final StyleUpime styleUpime;
        private final UploadMLParams uploadMLParams;
        private final TokenResp tokenResp;

        public UploadListener(StyleUpime styleUpime, UploadMLParams uploadMLParams, TokenResp tokenResp) {
            this.styleUpime = styleUpime;
            this.uploadMLParams = uploadMLParams;
            this.tokenResp = tokenResp;
        }

        @Override
        public void onUploadProgress(String localPath, int progress) {
            YXTLog.i(TAG, "微课上传"+progress);
            // showProgress moves the update onto the UI thread itself.
            showProgress(progress);
        }

        @Override
        public void onUploadFinished(String path, int code, LessonInfo info) {
            if (info == null) {
                // 上传失败
                YXTLog.i(TAG, "微课上传失败"+code);
                // First failure: the count is 0, so it becomes 1 and the same parameters are
                // uploaded again with this listener. Second failure: the count is 1, so the chain
                // ends here. The count is only reset on success.
                if(mUploadCount <= 0){
                    YXTLog.i(TAG,"Upload mini lesson again.");
                    mUploadCount++;
                    styleUpime.uploadMiniLesson(uploadMLParams, this);
                }else{
                    if(uploadingDialog != null && uploadingDialog.isShowing()){
                        uploadingDialog.dismiss();
                    }
                    // Only the toast is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(activity, R.string.tip_upload_failed);
                        }
                    });
                }
            } else {
                YXTLog.i(TAG, "微课上传成功:"+info);
                // Progress is set to 100 before the dialog is dismissed in uploadMini.
                showProgress(100);
                // 上传成功后 进行通知服务器 微课上传地址
                uploadMini(tokenResp, info);
                // Resetting here gives the next upload by this instance its own retry.
                mUploadCount = 0;
            }
        }
    }

    /**
     * Shows the percentage, e.g. 42 becomes "42%". It does nothing when there is no activity or no
     * dialog.
     */
    private void showProgress(final int pro) {
        if(activity != null){
            activity.runOnUiThread(() -> {
                if(uploadingDialog != null){
                    uploadingDialog.showLoadingHint(pro + "%");
                }
            });
        }
    }

    /**
     * The record number is the last path segment of the stored lesson path, parsed as a long:
     * "/a/b/12345" gives 12345. A non-numeric segment would make parseLong throw. Duration is
     * divided by 1000 in integer arithmetic, so 65400 becomes 65.
     */
    private void uploadMini(TokenResp resp, LessonInfo lessonInfo) {
        String[] splits = this.lessonInfo.path.split("/");
        if(uploadingDialog != null && uploadingDialog.isShowing()){
            uploadingDialog.dismiss();
        }
        DataService.getService().uploadZyUpimeOSS(LoginRespUtil.getToken(),
                lessonInfo.duration / 1000, lessonInfo.size, myFileName,
                Long.parseLong(splits[splits.length - 1]),
                false, resp.stsToken.uploadPath, "", isAssignUpime,resp.uploadToken);
    }
}
