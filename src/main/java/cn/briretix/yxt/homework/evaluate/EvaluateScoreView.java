/*
 * Score entry for grading, made of a numeric field, a total-score label and a "no score" checkbox.
 * Its layout depends on the mode stored by setTotalScore: -2 makes scoring optional, -1 means no
 * scoring, and any other value is a real total. Typed text is bounded and written into the host
 * CheckHomeWorkActivity's ss_score, and the checkbox flips the activity's scoreLabel. init() fills
 * the field from the activity's saved evaluate_score, or computes a score from the activity's
 * right and wrong counts, optionally added on top of an answer-sheet score. The total and
 * answer-sheet values must be set before init() reads them.
 */
package cn.briretix.yxt.homework.evaluate;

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

import cn.briretix.yxt.homework.CheckHomeWorkActivity;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.string.NumberUtil;

public class EvaluateScoreView extends LinearLayout {

    /**
     * Sentinel modes stored in mTotalScore in place of a real total; any value above -1, including
     * 0, counts as a real total.
     */
    private interface ScoreType {
        int OLD_SCORE = -2;
        int NO_SCORE = -1;
    }

    private static final int MAX_SCORE = 999;
    private float mAnswerSheetTotalScore = 0;
    private float mAnswerSheetStudentScore = 0;
    private int mTotalScore;
    /**
     * Bound passed to NumberUtil.formatScore; it stays 0 until setTotalScore runs.
     */
    private int maxScore;
    private CheckHomeWorkActivity mActivity;
    private EditText mEtScore;
    private TextView mTotalPoints;
    private TextView mNoScore;
    private ImageView mNoScoreCheck;

    public EvaluateScoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // With any other context, setActivity must supply the activity before text changes, init()
        // or a checkbox tap, because all of them dereference it.
        if (context instanceof CheckHomeWorkActivity) {
            mActivity = (CheckHomeWorkActivity) context;
        }
        init(context);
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

    private void init(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_score_view, this);
        mEtScore = findViewById(R.id.et_score);
        mTotalPoints = findViewById(R.id.total_points);
        mNoScore = findViewById(R.id.no_score);
        mNoScoreCheck = findViewById(R.id.image_circle);
        // At construction mTotalScore is still 0, which counts as a real total, so this call
        // returns without changing anything.
        scoreState();
        mEtScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                String score = NumberUtil.formatScore(editable.toString(), maxScore);
                if (TextUtils.isEmpty(score)) {
                    // An empty result is still stored, so the activity sees the cleared score.
                    mActivity.ss_score = score;
                    return;
                }
                // With a real total the value is capped, so with a total of 100 a typed 120
                // becomes "100". Modes -1 and -2 are capped only by formatScore with 999.
                if (mTotalScore > ScoreType.NO_SCORE && Float.parseFloat(score) > mTotalScore) {
                    score = String.valueOf(mTotalScore);
                }
                mActivity.ss_score = score;
                // setText fires afterTextChanged again, and this equality check stops that second
                // pass from rewriting the text once more.
                if (!TextUtils.equals(score, editable.toString())) {
                    mEtScore.setText(score);
                    mEtScore.setSelection(score.length());
                }
            }
        });
        // Key input is limited to digits and '.', and the phone input type brings up a numeric
        // keypad.
        mEtScore.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars =
                        {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
                return numberChars;
            }
        });

        // 切换“不评分”勾选状态
        mNoScoreCheck.setOnClickListener(v -> {
            mActivity.scoreLabel = !mActivity.scoreLabel;
            scoreState();
            // The checkbox image is restyled before the activity resets its default values.
            mActivity.setDefaultValue();
        });
    }


    public void init() {

        // A saved score of "-1" counts as no saved score, so the score is computed from right and
        // wrong counts instead.
        if (!TextUtils.isEmpty(mActivity.evaluate_score) && !"-1".equals(mActivity.evaluate_score))
            applyScoreToView(mActivity.evaluate_score);
        else
            applyScoreToView(calculateScoreFromAccuracy());

        // The text is set before updateScoreView. updateScoreView then resets scoreLabel from the
        // mode, so the field styling is based on that reset value.
        updateScoreView();
        scoreState();
    }

    public void refreshScoreFromAccuracy() {
        // Skipped while no-score is checked or in mode -1, so a recount never refills a field that
        // should stay blank.
        if (mActivity == null || mActivity.scoreLabel || mTotalScore == ScoreType.NO_SCORE) {
            return;
        }
        applyScoreToView(calculateScoreFromAccuracy());
    }

    /**
     * With answer sheet 40 total / 30 scored, total 100, 3 right and 1 wrong: 30 + (100 - 40) ×
     * 3/4 = 75. Both sheet values default to 0, so this branch applies only when a positive sheet
     * total has been set. Without the sheet branch, 3 right and 1 wrong out of 100 gives 75.
     */
    private String calculateScoreFromAccuracy() {
        int totalScore = resolveEffectiveTotalScore();
        int rightNum = mActivity.rightNum;
        int wrongNum = mActivity.wrongNum;

        // 记录了答题卡满分/学生得分：在答题卡得分基础上按正确率补足剩余分数。
        if (mAnswerSheetTotalScore > 0 && mAnswerSheetStudentScore >= 0) {
            // No answers marked or none right both return the sheet score unchanged and
            // unformatted, so 30 becomes "30.0".
            if (wrongNum == 0 && rightNum == 0) {
                return String.valueOf(mAnswerSheetStudentScore);
            }
            if (rightNum == 0) {
                return String.valueOf(mAnswerSheetStudentScore);
            }
            float partialScore = mAnswerSheetStudentScore
                    + (totalScore - mAnswerSheetTotalScore) * ((float) rightNum / (rightNum + wrongNum));
            return NumberUtil.formatScore(partialScore);
        }

        // 无对错记录时默认分为空，全错时为 0。
        if (wrongNum == 0 && rightNum == 0) {
            return "";
        }
        if (rightNum == 0) {
            return "0";
        }
        // For example, 2 right and 1 wrong out of a total of 10 gives 20 / 3, about 6.67, before
        // formatScore.
        return NumberUtil.formatScore(((float) rightNum * totalScore) / (rightNum + wrongNum));
    }

    /**
     * Modes -1 and -2 calculate against a total of 100.
     */
    private int resolveEffectiveTotalScore() {
        if (mTotalScore > ScoreType.NO_SCORE) {
            return mTotalScore;
        }
        return 100;
    }

    private void applyScoreToView(String score) {
        mEtScore.setText(score);
        // Places the cursor after the last character; a null score would throw here.
        mEtScore.setSelection(score.length());
    }

    public void setActivity(CheckHomeWorkActivity activity) {
        this.mActivity = activity;
    }

    /**
     * In modes -1 and -2 the field follows the activity's scoreLabel; with a real total it returns
     * early and leaves the styling to updateScoreView.
     */
    private void scoreState() {
        if (mTotalScore > -1) {
            return;
        }
        scoreState(mActivity.scoreLabel);
    }

    /**
     * When checked, the field turns grey and cannot take focus; when unchecked, it is editable and
     * black.
     */
    public void scoreState(boolean state) {
        mNoScoreCheck.setImageResource(state ? R.drawable.ic_square_selected : R.drawable.ic_square_normal);
        mEtScore.setFocusable(!state);
        mEtScore.setFocusableInTouchMode(!state);
        mEtScore.setTextColor(state ? getResources().getColor(R.color.senddialog_text_grey) :
                getResources().getColor(R.color.senddialog_text_black));
    }


    private void updateScoreView() {
        // Forced true in mode -1 and false otherwise, so a no-score check made earlier in mode -2
        // is cleared on every init().
        mActivity.scoreLabel = mTotalScore == ScoreType.NO_SCORE;
        switch (mTotalScore) {
            case ScoreType.OLD_SCORE: // -2 可勾选不评分
                mEtScore.setVisibility(VISIBLE);
                mNoScore.setVisibility(VISIBLE);
                mNoScoreCheck.setVisibility(VISIBLE);
                break;
            case ScoreType.NO_SCORE: // -1 无分数
                mEtScore.setVisibility(GONE);
                mNoScore.setVisibility(GONE);
                mNoScoreCheck.setVisibility(GONE);
                mTotalPoints.setText(getContext().getString(R.string.no_scoring));
                break;
            default: // 有总分
                mEtScore.setVisibility(VISIBLE);
                mNoScore.setVisibility(GONE);
                mNoScoreCheck.setVisibility(GONE);
                // For a total of 100 the hint reads "0-100" and the label reads "/100" followed by
                // the score unit.
                mEtScore.setHint("0-" + mTotalScore);
                mTotalPoints.setText("/" + mTotalScore + getContext().getResources().getString(R.string.score));
                scoreState(false);
                break;
        }
    }

    public void setAnswerSheetTotalScore(float answerSheetTotalScore) {
        this.mAnswerSheetTotalScore = answerSheetTotalScore;
    }

    public void setAnswerSheetStudentScore(float answerSheetStudentScore) {
        this.mAnswerSheetStudentScore = answerSheetStudentScore;
    }

    public void clear() {
        mEtScore.setText("");
    }

    public void setTotalScore(int totalScore) {
        this.mTotalScore = totalScore;
        // A total of 0 gives maxScore 0, while modes -1 and -2 allow up to 999.
        maxScore = mTotalScore > ScoreType.NO_SCORE ? totalScore : MAX_SCORE;

    }

    public String getScore() {
        return mEtScore.getText().toString().trim();
    }

    /**
     * 根据总分类型调整评价分数：无分数时返回空，可勾选不评分且已勾选时返回空。
     *
     * @param totalScore     总分或分数类型
     * @param originalScore  原评价分数
     * @param isScoreLabeled 是否勾选了不评分
     * @return originalScore || ""
     */
    public static String adjustScore(int totalScore, String originalScore, boolean isScoreLabeled) {
        if (ScoreType.OLD_SCORE == totalScore) {
            return isScoreLabeled ? "" : originalScore;
        }
        if (ScoreType.NO_SCORE == totalScore) {
            return "";
        }
        return originalScore;
    }
}
