/*
 * Shows a full-width, title-less dialog that lists how points are earned, one text line per rule.
 * Each constructor inflates the layout and finds the views through init, then gives the window a
 * transparent background. set later fills in rule texts from a ScoreRules object, and onStart
 * stretches the window to the screen width.
 */
package com.briretix.student.lib.mine.score;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

public class ScoreRuleDialog extends Dialog {
    private Context context;

    private RelativeLayout mRlCloseRule;
    private TextView mTvSubmit;
    private TextView mTvTutor;
    private TextView mTvWatch;
    private TextView mTvEvaluate;
    private TextView mLiveRule;

    private TextView mBuyCourseRule;
    private TextView mAnswerQuestionRule;

    protected ScoreRuleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        // Replaces the default window background so only the layout's own drawing shows. Each
        // constructor repeats this after init.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ScoreRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public ScoreRuleDialog(Context context) {
        super(context);
        init(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void init(Context context) {
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        setContentView(R.layout.layout_scorerule);

        mRlCloseRule = findViewById(R.id.rl_close_rule);
        // The close area only dismisses the dialog. dismiss does not fire an OnCancelListener, so
        // a listener passed to the protected constructor is not called by this tap.
        mRlCloseRule.setOnClickListener(v -> {
            this.dismiss();
        });

        mTvSubmit = findViewById(R.id.tv_rule_submit);
        mTvTutor = findViewById(R.id.tv_rule_tutor);
        mTvWatch = findViewById(R.id.tv_rule_watch);
        mTvEvaluate = findViewById(R.id.tv_rule_evaluate);
        mLiveRule = findViewById(R.id.points_rule_live);

        mBuyCourseRule = findViewById(R.id.rule_buy_course);
        mAnswerQuestionRule = findViewById(R.id.tv_rule_question);
    }

    /**
     * Shows each rule line whose text is non-empty and leaves the others as they are. Calling it
     * again with fewer rules does not hide lines shown earlier. rules must be non-null.
     */
    void set(ScoreRules rules) {
        if (!TextUtils.isEmpty(rules.submitHomework)) {
            mTvSubmit.setText(rules.submitHomework);
            mTvSubmit.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rules.tutor)) {
            mTvTutor.setText(rules.tutor);
            mTvTutor.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rules.watchCourse)) {
            mTvWatch.setText(rules.watchCourse);
            mTvWatch.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rules.pointRuleLive)) {
            mLiveRule.setText(rules.pointRuleLive);
            mLiveRule.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rules.evaluateTeacher)) {
            mTvEvaluate.setText(rules.evaluateTeacher);
            mTvEvaluate.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rules.buyCourse)) {
            mBuyCourseRule.setText(rules.buyCourse);
            mBuyCourseRule.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rules.answerQuestion)) {
            mAnswerQuestionRule.setText(rules.answerQuestion);
            mAnswerQuestionRule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            View v = window.getDecorView();
            // Clearing the decor padding and using MATCH_PARENT width lets the content reach both
            // screen edges instead of keeping the default insets.
            v.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
        }
    }
}
