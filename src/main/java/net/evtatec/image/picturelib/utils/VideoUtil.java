package net.evtatec.image.picturelib.utils;

import android.content.ContentResolver;

import net.evtatec.image.picturelib.model.VideoMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's mp4 videos, newest first, that are not longer than a limit.
 */
public class VideoUtil {

    private final ContentResolver contentResolver;

    public VideoUtil(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /** Videos of at most maxMinutes minutes. */
    public List<VideoMessage> getVideos(int maxMinutes) {
        List<VideoMessage> result = new ArrayList<>();
        for (VideoMessage v : new VideoListManager(contentResolver).getVideos()) {
            if (v.getDuration() <= maxMinutes * 60L) {
                result.add(v);
            }
        }
        return result;
    }
}
