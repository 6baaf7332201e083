/*
 * Shows the score rules in a bubble-shaped popup placed under an anchor view. init inflates the
 * content and sets the popup to focusable and touchable outside on a transparent background, so a
 * tap outside closes it. set shows only the rule texts that are non-empty. showLocation places a
 * 300dp-wide region whose right edge lines up with the anchor's right edge, and points the bubble
 * arrow at the anchor's centre.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

public class PadScoreRulePopupwindow extends PopupWindow {
    View popView;

    private TextView mTvSubmit;
    private TextView mTvTutor;
    private TextView mTvWatch;
    private TextView mTvEvaluate;
    private BubbleLayout bubbleLayout;

    Context context;


    private TextView mLiveRule;
    private TextView mBuyCourseRule;
    private TextView mAnswerQuestionRule;

    public PadScoreRulePopupwindow(Context context){
        super(context);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        popView = layoutInflater.inflate(R.layout.fragment_pad_score_rule_popupwindow,null);

        mTvSubmit = popView.findViewById(R.id.tv_rule_submit);
        mTvTutor = popView.findViewById(R.id.tv_rule_tutor);
        mTvWatch = popView.findViewById(R.id.tv_rule_watch);
        mTvEvaluate = popView.findViewById(R.id.tv_rule_evaluate);


        bubbleLayout = popView.findViewById(R.id.bubbleLayout);
        mLiveRule = popView.findViewById(R.id.points_rule_live);
        mBuyCourseRule = popView.findViewById(R.id.rule_buy_course);
        mAnswerQuestionRule = popView.findViewById(R.id.tv_rule_question);

        setContentView(popView);
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fully transparent background. Setting a background drawable lets outside touches dismiss
        // the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        // MeasureSpec 0 is UNSPECIFIED, so the content is measured at its natural size.
        popView.measure(0, 0);
    }

    public void showLocation(View anchorView){
        if(context == null){
            return;
        }

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // x puts the right edge of a 300dp span at the anchor's right edge, and y is just below
        // the anchor. Example at 2x density, with the anchor at x=900px and 100px wide: 300dp =
        // 600px, so x = 900 + 100 - 600 = 400.
        this.showAtLocation(anchorView, Gravity.TOP | Gravity.START,
                ((location[0] + anchorView.getWidth() - ViewUnitConversionUtil.dp2px(context,300))),
                (location[1] + anchorView.getHeight()));
        // The arrow offset is measured from the popup's left edge. Continuing the example: 600 -
        // 50 = 550, and 400 + 550 = 950, the anchor's centre.
        bubbleLayout.setArrowPosition(
                ViewUnitConversionUtil.dp2px(context,300) - (anchorView.getWidth() / 2));
    }

    /**
     * Shows each rule whose text is non-empty. It never hides a view, so a text shown by an
     * earlier call stays visible.
     */
    void set(ScoreRules rules){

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

        if(!TextUtils.isEmpty(rules.pointRuleLive)){
            mLiveRule.setText(rules.pointRuleLive);
            mLiveRule.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rules.evaluateTeacher)) {
            mTvEvaluate.setText(rules.evaluateTeacher);
            mTvEvaluate.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(rules.buyCourse)){
            mBuyCourseRule.setText(rules.buyCourse);
            mBuyCourseRule.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rules.answerQuestion)) {
            mAnswerQuestionRule.setText(rules.answerQuestion);
            mAnswerQuestionRule.setVisibility(View.VISIBLE);
        }
    }


}
