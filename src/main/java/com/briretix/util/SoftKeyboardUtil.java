/*
 * Detects the soft keyboard showing and hiding in an Activity by comparing the window's visible
 * display frame with the decor view height on each global layout pass. observeSoftKeyboard
 * installs one listener on the decor view and first removes any earlier one. setListener must
 * supply a callback before a layout pass reaches the reporting step, because the callback is
 * invoked without a null check. unobserverSoftBoard detaches the installed listener.
 */
package com.briretix.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * soft keyboard show or hide  util
 */
public class SoftKeyboardUtil {
    /**
     * Gap between the window and the visible frame on the first layout pass this instance sees.
     * Later heights are reported relative to it, and observing again does not reset it.
     */
    private int initialHeight;
    private boolean isFirst = true;
    private OnSoftKeyboardChangeListener listener;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    public void setListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public void observeSoftKeyboard(final Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        if (onGlobalLayoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        onGlobalLayoutListener =new ViewTreeObserver.OnGlobalLayoutListener() {

            // Starts at -1 so the first pass normally reports, because a real gap rarely equals
            // -1.
            int previousKeyboardHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                // Example: a 2000-pixel window whose visible frame is 1200 pixels gives 800 here.
                // With an initial gap of 100, the callback receives 700, and because 1200/2000 =
                // 0.6 is not above 0.8, visible is true.
                int keyboardHeight = height - displayHeight;
                if (isFirst) {
                    initialHeight = keyboardHeight;
                    isFirst = false;
                }
                if (previousKeyboardHeight != keyboardHeight) {
                    // keyboard counts as hidden while the visible frame covers more than 80% of the window
                    boolean hide = (double) displayHeight / height > 0.8;
                    listener.onSoftKeyBoardChange(keyboardHeight - initialHeight, !hide);
                }
                previousKeyboardHeight = keyboardHeight;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void unobserverSoftBoard(Activity activity) {
        if ((onGlobalLayoutListener != null) && (activity != null)){
            final View decorView = activity.getWindow().getDecorView();
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }
}
