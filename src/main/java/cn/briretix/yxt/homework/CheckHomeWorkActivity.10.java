package cn.briretix.yxt.homework;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.record.RecordVideo;
import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.homework.dialog.ReasonDialog;
import cn.briretix.yxt.homework.dialog.UploadVideoDialog;
import cn.briretix.yxt.homework.evaluate.HomeworkEvaluatePanel;
import cn.briretix.yxt.homework.minibook.MiniBookUtil;
import cn.briretix.yxt.homework.util.CmdsUtils;
import cn.briretix.yxt.homework.util.HomeworkUtil;
import cn.briretix.yxt.homework.view.AnswerView;
import cn.briretix.yxt.homework.view.ImageLayer;
import cn.briretix.yxt.homework.view.VideoImageView;
import cn.briretix.yxt.homework.wrongquestion.HomeworkWrongQuestionEntryHandler;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.request.ZuoyeDetailReq;
import cn.briretix.yxt.http.api.request.ZyjOrgsettingReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.api.response.LoginResp;
import cn.briretix.yxt.http.api.response.ZyDetailResp;
import cn.briretix.yxt.http.base.ErrorHandler;
import com.briretix.student.lib.model.WorkAnnotationBean;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.router.RouterManager;
import cn.briretix.yxt.router.homework.AnnotationParams;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import net.evtatec.image.picturelib.PictureProcess;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckHomeWorkActivity extends BaseWebViewActivity implements View.OnClickListener {

    private static final String TAG;

    //作业详情返回 JSON 对象
    private ZyDetailResp mZyDetailResponse;

    private PictureProcess mPictureProcess;

    private RecordVideo mRecordVideoTask;
    //修订总条数
    private int mReviseTimes;
    //离开页面才同步评价
    private boolean mReplyAppraiseSyncOnExit;
    //记录上次的手写和橡皮次数
    private int mLastHandwritingNum;
    private int mLastEraserNum;

    private RelativeLayout rl_answerContainer;
    private ImageView image_showdetail;
    private RelativeLayout rl_layoutAnswer;
    public ImageLayer imageLayer;
    private ImageView image_ai;
    private boolean isAnimating = false;
    private RelativeLayout rl_aiScan;
    public Boolean isZyj;
    private AnnotationParams mAnnotationParams;
    private String zyId;
    private String nc_label;
    private WebViewWrapper webView;

    private String url;
    private TextView ai_pigai;
    private String tagText;
    //一键智批按钮所在的bar 和 加入错题本按钮
    private View mRlWrong;
    private TextView tvAddToWrong;
    //错题本入口聚合
    private HomeworkWrongQuestionEntryHandler mWrongQuestionEntryHandler;
    /**
     * Page ids are indexed from 0 while currentPage starts at 1.
     */
    public ArrayList<Integer> pidList = new ArrayList<>();
    public int currentPage = 1;

    public boolean revisionLabel = false;
    public boolean workSetRevision = false;
    public boolean scoreLabel = false;

    /**
     * ai圈题部分
     */
    private View view;
    /**
     * AI answer views are keyed by page number. A page without answers has no entry.
     */
    private final Map<Integer, List<AnswerView>> map_ai;
    public boolean isFirstLoading;

    /**
     * 视频批注提交部分
     */
    private UploadVideoDialog uploadVideoDialog;
    private String pizhuUrl;

    /**
     * Restarts itself on each end while isAnimating is true. Clearing the flag stops the loop
     * after the current pass.
     */
    private void translate() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_scan);
        if (rl_aiScan.getVisibility() != View.VISIBLE) {
            rl_aiScan.setVisibility(View.VISIBLE);
        }
        rl_aiScan.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAnimating) {
                    translate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The iterator removal drops every answer with a matching id, not just the first. When the
     * page's list empties, its map entry is removed so later lookups for this page see null.
     */
    public void deleteAnswer(String id) {
        List<AnswerView> answerViewList = map_ai.get(currentPage);
        Iterator<AnswerView> answerViewIterator = answerViewList.iterator();
        while (answerViewIterator.hasNext()) {
            AnswerView answerView = answerViewIterator.next();
            if (answerView.getMyId().equals(id)) {
                answerViewIterator.remove();
                imageLayer.removeView(answerView);
            }
        }
        if (answerViewList.isEmpty()) {
            ai_pigai.setText(R.string.ai_pigai);
            setCheck();
            map_ai.remove(currentPage);
            if (DeviceUtil.isPad()) {
                image_showdetail.setVisibility(View.GONE);
                rl_layoutAnswer.setVisibility(View.GONE);
                hideTopic();
            }
        } else {
            if (DeviceUtil.isPad()) {
                rl_layoutAnswer.setVisibility(View.GONE);
                hideTopic();
                // During first loading the WebView does not exist yet, so no detail is pushed to
                // it.
                if (!isFirstLoading) {
                    try {
                        AnswerView answerView = map_ai.get(currentPage).get(0);
                        JSONObject object = new JSONObject(answerView.getResult());
                        showDetail(object.toString());
                    } catch (Exception e) {
                        YXTLog.e(TAG, "error: " + e);
                    }
                }
            }
        }
    }

    /**
     * Only one highlight overlay exists at a time. The previous one is removed from the layer
     * before a new one is added for the matching answer.
     */
    public void showTopicZone(String id) {
        List<AnswerView> answerViews = map_ai.get(currentPage);
        if (answerViews != null) {
            for (AnswerView answerView : answerViews) {
                if (answerView.getMyId().equals(id)) {
                    if (view != null) {
                        imageLayer.removeView(view);
                    }
                    view = new View(this);
                    view.setBackgroundColor(getResources().getColor(R.color.colorPrimary10));
                    // The layout scale is the current width divided by 500, so a width of 1000
                    // gives 2.0. addAudioCmd passes the same factor.
                    float answerWidth = getCurrentWidth() / 500.0f;
                    RelativeLayout.LayoutParams params = answerView.genLayoutParams(answerWidth);
                    view.setLayoutParams(params);
                    imageLayer.addView(view);
                }
            }
        }
    }

    public void hideAllDeleteLabel() {
        List<AnswerView> answerViews = map_ai.get(currentPage);
        if (answerViews != null) {
            for (AnswerView alreadyAnswerView : answerViews) {
                alreadyAnswerView.hide();
            }
        }
    }

    public void showDetailAnswer() {
        rl_layoutAnswer.setVisibility(View.VISIBLE);
        if (DeviceUtil.isPad()){
            syncPadThumbnailStripVisibility();
        }
    }

    /**
     * The overlay reference is only cleared while it is visible, so a hidden overlay is kept and
     * removed by the next showTopicZone.
     */
    public void hideTopic() {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view = null;
        }
    }

    public void initWebView() {
        url = SingleUrlGetter.checkHomeworkUrl(mContext);
        webView = WebViewWrapper.create(this, rl_answerContainer, CheckHomeWorkActivity.this, url);
    }

    /**
     * The bridge method runs off the UI thread, so the WebView call is posted to it. ss is filled
     * by padAnswerInit before initWebView, so the first answer's detail is sent once the page
     * reports ready.
     */
    @JavascriptInterface
    public void pageReady(String msg) {
        runOnUiThread(() -> showDetail(ss));
    }

    public String ss;

    public void showDetail(String msg) {
        JsUtil.exeWinAnalysisOcr(webView, msg);
    }

    /**
     * Expects a JSON array of [object with "question" and "reasons", boolean, label string]. When
     * the flag is true, the teacher types a reason instead of the sent one, and an empty reason
     * only shows a toast and keeps the dialog open. Any parse error is logged and the feedback is
     * dropped.
     */
    @JavascriptInterface
    public void feedback(String json) {
        String question;
        String reason;
        try {
            JSONArray arr = new JSONArray(json);
            JSONObject object = new JSONObject(arr.get(0).toString());
            question = object.optString("question");
            reason = object.optString("reasons");
            boolean flag = arr.getBoolean(1);
            nc_label = arr.getString(2);
            if (flag) {
                ReasonDialog reasonDialog = new ReasonDialog(CheckHomeWorkActivity.this);
                reasonDialog.setOnClickListener(reasonStr -> {
                    if (reasonStr.isEmpty()) {
                        ToastUtil.showShort(CheckHomeWorkActivity.this, R.string.null_tip);
                    } else {
                        reasonDialog.dismiss();
                        DataService.getService().sendRefelect(LoginRespUtil.getToken(), question, reasonStr);
                    }
                });
                reasonDialog.show();
            } else {
                DataService.getService().sendRefelect(LoginRespUtil.getToken(), question, reason);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    public void resetBubble() {
        List<AnswerView> answerViewList = map_ai.get(currentPage);
        if (answerViewList != null && !answerViewList.isEmpty()) {
            for (AnswerView answerView : answerViewList) {
                answerView.recover();
            }
        }
    }

    public void hideAnswerDetail() {
        rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
    }

    /**
     * On ACTION_DOWN outside the answer panel, phones hide the panel while pads keep it open. All
     * other events go to the window first and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = rl_layoutAnswer;
            if (isShouldHideAnswerDetail(v, event)) {
                if (!DeviceUtil.isPad()) {
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断用户点击的是否在答案区域之外
     */
    public boolean isShouldHideAnswerDetail(View v, MotionEvent event) {
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds test is strict, so a touch exactly on an edge counts as outside. Raw
            // event coordinates are compared with the view's window position. A null view never
            // hides anything.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    //当前为pad 默认选中第一个
    public void padAnswerInit() {
        List<AnswerView> answerViews = map_ai.get(currentPage);
        if (answerViews != null && !answerViews.isEmpty()) {
            AnswerView answerView = answerViews.get(0);
            showTopicZone(answerView.getMyId());
            showDetailAnswer();
            if (isFirstLoading) {
                try {
                    JSONObject object = new JSONObject(answerView.getResult());
                    ss = object.toString();
                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
                isFirstLoading = false;
                initWebView();
            }
        }
    }

    //切换至关闭批注模式
    private void setClose() {
        if (DeviceUtil.isPad()) {
            image_ai.setImageResource(R.drawable.image_closeai);
            image_ai.setColorFilter(getResources().getColor(R.color.colorPrimary));
        }
    }

    //切换至展开批注模式
    private void setCheck() {
        if (DeviceUtil.isPad()) {
            image_ai.setImageResource(R.drawable.image_aicheck);
        }
    }

    /**
     * Only request codes 153, 51, 100 and 102 are handled here, but every result is also passed on
     * below to the picture process, the evaluate panel, the video recorder and the wrong-question
     * handler. The early returns for an empty path or file id skip that forwarding too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 153) {
            if (resultCode == RESULT_OK) {
                RouterManager.routeTo("/app/ZyjWrongListActivity",
                    "student_id", mAnnotationParams.getStudentId());
            }
        } else if (requestCode == 51) {
            if (data != null) {
                tagText = data.getStringExtra("TagActivity");
            }
        } else if (requestCode == 100) {
            //选择MiniBook图片
            if (resultCode == RESULT_OK) {
                String path = MiniBookUtil.getPath(this, data.getData());

                if (TextUtils.isEmpty(path)) {
                    return;
                }
                showLoadingDialog();
                syncProcessFile(path);
            }
        } else if (requestCode == 102) {
            //选择数据中心文件
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }

                String fileId = data.getStringExtra("selected_datacenter_label");
                if (TextUtils.isEmpty(fileId)) {
                    return;
                }

                showLoadingDialog();
                syncProcessFile(fileId);
            }
        }
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
        HomeworkEvaluatePanel ep=resolveHomeworkEvaluatePanel();
        if (ep != null) {
            ep.onProcessResult(requestCode, resultCode, data);
        }
        mRecordVideoTask.onActivityResult(requestCode, data);
        if (mWrongQuestionEntryHandler != null) {
            mWrongQuestionEntryHandler.handleActivityResult(requestCode);
        }
    }

    private int index_send;
    private final List<VideoImageView> list_send = new ArrayList<>();

    /**
     * Only the first queued video is uploaded here, and index_send is reset to 0. The progress
     * dialog is built and shown once per activity, so later calls do not reset its counter. If the
     * video provider is neither "ossvideo" nor the "POLYV" upload mode, nothing is uploaded.
     */
    private void sendVideo() {
        int size_send = list_send.size();
        if (!OrgSettingUtil.isEnableZyVideo()) {
            showAppraiseSendingLoading();
        } else {
            if (size_send == 0) {
                showAppraiseSendingLoading();
            } else {
                if (uploadVideoDialog == null) {
                    uploadVideoDialog = new UploadVideoDialog(this);
                    Window dialogWindow = uploadVideoDialog.getWindow();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                    uploadVideoDialog.show();
                    // The progress total is one more than the number of queued videos, so three
                    // videos show 0 of 4.
                    uploadVideoDialog.setUploading(0, list_send.size() + 1);
                }
            }
        }
        if (size_send == 0) {
            sendAnnotationData();
        } else {
            index_send = 0;
            //发送视频
            VideoImageView videoImageView = list_send.get(0);
            if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null
                    && TextUtils.equals(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().videoProvide, "ossvideo")) {
                OssUtil.uploadVideoToOSS(this, videoImageView.getPath());
            } else if (OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                uploadVideo(videoImageView.getPath());
            }
        }
    }

    /**
     * With no write token yet, this call only requests a Polyv signature and uploads nothing.
     */
    private void uploadVideo(String filePath) {
        if (DataService.writetoken == null) {
            DataService.getService().getPolyvSign();
        } else {
            File videoFile = new File(filePath);
            DataService.getService().sendVideoToPolyv(DataService.writetoken, videoFile, DataService.sign);
        }
    }

    /**
     * Versions are compared as decimal numbers, so "2.5" is newer than "2.4". A missing server
     * version reads as 0 and never triggers. A non-numeric local version throws
     * NumberFormatException.
     */
    private void upgrade(JSONObject res, String version) {
        float version_new = (float) res.optDouble("version", 0f);
        float version_now = Float.parseFloat(version);
        if (version_new > version_now) {
            ToastUtil.showLong(getApplicationContext(), getResources().getString(R.string.upgrade_tip));
            finish();
        }
    }

    private void networkFailedDialog() {
        DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.network_failed);
    }

    /**
     * 添加录音的批注oss路径
     **/
    public void addAudioCmd(String oss_url, int startX, int startY, int orientation, String roomType, String studentId, String name, String remark) {
        // currentPage is 1-based, so page 1 uses pidList index 0.
        CmdsUtils.getInstance().saveAudioCmdsFromData(oss_url, pidList.get(currentPage - 1),
                remark, startX, startY, getCurrentWidth() / 500.0f, orientation, roomType, studentId, name);
    }

    /**
     * workSetRevision always follows the server. revisionLabel is only taken while zyStatus is
     * below 12 and evaluation is not synced on exit. scoreLabel is likewise kept when syncing on
     * exit. Only ErrorResp failures are handled; other errors are ignored.
     */
    private void getTeacherSet() {
        RetrofitHelper.getService().getHomeworkSet(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    if (zyStatus < 12) {
                        if (!mReplyAppraiseSyncOnExit) {
                            revisionLabel = resp.revise;
                        }
                    }
                    workSetRevision = resp.revise;
                    if (!mReplyAppraiseSyncOnExit) {
                        scoreLabel = resp.score;
                    }
                    HomeworkEvaluatePanel epAfterSet=resolveHomeworkEvaluatePanel();
                    if (epAfterSet != null) {
                        epAfterSet.syncAppraiseOptionWidgetsFromActivity();
                    }
                }, throwable -> {
                        if (throwable instanceof ErrorResp) {
                            int code = ((ErrorResp) throwable).getCode();
                            new ErrorHandler().dealError(code);
                        }
                    }
                );
    }

    private void getZyDetail() {
        if (TextUtils.isEmpty(zyId)) {
            return;
        }

        RetrofitHelper.getService().getZuoyeDetail(new ZuoyeDetailReq(zyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> parseZuoyeDetail(resp),
                        throwable -> YXTLog.e(TAG, "Get zuoye detail exception. " + throwable));
    }

    /**
     * The revise count is stored before the zuoyes check, so it is set even when zuoyes is
     * missing. For "zaipigai" the dz statistics are used, and missing statistics count as 0
     * strokes and 0 erasures. A nonzero dingzhengTime hides the AI controls.
     */
    private void parseZuoyeDetail(ZyDetailResp resp) {
        if (resp == null) {
            return;
        }
        mZyDetailResponse = resp;
        /**
         * 同步 修订总条数
         */
        mReviseTimes = HomeworkUtil.reviseWorkTimes(resp.files);
        YXTLog.i(TAG, "Get revise Times on getZyDetail. " + mReviseTimes);

        if (resp.zuoyes == null) {
            return;
        }
        /** 获取到对应的 手写 和 消橡皮次数 */
        WorkAnnotationBean cmd = TextUtils.equals(pizhuUrl,
                "zaipigai") ? mZyDetailResponse.zuoyes.cmdStatistics_dz : mZyDetailResponse.zuoyes.cmdStatistics;
        mLastHandwritingNum = (cmd == null) ? 0 : cmd.lineNum;
        mLastEraserNum = (cmd == null) ? 0 : cmd.rubberNum;
        if (resp.zuoyes.dingzhengTime != 0) {
            hideAIOperation();
        }
        if (DeviceUtil.isPad()) {
            tryAutoShowPadEvaluateWhenDetailReady();
        }
        if (mWrongQuestionEntryHandler != null) {
            mWrongQuestionEntryHandler.loadAndRefreshEntryVisibility();
        }
    }

    private void hideAIOperation() {
        ai_pigai.setVisibility(View.GONE);
        image_ai.setVisibility(View.GONE);
        updateRlWrongBarVisibility();
    }

    /**
     * The bar stays visible while any of its three controls is visible. A null control counts as
     * hidden.
     */
    private void updateRlWrongBarVisibility() {
        if (mRlWrong == null) {
            return;
        }
        boolean show = (ai_pigai != null && ai_pigai.getVisibility() == View.VISIBLE)
                || (image_ai != null && image_ai.getVisibility() == View.VISIBLE)
                || (tvAddToWrong != null && tvAddToWrong.getVisibility() == View.VISIBLE);
        mRlWrong.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs a logged-in user and otherwise shows a network error toast. Without an org, the OEM
     * property is sent as the org name. The add-to-wrong button needs both the org switch and
     * isZyj.
     */
    private void getZyjOrgSetting() {
        if(LoginRespUtil.getUser()==null){
            YXTLog.d(TAG,"getZyjOrgSetting parameter is null");
            ToastUtil.showNetErrorShort(this);
            return;
        }
        int  user_org_id = LoginRespUtil.getUserOrgId();
        LoginResp.MyOrgBean orgSetting = LoginRespUtil.getUser().getMyOrg();
        String oem=orgSetting==null?BriretixProp.getOem():orgSetting.getName();
        RetrofitHelper.getService().getZyjOrgSetting(new ZyjOrgsettingReq(user_org_id, oem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                            tvAddToWrong.setVisibility((resp.zyjWrongZy && isZyj) ? View.VISIBLE : View.GONE);
                            updateRlWrongBarVisibility();
                        },
                        throwable -> YXTLog.e(TAG, "Query ZyjOrgSetting exception. " + throwable));
    }

    private int zyStatus;
    private List<String> listVideoIds;
    private Map<String, Integer> videoStatus_map;
    private boolean isAllPassed;
    private JSONObject jsonVideoLocalPath;

    /**
     * Status 1 counts as passed, and any other value clears isAllPassed. Nothing here sets it back
     * to true. The map and list are created lazily, so they stay null when there are no entries. A
     * parse error keeps the entries read before it.
     */
    private void initVideoStatus() {
        String videoStatus = mAnnotationParams.getVideoStatus();
        if (TextUtils.isEmpty(videoStatus)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(videoStatus);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String id = iterator.next();
                int status = object.getInt(id);
                if (status != 1) {
                    isAllPassed = false;
                }
                if (videoStatus_map == null) {
                    videoStatus_map = new HashMap<>();
                }
                videoStatus_map.put(id, status);
                if (listVideoIds == null) {
                    listVideoIds = new ArrayList<>();
                }
                listVideoIds.add(id);
            }
        } catch (Exception e) {
            YXTLog.d(TAG, e.toString());
        }
    }

    private void deleteVideoIds(String id) {
        ArrayUtil.removeElement(listVideoIds, id);
        if (videoStatus_map != null && !videoStatus_map.isEmpty()) {
            videoStatus_map.remove(id);
        }
    }

    /**
     * Unboxes the stored status, so callers check listVideoIds first. deleteVideoIds keeps the
     * list and the map in step.
     */
    private int getVideoStatus(String id) {
        return videoStatus_map.get(id);
    }

    private void setVideoImageStatus(VideoImageView videoImageView) {
        String id = videoImageView.getFileId();
        if (ArrayUtil.contains(listVideoIds, id)) {
            videoImageView.setExamineState(getVideoStatus(id));
        }
    }

    /**
     * Maps each queued video's sign plus ".mp4" to its local path. On an error, the entries added
     * so far are still returned.
     */
    private String getAllLocalVideoPath() {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < list_send.size(); i++) {
                VideoImageView videoImageView = list_send.get(i);
                object.put(videoImageView.getSign() + ".mp4", videoImageView.getPath());
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
        return object.toString();
    }

    /**
     * Returns "" when there is no map, no id, no entry or a read failure, so callers never get
     * null.
     */
    private String getVideoLocalPath(String id) {
        if (jsonVideoLocalPath == null || TextUtils.isEmpty(id)) {
            return "";
        }
        try {
            if (!jsonVideoLocalPath.has(id)) {
                return "";
            }
            return jsonVideoLocalPath.getString(id);
        } catch (Exception e) {
            YXTLog.d(TAG, "获取视频的本地路径失败：" + e);
            return "";
        }
    }

    /**
     * Saves the current scoreLabel and workSetRevision as the teacher's defaults. A successful
     * response is ignored.
     */
    public void setDefaultValue() {
        //设置默认值
        RetrofitHelper.getService().homeworkSetting(new TeacherSetReq(scoreLabel, workSetRevision))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                },
                throwable -> {
                    if (throwable instanceof ErrorResp) {
                        int code = ((ErrorResp) throwable).getCode();
                        new ErrorHandler().dealError(code);
                    }
                });
    }
}
