/*
 * Full-screen dialog where an evaluation of a homework submission is put together from four child
 * views (medal grade, score, comment with images, revision flag) plus a list of rated template
 * dimensions. Most of the state lives on the hosting CheckHomeWorkActivity: the child views and
 * the button checks read and write its fields such as grade, ss_something, ss_score and
 * scoreLabel, so the dialog works as a front end over that shared state. Callers build it, call
 * init to load existing values and start observing the template LiveData, then call
 * setHomeworkTemplate to fetch a template. The dialog ends through the listener: jump, onCancel
 * after an empty close, or onSend with local images after validation.
 */
package com.briretix.student.lib.homework.evaluate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.homework.evaluate.EvaluateTemplateAdapter;
import cn.briretix.yxt.util.array.ArrayUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.GetTemplateResp;
import com.briretix.student.lib.clazz.view.RecallTestDialog;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.viewmodel.HomeworkEvaluateViewModel;
import com.briretix.student.lib.util.system.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * CheckHomeWorkActivity 弹出的评语对话框
 */
public class EvaluateDialog extends Dialog {

    private static final String TAG = "com.briretix.student.lib.homework.evaluate.EvaluateDialog";
    /**
     * Saved per-dimension values supplied through init; when non-null they are merged by name into
     * each template the ViewModel delivers.
     */
    private List<GetTemplateResp.PlistTemplateDimensions> mPlistTemplateDimensions;
    /**
     * Callbacks for the ways the dialog ends. The button handlers call one just before dismiss,
     * and with no listener set, jump, send and an empty close do nothing.
     */
    public interface OnClickListener{
        void jump();
        void onCancel();
        void onSend(List<String> localImages);
    }

    /**
     * Set only when the constructing context is a CheckHomeWorkActivity; initView and the
     * emptiness checks read it without a null check, so the dialog expects that kind of context.
     */
    private CheckHomeWorkActivity mActivity;
    private EvaluateMedalView mEvaluateMedalView; // 勋章
    private EvaluateScoreView mEvaluateScoreView; // 分数
    private EvaluateCommentView mEvaluateCommentView; // 评语
    private EvaluateReviseView mEvaluateReviseView; // 修正
    private RecyclerView mEvaluateTemplate;
    private EvaluateTemplateAdapter mEvaluateTemplateAdapter;
    /**
     * mSend is the send button that runs the full validation, and send is the commit button with
     * its own separate content check.
     */
    private TextView mSend,send;
    private ImageView mImageEvaluateSkipNext;
    private TextView jump;
    private EvaluateDialog.OnClickListener listener;
    /**
     * Assigned in initEvaluateTemplateData, and setHomeworkTemplate uses it, so init must have run
     * before a template is requested.
     */
    private HomeworkEvaluateViewModel mHomeworkEvaluateViewModel;
    /**
     * 构造器
     */
    public EvaluateDialog(Context context) {
        super(context);
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置对话框布局
        setContentView(R.layout.evaluate_dialog_layout_evaluate_homework);
        Window window = getWindow();
        if (window != null) {
            // 宽高为全屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 全屏显示
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(layoutParams);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        }
        if (context instanceof CheckHomeWorkActivity) {
            mActivity = (CheckHomeWorkActivity)context;
        }
        // initView must run before initData, which uses the medal view found there; initTemplate
        // runs inside initView, so the adapter exists before any button check reads it.
        initView(context);
        initData();
    }

    // 设置监听器实现
    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }

    // 初始化布局对象
    private void initView(Context context) {
        initCloseBtn(context);
        mEvaluateMedalView = findViewById(R.id.evaluate_medal_view);
        mEvaluateMedalView.setActivity(mActivity);
        mEvaluateScoreView = findViewById(R.id.evaluate_score_view);
        mEvaluateScoreView.setActivity(mActivity);
        mEvaluateCommentView = findViewById(R.id.evaluate_comment_view);
        mEvaluateCommentView.setActivity(mActivity);
        mEvaluateReviseView = findViewById(R.id.evaluate_revise_view);
        mEvaluateReviseView.setActivity(mActivity);
        mEvaluateTemplate = findViewById(R.id.evaluate_template_rv);
        mImageEvaluateSkipNext = findViewById(R.id.image_evaluate_skip_next);
        // The checkbox mirrors the activity's nextSkip flag; a tap flips it, persists it through
        // saveIsSkipInfo and redraws the icon.
        mImageEvaluateSkipNext.setImageResource(
                mActivity.nextSkip ? R.drawable.ic_square_selected : R.drawable.ic_square_normal);
        mImageEvaluateSkipNext.setOnClickListener(v -> {
            mActivity.nextSkip = !mActivity.nextSkip;
            mActivity.saveIsSkipInfo(mActivity.nextSkip);
            mImageEvaluateSkipNext.setImageResource(mActivity.nextSkip ? R.drawable.ic_square_selected : R.drawable.ic_square_normal);
        });
        jump = findViewById(R.id.tv_jump);
        jump.setOnClickListener(v -> {
            if (listener != null) {
                // Made unclickable before dismiss, so a second tap during dismissal cannot call
                // jump again.
                jump.setClickable(false);
                listener.jump();
                dismiss();
            }
        });
        initCommitBtn();
        initSendBtn();
        initTemplate();
    }

    // 初始化关闭按钮
    private void initCloseBtn(Context context) {
        RelativeLayout rlClose = findViewById(R.id.rl_evaluate_close);
        rlClose.setOnClickListener(v -> {
            SoftKeyboardUtil.closeSoftKeyboard(context);
            // Closing with nothing entered and no template ratings is a plain cancel; any content
            // leads to a confirmation instead. Passing false here makes a set scoreLabel count as
            // an empty score.
            if (isEvaluateEmpty(false) && mEvaluateTemplateAdapter.isRatingsEmpty()) {
                if (listener != null) {
                    jump.setClickable(false);
                    listener.onCancel();
                    dismiss();
                }
            } else {
                showSaveTip();
            }
        });
    }

    private void showSaveTip() {
        // In the confirmation, onOk discards the entries through clearAll and closes without
        // calling the listener, while onCancel closes only the confirmation and leaves editing
        // open.
        RecallTestDialog dialog = new RecallTestDialog(getContext(),getContext().getString(R.string.tip),
                getContext().getString(R.string.no_save_close),getContext().getString(R.string.continue_edit),
                getContext().getString(R.string.general_close));
        dialog.setListener(new RecallTestDialog.OnClickListener() {
            @Override
            public void onOk() {
                dialog.dismiss();
                clearAll();
                dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    // 初始化发送按钮
    private void initSendBtn() {
        mSend = findViewById(R.id.tv_evaluate_send);
        mSend.setOnClickListener(v -> {
            // Checks run in order: some content must be filled in, then every template dimension
            // must be rated, then the network must be up. Only then is onSend called with the
            // comment view's local images.
            if (isEvaluateEmpty(true)) {
                ToastUtil.showToastDialog(getContext(), R.string.no_content);
            } else if (!mEvaluateTemplateAdapter.isAllRatingsFinished()) {
                ToastUtil.showToastDialog(getContext(), R.string.evaluate_no_dimensions);
                int position = mEvaluateTemplateAdapter.getFirstUnratedPosition();
                if (position != -1) {
                    mEvaluateTemplate.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } else {
                // Without a network a confirm dialog is shown and this dialog stays open with its
                // entries intact.
                if (!NetworkUtil.isNetworkConnected(getContext())){
                    networkFailedDialog();
                    return;
                }
                if (listener != null) {
                    mSend.setClickable(false);
                    listener.onSend(mEvaluateCommentView.getLocalImage());
                    dismiss();
                }
            }
        });
    }

    // 初始化确认发送按钮
    private void initCommitBtn() {
        send = findViewById(R.id.tv_commit);
        send.setOnClickListener(v -> {
            // Tests the activity fields directly instead of using isEvaluateEmpty. Content counts
            // as present when the comment or score text is non-blank after trim, scoreLabel is
            // set, or grade is non-empty, so a grade of "-" counts here. Images and template
            // ratings are not checked, and ss_something and ss_score must be non-null for trim.
            if (mActivity.ss_something.trim().isEmpty() && !mActivity.scoreLabel && mActivity.ss_score.trim().isEmpty()
                    && TextUtils.isEmpty(mActivity.grade)) {
                ToastUtil.showToastDialog(getContext(), R.string.no_content);

            } else {
                if (!NetworkUtil.isNetworkConnected(getContext())){
                    networkFailedDialog();
                    return;
                }
                if (listener != null) {
                    send.setClickable(false);
                    listener.onSend(mEvaluateCommentView.getLocalImage());
                    dismiss();
                }
            }
        });
    }

    // 初始化评语模板
    private void initTemplate() {
        mEvaluateTemplateAdapter = new EvaluateTemplateAdapter(getContext());
        mEvaluateTemplate.setLayoutManager(new LinearLayoutManager(getContext()));
        mEvaluateTemplate.setAdapter(mEvaluateTemplateAdapter);
    }

    // 更新评语模板
    private void updateTemplate(List<GetTemplateResp.TemplateDimensions> list) {
        // Clearing first means the adapter holds only the latest template's dimensions.
        mEvaluateTemplateAdapter.clearItems();
        mEvaluateTemplateAdapter.setItems(list);
    }

    /**
     * Resets the medal, score and comment views and the activity grade; the revise view and
     * template ratings are not touched.
     */
    private void clearAll(){
        mEvaluateMedalView.clearAll();
        mEvaluateScoreView.clear();
        mEvaluateCommentView.clearAll();
        mActivity.grade = "";
    }

    private void networkFailedDialog(){
        DialogUtil.INSTANCE.showConfirmDialog(getContext(),R.string.tip,R.string.network_failed);
    }


    public void initData() {
        mEvaluateMedalView.initData();
    }

    /**
     * Loads saved values into the child views. A null plistTemplateDimensions keeps any list from
     * an earlier call, so later templates are still merged with it.
     */
    public void init(String comment, List<String> images,String evaluateLabel2,List<GetTemplateResp.PlistTemplateDimensions> plistTemplateDimensions) {
        mEvaluateMedalView.init();
        mEvaluateScoreView.init();
        mEvaluateCommentView.init(comment, images,evaluateLabel2);
        mEvaluateReviseView.setSelected(mActivity.revisionLabel);
        mEvaluateReviseView.setZyj(mActivity.isZyj);
        if (plistTemplateDimensions != null){
            mPlistTemplateDimensions = plistTemplateDimensions;
        }
        initEvaluateTemplateData();
    }

    public void initEvaluateTemplateData(){
        // A ViewModelProvider scoped to the activity returns the ViewModel instance held for that
        // activity, and the activity as lifecycle owner ties delivery to its lifecycle. LiveData
        // delivers the current value at once if one is already set.
        mHomeworkEvaluateViewModel = new ViewModelProvider(mActivity).get(HomeworkEvaluateViewModel.class);
        mHomeworkEvaluateViewModel.getMHomeworkTemplate().observe(mActivity, new Observer<GetTemplateResp>() {
            @Override
            public void onChanged(GetTemplateResp getTemplateResp) {
                if (getTemplateResp == null){
                    YXTLog.e(TAG, "resp is null");
                }else {
                    if (mPlistTemplateDimensions != null){
                        List<GetTemplateResp.TemplateDimensions> dimensions = getTemplateResp.getDimensions();
                        List<GetTemplateResp.TemplateDimensions> templateDimensions = syncTemplateDimensionsData(dimensions);
                        updateTemplate(templateDimensions);

                    }else {
                        updateTemplate(getTemplateResp.getDimensions());
                    }
                }
            }
        });
    }


    /**
     * Overlays saved values onto the server dimensions by matching name: comment, rating name and
     * score are copied from the saved entry. The list is changed in place and returned. Example:
     * saved {Neatness, score 4} and server [Neatness, Accuracy] give Neatness a score of 4 while
     * Accuracy keeps its server values. With duplicate saved names the last one put into the
     * HashMap wins.
     */
    public List<GetTemplateResp.TemplateDimensions> syncTemplateDimensionsData(List<GetTemplateResp.TemplateDimensions> dimensions){
        Map<String,GetTemplateResp.PlistTemplateDimensions> templateDimensionsMap = new HashMap<>();
        for (GetTemplateResp.PlistTemplateDimensions dimension:mPlistTemplateDimensions){
            templateDimensionsMap.put(dimension.getName(),dimension);

        }
        for (GetTemplateResp.TemplateDimensions dimension:dimensions){
            GetTemplateResp.PlistTemplateDimensions plistTemplateDimensions = templateDimensionsMap.get(dimension.getName());
            if (plistTemplateDimensions != null){

                dimension.setComment(plistTemplateDimensions.getComment());
                dimension.setRatingName(plistTemplateDimensions.getRatingName());
                dimension.setScore(plistTemplateDimensions.getScore());
            }
        }
        return dimensions;
    }

    /**
     * 屏幕点击事件处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // On a press outside the focused EditText the soft keyboard is hidden first, then the
        // event is dispatched as usual, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window's view hierarchy and fall back to onTouchEvent when
        // nothing consumes them.
        if (getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its bounds in
     * window coordinates. Bounds are exclusive: an EditText at left 100 with width 200 spans 100
     * to 300, and a touch at x = 300 counts as outside.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void setTotalScore(int score) {
        mEvaluateScoreView.setTotalScore(score);
    }

    public void setAnswerSheetTotalScore(float score) {
        mEvaluateScoreView.setAnswerSheetTotalScore(score);
    }

    public void setAnswerSheetStudentScore(float score) {
        mEvaluateScoreView.setAnswerSheetStudentScore(score);
    }

    public void onProcessResult(int requestCode, int resultCode, Intent data) {
        mEvaluateCommentView.onProcessResult(requestCode, resultCode, data);
    }

    public void setReviseViewStatus(boolean isSelected, Boolean isZyj) {
        mEvaluateReviseView.setSelected(isSelected);
        mEvaluateReviseView.setZyj(isZyj);
    }

    /**
     * Requests the template with this id; the result arrives through the observer registered in
     * initEvaluateTemplateData.
     */
    public void setHomeworkTemplate(String id){
        mHomeworkEvaluateViewModel.getHomeworkTemplate(mActivity,id);
    }

    public JSONArray getEvaluateTemplateList(){
        return mEvaluateTemplateAdapter.getEvaluateTemplateList();
    }

    /**
     * 判断等级、评语、图片、分数是否都为空
     * 任意一项非空返回false
     */
    private boolean isEvaluateEmpty(boolean checkScore) {
        return isEvaluateGradeEmpty()
                && isEvaluateCommentEmpty()
                && isEvaluateImagesEmpty()
                && isScoreEmpty(checkScore);
    }

    /**
     * 判断评语是否为空
     */
    private boolean isEvaluateCommentEmpty() {
        return TextUtils.isEmpty(mActivity.ss_something);
    }

    /**
     * 判断等级是否为空
     */
    private boolean isEvaluateGradeEmpty() {
        // A grade of "-" is treated as no grade. grade must be non-null, because equals is called
        // on it before the empty check.
        return mActivity.grade.equals("-") || TextUtils.isEmpty(mActivity.grade);
    }

    private boolean isEvaluateImagesEmpty() {
        return ArrayUtil.isEmpty(mEvaluateCommentView.getLocalImage());
    }

    /**
     * 判断评分是否为空
     * 点击发送按钮调用时checkScore传true
     * 点击关闭按钮调用时传false
     */
    private boolean isScoreEmpty(boolean checkScore) {
        // With scoreLabel set, the send check sees the score as present while the close check sees
        // it as empty. Without scoreLabel, both depend only on ss_score being empty.
        if (checkScore) {
            return !mActivity.scoreLabel && isEvaluateScoreEmpty();
        } else {
            return mActivity.scoreLabel || isEvaluateScoreEmpty();
        }
    }

    /**
     * 判断评分是否为空
     */
    private boolean isEvaluateScoreEmpty() {
        return TextUtils.isEmpty(mActivity.ss_score);
    }
}
