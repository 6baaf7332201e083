/*
 * Shows a wrong-answer count and a whole-number accuracy percentage in a layout picked by device
 * type. The child views are inflated during construction, so refreshAccuracy can be called at any
 * point afterwards to update both labels together.
 */
package cn.briretix.yxt.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.system.DeviceUtil;

public class AccuracyWidget extends RelativeLayout {

    private TextView errorCountText;
    private TextView accuracyText;

    public AccuracyWidget(Context context) {
        this(context, null);
    }

    public AccuracyWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AccuracyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public AccuracyWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Pads and phones use separate layouts. Both layouts must contain error_count and
        // accuracy_text, or the lookups below return null and refreshAccuracy fails.
        int viewId = DeviceUtil.isPad() ? R.layout.homework_widget_accuracy_pad : R.layout.homework_widget_accuracy_phone;
        inflater.inflate(viewId, this);
        errorCountText = findViewById(R.id.error_count);
        accuracyText = findViewById(R.id.accuracy_text);

    }

    public void refreshAccuracy(int wrongItemCount, int rightItemCount) {
        // With no answers at all, both labels show placeholders, so the percentage is never
        // computed with a zero total.
        if (wrongItemCount == 0 && rightItemCount == 0) {
            errorCountText.setText("--");
            accuracyText.setText("--");
        } else if (rightItemCount == 0) {
            errorCountText.setText(String.valueOf(wrongItemCount));
            accuracyText.setText("0%");
        } else {
            // Example: 7 right and 3 wrong gives 70.0, shown as "70%". 2 right and 1 wrong gives
            // 66.67, which rounds to "67%". Only this branch divides, and here rightItemCount is
            // non-zero.
            double correctRate = rightItemCount * 100.0 / (rightItemCount + wrongItemCount);
            long lt = Math.round(correctRate);
            accuracyText.setText(lt + "%");
            errorCountText.setText(String.valueOf(wrongItemCount));
        }
    }
}
