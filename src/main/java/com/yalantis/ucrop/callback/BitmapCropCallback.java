package com.yalantis.ucrop.callback;

import android.net.Uri;

/**
 * Result of GestureCropImageView.cropAndSaveImage.
 */
public interface BitmapCropCallback {

    /** The crop was written to resultUri; offset and size are in pixels of the source picture. */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
