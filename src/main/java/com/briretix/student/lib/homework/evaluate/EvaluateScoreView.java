/*
 * A score-entry widget for a teacher: it keeps a typed score within the total, stores it in the
 * host activity's ss_score field, and offers a "no score" checkbox tied to the activity's
 * scoreLabel flag. As the user types, the text is normalized by NumberUtil.formatScore, capped at
 * the total, and written back. Callers set the total and any answer-sheet scores, then call
 * init(). init() fills the field from a saved score or from right/wrong counts, then shows or
 * hides parts according to the total. mActivity must be set, by the constructor or by setActivity,
 * before any text change, click or init().
 */
package com.briretix.student.lib.homework.evaluate;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.yxt.util.string.NumberUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;

/**
 * 教师评分控件
 */

public class EvaluateScoreView extends LinearLayout {
    /**
     * Upper bound passed to formatScore when no real total exists, that is when the total is
     * NO_SCORE or OLD_SCORE.
     */
    private final static int MAX_SCORE = 999;

    private EditText et_score; // 教师评分
    private TextView mTotalPoints; // 评分总分（分）
    private TextView mNoScore; // 不评分
    private ImageView mNoScoreCheck; // 是否评分 勾选

    /**
     * A saved evaluate_score equal to this is treated like an empty one, so init() recomputes the
     * score instead of showing it.
     */
    public static final String SCORE_DEFAULT="-1";

    /**
     * Set only in setTotalScore: the total when it is 0 or more, else MAX_SCORE; e.g. a total of
     * 10 gives 10, and -2 gives 999.
     */
    private int maxScore; // 最大分数
    /**
     * Holds a real total (0 or more) or one of the ScoreType sentinels; it stays 0 until
     * setTotalScore is called.
     */
    private int mTotalScore; // 总分

    private float mAnswerSheetTotalScore = 0; //答题卡总分
    private float mAnswerSheetStudentScore = 0; //答题卡学生得分

    private CheckHomeWorkActivity mActivity;

    /**
     * Sentinel totals that updateScoreView and adjustScore switch on; any value above NO_SCORE
     * counts as a real total.
     */
    private interface ScoreType {
        int OLD_SCORE = -2; // 旧分数
        int NO_SCORE = -1;  // 不评分
    }

    public EvaluateScoreView(Context context) {
        this(context, null);
    }


    public EvaluateScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EvaluateScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    /**
     * Every constructor ends here; mActivity stays null unless the context is a
     * CheckHomeWorkActivity or setActivity is called later.
     */
    public EvaluateScoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (context instanceof CheckHomeWorkActivity) {
            mActivity = (CheckHomeWorkActivity) context;
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_score_view, this);
        et_score = (EditText) findViewById(R.id.et_score);
        mTotalPoints = (TextView) findViewById(R.id.total_points);
        mNoScore = (TextView) findViewById(R.id.no_score);
        mNoScoreCheck = (ImageView) findViewById(R.id.image_circle);
        // mTotalScore is still 0 here, so scoreState returns early and does not yet read
        // mActivity.
        scoreState();
        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) return;
                // The formatted value may differ from the typed text; that difference is written
                // back further down.
                String score = NumberUtil.formatScore(editable.toString(), maxScore);

                if (TextUtils.isEmpty(score)) {
                    mActivity.ss_score = score;
                    return;
                }

                float temp = Float.parseFloat(score);

                // Clamping happens only for a real total. For example, with a total of 10, typing
                // 12 sets the text to "10". That re-enters this watcher, and since 10 is not above
                // 10 the second pass falls through.
                if (mTotalScore > ScoreType.NO_SCORE && (temp > mTotalScore)) {
                    String maxScore = String.valueOf(mTotalScore);
                    et_score.setText(maxScore);
                    et_score.setSelection(maxScore.length());
                    mActivity.ss_score = maxScore;
                    return;
                }

                mActivity.ss_score = score;

                // Rewriting only when the text changed stops setText from re-triggering this
                // watcher endlessly.
                if (!TextUtils.equals(score, editable.toString())) {
                    et_score.setText(score);
                    et_score.setSelection(score.length());
                }
            }
        });
        // Only digits and '.' are accepted; the phone input class makes the keyboard show a
        // numeric keypad.
        et_score.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9','.'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        // The activity's flag is flipped first, so scoreState draws the new state before the
        // activity resets its defaults.
        mNoScoreCheck.setOnClickListener(v -> {
            mActivity.scoreLabel = !mActivity.scoreLabel;
            scoreState();
            mActivity.setDefaultValue();
        });
    }

    public void init() {

        // With no real total, the count-based formulas below scale to 100.
        int finalScore = mTotalScore > ScoreType.NO_SCORE ? mTotalScore : 100;
        // A saved score wins over any computed one.
        if (!TextUtils.isEmpty(mActivity.evaluate_score) && !SCORE_DEFAULT.equals(mActivity.evaluate_score)) {
            et_score.setText(mActivity.evaluate_score);
        } else {
            // Both sheet fields default to 0, so this branch is taken only when a positive sheet
            // total has been set.
            if (mAnswerSheetTotalScore > 0 && mAnswerSheetStudentScore >= 0) { //如果有答题卡得分总分
                if (mActivity.wrongNum == 0 && mActivity.rightNum == 0) {
                    et_score.setText(String.valueOf(mAnswerSheetStudentScore));
                } else {
                    // With no right answers, the answer-sheet student score alone is shown.
                    if (mActivity.rightNum == 0) {
                        et_score.setText(String.valueOf(mAnswerSheetStudentScore));
                    } else {
                        // For example, 3 right and 1 wrong give a rate of 0.75; with finalScore
                        // 100, sheet total 40 and student score 30, the field shows 30 + 60 * 0.75
                        // = 75.
                        float scoreRate = (float) mActivity.rightNum / (float) (mActivity.rightNum + mActivity.wrongNum);
                        float totalScore = mAnswerSheetStudentScore + (finalScore - mAnswerSheetTotalScore) * scoreRate;
                        et_score.setText(NumberUtil.formatScore(totalScore));
                    }
                }
            } else {
                if (mActivity.wrongNum == 0 && mActivity.rightNum == 0) {
                    et_score.setText("");
                } else if (mActivity.rightNum == 0) {
                    et_score.setText("0");
                } else {
                    // For example, 3 right and 1 wrong with a total of 20 give 3 * 20 / 4 = 15.
                    float score = (float) mActivity.rightNum * finalScore / (mActivity.rightNum + mActivity.wrongNum);
                    et_score.setText(NumberUtil.formatScore(score));
                }
            }
        }

        // Moves the cursor to the end of whatever text was set.
        et_score.setSelection(et_score.getText().toString().length());
        // updateScoreView overwrites mActivity.scoreLabel, so the checkbox is drawn after it.
        updateScoreView();
        scoreState();
    }

    public void setActivity(CheckHomeWorkActivity activity){
        this.mActivity=activity;
    }


    /**
     * Acts only for sentinel totals; when the activity flag is set it ticks the box, blocks focus
     * and greys the text.
     */
    private void scoreState() {
        if (mTotalScore > -1) {//如果有总分则不可点击
            return;
        }
        mNoScoreCheck.setImageResource(mActivity.scoreLabel ? R.drawable.ic_square_selected : R.drawable.ic_square_normal);
        et_score.setFocusable(!mActivity.scoreLabel);
        et_score.setFocusableInTouchMode(!mActivity.scoreLabel);
        et_score.setTextColor(mActivity.scoreLabel ? getResources().getColor(R.color.senddialog_text_grey) : getResources().getColor(R.color.senddialog_text_black));
    }

    /**
     * Applies the given flag whatever the total; updateScoreView uses it for real totals.
     */
    public void scoreState(boolean score) {
        mNoScoreCheck.setImageResource(score ? R.drawable.ic_square_selected : R.drawable.ic_square_normal);
        et_score.setFocusable(!score);
        et_score.setFocusableInTouchMode(!score);
        et_score.setTextColor(score ? getResources().getColor(R.color.senddialog_text_grey) : getResources().getColor(R.color.senddialog_text_black));
    }

    private void updateScoreView() {
        switch (mTotalScore) {
            case ScoreType.OLD_SCORE:
                et_score.setVisibility(VISIBLE); // 显示分数
                mNoScore.setVisibility(VISIBLE); // 显示“不评分 勾选”
                mNoScoreCheck.setVisibility(VISIBLE); // 显示“不评分 勾选”
                mActivity.scoreLabel = false; // 默认勾选为评分
                break;
            case ScoreType.NO_SCORE:
                et_score.setVisibility(GONE); // 不显示分数
                mNoScore.setVisibility(GONE); // 不显示“不评分 勾选”
                mNoScoreCheck.setVisibility(GONE); // 不显示“不评分 勾选”
                mTotalPoints.setText(getContext().getString(R.string.no_scoring)); // 显示“不评分”
                mActivity.scoreLabel = true; // 勾选为不评分
                break;
            default:
                et_score.setVisibility(VISIBLE);
                mNoScore.setVisibility(GONE);
                mNoScoreCheck.setVisibility(GONE);
                mActivity.scoreLabel = false;
                // For a total of 10 the hint reads "0-10" and the label reads "/10" followed by
                // the score unit string.
                String hint = "0" + "-" + mTotalScore;
                et_score.setHint(hint);
                String scorceString = "/" + mTotalScore + getContext().getResources().getString(R.string.score);
                mTotalPoints.setText(scorceString); // 显示【/2分】
                scoreState(mActivity.scoreLabel);
                break;
        }
    }

    public void clear() {
        et_score.setText("");
    }

    /**
     * Must be called before init(), since both the prefill formulas and the typing bound depend on
     * it.
     */
    public void setTotalScore(int score) {
        mTotalScore = score;
        maxScore= score > ScoreType.NO_SCORE ? score : MAX_SCORE;
    }

    public String getScore() {
        return et_score.getText().toString().trim();
    }

    /**
     * OLD_SCORE yields empty text for the current item and the saved score for others; NO_SCORE
     * always yields empty text.
     */
    public static String adjustScore(int score, String evaluateScore, boolean isCurrent) {
        switch (score) {
            case ScoreType.OLD_SCORE:
                return isCurrent ? "" : evaluateScore;

            case ScoreType.NO_SCORE:
                return "";

            default:
                return evaluateScore;
        }
    }

    /**
     * The two answer-sheet setters only affect init() if they are called before it.
     */
    public void setAnswerSheetTotalScore(float sheetTotalScore){
        mAnswerSheetTotalScore=sheetTotalScore;
    }

    public void setAnswerSheetStudentScore(float studentScore){
        mAnswerSheetStudentScore=studentScore;
    }
}
