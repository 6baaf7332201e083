/*
 * Image helpers for a live-class UI: they read image dimensions, compose and scale bitmaps, render
 * views into bitmaps, write PNG files and build letter avatars. A lazily created single instance
 * holds two concurrent caches of generated bitmaps. loadAvatar fills the avatar cache through
 * createTextImage1609, which has its own cache keyed by text and login name. Offline users get a
 * greyed copy via Res.grey, and a remote avatar URL is loaded with Glide over the letter image as
 * placeholder. onRecycleBitmap recycles the contents of both caches and empties them, so later
 * calls rebuild the bitmaps from scratch.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.briretix.data.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Instance methods depend on the shared caches and colour table and are reached through
 * getInsatnce; the static helpers need no instance.
 */
public class ImageUtil {
    /**
     * Set on the first getInsatnce call and reused afterwards.
     */
    private static ImageUtil imageUtil = null;
    /**
     * Letter avatars keyed by display name only; both loadAvatar overloads fill it and
     * onRecycleBitmap empties it.
     */
    private ConcurrentSkipListMap<String, Bitmap> mAvatarListMap = new ConcurrentSkipListMap<>();
    /**
     * Letter images keyed by the trimmed text, a newline and the colour seed, so equal texts with
     * different seeds get separate entries.
     */
    private ConcurrentSkipListMap<String, Bitmap> mVideoListMap = new ConcurrentSkipListMap<>();

    /**
     * Twelve avatar background colours; getHeaderColor indexes them with a sum modulo 12, so that
     * modulus assumes exactly twelve entries.
     */
    private String[] COLORLIST = {"#F6903D", "#F08BB4", "#F6BD16", "#36BCCB", "#008685", "#5B8FF9", "#247FEA", "#1D42C2", "#9661BC", "#7262FD", "#5B5CA7", "#65789B"};

    private ImageUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ImageUtil getInsatnce() {
        if (imageUtil == null)
            imageUtil = new ImageUtil();
        return imageUtil;
    }

    /**
     * 得到图片位图的宽高
     *
     * @param path 全路径图片地址
     * @return
     */
    public static int[] getBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the header and returns no bitmap,
        // filling outWidth and outHeight; if decoding fails they are set to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 获取位图的宽
        int width = options.outWidth;
        // 获取位图的高
        int height = options.outHeight;
        // Returned as {width, height}.
        return new int[]{width, height};
    }


    /**
     * 合并两张图片
     *
     * @param bgBitmap
     * @param orsRect
     * @param frontBitMap
     * @param frontRect
     * @return
     */
    public static Bitmap combineBitmap(Bitmap bgBitmap, Rect orsRect, Bitmap frontBitMap, Rect frontRect) {
        // The result always takes the background's size, so any part of the front image that falls
        // outside that area is dropped.
        Bitmap bmp = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Source and destination rectangles are the same, so each region is copied unscaled to the
        // same coordinates; the front image is drawn second and lies on top.
        canvas.drawBitmap(bgBitmap, orsRect, orsRect, null);
        canvas.drawBitmap(frontBitMap, frontRect, frontRect, null);
        canvas.save();
        canvas.restore();
        return bmp;
    }

    /**
     * 保存视图为图片
     *
     * @param view
     * @param filePaht
     */
    public void viewSaveToImage(View view, String filePaht) {

        // These drawing-cache settings do not feed the bitmap written below, which
        // loadBitmapFromView paints itself on a white canvas; the cache is destroyed at the end.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);

        // 把一个View转换成图片
        Bitmap cachebmp = loadBitmapFromView(view);

        FileOutputStream fos;
        try {

            // Nothing is written unless external storage is mounted; the exception thrown
            // otherwise is caught just below, so the caller gets no signal and the file may simply
            // be absent.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                // 判断是否可以对sdcard进行操作

                File file = new File(filePaht);

                // Creates or overwrites the file; PNG is lossless, so the quality value 90 given
                // to compress has no effect on the output.
                fos = new FileOutputStream(file);

                // 这里就不要太去折腾了，要多少，就要多大

                cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);

                fos.flush();

                fos.close();

            } else {
                throw new Exception("创建文件失败!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 绘图缓存能获取得到图像数据，但是创建的位图不等于图像的深度（它总是32位），它的大小等于绘图缓存的大小。
        view.destroyDrawingCache();

    }

    /**
     * 保存位图为图片
     *
     * @param cachebmp
     * @param filePaht
     */
    public void viewSaveToImage2(Bitmap cachebmp, String filePaht) {


        FileOutputStream fos;
        try {

            // Uses the same mounted-storage check and silent failure as viewSaveToImage, but the
            // bitmap comes from the caller and no view state is touched.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                // 判断是否可以对sdcard进行操作

                File file = new File(filePaht);

                fos = new FileOutputStream(file);

                // 这里就不要太去折腾了，要多少，就要多大

                cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);

                fos.flush();

                fos.close();

            } else {
                throw new Exception("创建文件失败!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {
        // Draws on a mutable ARGB_8888 copy of the background, so the input bitmap stays
        // unchanged.
        Bitmap bmp = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmp);
        Log.e("宽高", background.getWidth() + "---" + background.getHeight());
        Log.e("宽高", foreground.getWidth() + "---" + foreground.getHeight());
        Rect dst = new Rect(0, 0, background.getWidth(), background.getHeight());

        // Source and destination rectangles both use the background's size; a same-sized
        // foreground is overlaid one to one, while a larger one contributes only its top-left
        // region of that size.
        canvas.drawBitmap(foreground, new Rect(0, 0, background.getWidth(), background.getHeight()), dst, null);


        return bmp;
    }


    /**
     * 将Bitmap转成PNG存在目标文件
     *
     * @param bitmap ：被转化的Bitmpa
     * @param file   ：目标文件
     */
    public static boolean saveBitmapToPng(Bitmap bitmap, File file) {
        try {
            // Opens or overwrites the file and writes at quality 100; an open or write failure
            // prints the stack trace and returns false.
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap resizeImage(Bitmap bitmap, int maxWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales to exactly maxWidth and keeps the aspect ratio, so smaller images are enlarged
        // too. For example, 1000x500 with maxWidth 250 gives a ratio of 4 and a 250x125 result.
        // maxWidth must be positive: zero makes the height 0, which createScaledBitmap rejects.
        float widthRatio = (float) width / maxWidth;
        int desHeight = (int) ((float) height / widthRatio);
        bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, desHeight, true);
        return bitmap;
    }

    public static boolean copyFile(String srcPath, String desPath) {
        // try-with-resources closes both streams even on failure; the destination is overwritten,
        // and any exception, including a missing source, returns false.
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(desPath)) {
            // Copies in 1 KB chunks until read reports the end of the stream.
            byte[] buf = new byte[1024];
            int read;
            while ((read = in.read(buf)) > 0)
                out.write(buf, 0, read);

            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 把一个View转换成图片
     *
     * @param v
     * @return
     */
    private Bitmap loadBitmapFromView(View v) {
        // Width and height come from the last layout, so the view must already be laid out; a zero
        // size makes createBitmap throw.
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        //背景设为白色
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        // The view is first re-laid out at (0,0) with its own size, so its content starts at the
        // bitmap's top-left; it also stays at that position in its parent until the next layout
        // pass.
        v.draw(c);

        return bmp;
    }


    /**
     * 把一个View转换成图片
     *
     * @param v
     * @return
     */
    public Bitmap loadBitmapFromView2(View v) {
        // Works like loadBitmapFromView but without the white fill, so pixels the view does not
        // paint stay transparent in the ARGB_8888 result.
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }


    /**
     * 获取默认头像的底色
     *
     * @param value 用于计算颜色的字符串
     * @return
     */
    private String getHeaderColor(String value) {

        // Adds the code point at each char index. For example, "ab" gives 97 + 98 = 195, and 195 %
        // 12 = 3 picks the fourth colour. value must not be null.
        int len = 0;
        for (int i = 0; i < value.length(); i++) {
            int cha = value.codePointAt(i);
            len += cha;
        }
        return COLORLIST[len % 12];
    }


    public Bitmap createTextImage1609(String text, String value) {
        // A null name becomes empty; a name of three or more chars keeps only its last three, so
        // "abcde" becomes "cde".
        if (text == null) {
            text = "";
        } else if (text.length() >= 3) {
            int length = text.length();
            text = text.substring(length - 3, length);
        }
        // value also seeds the colour, so it is part of the key; the newline separates the two
        // parts.
        String key = text + "\n" + value;
        Bitmap bitmap = mVideoListMap.get(key);
        // A cached bitmap is reused unless it has been recycled, for example by onRecycleBitmap;
        // in that case it is drawn again and replaces the entry.
        if (bitmap == null || bitmap.isRecycled()) {
            // Always produces a 200x200 image with 60-pixel text.
            bitmap = createTextImage1609(200, 200, 60, text, getHeaderColor(value));
            mVideoListMap.put(key, bitmap);
        }
        return bitmap;
    }

    /*
     * 通过字符串生成Bitmap
     */
    private Bitmap createTextImage1609(int bitmapWidth, int bitmapHeight, int textSize, String text, String color) {

        // 创建一个空的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);

        // 在这个Bitmap上创建一个画布
        Canvas canvas = new Canvas(bitmap);
        // 画一个底色
        canvas.drawColor(Color.parseColor(color));
        // 创建一个画笔
        Paint paint = new Paint();

        // 设置画笔的颜色
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // 获取字符串的区域
        Rect bounds = new Rect();
        // The glyph bounds are used only for horizontal centring; a text width of 90 in a 200-wide
        // image starts drawing at x = 100 - 45 = 55.
        paint.getTextBounds(text, 0, text.length(), bounds);

        // 获取字符串区域的宽高
        int textWidth = bounds.width();
        // Vertical placement does not use this height: drawText below puts the baseline at y = 124
        // whatever size is requested.
        int textHeight = bounds.height();

        // 把字显示在  bitmapWidth * bitmapHeight的区域的中间
        canvas.drawText(text, bitmapWidth / 2 - textWidth / 2, 124, paint);

        return bitmap;
    }

    public void loadAvatar(User user, final ImageView avatar, final Context context) {

        // Returns without touching the view if any argument is null or the user has no name, so
        // the ImageView keeps whatever it showed before.
        if (user == null || avatar == null || context == null || TextUtils.isEmpty(user.getName()))
            return;
        // 1f marks an online user and 0f an offline one; only online users are shown in colour.
        final Float sw = user.isOnline() ? 1f : 0f;
        if (mAvatarListMap == null)
            mAvatarListMap = new ConcurrentSkipListMap<>();
        // The key is the display name alone, so users who share a name get whichever letter image
        // was cached first, coloured by that user's login name.
        Bitmap bitmap = mAvatarListMap.get(user.getName());
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ImageUtil.getInsatnce().createTextImage1609(user.getName(), user.getLoginName());
            mAvatarListMap.put(user.getName(), bitmap);
        }
        Bitmap t;
        // An offline user gets a new greyed copy on every call; the cached colour image itself is
        // never altered.
        if (!sw.equals(1f)) {
            t = Res.grey(bitmap);
        } else {
            t = bitmap;
        }

        // Without a remote avatar the letter image is shown directly; with one, it serves as the
        // placeholder while Glide fetches the URL.
        if (TextUtils.isEmpty(user.avatar)) {
            avatar.setImageBitmap(t);
        } else {
            if (sw.equals(1f)) {
                Glide.with(context)
                        .load(user.avatar)
                        .placeholder(new BitmapDrawable(context.getResources(), t))
                        .into(avatar);
            } else {
                // For offline users the fetched image is greyed too; the transformation adds
                // "gray" to the disk cache key, so greyed results are cached apart from plain
                // ones.
                Glide.with(context)
                        .load(user.avatar)
                        .placeholder(new BitmapDrawable(context.getResources(), t))
                        .transform(new BitmapTransformation() {
                            @Override
                            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                                // Res.grey allocates a new bitmap rather than taking one from the
                                // pool.
                                return Res.grey(toTransform);
                            }

                            @Override
                            public void updateDiskCacheKey(MessageDigest messageDigest) {
                                messageDigest.update("gray".getBytes(StandardCharsets.UTF_8));
                            }
                        })
                        .into(avatar);
            }

        }

    }

    /**
     * Follows the same flow as the User overload, using the bean's name, login name, online flag
     * and display URL.
     */
    public void loadAvatar(RankingBean bean, final ImageView avatar, final Context context) {

        if (bean == null || avatar == null || context == null || TextUtils.isEmpty(bean.name))
            return;
        final Float sw = bean.isOnLine() ? 1f : 0f;

        if (mAvatarListMap == null) {
            mAvatarListMap = new ConcurrentSkipListMap<>();
        }
        Bitmap bitmap = mAvatarListMap.get(bean.name);
        if (bitmap == null) {
            bitmap = ImageUtil.getInsatnce().createTextImage1609(bean.name, bean.loginName);
            mAvatarListMap.put(bean.name, bitmap);
        }
        Bitmap t;
        if (!sw.equals(1f)) {
            t = Res.grey(bitmap);
        } else {
            t = bitmap;
        }

        if (TextUtils.isEmpty(bean.displayAvatarUrl)) {
            avatar.setImageBitmap(t);

        } else {
            if (sw.equals(1f)) {
                Glide.with(context)
                        .load(bean.displayAvatarUrl)
                        .placeholder(new BitmapDrawable(context.getResources(), t))
                        .into(avatar);
            } else {
                Glide.with(context)
                        .load(bean.displayAvatarUrl)
                        .placeholder(new BitmapDrawable(context.getResources(), t))
                        .transform(new BitmapTransformation() {
                            @Override
                            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                                return Res.grey(toTransform);
                            }
                            @Override
                            public void updateDiskCacheKey(MessageDigest messageDigest) {
                                messageDigest.update("gray".getBytes(StandardCharsets.UTF_8));
                            }
                        })
                        .into(avatar);
            }

        }

    }

    /**
     * 释放所有bitmap资源
     */
    public void onRecycleBitmap() {

        Bitmap bitmap;
        // Recycles each non-null bitmap in both caches that is not already recycled; any view
        // still showing one of them must be given another image first.
        for (Map.Entry<String, Bitmap> entry : mAvatarListMap.entrySet()) {
            bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        for (Map.Entry<String, Bitmap> entry : mVideoListMap.entrySet()) {
            bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Once the caches are cleared, the next createTextImage1609 or loadAvatar call draws fresh
        // bitmaps.
        mAvatarListMap.clear();
        mVideoListMap.clear();

    }

}
