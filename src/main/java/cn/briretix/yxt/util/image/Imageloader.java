/*
 * Lazily created singleton: INSTANCE is built when getInstance first touches Holder. It decodes
 * image files from disk into Bitmaps.
 */
package cn.briretix.yxt.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class Imageloader {

    private Imageloader(){

    }

    static class Holder {
        private static final Imageloader INSTANCE = new Imageloader();
    }

    public static Imageloader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns null for a null or empty path and when decoding fails.
     */
    public Bitmap loadImageFile(String filePath) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(filePath)) {
            return bitmap;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeFile(filePath, opts);
        if (bitmap != null) {
            return bitmap;
        }
        return bitmap;
    }


}
