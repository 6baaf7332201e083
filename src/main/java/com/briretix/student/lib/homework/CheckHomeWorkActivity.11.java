package com.briretix.student.lib.homework;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.errorcode.ErrorHandler;
import com.briretix.student.lib.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.request.ZuoyeDetailReq;
import cn.briretix.yxt.http.api.request.ZyjOrgsettingReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.api.response.ZyDetailResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.download.oss.OSSHelper;
import com.briretix.student.lib.homework.dialog.ReasonDialog;
import com.briretix.student.lib.homework.evaluate.EvaluateDialog;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.homework.util.HomeworkUtil;
import com.briretix.student.lib.homework.view.AnswerView;
import com.briretix.student.lib.homework.view.ImageLayer;
import com.briretix.student.lib.homework.view.VideoImageView;
import com.briretix.student.lib.mini.minibook.MiniBookUtil;
import com.briretix.student.lib.model.WorkAnnotationBean;
import com.briretix.student.lib.record.RecordVideo;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.ZoomLayout;
import com.briretix.student.lib.view.dialog.UploadVideoDialog;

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

/**
 * 作业检查页面
 */
public class CheckHomeWorkActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG;
    private final List<VideoImageView> list_send = new ArrayList<>();
    public Boolean isZyj;//作业集
    //作业id
    private String zyId;
    private Map<String, Integer> videoStatus_map; //视频id-状态
    private String pizhuUrl;
    //作业状态
    private int zyStatus;
    private boolean isAllPassed; //是否全部视频被通过
    private List<String> listVideoIds;

    private final boolean supportVideo;

    private EvaluateDialog mCommentDialog;

    public ZoomLayout zoomDrawLayout;

    public ImageLayer imageLayer;

    private TextView tvAddToWrong;

    //视频录制任务
    private RecordVideo mRecordVideoTask;
    private UploadVideoDialog uploadVideoDialog;
    private int studentId;

    private PictureProcess mPictureProcess;

    public ArrayList<Integer> pidList = new ArrayList<>();

    public int currentPage = 1;

    private JSONObject jsonVideoLocalPath; //视频本地路径。 视频id-本地路径 的js对象

    private int index_send;

    private TextView ai_pigai;

    private ImageView image_ai;

    public String ss;

    private final Map<Integer, List<AnswerView>> map_ai;

    public boolean isFirstLoading;

    private int currentIndex;

    private float currentYOffSet;

    private int currentAudioIndex;

    private float currentYOffSetAudio;

    private String functionLabel;

    public boolean revisionLabel = false;

    public boolean workSetRevision = false;

    public boolean scoreLabel = false;
    private String tagText;

    private RelativeLayout rl_layoutAnswer;

    private String nc_label;

    private String question;

    private String reason;

    private int mLastEraserNum;

    private int mLastHandwritingNum;

    private int mReviseTimes;

    private ZyDetailResp mZyDetailResponse;

    private View view;

    private WebViewWrapper webView;

    /**
     * Called from JavaScript off the UI thread, so the call into the WebView is posted to the UI
     * thread.
     */
    @JavascriptInterface
    public void pageReady(String message) {
        runOnUiThread(() -> showDetail(ss));
    }

    public void showDetail(String ss) {
        // ss is pasted raw as the call argument, so it must be a valid JavaScript expression such
        // as JSON text.
        webView.evaluateJavascript(String.format("window.analysisOCR(%s);", ss), null);
    }

    @JavascriptInterface
    public void feedback(String info) {
        // Expects [object with question and reasons, boolean quick flag, label string]. Element 0
        // is reparsed from its text, so it may be an object or a JSON string. On any parse error
        // nothing is sent, but fields already read keep their new values.
        try {
            JSONArray jsonArray = new JSONArray(info);
            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
            question = jsonObject.optString("question");
            reason = jsonObject.optString("reasons");
            boolean isQuick = jsonArray.getBoolean(1);
            nc_label = jsonArray.getString(2);
            // In quick mode the user types the reason before sending; otherwise the reasons from
            // the page are sent as-is.
            if (isQuick) {
                showReasonWidow();
            } else {
                DataService.getService().sendRefelect(mainApplication.getToken(), question, reason);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
    }

    public void showReasonWidow() {
        ReasonDialog reasonDialog = new ReasonDialog(this);
        reasonDialog.setOnClickListener(() -> {
            String content = reasonDialog.edit_content.getText().toString().trim();
            // Blank or whitespace-only input keeps the dialog open.
            if (content.isEmpty()) {
                ToastUtil.showShort(this, R.string.null_tip);
            } else {
                reasonDialog.dismiss();
                reason = content;
                DataService.getService().sendRefelect(mainApplication.getToken(), question, reason);
            }
        });
        reasonDialog.show();
    }

    public void resetBubble() {
        // Only the bubbles on the current page are restored.
        List<AnswerView> aList = map_ai.get(currentPage);
        if (aList != null && !aList.isEmpty()) {
            for (AnswerView answerView : aList) {
                answerView.recover();
            }
        }
    }

    public void hideAnswerDetail() {
        rl_layoutAnswer.setVisibility(View.GONE);
        hideTopic();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a down touch outside the answer panel, phones hide the panel and its topic; pads keep
        // it open. The down event itself still goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideAnswerDetail(rl_layoutAnswer, ev)) {
                if (!mainApplication.isPad()) {
                    rl_layoutAnswer.setVisibility(View.GONE);
                    hideTopic();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideAnswerDetail(View v, MotionEvent event) {
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Both sides
            // are window coordinates.
            return !(event.getX() > left) || !(event.getX() < (right)) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public void padAnswerInit() {
        List<AnswerView> aList = map_ai.get(currentPage);
        if (aList != null && !aList.isEmpty()) {
            AnswerView answerView = aList.get(0);
            showTopicZone(answerView.getMyId());
            showDetailAnswer();
            // The web view is created only on the first load, and ss must be filled before it,
            // because pageReady later reads ss. If the result fails to parse, the previous ss is
            // kept.
            if (isFirstLoading) {
                try {
                    JSONObject jsonObject = new JSONObject(answerView.getResult());
                    ss = jsonObject.toString();
                } catch (Exception e) {
                    YXTLog.e(TAG, "error: " + e);
                }
                isFirstLoading = false;
                initWebView();
            }
        }
    }

    private void setClose() {
        // The icon is swapped on pads only.
        if (mainApplication.isPad()) {
            image_ai.setImageResource(R.drawable.image_closeai);
            image_ai.setColorFilter(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void setCheck() {
        if (mainApplication.isPad()) {
            image_ai.setImageResource(R.drawable.image_aicheck);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 153) {
            if (resultCode == RESULT_OK) {
                //确定加入到错题集
                Intent intent = new Intent(this, ZyjWrongListActivity.class);
                intent.putExtra("student_id", studentId);
                startActivity(intent);
            }
        }else if(requestCode == 51) {
            if (data != null) {
                tagText = data.getStringExtra("TAG");
            }
        }else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String path = MiniBookUtil.getPath(this, uri);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                showLoadingDialog();
                syncProcessFile(path);
            }
        }else if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                String data_center_label = data.getStringExtra("selected_datacenter_label");
                if (TextUtils.isEmpty(data_center_label)) {
                    return;
                }
                showLoadingDialog();
                syncProcessFile(data_center_label);
            }
        }

        // Every result, including those handled above, is also forwarded to the picture, comment
        // and recording handlers.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);

        if (null != mCommentDialog) {
            mCommentDialog.onProcessResult(requestCode, resultCode, data);
        }

        mRecordVideoTask.onActivtyResult(requestCode, data);
    }

    private void sendVideo() {
        int module_size = list_send.size(); //需要发送的视频个数
        if (!supportVideo) {
            showSendingDialog();
        } else {
            if (module_size == 0) {
                showSendingDialog();
            } else {
                // The dialog is created and shown once; later calls reuse it without resetting the
                // tip.
                if (uploadVideoDialog == null) {
                    uploadVideoDialog = new UploadVideoDialog(this);
                    Window window = uploadVideoDialog.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                    uploadVideoDialog.show();
                    // The total passed is one more than the video count: with two videos queued,
                    // the arguments are 0 and 3.
                    String tip = String.format(getResources().getString(R.string.uploadTip), 0, list_send.size() + 1);
                    uploadVideoDialog.setTip(tip);
                }
            }
        }

        // With no videos the annotations go out directly. Otherwise only the first video starts
        // uploading here. If the provider is neither ossvideo nor POLYV, nothing starts.
        if (module_size == 0) {
            sendAnnotationData();
        } else {
            index_send = 0;
            VideoImageView videoImageView = list_send.get(0);
            if (TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo")) {
                OSSHelper.uploadVideoToOSS(this, videoImageView.getPath());
            } else if (OrgSettingUtil.Companion.getInstance().getUploadMode().equals("POLYV")) {
                uploadVideo(videoImageView.getPath());
            }
        }
    }

    private void uploadVideo(String path) {
        // Without a write token this only requests the upload signature; the file is not sent in
        // this call.
        if (MainApplication.writetoken == null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", "");
                jsonObject.put("tag", "");
                jsonObject.put("desc", "");
                DataService.getService().getPolyvSign(mainApplication.getToken(), SpUtil.INSTANCE.getCataId(), jsonObject.toString());
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }
        } else {
            try {
                File file = new File(path);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", "");
                jsonObject.put("tag", "");
                jsonObject.put("desc", "");
                DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, jsonObject.toString(), file, MainApplication.sign);
            } catch (Exception e) {
                YXTLog.e(TAG, "error: " + e);
            }
        }
    }

    /**
     * Versions compare as floats, so "1.10" equals "1.1" and is below "1.9". A missing server
     * version counts as 0.0. A non-numeric localVersion throws NumberFormatException.
     */
    private void upgrade(JSONObject jo, String localVersion) {
        float pad = (float) jo.optDouble("version", 0.0);
        if (pad > Float.parseFloat(localVersion)) {
            ToastUtil.showLong(getApplicationContext(), getResources().getString(R.string.upgrade_tip));
            finish();
        }
    }

    private void networkFailedDialog() {
        DialogUtil.INSTANCE.showConfirmDialog(mContext, R.string.tip, R.string.network_failed);
    }

    public void addAudioCmd(String time, int endLeft, int endTop, int width, String name, String path, String duration, String page) {
        // currentPage is 1-based while pidList is 0-based. The scale is the current width over
        // 500, so a width of 1000 gives 2.0.
        CmdsUtils.getInstance().saveAudioCmdsFromData(time, pidList.get(currentPage - 1), page,
                endLeft, endTop, getCurrentWidth() / 500.0f, width, name, path, duration);
    }

    private void getTeacherSet() {
        RetrofitHelper.getService().getHomeworkSet(new BasicReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(teacherSetResp -> {
                    // revisionLabel follows the teacher setting only while zyStatus is below 12,
                    // whereas workSetRevision always follows it.
                    if (zyStatus < 12) {
                        revisionLabel = teacherSetResp.revise;
                    }
                    workSetRevision = teacherSetResp.revise;

                    scoreLabel = teacherSetResp.score;
                }, throwable -> {
                    if (throwable instanceof ErrorResp) {
                        ErrorHandler.dealError(this, ((ErrorResp) throwable).getCode());
                    }
                });
    }

    private void getZyDetail() {
        if (TextUtils.isEmpty(zyId)) {
            return;
        }

        RetrofitHelper.getService().getZuoyeDetail(new ZuoyeDetailReq(zyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::parseZuoyeDetail,
                        (e) -> YXTLog.e(TAG, "Get zuoye detail exception. " + e));
    }

    private void parseZuoyeDetail(ZyDetailResp zyDetail) {
        if (null == zyDetail) {
            return;
        }

        mZyDetailResponse = zyDetail;

        //老师重批
        mReviseTimes = HomeworkUtil.reviseWorkTimes(zyDetail.files);
        YXTLog.i(TAG, "Get revise Times on getZyDetail. " + mReviseTimes);

        if (null == zyDetail.zuoyes) {
            return;
        }

        //上次标注
        WorkAnnotationBean lastAnnotation;
        // Re-marking ("zaipigai") reads the second set of statistics; a missing set counts as 0
        // strokes and 0 erasures.
        if (TextUtils.equals(pizhuUrl, "zaipigai")) {
            lastAnnotation = mZyDetailResponse.zuoyes.cmdStatistics_dz;
        } else {
            lastAnnotation = mZyDetailResponse.zuoyes.cmdStatistics;
        }
        mLastHandwritingNum = lastAnnotation == null ? 0 : lastAnnotation.lineNum;
        mLastEraserNum = lastAnnotation == null ? 0 : lastAnnotation.rubberNum;

        //订正后 隐藏ai批阅按钮
        if (zyDetail.zuoyes.dingzhengTime != 0) {
            hideAIOperation();
        }
    }

    private void hideAIOperation() {
        ai_pigai.setVisibility(View.GONE);
        image_ai.setVisibility(View.GONE);
    }

    /**
     * 获取作业集机构配置信息
     */
    private void getZyjOrgSetting() {
        // Without the user's org data the request cannot be built, so a network error is shown
        // instead.
        if (mainApplication.getUser_2() == null) {
            YXTLog.d(TAG, "getZyjOrgSetting parameter is null");
            ToastUtil.showNetErrorShort(this);
            return;
        }

        RetrofitHelper.getService().getZyjOrgSetting(new ZyjOrgsettingReq(mainApplication.getUserOrgId(), mainApplication.getUser_2().getMyOrg().getName())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(resp -> {
            //开启加入到错题集功能
            tvAddToWrong.setVisibility((resp.zyjWrongZy && isZyj) ? View.VISIBLE : View.GONE);
        }, throwable -> {
            YXTLog.e(TAG, "Query ZyjOrgSetting exception. " + throwable);
        });
    }

    private void initVideoStatus() {
        String videoStatus = getIntent().getStringExtra("video_status");
        if (TextUtils.isEmpty(videoStatus)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(videoStatus);
            Iterator<String> stringIterator = jsonObject.keys();
            while (stringIterator.hasNext()) {
                String videoId = stringIterator.next();
                int status = jsonObject.getInt(videoId);
                //有一个视频没被通过
                if (status != 1) {
                    isAllPassed = false;
                }

                // The map and list are created lazily, so they stay null when the extra is absent,
                // empty or has no keys. Entries read before a parse error are kept.
                if (videoStatus_map == null) {
                    videoStatus_map = new HashMap<>();
                }
                videoStatus_map.put(videoId, status);

                if (listVideoIds == null) {
                    listVideoIds = new ArrayList<>();
                }
                listVideoIds.add(videoId);
            }
        } catch (Exception e) {
            YXTLog.d(TAG, e.toString());
        }
    }

    /**
     * 如果id存在 则删除掉
     **/
    private void deleteVideoIds(String videoId) {
        // The id list and the status map are filled together in initVideoStatus, and both are
        // trimmed here, keeping them in step.
        ArrayUtil.removeElement(listVideoIds, videoId);

        if (videoStatus_map != null && !videoStatus_map.isEmpty()) {
            videoStatus_map.remove(videoId);
        }
    }

    private int getVideoStatus(String videoId) {
        // Unboxing throws if the id is not in the map, so callers check listVideoIds first.
        return videoStatus_map.get(videoId);
    }

    private void setVideoImageStatus(VideoImageView videoImageView_fail) {
        String videoId = videoImageView_fail.getFileId();
        if (ArrayUtil.contains(listVideoIds, videoId)) {
            videoImageView_fail.setExamineState(getVideoStatus(videoId));
        }
    }

    private boolean isAnswerPizhu() {
        return TextUtils.equals(functionLabel, "answer_pizhu_label");
    }

    /**
     * 获取所有待发送视频的本地路径
     */
    private String getAllLocalVideoPath() {
        JSONObject jo = new JSONObject();
        try {
            for (int i = 0; i < list_send.size(); i++) {
                VideoImageView videoImageView = list_send.get(i);
                // Keys are the sign plus ".mp4": sign "a1" gives "a1.mp4". Videos sharing a sign
                // overwrite each other.
                jo.put(videoImageView.getSign() + ".mp4", videoImageView.getPath());
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "error: " + e);
        }
        return jo.toString();
    }

    private String getVideoLocalPath(String videoId) {
        // Returns "" when there is no map, the id is empty or missing, or the read fails.
        if (jsonVideoLocalPath == null || TextUtils.isEmpty(videoId)) {
            return "";
        }

        String videoLocalPath = "";
        try {
            if (!jsonVideoLocalPath.has(videoId)) {
                return videoLocalPath;
            }
            videoLocalPath = jsonVideoLocalPath.getString(videoId);
        } catch (Exception e) {
            YXTLog.d(TAG, "获取视频的本地路径失败：" + e);
        }

        return videoLocalPath;
    }

    public void setDefaultValue() {
        // Pushes the current score and revision flags; a successful response is ignored.
        RetrofitHelper.getService().homeworkSetting(new TeacherSetReq(scoreLabel, workSetRevision))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(resp -> {

        }, throwable -> {
            if (throwable instanceof ErrorResp) {
                ErrorHandler.dealError(this, ((ErrorResp) throwable).getCode());
            }
        });
    }

    public List<Integer> getBoundary() {
        // The order is fixed: zoom width, zoom height, image width, image height.
        List<Integer> list = new ArrayList<Integer>();
        list.add(zoomDrawLayout.getWidth());
        list.add(zoomDrawLayout.getHeight());
        list.add(imageLayer.getWidth());
        list.add(imageLayer.getHeight());
        return list;
    }

    public float getYOffSet() {
        return zoomDrawLayout.getPanY();
    }

    /**
     * Stacks items in 105-unit slots starting at px2dp(20). The AI and audio stacks each keep
     * their own counter and their own last pan offset, and a stack restarts at slot 0 whenever the
     * pan offset changes. For example, if px2dp(20) is 10, the third slot is 10 + 2 * 105 = 220.
     */
    public int processYOffSet(boolean isAI) {
        int baseY;
        float yOffset = getYOffSet();
        if (isAI) {
            if (currentYOffSet != yOffset) {
                currentYOffSet = yOffset;
                baseY = ViewUnitConversionUtil.px2dp(this, 20);
                currentIndex = 0;
            } else {
                baseY = ViewUnitConversionUtil.px2dp(this, 20) + currentIndex * 105;
            }
        } else {
            if (currentYOffSetAudio != yOffset) {
                currentYOffSetAudio = yOffset;
                baseY = ViewUnitConversionUtil.px2dp(this, 20);
                currentAudioIndex = 0;
            } else {
                baseY = ViewUnitConversionUtil.px2dp(this, 20) + currentAudioIndex * 105;
            }
        }
        float max_height = ScreenUtils.getScreenHeightPixels(mContext) - ViewUnitConversionUtil.dp2px(mContext, 50);
        // Only when the image is taller than the screen minus 50dp is the slot shifted by the pan,
        // so it stays on the visible part.
        if (yOffset != 0 && imageLayer.getHeight() > max_height) {
            baseY = (int) (baseY - yOffset);
        }
        if (baseY < 0) {
            baseY = ViewUnitConversionUtil.px2dp(this, 20) + currentAudioIndex * 105;
        }
        // A slot whose 100-unit item would pass the image bottom falls back to the previous slot,
        // and the counter is not advanced.
        if (baseY + 100 > imageLayer.getHeight()) {
            if (isAI) {
                baseY = (int) (ViewUnitConversionUtil.px2dp(this, 20) + (currentIndex - 1) * 105 - yOffset);
            } else {
                baseY = (int) (ViewUnitConversionUtil.px2dp(this, 20) + (currentAudioIndex - 1) * 105 - yOffset);
            }
        } else {
            if (isAI) {
                currentIndex++;
            } else {
                currentAudioIndex++;
            }
        }
        return baseY;
    }

    /**
     * Clears both slot stacks so the next placement starts at slot 0.
     */
    private void reset() {
        currentIndex = 0;
        currentYOffSet = 0;
        currentAudioIndex = 0;
        currentYOffSetAudio = 0;
    }
}
