/*
 * A single checkbox image that marks homework as not yet revised. Clicking it tells the Listener
 * the new state and then swaps the square icon. setZyj decides whether the mark is shown at all,
 * using the org setting for homework revision.
 */
package cn.briretix.yxt.homework.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;

/** 批阅评价：未订正作业标记。 */
public class EvaluateReviseView extends RelativeLayout {

    private ImageView imageNotRevision;
    private Listener mListener;
    private boolean mSelected = false;

    public EvaluateReviseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public EvaluateReviseView(Context context) {
        this(context, null);
    }

    public EvaluateReviseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EvaluateReviseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    private void init(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.homework_widget_evaluate_revise_view, this);
        imageNotRevision = findViewById(R.id.imageRevision);
        imageNotRevision.setOnClickListener(view -> {
            if (mListener != null) {
                // mSelected still holds the old value here, so the listener and setSelected both
                // receive the same new state.
                mListener.onSelected(!mSelected);
            }
            setSelected(!mSelected);
        });
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void setZyj(Boolean is_zyj) {
        // Visible only when is_zyj is false and the organization enables homework revision. The
        // Boolean is unboxed, so a null argument throws NullPointerException.
        boolean isNotice = !is_zyj && OrgSettingUtil.Companion.getInstance().getEnableZuoyeRevise();
        setVisibility(isNotice ? VISIBLE : GONE);
    }

    /**
     * Only mSelected and the icon change; super is not called, so the View's own selected flag
     * stays as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        imageNotRevision.setImageResource(selected ? R.drawable.ic_square_selected : R.drawable.ic_square_normal);
    }

    public interface Listener {
        void onSelected(boolean selected);
    }
}
