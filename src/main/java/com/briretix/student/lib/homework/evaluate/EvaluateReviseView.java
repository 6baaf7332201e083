/*
 * Shows a square checkbox image that, on each click, flips the host activity's revisionLabel flag
 * and this view's selected icon together. The view is hidden unless the organization setting
 * enables homework revision.
 */
package com.briretix.student.lib.homework.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

/**
 * 作业批阅
 */
public class EvaluateReviseView extends RelativeLayout {

    private CheckHomeWorkActivity mActivity;

    /**
     * 图片显示
     */
    private ImageView imageNotRevision;

    private boolean mSelected = false;

    public EvaluateReviseView(Context context) {
        this(context, null);
    }

    public EvaluateReviseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EvaluateReviseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public EvaluateReviseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // mActivity is set here only when the view is inflated inside that activity; otherwise
        // setActivity must supply it before the image is clicked.
        if (context instanceof CheckHomeWorkActivity) {
            this.mActivity = (CheckHomeWorkActivity) context;
        }
        init(context);

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_revise_view, this);

        //无需批阅
        imageNotRevision = findViewById(R.id.imageRevision);
        imageNotRevision.setOnClickListener(view -> {
            // Both flags start false and flip together, so they stay in step.
            mActivity.revisionLabel = !mActivity.revisionLabel;
            setSelected(!mSelected);
        });

    }

    public void setActivity(CheckHomeWorkActivity activity) {
        this.mActivity = activity;
    }

    public void setZyj(Boolean isZyj) {
        // 8 and 0 are View.GONE and View.VISIBLE; for example, isZyj false with revision enabled
        // gives 0, so the view is shown.
        setVisibility(isZyj || !OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise() ? 8 : 0);
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        imageNotRevision.setImageResource(selected ? R.drawable.ic_square_selected : R.drawable.ic_square_normal);
    }
}
