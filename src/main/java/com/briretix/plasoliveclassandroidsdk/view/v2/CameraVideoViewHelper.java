/*
 * Moves one user's video view into a full-screen container and puts it back where it came from.
 * showFullScreen records the view's parent, index and layout params before detaching it, and
 * hideFullScreen uses them to restore it. Because showFullScreen hides first and a tap on the
 * container also hides, at most one video is full screen at a time.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.briretix.bridge.AVManager;
import cn.briretix.data.User;

/**
 * Shows one user's camera over the whole screen; a tap returns it.
 */
public class CameraVideoViewHelper {
    private final Activity activity;
    private final FrameLayout container;
    /**
     * The view currently shown full screen, or null when none is.
     */
    private View videoView;
    private ViewGroup videoParent;
    private int videoIndex;
    /**
     * Together with videoParent and videoIndex, this is the state hideFullScreen needs to return
     * the view to its place.
     */
    private ViewGroup.LayoutParams videoParams;

    public CameraVideoViewHelper(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        container.setOnClickListener(v -> hideFullScreen());
    }

    public void showFullScreen(User user) {
        // Any earlier video goes back first, so switching users never leaves a view stranded in
        // the container.
        hideFullScreen();
        View view = AVManager.getInstance().getVideoView(user);
        // With no video view or a finishing activity, the container stays hidden.
        if (view == null || activity.isFinishing()) {
            return;
        }
        videoView = view;
        videoParent = (ViewGroup) view.getParent();
        if (videoParent != null) {
            videoIndex = videoParent.indexOfChild(view);
            videoParams = view.getLayoutParams();
            videoParent.removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
    }

    public void hideFullScreen() {
        if (videoView != null) {
            container.removeView(videoView);
            if (videoParent != null) {
                // The index is capped at the current child count. A view taken from index 3 of a
                // parent that now has 2 children is appended at index 2.
                videoParent.addView(videoView, Math.min(videoIndex, videoParent.getChildCount()), videoParams);
            }
        }
        videoView = null;
        videoParent = null;
        container.setVisibility(View.GONE);
    }
}
