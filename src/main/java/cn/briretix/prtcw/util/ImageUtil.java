/*
 * Draws and caches square avatar bitmaps showing up to two characters of a name on a colored
 * background. The public createTextImage1609 trims the name, then looks up the cache by loginName,
 * redrawing only when the entry is missing or recycled. A later call with a different name for the
 * same loginName therefore returns the earlier image. The background is picked from a twelve-color
 * palette by summing the loginName's code points. The single instance is created on first request.
 */
package cn.briretix.prtcw.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentSkipListMap;

public class ImageUtil {
    private static ImageUtil imageUtil;
    private final ConcurrentSkipListMap<String, Bitmap> mVideoListMap = new ConcurrentSkipListMap<>();

    private final String[] COLORLIST = new String[]{"#F6903D", "#F08BB4", "#F6BD16", "#36BCCB", "#008685", "#5B8FF9", "#247FEA", "#1D42C2", "#9661BC", "#7262FD", "#5B5CA7", "#65789B"};

    /**
     * Sums codePointAt over each char index and takes the total modulo 12; for "ab", 97 + 98 =
     * 195, and 195 % 12 = 3 selects "#36BCCB".
     */
    private String getHeaderColor(String name) {
        int bitLength = 0;
        for (int i = 0; i < name.length(); i++) {
            bitLength += name.codePointAt(i);
        }

        return COLORLIST[bitLength % 12];
    }

    private ImageUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ImageUtil getInsatnce() {
        if (imageUtil == null) {
            imageUtil = new ImageUtil();
        }

        return imageUtil;
    }

    private boolean hasChinese(String s) {
        return s.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    /**
     * A single character is kept, uppercased unless Han; longer names keep the last two characters
     * if any Han appears, else the first two uppercased, so "alice" becomes "AL". A null name
     * draws empty text.
     */
    public Bitmap createTextImage1609(String name, String loginName) {
        if (name != null) {
            int textLength = name.length();

            if (textLength < 2) {
                if (!hasChinese(name)) {
                    name = name.toUpperCase();
                }
            } else {
                if (hasChinese(name)) {
                    name = name.substring(textLength - 2);
                } else {
                    name = name.substring(0, 2).toUpperCase();
                }
            }
        } else {
            name = "";
        }

        // loginName must be non-null, since both the skip-list map and getHeaderColor read it.
        Bitmap bitmap = mVideoListMap.get(loginName);
        if(bitmap == null || bitmap.isRecycled()) {
            bitmap = createTextImage1609(200, 200, 68, name, getHeaderColor(loginName));
            mVideoListMap.put(loginName, bitmap);
        }
        return bitmap;
    }

    private Bitmap createTextImage1609(int width, int height, int size, String text, String color) {
        // ARGB_4444 stores 16 bits per pixel, so a 200 by 200 bitmap takes 80,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor(color));

        Paint mPaint;
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        mPaint.setTypeface(font);
        mPaint.setTextSize(size);
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);

        int textWith = rect.width();
        int textHeigth = rect.height();
        // x centers the measured text width, so a width of 80 starts at 100 - 40 = 60; the
        // baseline sits at a fixed y of 124 rather than coming from the text height.
        canvas.drawText(text, width / 2 - textWith / 2, 84 + 40, mPaint);

        return bitmap;
    }
}
