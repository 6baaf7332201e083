/*
 * Contract for loading a Uri into a Bitmap synchronously at a given size, plus shutdown.
 */
package net.evtatec.image.picturelib.task;

import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageLoadHandler {


    Bitmap loadSync(Uri uri, int width, int height);

    void shutdown();

}
