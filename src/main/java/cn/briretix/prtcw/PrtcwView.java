package cn.briretix.prtcw;

import android.view.View;
import android.view.ViewGroup;

import io.flutter.plugin.platform.PlatformView;

/**
 * Shows an engine's video view inside the Flutter board.
 */
public class PrtcwView implements PlatformView {
    private View videoView;

    public PrtcwView(View videoView) {
        this.videoView = videoView;
        // The engine caches its views, so one may still hang in an earlier platform view.
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public void dispose() {
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoView = null;
    }
}
