/*
 * Collects view helpers. Unit conversions are passed through to ViewUnitConversionUtil unchanged.
 * The keyboard helpers find a focused view or window token and hand it to InputMethodManager.
 * Other helpers guard against double taps, set visibility and top offsets, detect a long press
 * from raw touch data, and add or remove batches of children.
 */
package cn.briretix.yxt.commonui.util.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * View helpers: unit conversion, keyboard, click guard, adding and removing child views.
 */
public class ViewUtil {

    /** How long a view stays disabled after a click. */
    private static final long CLICK_GUARD_MS = 500;

    public static int dp2px(Context context, float dp) {
        return ViewUnitConversionUtil.dp2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return ViewUnitConversionUtil.dp2px(context, dp);
    }

    public static float dp2px2(Context context, float dp) {
        return ViewUnitConversionUtil.dp2px2(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return ViewUnitConversionUtil.sp2px(context, sp);
    }

    public static int px2dp(Context context, float px) {
        return ViewUnitConversionUtil.px2dp(context, px);
    }

    public static float px2dp2(Context context, float px) {
        return ViewUnitConversionUtil.px2dp2(context, px);
    }

    public static int px2dip(Context context, float px) {
        return ViewUnitConversionUtil.px2dip(context, px);
    }

    /** Disables the view for a short while, so a quick second tap does nothing. */
    public static void disallowClick(final View view) {
        if (view == null) {
            return;
        }
        // The view is re-enabled unconditionally after CLICK_GUARD_MS, so a view disabled
        // elsewhere during that time ends up enabled again.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, CLICK_GUARD_MS);
    }

    public static void setVisibility(View view, int visibility) {
        // A null view is ignored, and the call is skipped when the visibility already matches.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Moves the view dp down from its parent's top. */
    public static void setLocation(View view, Context context, float dp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // With margin params, the top margin is set and the params are reapplied so that layout is
        // requested. Otherwise top padding is used instead, keeping the other paddings, which
        // moves the content rather than the view.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = dp2px(context, dp);
            view.setLayoutParams(lp);
        } else {
            view.setPadding(view.getPaddingLeft(), dp2px(context, dp), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Whether the finger stayed near its down point for the long-press time. */
    public static boolean isLongPress(float xDown, float yDown, MotionEvent event) {
        // The slop is a fixed 10 px, not scaled by density, and the checks are strict. For
        // example, down at (100,100) and now at (109,105) after 600 ms, with a 500 ms timeout,
        // returns true, but a move of exactly 10 px returns false.
        float slop = 10f;
        return Math.abs(event.getX() - xDown) < slop && Math.abs(event.getY() - yDown) < slop
                && event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout();
    }

    /** Shows the keyboard for whatever view has the focus. */
    public static void focusShowKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Only an Activity can supply a current focus here; any other context falls through to
            // the toggle.
            View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
            if (focus != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // This toggles the keyboard rather than forcing it on, so calling it while the
                // keyboard is showing can hide it.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token that
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses editText and shows the keyboard once the activity's window has the focus. */
    public static void showKeyboardWithWindowFocusCheck(final EditText editText, Activity activity, final Context context) {
        if (editText == null || activity == null) {
            return;
        }
        // The EditText is made focusable first because requestFocus fails on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                // The input service is looked up through the separate context argument, not
                // through the activity.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        };
        // With window focus, the call is simply posted to run after the current pass. Without it,
        // the call waits 200 ms once, with no later check or retry.
        if (activity.hasWindowFocus()) {
            editText.post(show);
        } else {
            editText.postDelayed(show, 200);
        }
    }

    /** Adds the views to parent, taking each out of its old parent first. */
    public static void addViews(ViewGroup parent, List<? extends View> views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            // The view is detached first because addView rejects a child that already has a
            // parent. A view already in the same parent is moved to the end.
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            parent.addView(v);
        }
    }

    /** Adds the views that have no parent yet. */
    public static void addViewsWithoutParent(ViewGroup parent, List<? extends View> views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            // Views that already have a parent, including one in a different group, are skipped
            // silently.
            if (v.getParent() == null) {
                parent.addView(v);
            }
        }
    }

    /**
     * The parent must be non-null whenever the list is non-null, and list elements are used
     * without a null check.
     */
    public static void removeViews(ViewGroup parent, List<? extends View> views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            parent.removeView(v);
        }
    }
}
