/*
 * Shows and hides the soft keyboard through InputMethodManager. Hiding needs a window token, so
 * the context-only version finds the activity's focused view, or falls back to its decor view,
 * then hands off to the two-argument version. isShouldHideKeyboard lets a touch handler decide
 * whether a tap landed outside the focused EditText.
 */
package cn.briretix.yxt.util.system;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard.
 */
public class SoftKeyboardUtil {

    /** Closes the keyboard of the activity's focused view (or its window). */
    public static void closeSoftKeyboard(Context context) {
        // A context that is not an activity gives no view to take a token from, so nothing
        // happens.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        closeSoftKeyboard(context, view);
    }

    public static void closeSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses view and shows the keyboard for it. */
    public static void openSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is forced first, because showSoftInput only works for the view that currently
        // holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideInputManager(Context context) {
        closeSoftKeyboard(context);
    }

    /** Whether a touch at ev falls outside the focused EditText view. */
    public static boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        if (!(view instanceof EditText) || ev == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // Edges are excluded, so a touch exactly on the border counts as outside and returns true;
        // a non-EditText view or a null event returns false.
        return !(ev.getX() > left && ev.getX() < left + view.getWidth()
                && ev.getY() > top && ev.getY() < top + view.getHeight());
    }
}
