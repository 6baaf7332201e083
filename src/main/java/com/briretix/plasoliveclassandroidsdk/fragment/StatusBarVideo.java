/*
 * Extends the class panel with a fixed-height frame at its top that holds the current speaker's
 * camera view. Each user update runs the parent refresh first. If there is a new online speaker,
 * it then moves that speaker's video view from its current container into the frame. A tap on the
 * frame asks the activity, when it implements the contract, to show the remembered speaker full
 * screen.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;

/**
 * StatusBar of a video class: the speaker's camera sits above the panel; a tap shows it full
 * screen.
 */
public class StatusBarVideo extends StatusBar {

    /**
     * The screen that can show a camera full screen.
     */
    public interface AudioClassRightContract {
        CameraVideoViewHelper getCameraVideoHelper();
    }

    private FrameLayout speakerVideo;
    /**
     * The speaker whose video is in the frame. It stays null until a video view has been found, so
     * until then a tap does nothing.
     */
    private User shownSpeaker;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The frame is built before super.onViewCreated, so it exists before the parent's
        // subscription can call onUsersChanged.
        speakerVideo = new FrameLayout(requireContext());
        // 120 dp in pixels. Index 0 puts the frame above the tab row.
        int height = (int) (120 * getResources().getDisplayMetrics().density);
        root.addView(speakerVideo, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        speakerVideo.setOnClickListener(v -> {
            if (shownSpeaker != null && getActivity() instanceof AudioClassRightContract) {
                CameraVideoViewHelper helper = ((AudioClassRightContract) getActivity()).getCameraVideoHelper();
                if (helper != null) {
                    helper.showFullScreen(shownSpeaker);
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onUsersChanged() {
        super.onUsersChanged();
        User speaker = DataManager.getInstance().getSpeaker();
        // With no speaker, an offline speaker, or the speaker already shown, the method returns
        // early and the frame keeps its old video.
        if (speaker == null || !speaker.isOnline() || speaker.equals(shownSpeaker)) {
            return;
        }
        View video = AVManager.getInstance().getVideoView(speaker);
        if (video != null) {
            // A view can have only one parent, so it is removed from its current container before
            // being added to the frame.
            if (video.getParent() instanceof ViewGroup) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            speakerVideo.removeAllViews();
            speakerVideo.addView(video);
            // Set only after a successful move, so a speaker whose view is not yet available is
            // tried again on the next update.
            shownSpeaker = speaker;
        }
    }
}
