/*
 * Shows the teacher a top-right dialog about the class end time. showShort shows only a text,
 * while showSchule also shows a button that sends a control message asking for 20 more minutes and
 * then closes. Both go through showIfAlive, which skips the dialog when the given activity is
 * finishing or destroyed.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.bridge.msg.Message;

import com.briretix.plasoliveclassandroidsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the teacher the class is about to end; the first time it also offers 20 more minutes
 * (control 13).
 */
public class TeacherTimeOutFloatingView extends Dialog {
    /**
     * Kept separately from the dialog context because its lifecycle decides whether showing is
     * allowed.
     */
    private final Activity activity;
    private final TextView tvTip;
    private final Button btnDelay;

    public TeacherTimeOutFloatingView(Context context, Activity activity, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding is 12 dp converted to pixels for the screen density.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xEE333333);
        tvTip = new TextView(context);
        tvTip.setTextColor(0xFFFFFFFF);
        btnDelay = new Button(context);
        btnDelay.setText(R.string.board_delay_class);
        btnDelay.setOnClickListener(v -> {
            // The message list is [13, 20]: the control code followed by the number of extra
            // minutes.
            List<Object> cmd = new ArrayList<>();
            cmd.add(13);
            cmd.add(20);
            Map<String, Object> params = new HashMap<>();
            params.put("message", cmd);
            // The dialog is dismissed right after the send call, so this does not wait for any
            // reply.
            params.put("sendType", 2);
            new Message("control", params).send();
            dismiss();
        });
        root.addView(tvTip);
        root.addView(btnDelay);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
        }
    }

    public void showShort(CharSequence tip) {
        tvTip.setText(tip);
        // The short form hides the extend button, so an extension is only offered from showSchule.
        btnDelay.setVisibility(View.GONE);
        showIfAlive();
    }

    /**
     * The one-minute notice with the offer to extend.
     */
    public void showSchule() {
        tvTip.setText(R.string.board_class_end_soon);
        btnDelay.setVisibility(View.VISIBLE);
        showIfAlive();
    }

    private void showIfAlive() {
        // Showing a dialog on a finishing or destroyed activity fails because its window is gone,
        // so the notice is dropped in that case.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }
}
