/*
 * Horizontal scroll row that snaps between two positions: scroll 0 (closed) and the menu's width
 * (open). It also turns a tap into either a close or a click callback. onMeasure stretches the
 * content child to the row's width so the menu starts just off screen. onTouchEvent tracks one
 * gesture from down to up, lets the parent scroll during moves, then on release snaps to whichever
 * end is nearer. openMenu and closeMenu set the open flag as the smooth scroll starts, so it tells
 * the target position, not where the scroll currently is.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Row that slides left to reveal a menu: its only child is a horizontal layout whose first child
 * is the content (as wide as the row) and whose second child is the menu. A tap on the closed row
 * goes to the CustomOnClickListener; a tap on the open row closes it.
 */
public class SlidingMenu extends HorizontalScrollView {

    public interface CustomOnClickListener {
        void onClick();
    }

    private CustomOnClickListener customOnClickListener;
    private boolean open;
    private float downX;
    private float downY;
    private boolean moved;
    /**
     * Distance in pixels a finger may drift before the gesture counts as a drag rather than a tap;
     * it is read once from the platform for this context.
     */
    private final int touchSlop;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCustomOnClickListener(CustomOnClickListener listener) {
        this.customOnClickListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    public void openMenu() {
        smoothScrollTo(menuWidth(), 0);
        open = true;
    }

    /**
     * Scroll distance that fully reveals the menu: the width of the wrapper's second child. It is
     * 0 when the children don't have that shape, which makes open and closed the same position.
     */
    private int menuWidth() {
        ViewGroup wrapper = getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? (ViewGroup) getChildAt(0) : null;
        return wrapper != null && wrapper.getChildCount() > 1 ? wrapper.getChildAt(1).getWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup wrapper = (ViewGroup) getChildAt(0);
            if (wrapper.getChildCount() > 0) {
                View content = wrapper.getChildAt(0);
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Writes only when the width differs, because setLayoutParams requests another
                // layout pass. With an UNSPECIFIED spec the size is 0 and the content is left as
                // it is.
                if (lp != null && width > 0 && lp.width != width) {
                    lp.width = width;
                    content.setLayoutParams(lp);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Going past the slop on either axis marks the gesture as a drag, so a vertical
                // drift also stops it from being taken as a tap.
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never counts as a tap, even without movement; it falls through to the
                // snap below.
                if (!moved && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (open) {
                        closeMenu();
                    } else if (customOnClickListener != null) {
                        customOnClickListener.onClick();
                    }
                    return true;
                }
                // Snap rule: past half the menu width opens, otherwise it closes; e.g. with a 200
                // px menu, release at scrollX 120 opens and at 90 closes. Returning without
                // calling super means the parent never sees this UP, so it starts no fling of its
                // own.
                if (getScrollX() > menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                break;
        }
        // Down and move events still reach HorizontalScrollView, which does the actual
        // finger-following scroll.
        return super.onTouchEvent(ev);
    }
}
