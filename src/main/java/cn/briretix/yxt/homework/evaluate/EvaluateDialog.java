/*
 * Shows a HomeworkEvaluatePanel in a full-screen, untitled, transparent dialog and passes the
 * grading activity's calls through to it. The constructor builds the panel in phone-dialog mode.
 * It gives the panel the dialog's isShowing and dismiss as callbacks, so the panel can check and
 * close its host without a dialog reference. It then loads the panel's data. Nearly every public
 * method only delegates to the panel. Touch events reach the panel before normal dispatch, so it
 * can hide the keyboard on taps outside the input. setOnClickListener adapts this class's listener
 * interface to the panel's bridge type.
 */
package cn.briretix.yxt.homework.evaluate;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.api.response.GetTemplateResp;

import java.util.List;

import org.json.JSONArray;

/** 手机全屏批阅评价对话框（Dialog 壳 + 共用 {@link HomeworkEvaluatePanel}）。 */
public class EvaluateDialog extends Dialog {

    private final HomeworkEvaluatePanel panel;

    public EvaluateDialog(CheckHomeWorkActivity activity) {
        super(activity);
        // Window features must be requested before any content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel = new HomeworkEvaluatePanel(activity, HomeworkEvaluatePanel.EmbedMode.PHONE_DIALOG);
        setContentView(panel);
        Window window = getWindow();
        if (window != null) {
            // Done after setContentView so the dialog fills the screen instead of keeping the
            // default wrap-content dialog size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A fully transparent drawable replaces the default dialog frame, so only the panel's
            // own background is visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        }
        panel.setVisibilityChecker(this::isShowing);
        panel.setDismissRunnable(this::dismiss);
        // The data is loaded once here; the public initData below loads it again on each call.
        panel.initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The panel sees every event, including ACTION_DOWN, before the dialog dispatches it.
        panel.maybeHideKeyboardFromOutsideTap(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev);
        }
        Window window = getWindow();
        // Events other than ACTION_DOWN go to the window's view tree first; when no view consumes
        // them, they fall back to onTouchEvent.
        if (window != null && window.superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public HomeworkEvaluatePanel getPanel() {
        return panel;
    }

    public void setOnClickListener(OnClickListener listener) {
        // A null listener clears the panel's listener instead of installing a bridge that would
        // call into null.
        panel.setEvaluateClickListener(listener == null ? null : new EvaluateDialogOnClickBridge() {
            @Override
            public void jump() {
                listener.jump();
            }

            @Override
            public void onSend(List<String> list) {
                listener.onSend(list);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public void initData() {
        panel.initData();
    }

    public void init(String checkResult, List<String> voiceAndPicPath, String courseName,
                     List<GetTemplateResp.PlistTemplateDimensions> dimensions) {
        panel.init(checkResult, voiceAndPicPath, courseName, dimensions);
    }

    public void setTotalScore(int totalScore) {
        panel.setTotalScore(totalScore);
    }

    public void setAnswerSheetTotalScore(float answerSheetTotalScore) {
        panel.setAnswerSheetTotalScore(answerSheetTotalScore);
    }

    public void setAnswerSheetStudentScore(float answerSheetStudentScore) {
        panel.setAnswerSheetStudentScore(answerSheetStudentScore);
    }

    public void onProcessResult(int requestCode, int resultCode, Intent data) {
        panel.onProcessResult(requestCode, resultCode, data);
    }

    public void setReviseViewStatus(boolean isAnswerMark, Boolean isZyj) {
        panel.setReviseViewStatus(isAnswerMark, isZyj);
    }

    public void setHomeworkTemplate(String code) {
        panel.setHomeworkTemplate(code);
    }

    public JSONArray getEvaluateTemplateList() {
        return panel.getEvaluateTemplateList();
    }

    public void restoreSendButtonState() {
        panel.restoreSendButtonState();
    }

    /**
     * Implemented by the caller; onSend receives the list of paths chosen in the panel.
     */
    public interface OnClickListener {
        void jump();

        void onSend(List<String> path);

        void onCancel();
    }
}
