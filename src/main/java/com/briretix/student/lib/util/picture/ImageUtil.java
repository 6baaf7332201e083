/*
 * Collects static and instance helpers that build image URLs, render views and text into bitmaps,
 * write bitmaps and files to storage, generate QR codes and let a user save a long-pressed web
 * image. The URL helpers turn a relative path into either a tagged local reference or a full
 * download address built from DOWNLOAD_PATH and the server environment. Saving a web image runs
 * from a long-click listener, through a confirmation dialog, to url2bitmap on a new thread.
 * url2bitmap decodes the download and either passes it to the gallery saver or shows a toast on
 * the UI thread. Avatar text from formatTextForAvatar feeds createTextImage.
 */
package com.briretix.student.lib.util.picture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.util.BriretixProp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import net.evtatec.image.picturelib.utils.Utils;

public class ImageUtil {
    /**
     * Shared instance, created lazily by getInsatnce; the class keeps no other per-instance
     * fields.
     */
    private static ImageUtil imageUtil = null;
    private ImageUtil(){};
    private static final String TAG = "ImageUtil";
    /**
     * Base address used by getRealImgUrl; it is public and non-final, so any code can replace it
     * before URLs are built.
     */
    public static String DOWNLOAD_PATH = "https://download.example";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ImageUtil getInsatnce(){
        if(imageUtil == null){
            imageUtil = new ImageUtil();
        }
        return imageUtil;
    }

    /**
     * Marks a path as local so it is not mistaken for a download address; getLocationUrl builds
     * values made of this prefix, the task id, a semicolon and the path.
     */
    public static final String PREFIX_LOCATION_PATH = "locationPath;";


    /**
     * Any value starting with http, including https, is returned as is. Otherwise task id 42 and
     * path img/a.png give locationPath;42;img/a.png. A null or empty path gives null.
     */
    public static String getLocationUrl(String classTaskId, String path){
        if(TextUtils.isEmpty(path)) return null;
        if(path.startsWith("http")){
            return path;
        }
        YXTLog.d(TAG, String.format("getLocationUrl %s %s", classTaskId, path));
        return PREFIX_LOCATION_PATH + classTaskId + ";" + path;
    }



    /**
     * Null or empty input gives null, and http or https addresses pass through unchanged; anything
     * else is treated as a path under DOWNLOAD_PATH plus /briretix.
     */
    public static String getRealImgUrl(String imgUrl){
        YXTLog.d(TAG, String.format("getRealImgUrl %s", imgUrl));
        if(imgUrl == null || imgUrl.equals("")){
            return null;
        }
        if(imgUrl.startsWith("http")){
            return imgUrl;
        }
        String imgHost = DOWNLOAD_PATH + "/briretix";
        String env = BriretixProp.getOem_server();
        String envHost = "";
        // dev is tested first, so a server value containing both dev and test gets the dev
        // segment; any other value leaves the segment empty, so a.png gives DOWNLOAD_PATH +
        // /briretix/a.png.
        if(env.contains("dev")){
            envHost = "/dev-briretix";
        }else if(env.contains("test")){
            envHost = "/test-briretix";
        }
        // Paths starting with "default" skip the environment segment. "default/a.png" gives
        // DOWNLOAD_PATH + "/briretix/default/a.png", while "a.png" with a dev server gives
        // DOWNLOAD_PATH + "/briretix/dev-briretix/a.png".
        if(imgUrl.startsWith("default")){
            return imgHost + "/" + imgUrl;
        }else {
            return imgHost + envHost + "/" + imgUrl;
        }
    }
    /**
     * 根据View生成图片
     */
    public void viewSaveToImage(View paramView, String filePath) {
        //启动视图的绘图缓存能力。
        paramView.setDrawingCacheEnabled(true);
        paramView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        paramView.setDrawingCacheBackgroundColor(Color.WHITE);
        // Renders the view onto a fresh bitmap and writes it as JPEG at quality 50 to filePath,
        // creating the parent directory if it is absent. The bitmap is then recycled, so nothing
        // reaches the caller. Without mounted external storage, or on any write error, the failure
        // is only logged.
        Bitmap bm = loadBitmapFromView(paramView);
        FileOutputStream fos = null;
        try {
            boolean isExt = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            YXTLog.i(TAG, "Is has SDCard on viewSaveToImage. " + isExt);
            if (!isExt){
                throw new Exception("创建文件失败!");
            }
            File f = new File(filePath);
            File parent = f.getParentFile();
            if(!parent.exists()){
                FileUtils.createFile(parent.getAbsolutePath());
            }
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            YXTLog.e(TAG, "View to picture exception on viewSaveToImage. " + e);
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (bm != null) {
                    bm.recycle();
                }
            } catch (IOException e) {
                YXTLog.e(TAG, "Close picture stream exception on viewSaveToImage. " + e);
            }
        }
        // Releases the drawing cache enabled at the start, whether or not the save succeeded.
        paramView.destroyDrawingCache();
    }

    /**
     * Writes a caller-owned bitmap as PNG. Unlike viewSaveToImage it neither creates the parent
     * directory nor recycles the bitmap, and failures are only printed. PNG is lossless, so the
     * quality value 90 has no effect.
     */
    public void viewSaveToImage2(Bitmap bm, String filePath) {
        try {
            boolean isExt = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (!isExt){
                throw new Exception("创建文件失败!");
            }

            File f = new File(filePath);

            FileOutputStream fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns a new mutable ARGB_8888 copy of background with part of foreground drawn over it.
     * The source rectangle takes background's width and height from foreground's top-left corner
     * and maps it one to one onto the whole copy. Neither input bitmap is changed.
     */
    public Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {

        //创建一个新的和SRC长度宽度一样的位图

        Bitmap newbmp = background.copy( Bitmap.Config.ARGB_8888, true);

        Canvas cv = new Canvas( newbmp );

        Log.e("宽高", background.getWidth()+"---"+background.getHeight());
        Log.e("宽高", foreground.getWidth()+"---"+foreground.getHeight());
        Rect bounds=new Rect(0,0,background.getWidth(),background.getHeight());
        cv.drawBitmap(foreground, new Rect(0,0,background.getWidth(),background.getHeight()), bounds, null);

        return newbmp;

    }


    /**
     * Writes the bitmap as full-quality PNG, replacing any existing file. True means the stream
     * was opened, written and closed without an exception; false means opening or writing threw.
     */
    public static boolean saveBitmapToPng(Bitmap imageBitmap,File file){
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 从原图左上角截取新宽度的区域，高度按原宽度与新宽度的整数倍数换算。
     *
     * @param bitmap  原图
     * @param newWidth  新的宽度
     *
     * @return 截取后的图片
     */

    public static Bitmap resizeImage(Bitmap bitmap, int newWidth)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // width / newWidth is integer division, done before the float divide. Width 1000, height
        // 900 and newWidth 300 give a factor of 3 and newHeight 300, so a 300 by 300 region is cut
        // from the top-left.
        int newHeight = (int)((float) height / (width / newWidth));
        return Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight);
    }

    /**
     * 复制单个文件
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // The try-with-resources block closes both streams, and any exception, such as a missing
        // source, gives false. The target is overwritten, and an empty source yields an empty copy
        // and true.
        try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
             OutputStream fs = new FileOutputStream(newPath)) {
            int byteread = 0;
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer,0,byteread);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Draws the view into a new RGB_565 bitmap of its current size. That format has no alpha,
     * which is why the canvas is filled white first. layout places the view at the origin with its
     * existing size, so its content lands at 0,0 when drawn.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        YXTLog.i(TAG, "View`s size. width:" + w + ",height:" + h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
            /* 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h); // 重新测量大小；
        v.draw(c);
        YXTLog.i(TAG, "Bitmap`s size. width:" + bmp.getWidth() + ",height:" + bmp.getHeight());
        return bmp;
    }

    /**
     * Works like loadBitmapFromView, but uses ARGB_8888 and no background fill; the caller owns
     * the returned bitmap.
     */
    public Bitmap loadBitmapFromView2(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        /* 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h); // 重新测量大小；
        v.draw(c);
        return bmp;
    }

    /**
     * Installs a long-click listener on either the system WebView or the SDK WebView class used in
     * the else branch, chosen by useSystemWebView; the view must be of the chosen type or the cast
     * fails. A long press on an image offers to save it, except in a mini book opened by a
     * student.
     */
    public void saveWebviewImageToGallery(final Activity context, View view, boolean useSystemWebView, final boolean isMiniBook){
        if(useSystemWebView) {
            final WebView  webView = (WebView) view;
            webView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    // For IMAGE_TYPE hits, getExtra holds the image address. The listener always
                    // returns false, so the press is not consumed and the WebView's own long-press
                    // handling still runs.
                    WebView.HitTestResult result = webView.getHitTestResult();
                    if(result.getType() == WebView.HitTestResult.IMAGE_TYPE){
                        if(isMiniBook && MainApplication.getApplication().isStudent()){
                            return false;
                        }
                        String url = result.getExtra();
                        showDialog(context, url);
                    }
                    return false;
                }
            });

        }else {
            final com.tencent.smtt.sdk.WebView  webView = (com.tencent.smtt.sdk.WebView) view;
            webView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    com.tencent.smtt.sdk.WebView.HitTestResult result = webView.getHitTestResult();
                    if(result.getType() == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE){
                        if(isMiniBook && MainApplication.getApplication().isStudent()){
                            return false;
                        }
                        String url = result.getExtra();
                        showDialog(context, url);
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Cancel does nothing. OK downloads on a new thread because Android forbids network access on
     * the main thread, and url2bitmap reports failures back through runOnUiThread.
     */
    private void showDialog(Activity context, final String url) {
        DialogUtil.INSTANCE.showSimpleDialog(context, R.string.tip, R.string.save_to_local,
                R.string.commonui_cancel, () -> null, R.string.commonui_ok, () -> {
                    new Thread(() -> url2bitmap(url, context)).start();
                    return null;
                });
    }

    /**
     * Must run off the main thread. Any failure shows the save_error toast on the UI thread,
     * including a malformed or non-HTTP address that fails the cast to HttpURLConnection, and any
     * network error.
     */
    public static void url2bitmap(String url, final Activity activity) {
        try {
            /**
             * 进行文件下载的操作。
             */
            URL url2 = new URL(url);
            URLConnection conn  = url2.openConnection();
            HttpURLConnection httpConn=(HttpURLConnection)conn;
            // When the length is positive, the buffer below is sized to hold the whole body, so a
            // 50000-byte image gets a 50000-byte buffer.
            int fileSize = httpConn.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = fileSize > 0 ? new BufferedInputStream(is, fileSize) : new BufferedInputStream(is);
            // A body that does not decode gives null; then nothing is saved and a toast is shown.
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            // The file name is built from the current time in the device locale, with .jpg
            // appended.
            SimpleDateFormat formatter = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault());
            String fileName = formatter.format(new Date()) + ".jpg";
            if(bitmap != null) {
                Utils.saveToGallery(activity, bitmap, fileName);
            } else {
                activity.runOnUiThread(() -> ToastUtil.showShort(activity, R.string.save_error));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(activity,R.string.save_error);
                }
            });
            e.printStackTrace();
        }

    }


    /**
     * Makes a large avatar, 200 by 200 with font size 60. createStudentDefaultImage uses 60 by 60
     * with 18, the same 0.3 ratio of font size to side.
     */
    public static Bitmap createTextImage(String text, int color) {
        return createTextImage(200, 200, 60, formatTextForAvatar(text), color);
    }


    /**
     * 获取学生的默认头像
     * @param studentName 学生姓名
     * @return 图标
     */
    public static Bitmap createStudentDefaultImage(String studentName, int color) {
        return createTextImage(60, 60, 18, formatTextForAvatar(studentName), color);
    }

    /**
     * 格式化文字为头像显示的格式
     * @param text 待格式化的文字
     * @return 格式化后的文字
     */
    public static String formatTextForAvatar(String text) {
        String result = "";
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        // Counting code points keeps characters outside the basic plane whole. Text containing any
        // character in the CJK range keeps its last two characters, so a three-character Han name
        // keeps its final two. Other text keeps its first two, upper-cased, so abc gives AB and a
        // gives A. Null or empty input gives an empty string.
        int size = text.codePointCount(0, text.length());
        if(text.matches(".*[\\u4e00-\\u9fa5].*")) {//正则表达式判断包含汉字
            result = text.substring(text.offsetByCodePoints(0, Math.max(0, size - 2)),
                    text.offsetByCodePoints(0, size));
        } else {
            result = text.substring(0, text.offsetByCodePoints(0, Math.min(2, size))).toUpperCase();
        }
        return result;
    }


    /** 创建文本图片
     * @param w 宽
     * @param h 高
     * @param fontSize 字体大小
     * @param text 文本
     * @param color 背景色
     * @return 文本图片
     */
    public static Bitmap createTextImage(int w, int h, int fontSize, String text, int color) {

        // Fills a new ARGB_8888 bitmap with the background colour, then draws the text in white,
        // centred using its measured bounds.
        Bitmap b1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(b1);
        canvas.drawColor(color); // 需要填充的颜色
        // 初始化画笔
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(fontSize);

        // 将字体画到图片中间位置 确认画笔的宽高
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // rect.top is negative, the distance from the baseline up to the top of the glyphs, so
        // subtracting it moves the baseline down. With w = h = 200, a 100 by 40 bound with top -36
        // gives x = 50 and baseline y = 80 + 36 = 116, which centres the glyphs. Empty text
        // measures zero and leaves only the fill.
        int tw = rect.width();
        int th = rect.height();

        // 根据宽高算出用户绘制起始位置
        canvas.drawText(text, (w - tw) / 2, (h - th) / 2 - rect.top, paint);

        return b1;
    }

    /**
     * Null or empty input gives null. The writer gets UTF-8, the lowest error-correction level and
     * a zero quiet zone, and scales the code to the requested size. Each pixel is then set black
     * or white from the matrix. An encoding failure is logged and gives null.
     */
    public static Bitmap createQRImage(String url, final int width, final int height) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hst.put(EncodeHintType.MARGIN,0);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hst);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    if (bitMatrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    } else {
                        bitmap.setPixel(x, y, Color.WHITE);
                    }
                }
            }
            return bitmap;
        }
        catch (WriterException e) {
            YXTLog.e(TAG, "Create two-dimensional code exception. " + e);
        }
        return null;
    }
}
