/*
 * Two ways of listing picture paths, each run on an IO thread with the result delivered on the
 * main thread. getRecentlyPicture reads the media store's image paths, newest first, and keeps
 * those whose file still exists. getPictureForGallery ignores the media store and lists one
 * folder's files by extension, sorted by modification time.
 */
package net.evtatec.image.picturelib.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads picture paths off the main thread; results arrive on the main thread.
 */
public class PictureTask {

    /** The newest pictures of the media store, at most count of them. */
    public static Observable<List<String>> getRecentlyPicture(final ContentResolver resolver, final int count) {
        return Observable.fromCallable(() -> {
            List<String> list = new ArrayList<>();
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                try {
                    // The size check stops reading once count paths are kept, and a count of zero
                    // or less gives an empty list. Rows whose file is gone or whose path is null
                    // do not count toward the limit.
                    while (cursor.moveToNext() && list.size() < count) {
                        String path = cursor.getString(0);
                        if (path != null && new File(path).exists()) {
                            list.add(path);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The pictures directly in folderPath, oldest first. */
    public static Observable<List<String>> getPictureForGallery(final String folderPath) {
        return Observable.fromCallable(() -> {
            List<File> files = new ArrayList<>();
            // listFiles gives null when the folder is missing or is not a directory, and the
            // result is then empty. Subfolders are not searched.
            File[] all = new File(folderPath).listFiles();
            if (all != null) {
                for (File f : all) {
                    if (f.isFile() && isPicture(f.getName())) {
                        files.add(f);
                    }
                }
            }
            // Ascending by lastModified, so the oldest comes first. List.sort is stable, so files
            // with equal times keep the order listFiles gave them.
            files.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            List<String> list = new ArrayList<>();
            for (File f : files) {
                list.add(f.getAbsolutePath());
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches on the file name's ending only, case-insensitive, so "IMG_1.JPG" counts and the
     * file's contents are never checked.
     */
    static boolean isPicture(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif")
                || n.endsWith(".bmp") || n.endsWith(".webp") || n.endsWith(".heic");
    }
}
