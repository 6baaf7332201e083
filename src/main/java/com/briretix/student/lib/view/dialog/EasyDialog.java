/*
 * Builder-style wrapper around a focusable PopupWindow whose content sits in one FrameLayout. The
 * setters only store options or change that frame, and show does the work. It measures the frame
 * against the screen width less the margins and sizes the popup to the result. It then places the
 * box centred on the attached view, clamped between the margins, below the view or above it. show
 * does nothing until an attached view has been set.
 */
package com.briretix.student.lib.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Pop-up box attached to a view: the content is shown below the view (above it with gravity 0),
 * centred on it and kept inside the screen margins.
 */
public class EasyDialog {

    /** setGravity value that puts the box above the attached view. */
    public static final int GRAVITY_TOP = 0;

    private final Context context;
    private final FrameLayout container;
    private final PopupWindow popup;
    private View attachedView;
    /**
     * Any value but GRAVITY_TOP places the box below the view.
     */
    private int gravity = 1;
    private int marginLeft;
    private int marginRight;
    private boolean matchParent = true;

    public EasyDialog(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public EasyDialog setLayout(View layout) {
        container.removeAllViews();
        // A view can have only one parent, so it is detached from any earlier one before it is
        // added.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        container.addView(layout);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        popup.setOutsideTouchable(dismiss);
        // Both flags follow the argument, so passing false also takes focus away from the popup.
        popup.setFocusable(dismiss);
        return this;
    }

    /** Screen margins in dp. */
    public EasyDialog setMarginLeftAndRight(int left, int right) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px, truncated: e.g. 16 dp at density 2.75 gives 44 px.
        marginLeft = (int) (left * density);
        marginRight = (int) (right * density);
        return this;
    }

    /** Whether the box spans the screen width between the margins. */
    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        container.setBackground(bg);
        return this;
    }

    public EasyDialog show() {
        if (attachedView == null) {
            return this;
        }
        if (container.getChildCount() > 0) {
            // added again at showing, as the content goes in then: its layout params set since are taken over
            setLayout(container.getChildAt(0));
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int maxWidth = screenWidth - marginLeft - marginRight;
        // EXACTLY makes the frame exactly the free width, while AT_MOST lets it shrink to its
        // content; the height is unconstrained so all of the content is measured. E.g. a 1080 px
        // screen with 44 px margins on each side gives 992.
        container.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, matchParent ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        popup.setWidth(width);
        popup.setHeight(height);
        int[] location = new int[2];
        attachedView.getLocationOnScreen(location);
        // Centres the box on the view, then clamps it so the left edge is at least marginLeft and
        // the right edge stays within screenWidth - marginRight. E.g. view at x 900 and 100 wide,
        // box 400, screen 1080, margins 40: 900 + 50 - 200 = 750, clamped to 1080 - 40 - 400 =
        // 640.
        int x = location[0] + attachedView.getWidth() / 2 - width / 2;
        x = Math.max(marginLeft, Math.min(x, screenWidth - marginRight - width));
        // Above uses the measured height so the bottom of the box meets the view's top edge.
        int y = gravity == GRAVITY_TOP ? location[1] - height : location[1] + attachedView.getHeight();
        popup.showAtLocation(attachedView, android.view.Gravity.NO_GRAVITY, x, y);
        return this;
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }
}
