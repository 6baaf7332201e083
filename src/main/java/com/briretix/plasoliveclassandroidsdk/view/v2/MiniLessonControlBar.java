/*
 * A draggable floating bar with a toggle button that collapses or expands a row of preview, draft,
 * finish and settings items. Tapping menu_open rotates that button and hides or reveals the items
 * one per slice of the animation. expending holds the current state, and the enable flags keep
 * disabled items hidden in both states. Item taps go to a Callback, and settings opens a popup
 * that is created on first use. Views are bound in onAttachedToWindow, so the bound fields are
 * null before the first attach. A delayed toggle can be posted, and a touch-down or a detach
 * cancels it.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briretix.plasoliveclassandroidsdk.R2;

import java.util.ArrayList;

public class MiniLessonControlBar extends LinearLayout {

    @BindView(R2.id.menu_open)
    View vMenuOpen;

    @BindView(R2.id.course_preview)
    View vPreview;

    @BindView(R2.id.save_draft)
    View vDraft;

    @BindView(R2.id.finish)
    View vFinish;

    @BindView(R2.id.settings)
    View vSettings;

    /**
     * True when the items are shown. onMenuOpen flips it as the animation starts, so it already
     * holds the target state while the animation runs.
     */
    private boolean expending = true;
    /**
     * The enable flags are remembered so that an item disabled while collapsed stays GONE when the
     * bar expands.
     */
    private boolean enablePreview = true;
    private boolean enableDraft = true;

    private SettingPopupWindow settingsWindow;

    public MiniLessonControlBar(Context context) {
        super(context);
    }

    public MiniLessonControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiniLessonControlBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MiniLessonControlBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Handler handler = new Handler();

    /**
     * A toggle is posted only when the requested state differs from the current one; the runnable
     * then clicks menu_open, which flips the state.
     */
    public void expendDelay(final boolean isExpend, long delayMillis) {
        if (expending != isExpend) {
            handler.postDelayed(expendRunnable, delayMillis);
        }
    }

    private Runnable expendRunnable = new Runnable() {
        @Override
        public void run() {
            // performClick goes through the bound click listener, so a delayed toggle animates
            // exactly like a user tap.
            vMenuOpen.performClick();
        }
    };

    public void enablePreview(boolean enable) {
        enablePreview = enable;
        // vPreview is null before the first attach. The visibility is applied only while expanded,
        // because collapsed items must stay GONE.
        if (vPreview != null && expending) {
            vPreview.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void enableDraft(boolean enable) {
        enableDraft = enable;
        if (vDraft != null && expending) {
            vDraft.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bound here rather than in a constructor, so the enable methods must tolerate null views
        // until now.
        ButterKnife.bind(this, this);

        // Applies enable flags that were set before the views existed.
        vPreview.setVisibility(enablePreview ? VISIBLE : GONE);
        vDraft.setVisibility(enableDraft ? VISIBLE : GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removes a pending delayed toggle so it cannot click menu_open after detach.
        handler.removeCallbacks(expendRunnable);
    }

    @OnClick(R2.id.course_preview)
    public void onCoursePreview(View v) {
        if (callback != null) {
            callback.onPreview();
        }
    }

    @OnClick(R2.id.save_draft)
    public void onSaveDraft(View v) {
        if (callback != null) {
            callback.onDraft();
        }
    }

    @OnClick(R2.id.finish)
    public void onFinishCourse(View v) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @OnClick(R2.id.settings)
    public void onSettings(View v) {
        // Acts as a toggle: a tap dismisses the popup if it is showing and shows it otherwise. The
        // very first tap creates the popup and shows it.
        if (settingsWindow != null) {
            if (settingsWindow.isShowing()) {
                settingsWindow.dismiss();
            } else {
                settingsWindow.showMinLisess(v);
            }
        } else {
            settingsWindow = new SettingPopupWindow(getContext());
            settingsWindow.showMinLisess(v);
            settingsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @OnClick(R2.id.menu_open)
    public void onMenuOpen(View v) {
        // expending ^ true is !expending, so the animation runs toward the opposite state.
        StatusBarAnimation openAnimation = new StatusBarAnimation(expending ^ true);
        // fillAfter keeps the final angle. For example, expanding turns 0 to 180 and collapsing
        // turns 180 to 360, so the button stays flipped between taps.
        openAnimation.setFillAfter(true);
        openAnimation.setDuration(150);
        openAnimation.setRepeatCount(0);
        openAnimation.setInterpolator(new LinearInterpolator());
        vMenuOpen.startAnimation(openAnimation);

        expending ^= true;
    }

    /**
     * Sets the final visibility of every enabled item at the end of the animation; disabled items
     * are left untouched.
     */
    private void animationEnd(boolean expend) {
        int visibility = expend ? VISIBLE : GONE;
        if (enablePreview) {
            vPreview.setVisibility(visibility);
        }
        if (enableDraft) {
            vDraft.setVisibility(visibility);
        }
        vFinish.setVisibility(visibility);
        vSettings.setVisibility(visibility);
    }

    private class StatusBarAnimation extends RotateAnimation {

        private boolean toExpend;

        /**
         * Built once per animation from the enable flags, so disabled items are never shown. It
         * always holds at least finish and settings, so the size is never zero in the division
         * below.
         */
        private ArrayList<View> viewArray = new ArrayList<>();

        public StatusBarAnimation(boolean toExpend) {
            super(toExpend ? 0 : 180, toExpend ? 180 : 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            this.toExpend = toExpend;

            if (enablePreview) {
                viewArray.add(vPreview);
            }
            if (enableDraft) {
                viewArray.add(vDraft);
            }
            viewArray.add(vFinish);
            viewArray.add(vSettings);
        }

        // Shows or hides the menu items one by one as the rotation progresses
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Each item gets a time slice of 100 / size, using integer division. With 4 items the
            // slice is 25, so time 0.3 gives 30 / 25 = 1. When expanding, the index is mirrored to
            // 4 - 1 - 1 = 2, so items appear from the last to the first, while collapsing hides
            // them from the first.
            int index = ((int) (interpolatedTime * 100)) / (100 / viewArray.size());
            if (toExpend) {
                index = viewArray.size() - 1 - index;
            }
            // Slots past the end are skipped here. With 4 views, time 1.0 gives 100 / 25 = 4, so
            // the final frame settles every item, also those whose slot a dropped frame skipped.
            if (index >= 0 && index < viewArray.size()) {
                viewArray.get(index).setVisibility(toExpend ? VISIBLE : GONE);
            }
            if (interpolatedTime == 1) {
                animationEnd(toExpend);
            }
        }
    }

    /**
     * downX and downY are the raw position at touch-down, moveX and moveY are the last accepted
     * position, and translationX and translationY are the accumulated drag offset.
     */
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private float translationX;
    private float translationY;

    private boolean isMoveAction;

    // Drags the bar inside its parent; a movement of more than 5px swallows the touch
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because changing the translation moves the
                // view's own coordinate frame.
                downX = ev.getRawX();
                moveX = downX;
                downY = ev.getRawY();
                moveY = downY;
                isMoveAction = false;

                // Any touch cancels a pending delayed toggle.
                handler.removeCallbacks(expendRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // The move is added to the current offset. moveX advances only when the move is
                // accepted, so after a rejected move the next delta is measured from the older
                // point.
                float x = translationX + ev.getRawX() - moveX;
                // Horizontally the left edge must stay strictly greater than 0 and the right edge
                // within the parent's width; vertically the top may reach 0.
                if (getLeft() + x > 0 && getRight() + x <= ((View) getParent()).getWidth()) {
                    translationX = x;
                    setTranslationX(translationX);
                    moveX = ev.getRawX();
                }

                float y = translationY + ev.getRawY() - moveY;
                if (getTop() + y >= 0 && getBottom() + y <= ((View) getParent()).getHeight()) {
                    translationY = y;
                    setTranslationY(translationY);
                    moveY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Decided only at ACTION_UP from the total movement since touch-down. For example,
                // moving from x 100 to 104 and y 50 to 58 counts as a drag, since 8 > 5.
                isMoveAction = (Math.abs(ev.getRawX() - downX) > 5 || Math.abs(ev.getRawY() - downY) > 5);
                break;
        }
        // During the move the result is false, so children keep receiving events. Returning true
        // at ACTION_UP intercepts the gesture, so the child gets ACTION_CANCEL and its click does
        // not fire.
        return isMoveAction || super.onInterceptTouchEvent(ev);
    }

    /**
     * While no callback is set, taps on preview, draft and finish do nothing.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void onPreview();

        void onDraft();

        void onFinish();

        void onMuteMic(boolean muted);
    }
}
