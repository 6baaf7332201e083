/*
 * Shows the organization's grade levels as a four-column grid of selectable medals, each with a
 * grade name and a bonus score, and reports the chosen grade through OnGradeListener. initData
 * builds the list from the org setting's grade config and preselects the grade passed in.
 * init(String) selects a grade by name later, and clearAll deselects everything. Every change to
 * the selection is passed through setScore, which notifies the listener and shows or hides the
 * add-score badge. The adapter handles the selection toggling inside the grid, and this view only
 * turns the result into a grade and score.
 */
package cn.briretix.yxt.homework.evaluate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.view.AddScoreView;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.util.EvaluateUtil;
import cn.briretix.yxt.http.api.response.OrgSettingResp;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvaluateMedalView extends LinearLayout {
    private WorkEvaluateAdapter mWorkEvaluateAdapter;
    /**
     * The list currently shown in the grid; initData replaces it with a new list on each call.
     */
    private List<WorkEvaluateBean> mWorkEvaluateList;
    private static final int EVALUATE_SPAN_COUNT = 4;

    private OnGradeListener mOnGradeListener = null;

    /**
     * Holds the same list object as mWorkEvaluateList, not a copy, so both fields see the same
     * selection flags.
     */
    private List<WorkEvaluateBean> mWorkEvaluateListTemp;
    private AddScoreView mAddScoreView;

    public EvaluateMedalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public EvaluateMedalView(Context context) {
        this(context, null);
    }

    public EvaluateMedalView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EvaluateMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    private void init(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_medal_view, this);
        RecyclerView recyclerView = findViewById(R.id.evaluate_list);
        mAddScoreView = findViewById(R.id.evaluate_medal_add_score);

        recyclerView.setLayoutManager(new GridLayoutManager(context, EVALUATE_SPAN_COUNT));
        mWorkEvaluateAdapter = new WorkEvaluateAdapter(context);
        // The adapter has already toggled the bean. A newly selected medal reports its grade and
        // score; tapping the selected medal again deselects it and reports "" and 0.
        mWorkEvaluateAdapter.setListener(workEvaluateBean -> {
            if (workEvaluateBean != null) {
                if (workEvaluateBean.isSelected()) {
                    setScore(workEvaluateBean.getContent(), workEvaluateBean.getScore());
                } else {
                    setScore("", 0);
                }
            }
        });
        recyclerView.setAdapter(mWorkEvaluateAdapter);

    }

    public void initData(String grade) {
        mWorkEvaluateList = new ArrayList<>();
        List<Integer> evaluateIcons = EvaluateUtil.getEvaluateIcons();
        List<OrgSettingResp.GradeScoreConfig> gradeConfig = OrgSettingUtil.Companion.getInstance().getGradeConfig();
        // With no config the list stays empty and the whole view is hidden below.
        if (!ObjectUtils.isEmpty(gradeConfig)) {
            for (int i = 0; i < gradeConfig.size(); i++) {
                // Entries with an empty grade are skipped, but index i is still used for the id
                // and icon. Icon i therefore matches config position i; past the tenth entry the
                // icons start again from the first.
                if (!TextUtils.isEmpty(gradeConfig.get(i).grade)) {
                    // Only the entry whose grade equals the argument starts selected; a null
                    // argument matches none because empty grades never get here.
                    boolean isSelected = TextUtils.equals(grade, gradeConfig.get(i).grade);
                    WorkEvaluateBean bean = new WorkEvaluateBean(i, gradeConfig.get(i).grade, gradeConfig.get(i).score, evaluateIcons.get(i % evaluateIcons.size()), isSelected);
                    mWorkEvaluateList.add(bean);
                }
            }
        }
        // The grid shows the config in reverse, so config [A, B, C] appears as C, B, A. Each icon
        // keeps its config index because it was assigned before the reversal.
        Collections.reverse(mWorkEvaluateList);
        mWorkEvaluateAdapter.setItems(mWorkEvaluateList);
        setVisibility(ObjectUtils.isEmpty(mWorkEvaluateList) ? GONE : VISIBLE);
        mWorkEvaluateListTemp = mWorkEvaluateList;
        // Redraws the grid so the preselected medal shows its selected state.
        mWorkEvaluateAdapter.notifyDataSetChanged();

    }

    /**
     * Selects the first medal whose grade name equals the argument and reports its grade and
     * score. Other medals keep their current selected flag, and nothing is reported when no name
     * matches.
     */
    public void init(String bean) {
        if (!ObjectUtils.isEmpty(mWorkEvaluateList)) {
            for (
                    WorkEvaluateBean workEvaluateBean : mWorkEvaluateList) {
                if (workEvaluateBean != null && TextUtils.equals(bean, workEvaluateBean.getContent())) {
                    workEvaluateBean.setSelected(true);
                    // isSelected was just set to true, so this always reports the grade name
                    // together with its score.
                    setScore(workEvaluateBean.isSelected() ? workEvaluateBean.getContent() : "", workEvaluateBean.getScore());
                    break;
                }
            }
            mWorkEvaluateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The listener is told first, then the badge is updated. A score of 5 shows the badge with 5,
     * while 0 or a negative score hides it.
     */
    private void setScore(String grade, int score) {
        if (mOnGradeListener != null) {
            mOnGradeListener.setGrade(grade, score);
        }
        if (score > 0) {
            mAddScoreView.setVisibility(VISIBLE);
            mAddScoreView.setScore(score);
        } else {
            mAddScoreView.setVisibility(GONE);
        }
    }

    /**
     * Deselects every medal and reports "" and 0, which also hides the add-score badge.
     */
    public void clearAll() {
        mWorkEvaluateList = mWorkEvaluateListTemp;
        if (!ObjectUtils.isEmpty(mWorkEvaluateList)) {
            for (WorkEvaluateBean workEvaluateBean : mWorkEvaluateList) {
                if (workEvaluateBean != null) {
                    workEvaluateBean.setSelected(false);
                }
            }
            mWorkEvaluateAdapter.notifyDataSetChanged();
        }
        // Runs even when the list is empty, so the listener still receives the reset.
        setScore("", 0);
    }

    public void setOnGradeListener(OnGradeListener listener) {
        this.mOnGradeListener = listener;
    }

    public interface OnGradeListener {
        void setGrade(String grade, int score);
    }

}
