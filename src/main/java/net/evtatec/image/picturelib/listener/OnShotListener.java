/*
 * Callback with two outcomes: onSuccess takes a Bitmap, onFailed a message.
 */
package net.evtatec.image.picturelib.listener;

import android.graphics.Bitmap;

public interface OnShotListener {

    void onSuccess(Bitmap localPath);

    void onFailed(String message);

}
