package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens {@link CropImageActivity}: the picture to crop as the intent data,
 * the file to write under "output". The activity answers with the written file under "output".
 */
public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "output";

    private final Intent mCropIntent = new Intent();

    public UCrop(Uri source) {
        mCropIntent.setData(source);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source).output(destination);
    }

    public UCrop output(Uri destination) {
        mCropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
        return this;
    }

    public Intent getIntent(Context context) {
        mCropIntent.setClass(context, CropImageActivity.class);
        return mCropIntent;
    }
}
