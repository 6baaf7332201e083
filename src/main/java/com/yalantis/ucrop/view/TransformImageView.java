/*
 * Shows a bitmap decoded from a content Uri through one shared Matrix, and reports scale, angle
 * and load results to an optional listener. setImageUri decodes the picture at a downsampled size,
 * sets it and marks a fit as pending. The fit runs at once if the view already has a width,
 * otherwise on the next layout. fitImage resets the matrix to a centred fit, then reports scale,
 * angle and load completion in that order. The post methods add scale, move or rotation to the
 * matrix in view coordinates and push it back with setImageMatrix so the drawing follows.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image view that shows a picture through a matrix (scale, move, rotate) and reports changes.
 */
public class TransformImageView extends AppCompatImageView {

    /**
     * Upper bound in pixels for each side of the decoded bitmap; decode doubles the sample size
     * until both sides fit.
     */
    private static final int MAX_BITMAP_SIZE = 2048;

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /**
     * The one transform for the picture: every change goes into it and is then handed to
     * setImageMatrix, which takes effect because the constructor set the MATRIX scale type.
     */
    protected final Matrix currentMatrix = new Matrix();
    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri imageInputUri;
    protected Uri imageOutputUri;
    /**
     * Set when a new bitmap is loaded and cleared by fitImage, so a load made before the view is
     * measured is still fitted once layout gives it a size.
     */
    private boolean fitPending;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Loads the picture at input; the crop will be written to output. */
    public void setImageUri(Uri input, Uri output) throws Exception {
        imageInputUri = input;
        imageOutputUri = output;
        // A decode failure is reported to the listener and then rethrown so the caller sees it
        // too; the bitmap field and the matrix keep their earlier values.
        try {
            bitmap = decode(input);
        } catch (IOException e) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            throw e;
        }
        setImageBitmap(bitmap);
        fitPending = true;
        // With width 0 the fit scale would be 0, so the fit waits for onLayout instead.
        if (getWidth() > 0) {
            fitImage();
        }
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the dimensions, not the pixels, so the sample size can be
        // chosen before the real decode; the stream is opened twice because the first pass
        // consumes it.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // Integer division per side: for a 5000x3000 picture, sample 1 gives 5000 and sample 2
        // gives 2500, both above 2048, while sample 4 gives 1250 and 750, so the decode comes out
        // about 1250x750.
        while (bounds.outWidth / sample > MAX_BITMAP_SIZE || bounds.outHeight / sample > MAX_BITMAP_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap result;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            result = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null for data it cannot decode; turning that into an IOException
        // lets setImageUri report it like a read error.
        if (result == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout after a load fits the picture; later layouts leave the user's
        // transform alone because fitPending is then false.
        if (fitPending && getWidth() > 0) {
            fitImage();
        }
    }

    /** Fits the whole picture in the view, centred. */
    protected void fitImage() {
        fitPending = false;
        if (bitmap == null) {
            return;
        }
        // The smaller ratio makes the whole picture fit: a 1000x800 view and a 2000x1000 bitmap
        // give min(0.5, 0.8) = 0.5, a 1000x500 image translated by (0, 150) to centre it.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        currentMatrix.reset();
        currentMatrix.postScale(scale, scale);
        currentMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
            transformImageListener.onRotate(getCurrentAngle());
            transformImageListener.onLoadComplete();
        }
    }

    /** The picture's bounds in view coordinates. */
    public RectF getCurrentImageRect() {
        // With no bitmap the rect is empty, mapped to where the matrix puts the origin.
        RectF rect = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        currentMatrix.mapRect(rect);
        return rect;
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        currentMatrix.getValues(v);
        // Length of the matrix's first column: for scale s and angle a its entries are s·cos a and
        // s·sin a, so the root gives s with the rotation removed.
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        currentMatrix.getValues(v);
        // MSKEW_X holds -s·sin a and MSCALE_X holds s·cos a, so atan2 yields -a; negating and
        // converting gives a in degrees, e.g. after a 90 degree rotation atan2(-s, 0) is -90 and
        // 90 is returned.
        return (float) -(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postScale(float deltaScale, float px, float py) {
        // Scales about (px, py) in view coordinates so that point stays put on screen; the
        // listener gets the new total scale, not the delta.
        currentMatrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
        }
    }

    public void postTranslate(float dx, float dy) {
        // Translation changes neither scale nor angle, so no listener call follows.
        currentMatrix.postTranslate(dx, dy);
        setImageMatrix(currentMatrix);
    }

    public void postRotate(float deltaAngle, float px, float py) {
        currentMatrix.postRotate(deltaAngle, px, py);
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            transformImageListener.onRotate(getCurrentAngle());
        }
    }
}
