package cn.briretix.com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent of the crop screen: new UCrop(source).output(destination).getIntent(context).
 * The screen returns RESULT_OK with the cropped picture's Uri in the "output" extra.
 */
public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "output";

    private final Uri source;
    private Uri destination;

    public UCrop(Uri source) {
        this.source = source;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source).output(destination);
    }

    public UCrop output(Uri destination) {
        this.destination = destination;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.setData(source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        return intent;
    }
}
