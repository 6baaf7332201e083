/*
 * Pins tagged views to the top of the viewport by shifting them down with translationY as the
 * content scrolls past them. Each layout pass rescans the child's whole tree for views whose tag
 * equals "sticky" and reapplies the offsets. Each scroll change then reapplies them for the new
 * scroll position.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * NestedScrollView whose descendants tagged "sticky" stay pinned to the top once scrolled past.
 */
public class StickyScrollView extends NestedScrollView {

    private static final String STICKY_TAG = "sticky";
    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebuilt after every layout, so views added, removed or retagged since the last pass are
        // picked up.
        stickyViews.clear();
        if (getChildCount() > 0) {
            findSticky(getChildAt(0));
        }
        updateSticky(getScrollY());
    }

    private void findSticky(View view) {
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findSticky(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky(t);
    }

    private void updateSticky(int scrollY) {
        for (View v : stickyViews) {
            int top = topInContent(v);
            // The offset is how far the scroll has gone past the view's own top, never negative:
            // e.g. top 300 and scrollY 450 give 150, which holds the view at the viewport top,
            // while scrollY 200 gives 0. A Z of 1 draws it over the siblings it slides across.
            v.setTranslationY(Math.max(0, scrollY - top));
            v.setTranslationZ(1f);
        }
    }

    private int topInContent(View v) {
        int top = 0;
        View current = v;
        // Adds up getTop along the parent chain until it reaches this scroll view. getTop ignores
        // translation, so a view that is already pinned still reports its layout position.
        while (current != null && current != this) {
            top += current.getTop();
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return top;
    }
}
