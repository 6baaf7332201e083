/*
 * Compound view that inflates a phone or tablet layout and shows a wrong-answer count and a
 * rounded percentage correct, both set through refreshAccuracy.
 */
package com.briretix.student.lib.homework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;

/**
 * 正确率widget界面
 */
public class AccuracyWidget extends RelativeLayout {

    // 错题数
    private TextView errorCountText;
    // ======= 正确率 =======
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

    /**
     * Every shorter constructor chains here, so init runs once whichever constructor the framework
     * calls.
     */
    public AccuracyWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // 根据是否是平板加载布局
        LayoutInflater.from(context).inflate(MainApplication.getApplication().isPad() ?
                R.layout.homework_widget_accuracy_pad : R.layout.homework_widget_accuracy_phone, this);
        errorCountText = (TextView) findViewById(R.id.error_count);
        accuracyText = (TextView) findViewById(R.id.accuracy_text);
    }

    /**
     * Three cases: no answers at all shows placeholders; no correct answers shows the error count
     * and 0% without dividing; otherwise the rate is rounded to the nearest whole percent.
     */
    public void refreshAccuracy(int errorCount, int correctCount) {
        if (errorCount == 0 && correctCount == 0) {
            // 都为0，设置初始值
            errorCountText.setText("--");
            accuracyText.setText("--");
        } else if (correctCount == 0) {
            errorCountText.setText(String.valueOf(errorCount));
            accuracyText.setText("0%");
        } else {
            // Example: 2 correct and 1 wrong give 66.67, shown as 67%; correctCount is at least 1
            // here, so the divisor is never zero.
            long accuracy = Math.round(correctCount * 100.0 / (correctCount + errorCount));
            accuracyText.setText(accuracy + "%");
            errorCountText.setText(String.valueOf(errorCount));
        }
    }
}
