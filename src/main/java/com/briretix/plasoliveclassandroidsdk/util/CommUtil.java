/*
 * Small device and file helpers for the class screens. The picked-file path runs from getPath
 * through queryData, which asks a content provider for an on-disk path, to copyToCache, which
 * copies the stream into the app cache when no path is readable. getFileSize and isLongFileLength
 * let callers turn away files over the 200 MB limit. isPad picks between the phone and pad limits,
 * and mapToString builds key-value strings. The class holds no state, so the methods can be called
 * in any order.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class CommUtil {
    /**
     * Files above 200 MB are not taken into the board.
     */
    private static final long MAX_FILE_LENGTH = 200L * 1024 * 1024;

    public static boolean isPad(Context context) {
        // Large and xlarge screens count as pads; small and normal screens count as phones.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Audio, video and screen shares open at once: 4 on a pad, 2 on a phone.
     */
    public static int getMaxMediaCount(Context context) {
        return isPad(context) ? 4 : 2;
    }

    /**
     * "a=1&b=2" for separator "&" and joiner "="; null gives "".
     */
    public static String mapToString(Map<String, ?> map, String separator, String joiner) {
        // An empty map also gives "", because the loop never runs.
        if (map == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            // The separator goes only between entries, and their order follows the map's iteration
            // order. A null value is written as the text "null".
            builder.append(entry.getKey()).append(joiner).append(entry.getValue());
        }
        return builder.toString();
    }

    public static String getFileNameByPath(String path) {
        // Null and "" are returned as they are. Otherwise only the last path element is kept, so
        // "/sdcard/a/b.pdf" gives "b.pdf".
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        return new File(path).getName();
    }

    public static boolean isLongFileLength(String path) {
        // The limit is 209,715,200 bytes, and a file of exactly that size is not long.
        // File.length() returns 0 for a missing file, so a missing file is never long.
        return new File(path).length() > MAX_FILE_LENGTH;
    }

    /**
     * The file's place in the app's download directory.
     */
    public static String getDownloadFilePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable. In that case the
        // path falls back to a "download" folder under the internal files directory.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the directory is created; the file itself is not. An existing file with that name
        // keeps its place.
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Size in bytes of a picked document, -1 when unknown.
     */
    public static long getFileSize(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A missing file reports 0 here, not -1.
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            // No row, a null SIZE column or any query exception all end in -1.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * A local file path for a picked uri. Documents that have no path on disk are copied into the
     * app's cache under their display name.
     */
    public static String getPath(Context context, Uri uri) {
        // Cases are tried in order: a file uri, then document uris by provider, then plain content
        // uris. Whatever none of them resolves is copied to the cache.
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    // For example, the docId "primary:Download/a.pdf" gives the external storage
                    // directory plus "/Download/a.pdf". Ids on other volumes fall through to the
                    // copy.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority) && docId.startsWith("raw:")) {
                // A docId of the form "raw:/storage/x.pdf" already carries the path, and
                // substring(4) strips "raw:".
                return docId.substring(4);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                // A docId such as "image:42" selects the images table, and "video" selects the
                // videos table. Any other type is looked up among the audio files, and split[1] is
                // the row id.
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String path = queryData(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
                if (path != null) {
                    return path;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = queryData(context, uri);
            // The DATA path is used only when this app can read it; otherwise the content is
            // copied.
            if (path != null && new File(path).canRead()) {
                return path;
            }
        }
        return copyToCache(context, uri);
    }

    private static String queryData(Context context, Uri uri) {
        // Returns null when the provider has no row or the query throws.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) {
            // When the provider gives no display name, the last path segment of the uri names the
            // copy.
            name = uri.getLastPathSegment();
        }
        // The external cache is used when present, with the internal cache as the fallback. A file
        // of the same name there is overwritten.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // The content is copied in 8 KB chunks until the end of the stream. Any I/O failure
            // returns null instead of a partial path.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
