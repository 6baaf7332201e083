/*
 * Writes images into the shared Pictures collection and offers small path and unit helpers. Both
 * save methods follow the same order: insertImage creates the media-store entry, data is written
 * through its output stream, and the entry is deleted again if the write did not finish. close
 * gives a null-tolerant close that swallows errors, for the finally blocks.
 */
package net.evtatec.image.picturelib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Gallery saving and small path helpers of the picture library.
 */
public class Utils {

    /** Saves bitmap as a PNG or JPEG (by fileName) into the Pictures album; false on failure. */
    public static boolean saveToGallery(Context context, Bitmap bitmap, String fileName) {
        if (context == null || bitmap == null) {
            return false;
        }
        // Only a name ending in ".png" (any case) selects PNG; any other name, a null one
        // included, is saved as JPEG.
        boolean png = fileName != null && fileName.toLowerCase(Locale.ROOT).endsWith(".png");
        Uri uri = insertImage(context, fileName, png ? "image/png" : "image/jpeg");
        if (uri == null) {
            return false;
        }
        OutputStream out = null;
        boolean ok = false;
        try {
            out = context.getContentResolver().openOutputStream(uri);
            // Quality 100 matters for JPEG only, since PNG is lossless. compress returning false,
            // or a null stream, leaves ok false.
            ok = out != null && bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
            // Runs on every exit path, so a failed or thrown write removes the empty entry instead
            // of leaving a broken item in the gallery.
            if (!ok) {
                context.getContentResolver().delete(uri, null, null);
            }
        }
    }

    /** Copies a GIF file into the Pictures album as it is; false on failure. */
    public static boolean saveGifToGallery(Context context, File file, String fileName) {
        Uri uri = insertImage(context, fileName, "image/gif");
        if (uri == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        boolean ok = false;
        // A missing file throws FileNotFoundException, an IOException, so it is caught below and
        // the inserted entry is deleted.
        try {
            in = new FileInputStream(file);
            out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Set only after the last chunk is written, so a read or write failure partway still
            // triggers the delete below.
            ok = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
            if (!ok) {
                context.getContentResolver().delete(uri, null, null);
            }
        }
    }

    /**
     * Creates the gallery entry before any bytes exist: a display name, a MIME type and a relative
     * path under the Pictures directory. A null result from insert makes both save methods return
     * false.
     */
    private static Uri insertImage(Context context, String fileName, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** A "file://" url of a local path (urls are returned as they are). */
    public static String urlFromFile(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    /** The last folder name of a path. */
    public static String folderName(String path) {
        if (path == null) {
            return "";
        }
        // One trailing slash is dropped first, so "/sdcard/DCIM/" gives "DCIM". A path without a
        // slash comes back whole, since lastIndexOf gives -1.
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** A new file in the cache folder for a cropped picture. */
    public static File getCropPath(Context context) {
        File dir = new File(context.getCacheDir(), "crop");
        // The folder is created if absent; the result is not checked, and an existing folder is
        // left as it is.
        dir.mkdirs();
        return new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
    }

    public static boolean isGif(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
