/*
 * A small tip dialog that shows one message and closes itself 2 seconds after each start. A single
 * Handler holds the pending dismiss, and it is cleared on dismiss and on detach, so no stale
 * callback runs later. The message width is fixed at 250 dp for two known tip strings, and after
 * layout it is raised to at least 130 dp.
 */
package com.briretix.student.lib.liveclass.phone.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;

public class TeacherTipsDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the dialog has to
     * be created on a thread with a looper, normally the main thread.
     */
    private final Handler handler = new Handler();
    private Context context;
    private String text;
    private TextView tvMessage;

    public TeacherTipsDialog(Context context, int theme, String text) {
        super(context, theme);
        this.context = context;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teacher_tips);
        setOnDismissListener(this);
        tvMessage = findViewById(R.id.tvMessage);
        tvMessage.setText(text);
        setWidth();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing everything with a null token drops the pending auto-dismiss if the window goes
        // away first.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (handler != null) {
            // This is posted on every start, so showing the dialog again restarts the 2-second
            // timer.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 2000);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void setWidth() {
        if (TextUtils.equals(text, context.getString(R.string.finish_time_tip)) || TextUtils.equals(text, context.getString(R.string.holiday_time_tip))) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();
            layoutParams.width = ViewUnitConversionUtil.dp2px(context, 250);
            tvMessage.setLayoutParams(layoutParams);
        }
        // The width is checked after layout, because getWidth is 0 before then. For example, at
        // density 2 the minimum is 260 px.
        tvMessage.post(() -> {
            final int minWidth = ViewUnitConversionUtil.dp2px(context, 130);
            if (tvMessage.getWidth() < minWidth) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();
                params.width = minWidth;
                tvMessage.setLayoutParams(params);
            }
        });
    }
}
