/*
 * Lists MP4 videos from the device's external MediaStore collection, newest first, and loads their
 * small thumbnails through a ContentResolver passed to the constructor. getVideos runs a full
 * query and closes its cursor each time. getVideosByNum keeps one cursor open across calls to hand
 * out the next batch, and closeCursor releases it so the next batch starts again from the newest
 * video. Query failures are printed and yield whatever list was built so far.
 */
package net.evtatec.image.picturelib.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import net.evtatec.image.picturelib.model.VideoMessage;

public class VideoListManager extends ViewModel {

    /**
     * Matches display names ending in .mp4 in either of the two spellings listed; other video
     * formats are left out.
     */
    private static final String SELECTION = MediaStore.Video.Media.DISPLAY_NAME + " LIKE '%.mp4' OR " +
            MediaStore.Video.Media.DISPLAY_NAME + " LIKE '%.MP4'";

    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION
    };

    private ContentResolver mContentResolver = null;
    /**
     * Open cursor shared by getVideosByNum calls. Its position marks how many videos earlier
     * batches already returned.
     */
    private Cursor cachedCursor = null;

    public VideoListManager(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    /**
     * 查询所有视频
     * @return list
     */
    public List<VideoMessage> getVideos() {
        List<VideoMessage> list = new ArrayList<VideoMessage>();
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    SELECTION,
                    null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");
            // A null cursor means the provider returned no result, so an empty list comes back;
            // the finally block still runs but has nothing to close.
            if (cursor == null) return list;

            int id_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int video_uri_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int name_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int duration_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

            while (cursor.moveToNext()) {
                int id  = cursor.getInt(id_index);
                String videoUri = cursor.getString(video_uri_index);
                String name = cursor.getString(name_index);
                // DURATION is stored in milliseconds, and integer division drops the remainder, so
                // 95500 becomes 95 seconds.
                long duration = cursor.getLong(duration_index)/1000;

                VideoMessage video = new VideoMessage(id, videoUri, name, duration, null);
                list.add(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据视频的数量，只查询一定个数的视频
     * @param numCount n 个视频
     */
    public List<VideoMessage> getVideosByNum(int numCount) {
        List<VideoMessage> list = new ArrayList<VideoMessage>();
        try {
            // The query runs only on the first call or after closeCursor, so later calls resume
            // where the previous batch stopped.
            if (cachedCursor == null) {
                cachedCursor = mContentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION,
                        SELECTION,
                        null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");
            }

            if (cachedCursor == null) return list;

            int id_index = cachedCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int video_uri_index = cachedCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int name_index = cachedCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int duration_index = cachedCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

            int curCount = 0;
            // Testing the count before moveToNext keeps an extra row from being consumed. With
            // numCount 10 and 25 rows, three calls return 10, 10 and 5 videos. A numCount of zero
            // or less returns an empty list without moving the cursor.
            while (curCount < numCount && cachedCursor.moveToNext()) {
                curCount++;
                int id = cachedCursor.getInt(id_index);
                String videoUri = cachedCursor.getString(video_uri_index);
                String name = cachedCursor.getString(name_index);
                long duration = cachedCursor.getLong(duration_index) / 1000;

                VideoMessage video = new VideoMessage(id, videoUri, name, duration, null);
                list.add(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 采用mediaStore 找出视频的缩略图
     * @param imageId 视频的id
     */
    public Bitmap getVideoThumbnail(int imageId) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Asks MediaStore for the MINI_KIND thumbnail of the video with this id, decoded as
            // 32-bit ARGB without dithering; the result stays null if the call throws.
            bitmap = MediaStore.Video.Thumbnails.getThumbnail(mContentResolver, imageId,
                    MediaStore.Video.Thumbnails.MINI_KIND, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void closeCursor() {
        if (cachedCursor != null) {
            cachedCursor.close();
            cachedCursor = null;
        }
    }
}
