/*
 * Grid of selectable medal grades, five per row, built from the organisation's grade
 * configuration. Choosing one writes its grade text and score into the hosting
 * CheckHomeWorkActivity and shows the score on an add-score badge. initData builds the items, init
 * preselects the item matching the activity's evaluate_label2, and clearAll deselects everything.
 * Selection changes come back from WorkEvaluateAdapter through a listener, and setScore keeps the
 * activity's gradeScore and the badge in step.
 */
package com.briretix.student.lib.homework.evaluate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.view.AddScoreView;
import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.OrgSettingResp;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.model.WorkEvaluateBean;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvaluateMedalView extends LinearLayout {

    private static final int EVALUATE_SPAN_COUNT = 5;
    private AddScoreView mAddScoreView;
    /**
     * Taken from the constructing context when it is a CheckHomeWorkActivity and replaceable
     * through setActivity; the selection listener and setScore dereference it.
     */
    private CheckHomeWorkActivity mActivity;
    private WorkEvaluateAdapter mWorkEvaluateAdapter;
    private List<WorkEvaluateBean> mWorkEvaluateList;
    /**
     * After initData this holds the same list object as mWorkEvaluateList; clearAll points
     * mWorkEvaluateList back at it.
     */
    private List<WorkEvaluateBean> mWorkEvaluateListTemp;

    public EvaluateMedalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (context instanceof CheckHomeWorkActivity) {
            mActivity = (CheckHomeWorkActivity)context;
        }
        // The listener field is already set at this point, because instance field initializers run
        // right after super() and before the rest of this constructor.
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
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_medal_view, this);
        RecyclerView evaluateList = findViewById(R.id.evaluate_list);
        mAddScoreView = findViewById(R.id.evaluate_medal_add_score);
        evaluateList.setLayoutManager(new GridLayoutManager(context, EVALUATE_SPAN_COUNT));
        mWorkEvaluateAdapter = new WorkEvaluateAdapter(context, mEvaluateSelectListener);
        evaluateList.setAdapter(mWorkEvaluateAdapter);
    }

    private final WorkEvaluateAdapter.Listener mEvaluateSelectListener = new WorkEvaluateAdapter.Listener() {
        @Override
        public void onSelect(WorkEvaluateBean item) {
            if (item != null) {
                // Selecting stores the item's grade text and score; deselecting clears the grade
                // and passes 0, which hides the badge.
                mActivity.grade = item.isSelected() ? item.getContent() : "";
                setScore(item.isSelected() ? item.getScore() : 0);
            }
        }
    };

    public void initData() {
        mWorkEvaluateList = new ArrayList<>();
        List<Integer> evaluateIcons = getEvaluateIcons();
        List<OrgSettingResp.GradeScoreConfig> gradeConfig = OrgSettingUtil.Companion.getInstance().getGradeConfig();
        if (!ObjectUtils.isEmpty(gradeConfig)) {
            // The config index i is used both as the item id and as the icon index. There are only
            // 10 icons, so entries beyond the tenth reuse the icons from the start. Entries with
            // an empty grade are skipped, but the following entries keep their own index.
            for (int i=0; i < gradeConfig.size(); i++) {
            if (!TextUtils.isEmpty(gradeConfig.get(i).grade)) {
                // An item starts selected when its grade equals the activity's current grade.
                boolean isSelected = TextUtils.equals(
                        mActivity.grade,
                        gradeConfig.get(i).grade);
                WorkEvaluateBean item = new WorkEvaluateBean(
                        i,
                        gradeConfig.get(i).grade,
                        gradeConfig.get(i).score,
                        evaluateIcons.get(i % evaluateIcons.size()), isSelected);
                mWorkEvaluateList.add(item);
            }
            }
        }

        // The configuration is shown in reverse order: entries A, B, C with ids 0, 1, 2 display as
        // C, B, A, with their ids and icons unchanged.
        Collections.reverse(mWorkEvaluateList);

        mWorkEvaluateAdapter.setItems(mWorkEvaluateList);
        // The whole view is hidden when the configuration yields no item.
        setVisibility(ObjectUtils.isEmpty(mWorkEvaluateList) ? GONE : VISIBLE);
        mWorkEvaluateListTemp = mWorkEvaluateList;
        mWorkEvaluateAdapter.notifyDataSetChanged();
    }

    public void init() {
        if (!ObjectUtils.isEmpty(mWorkEvaluateList)) {
            for (WorkEvaluateBean item : mWorkEvaluateList) {
                if (item != null) {
                    // Only the first item whose content matches evaluate_label2 is selected and
                    // its score applied. Other items keep their selection state, and the activity
                    // grade is not written here.
                    if (TextUtils.equals(mActivity.evaluate_label2, item.getContent())) {
                        item.setSelected(true);
                        setScore(item.getScore());
                        break;
                    }
                }
            }
            mWorkEvaluateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deselects every medal and resets the score, which hides the add-score badge.
     */
    public void clearAll() {
        mWorkEvaluateList = mWorkEvaluateListTemp;
        if (!ObjectUtils.isEmpty(mWorkEvaluateList)) {
            for (WorkEvaluateBean item : mWorkEvaluateList) {
                if (item != null) {
                    item.setSelected(false);
                }
            }
            mWorkEvaluateAdapter.notifyDataSetChanged();
        }
        setScore(0);
    }

    private static List<Integer> getEvaluateIcons() {
        List<Integer> iconList = new ArrayList<>();
        iconList.add(R.drawable.evaluate_icon_01);
        iconList.add(R.drawable.evaluate_icon_02);
        iconList.add(R.drawable.evaluate_icon_03);
        iconList.add(R.drawable.evaluate_icon_04);
        iconList.add(R.drawable.evaluate_icon_05);
        iconList.add(R.drawable.evaluate_icon_06);
        iconList.add(R.drawable.evaluate_icon_07);
        iconList.add(R.drawable.evaluate_icon_08);
        iconList.add(R.drawable.evaluate_icon_09);
        iconList.add(R.drawable.evaluate_icon_10);
        return iconList;
    }

    public void setActivity(CheckHomeWorkActivity activity) {
        mActivity = activity;
    }

    private void setScore(int score) {
        mActivity.gradeScore = score;
        // Only a positive score shows the badge; 0 or less hides it, while gradeScore still
        // receives the value.
        if (score > 0) {
            mAddScoreView.setVisibility(VISIBLE);
            mAddScoreView.setScore(score);
        } else {
            mAddScoreView.setVisibility(GONE);
        }
    }
}
