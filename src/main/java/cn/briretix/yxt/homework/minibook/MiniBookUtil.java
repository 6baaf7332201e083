package cn.briretix.yxt.homework.minibook;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.time.TimeFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MiniBookUtil {
    private static final String TAG = "MiniBookUtil";

    /**
     * A readable file path for a picked file: the path itself for a file uri, otherwise a copy in
     * the cache folder "minibook" under the file's display name. Null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(context.getCacheDir(), "minibook");
        dir.mkdirs();
        File target = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            YXTLog.e(TAG, "getPath failed: " + e.getMessage());
            return null;
        }
        return target.getAbsolutePath();
    }

    /**
     * Lesson name for a mini book: its name and the MMdd date of its creation (today when 0).
     */
    public static String getMiniBookName(String miniBookName, long createTime) {
        return miniBookName + "-" + TimeFormatUtil.getDateMMdd(createTime);
    }
}
