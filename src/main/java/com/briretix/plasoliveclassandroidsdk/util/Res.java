/*
 * Stateless static helpers for the UI: date and time text, dp/px conversion, screen size,
 * JPEG-to-Base64 encoding, and turning relative image paths into download URLs. They also build
 * rounded backgrounds, greyscale copies, remaining-time text and plain letter images, choose a
 * device icon from a JSON pair, and copy an Image's first plane into a Bitmap. BriretixProp
 * supplies the OEM name and server that getRealImgUrl uses, and ImageUtil calls grey to render
 * offline avatars.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.Image;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plogger.upime.UpimeLog;
import com.briretix.util.BriretixProp;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

public class Res {
    public static final String TAG = "Res";
    /**
     * Hosts chosen by getRealImgUrl: DOWNLOAD_YANGGUAN when the OEM name is "yangguan",
     * DOWNLOAD_BRIRETIX otherwise.
     */
    public static final String DOWNLOAD_BRIRETIX = "https://download.vendor.example";
    public static final String DOWNLOAD_YANGGUAN = "https://download.partner.example";
    /**
     * getDevice compares these values, ignoring case, with the two entries of its JSON array.
     */
    private static final String ANDROID_DEVICE = "android";
    private static final String IOS_DEVICE = "ios";
    private static final String PHONE = "phone";
    private static final String PAD = "pad";

    /**
     * 时间戳为yyyy.MM.dd格式
     *
     * @param time
     * @return
     */
    public static String Date2StringYMDd(long time) {
        Date date = new Date(time);
        // Formats a millisecond epoch time in the default time zone; a new formatter is made per
        // call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    public static int dp2px(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5 = 28 px.
        return (int) (value * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)单位转成dp
     */
    public static int pxTodp(Context context, int value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates instead of rounding, so 28 px at density 2.75 (10.18) gives 10 dp; a round
        // trip can lose a unit.
        return (int) (value / scale);
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas covered by system bars.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static String bitmap2String(Bitmap bitmap) {

        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG drops transparency, and quality 80 trades fidelity for size; NO_WRAP keeps the
        // Base64 text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        byte[] bytes = bos.toByteArray();
        string = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return string;
    }

    public static String getRealImgUrl(String url) {
        // Null or empty input returns null; any value starting with "http", including "https", is
        // returned unchanged.
        if (url != null && !url.equals("")) {
            if (url.startsWith("http"))
                return url;

            String base_url;
            if (BriretixProp.getOem().equals("yangguan"))
                base_url = Res.DOWNLOAD_YANGGUAN;
            else
                base_url = Res.DOWNLOAD_BRIRETIX;

            // For example, with an OEM other than "yangguan" and a server name containing "test",
            // "a/b.png" becomes DOWNLOAD_BRIRETIX + "/briretix/test-briretix/a/b.png".
            base_url = base_url + "/briretix";
            String env = "";
            String oem_server = BriretixProp.getOem_server();
            // "dev" is tested first, so a server name containing both words gets the dev segment;
            // a name with neither gets no segment.
            if (oem_server.contains("dev")) {
                env = "/dev-briretix";
            } else if (oem_server.contains("test")) {
                env = "/test-briretix";
            }
            // Paths that start with "default" never get the environment segment.
            if (url.startsWith("default"))
                return base_url + "/" + url;
            else
                return base_url + env + "/" + url;
        }
        return null;
    }

    public static String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date());
    }

    public static GradientDrawable background(int radius, int color1) {
        GradientDrawable gradientDrawable = new GradientDrawable();  //创建drawable

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is in pixels and applies to all four corners.
        gradientDrawable.setColor(color1);
        //圆角
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;

    }

    public static Bitmap grey(Bitmap bm) {
        int width, height;
        height = bm.getHeight();
        width = bm.getWidth();
        Bitmap bmpGrey = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrey);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance and keeps alpha; the input is left intact,
        // and a new ARGB_8888 bitmap of the same size is returned.
        cm.setSaturation(0);//饱和度 0灰色 100过度彩色，
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bm, 0, 0, paint);
        return bmpGrey;
    }

    public static String getSurplusTime(Context context, long time) {
        DecimalFormat format = new DecimalFormat("#.#");
        // 如果小于1小时，那么计算出来的数字是整形，否则计算剩余时间
        if (time < 1000 * 60 * 60) {
            // time is in milliseconds; under one hour it is shown as whole minutes, truncated, so
            // 150000 ms gives 2.
            return (int) time / 1000 / 60 + context.getString(R.string.minute);
        } else {
            // From one hour up it is shown as hours with at most one decimal: 5400000 ms gives
            // "1.5", and 7200000 ms gives "2" because "#.#" drops a zero fraction.
            return format.format(time / 1000.0 / 3600.0) + context.getString(R.string.hour);
        }
    }

    /**
     * create bitmap from String
     *
     * @param res
     * @return
     */
    public static Bitmap createTextImage(String res) {
        if (TextUtils.isEmpty(res)) {
            res = "";
        }

        // Keeps the first three characters, whereas ImageUtil's letter avatars keep the last
        // three.
        if (res.length() >= 3) {
            res = res.substring(0, 3);
        }

        // Always produces a 200x200 image with 60-pixel text.
        return createTextImage(200, 200, 60, res);
    }

    /*
     * 通过字符串生成Bitmap
     */
    public static Bitmap createTextImage(int bitmapWidth, int bitmapHeight, int textSize, String text) {

        // 创建一个空的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);

        // 在这个Bitmap上创建一个画布
        Canvas canvas = new Canvas(bitmap);
        // 画一个底色
        canvas.drawColor(Color.parseColor("#2aa6c6"));
        // 创建一个画笔
        Paint paint = new Paint();

        // 设置画笔的颜色
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);

        // 获取字符串的区域
        Rect bounds = new Rect();
        // The glyph width is used only to centre the text horizontally; the baseline is fixed at y
        // = 124 and the fill colour is fixed, so every image shares one background.
        paint.getTextBounds(text, 0, text.length(), bounds);

        // 获取字符串区域的宽高
        int textWidth = bounds.width();
        int textHeight = bounds.height();

        // 把字显示在  bitmapWidth * bitmapHeight的区域的中间
        canvas.drawText(text, bitmapWidth / 2 - textWidth / 2, 124, paint);

        return bitmap;
    }


    public static int getDevice(String device) {

        int deviceRes = R.drawable.image_phone;
        try {
            // Expects an array whose first two entries are the device type and platform; a parse
            // error or a missing entry throws before any check and leaves image_phone.
            JSONArray jsonArray = new JSONArray(device);
            String type = jsonArray.getString(0);
            String platform = jsonArray.getString(1);
            // Android gives image_phone for platform "phone" and image_ipad otherwise; iOS gives
            // image_phone for "phone", image_ipad for "pad" and image_mac otherwise; any other
            // type gives image_pc.
            if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(ANDROID_DEVICE)) {
                deviceRes = R.drawable.image_ipad;

                if (!TextUtils.isEmpty(platform) && platform.equalsIgnoreCase(PHONE)) {
                    deviceRes = R.drawable.image_phone;
                }
            } else if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(IOS_DEVICE)) {
                deviceRes = R.drawable.image_mac;

                if (!TextUtils.isEmpty(platform) && platform.equalsIgnoreCase(PHONE)) {
                    deviceRes = R.drawable.image_phone;
                } else if (!TextUtils.isEmpty(platform) && platform.equalsIgnoreCase(PAD)) {
                    deviceRes = R.drawable.image_ipad;
                }

            } else {
                deviceRes = R.drawable.image_pc;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceRes;
    }


    /**
     * Convert Image to Bitmap
     *
     * @param image
     * @return
     */
    public static Bitmap imageToBitmap(Image image) {
        if (image == null) {
            UpimeLog.w(TAG, "image is null.");
            return null;
        }

        int w = image.getWidth();
        int h = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // Only plane 0 is read, so the Image must hold a single packed plane of four bytes per
        // pixel that matches ARGB_8888.
        ByteBuffer byteBuffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows may carry padding beyond w pixels, which is added as extra columns so
        // copyPixelsFromBuffer sees the full stride. For example, w = 1080, pixelStride 4 and
        // rowStride 4352 give 32 bytes of padding, so the bitmap is 8 columns wider at 1088.
        int rowPadding = rowStride - pixelStride * w;
        Bitmap bitmap = Bitmap.createBitmap(w+rowPadding/pixelStride, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(byteBuffer);
        // Crops off the padding columns, leaving exactly w by h pixels.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h);
        // Closes the Image, so the caller must not use it after this returns.
        image.close();
        return bitmap;
    }
}
