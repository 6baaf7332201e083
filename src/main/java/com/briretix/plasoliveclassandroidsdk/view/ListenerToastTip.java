/*
 * Builds a top-centred, non-blocking notice dialog with a content line and a time line. Every show
 * starts a 3-second countdown on the main-thread handler that dismisses it. Subclasses add rows to
 * root and reuse the same timing.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short notice for listeners at the top of the screen; it goes away by itself.
 */
public class ListenerToastTip extends Dialog {
    private static final long SHOW_MS = 3000;
    /**
     * Runs on the main looper, so the auto-dismiss runs on the UI thread whichever thread created
     * the tip.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final LinearLayout root;
    private final TextView tvContent;
    private final TextView tvTime;

    public ListenerToastTip(Context context, int themeResId) {
        super(context, themeResId);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding is 10 dp converted to pixels for the screen density.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xCC000000);
        tvContent = new TextView(context);
        tvContent.setTextColor(0xFFFFFFFF);
        tvTime = new TextView(context);
        tvTime.setTextColor(0xFFBBBBBB);
        root.addView(tvContent);
        root.addView(tvTime);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The tip takes no key focus, and touches outside it pass through to the window
            // behind, so the class stays usable while it shows.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    public void showContent(String content, String time) {
        tvContent.setText(content);
        tvTime.setText(time);
        show();
    }

    @Override
    public void show() {
        super.show();
        // Clearing the pending dismiss restarts the countdown. A tip shown again 2 s after the
        // first show closes 3 s after the second show, not 1 s later.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, SHOW_MS);
    }
}
