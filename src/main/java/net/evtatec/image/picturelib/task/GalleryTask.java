/*
 * Builds the album list from one media-store query of image paths, newest first, run on an IO
 * thread, with the result delivered on the main thread. Each path is grouped under its parent
 * folder. The first path seen for a folder becomes its cover, and later paths only raise its
 * count.
 */
package net.evtatec.image.picturelib.task;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import net.evtatec.image.picturelib.model.GalleryListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the albums (folders holding pictures) off the main thread.
 */
public class GalleryTask {

    /** One entry per folder, newest folder first, its newest picture as cover. */
    public static Observable<List<GalleryListModel>> getGalleryList(final ContentResolver resolver) {
        return Observable.fromCallable(() -> {
            // Insertion order is kept, and rows arrive newest first, so folders end up ordered by
            // their newest picture. For example, rows /s/A/3.jpg, /s/B/2.jpg, /s/A/1.jpg give A (2
            // pictures, cover 3.jpg) and then B (1, 2.jpg).
            Map<String, GalleryListModel> folders = new LinkedHashMap<>();
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor skips the loop, and the result is an empty list.
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path == null) {
                            continue;
                        }
                        File parent = new File(path).getParentFile();
                        // A bare file name such as "a.jpg" has no parent folder, so its row is
                        // skipped and counted nowhere.
                        if (parent == null) {
                            continue;
                        }
                        String folder = parent.getAbsolutePath();
                        GalleryListModel model = folders.get(folder);
                        if (model == null) {
                            folders.put(folder, new GalleryListModel(folder, 1, path));
                        } else {
                            model.setMPictureCount(model.getMPictureCount() + 1);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            // A new list over the map's values, in the map's order; the models are the same
            // objects that were counted.
            return (List<GalleryListModel>) new ArrayList<>(folders.values());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
