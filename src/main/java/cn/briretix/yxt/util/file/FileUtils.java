/*
 * Static file helpers over java.io and Android content URIs: they create paths, read and write
 * text or bytes, copy, delete trees, derive extensions and types from names, measure sizes and
 * read media durations. Most public methods catch IOException, log it through YXTLog and return
 * false, "", 0 or null, so callers check the result instead of catching. Streams, channels,
 * cursors and retrievers are closed in finally blocks through close and releaseQuietly. Reading
 * and copying share the private copy loop, and every folder deletion ends in deleteRecursively.
 */
package cn.briretix.yxt.util.file;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

/**
 * File helpers: create, read, write, copy, delete, sizes, types and media facts.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Lower-case extensions for isImageFile; the extension is lower-cased before the lookup, so
     * "PHOTO.JPG" matches.
     */
    private static final List<String> IMAGE_EXTENSIONS =
            Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif");

    /** Free space below this (100 MB) counts as not enough. */
    private static final long MIN_FREE_SPACE = 104857600L;

    // ---- create / exists / delete ----

    /**
     * Makes sure path exists: a name with an extension is created as an empty file (with its
     * folders), any other name as a folder. True when it exists afterwards.
     */
    public static boolean createFile(String path) {
        // A null or empty path gives false without touching the disk.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        // A dot after the first character marks a file: "a.txt" has its dot at 1 and becomes an
        // empty file, while ".nomedia" (dot at 0) and "logs" (no dot) become folders.
        if (file.getName().lastIndexOf('.') > 0) {
            // Passes the parent as root, so the folders exist before the empty file is created.
            return createFile(file.getParent(), path);
        }
        // mkdirs also creates missing parents and returns false when it cannot.
        return file.mkdirs();
    }

    /** Creates folder root and the empty file path in it. */
    public static boolean createFile(String root, String path) {
        // A null root skips this step; the parent of path is still created below.
        if (root != null) {
            new File(root).mkdirs();
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // Creates an empty file only; an existing file was already answered true above.
            return file.createNewFile();
        } catch (IOException e) {
            YXTLog.e(TAG, "createFile failed: " + e.getMessage());
            return false;
        }
    }

    public static void createDir(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).mkdirs();
        }
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // Includes the root, so a folder path removes the folder itself.
        return deleteFile(path, true);
    }

    public static boolean deleteFile(File file) {
        // A null file gives false instead of throwing.
        return file != null && deleteFile(file.getPath());
    }

    /** Deletes a file, or a folder's content and, when deleteRoot, the folder itself. */
    public static boolean deleteFile(String path, boolean deleteRoot) {
        // No keep name is passed, so deleteRoot alone decides about the folder.
        // DataCleanUtil.cleanExternalCache calls this with false to empty the cache folder but
        // leave it in place.
        return deleteFile(path, deleteRoot, null);
    }

    public static boolean deleteFile(File file, boolean deleteRoot) {
        // file must not be null here, unlike deleteFile(File).
        return deleteFile(file.getPath(), deleteRoot);
    }

    /** Like deleteFile(path, deleteRoot), but keeps the direct child named keep (and so the root). */
    public static boolean deleteFile(String path, boolean deleteRoot, String keep) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            // A missing path counts as failure.
            return false;
        }
        if (file.isFile()) {
            // A plain file is deleted whatever deleteRoot and keep say.
            return file.delete();
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // keep is compared with the child's name only, so only a direct child is spared; a
                // deeper entry with that name is deleted along with its parent.
                if (keep != null && keep.equals(child.getName())) {
                    continue;
                }
                // &= keeps going after a failed child, so as much as possible is removed, and the
                // method still reports false at the end.
                ok &= deleteRecursively(child);
            }
        }
        // With keep set, the root must stay because it still holds the kept child: deleteFile(dir,
        // true, "a") leaves both dir and dir/a.
        if (deleteRoot && keep == null) {
            ok &= file.delete();
        }
        return ok;
    }

    public static boolean deleteFolder(File folder) {
        // False for a null or missing folder. A plain file is accepted too and deleted directly;
        // DataCleanUtil uses this for the folders it clears.
        return folder != null && folder.exists() && deleteRecursively(folder);
    }

    private static boolean deleteRecursively(File file) {
        // listFiles gives null for a plain file, so the loop is skipped and the file is deleted
        // directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored, but a folder that still has children cannot
                // be deleted, so the final delete reports any leftover.
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    // ---- read / write ----

    public static String readFile(String path) {
        return readFile(path, "UTF-8");
    }

    /** The whole file as text, "" when it is missing or unreadable. */
    public static String readFile(String path, String charset) {
        // A missing file, or a null or empty path, gives "" instead of an exception.
        if (!isExist(path)) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            // charset must name a supported charset; only IOException is caught here.
            return new String(readAll(in), Charset.forName(charset));
        } catch (IOException e) {
            YXTLog.e(TAG, "readFile failed: " + e.getMessage());
            return "";
        } finally {
            close(in);
        }
    }

    /** The file as UTF-8 text; a missing or empty file gives "". */
    public static String readFile2(String path) {
        return readFile(path, "UTF-8");
    }

    /**
     * Unlike readFile, a failure gives null, not "".
     */
    public static String readAssetsFile(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            YXTLog.e(TAG, "readAssetsFile failed: " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeFile(String path, String content, boolean append) {
        // Null content fails. "" writes zero bytes, which empties the file when append is false.
        if (TextUtils.isEmpty(path) || content == null) {
            return false;
        }
        return write(path, content.getBytes(StandardCharsets.UTF_8), append);
    }

    public static boolean writeFile(String path, byte[] data) {
        if (TextUtils.isEmpty(path) || data == null) {
            return false;
        }
        // Replaces the file's content; bytes have no append form.
        return write(path, data, false);
    }

    /**
     * Copies the content at uri into dir/name and gives that path; without dir the cache folder
     * is used, without name the uri's display name. Null on failure.
     */
    public static String writeFile(Context context, Uri uri, String dir, String name) {
        if (context == null || uri == null) {
            return null;
        }
        if (TextUtils.isEmpty(dir)) {
            // Without dir, the app's internal cache folder is used.
            dir = context.getCacheDir().getAbsolutePath();
        }
        if (TextUtils.isEmpty(name)) {
            // Cleaning the display name stops a '/' from adding folders to the target: "a/b.pdf"
            // becomes "a_b.pdf".
            name = sanitizeFileName(getDisplayName(context, uri));
        }
        File target = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            // Creates dir and any folder that name itself contains before writing.
            target.getParentFile().mkdirs();
            in = context.getContentResolver().openInputStream(uri);
            // A provider may give no stream, which counts as failure.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            copy(in, out);
            return target.getAbsolutePath();
        } catch (IOException e) {
            YXTLog.e(TAG, "writeFile from uri failed: " + e.getMessage());
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Shared by both byte and text writers. It creates missing parent folders, then writes all
     * bytes in one call, either appending or truncating first.
     */
    private static boolean write(String path, byte[] data, boolean append) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            YXTLog.e(TAG, "writeFile failed: " + e.getMessage());
            return false;
        } finally {
            close(out);
        }
    }

    // ---- copy ----

    public static boolean copyFile(String from, String to) {
        // A missing source gives false and leaves the target untouched.
        if (!isExist(from)) {
            return false;
        }
        try {
            // Target folders are created first, and an existing target is overwritten.
            copyFileUsingFileChannels(new File(from), new File(to));
            return true;
        } catch (IOException e) {
            YXTLog.e(TAG, "copyFile failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean copyFile2(String from, String to) {
        // Same result as copyFile.
        return copyFile(from, to);
    }

    /** Copies from to to and gives the target path, "" on failure. */
    public static String copyFile3(String from, String to) {
        // Success gives to unchanged and failure gives "", so callers test the result for
        // emptiness.
        return copyFile(from, to) ? to : "";
    }

    public static String copyFile3(File from, File to) {
        // Neither file may be null.
        return copyFile3(from.getPath(), to.getPath());
    }

    /**
     * Unlike the other copy helpers, this one passes IOException to the caller; copyFile catches
     * it.
     */
    public static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(source).getChannel();
            out = new FileOutputStream(dest).getChannel();
            // Copies the number of bytes in.size() reports at this moment to position 0 of dest.
            out.transferFrom(in, 0, in.size());
        } finally {
            close(in);
            close(out);
        }
    }

    // ---- names and types ----

    /** The extension after the last dot of the name, without the dot; "" when there is none. */
    public static String getFileExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Taking the last segment first keeps a dot in a folder name out of the result: "a.b/c"
        // gives "", not "b/c".
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        // A trailing dot gives "", and a leading dot gives the rest: "a." gives "", ".nomedia"
        // gives "nomedia".
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The last path segment. */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only '/' is treated as a separator.
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public static String getFileNameWithoutExtension(String name) {
        String fileName = getFileName(name);
        int dot = fileName.lastIndexOf('.');
        // "a.tar.gz" gives "a.tar", and ".bashrc" gives "" because its dot is at 0. A null name
        // gives "".
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static String getBaseName(String name) {
        // Same result as getFileNameWithoutExtension.
        return getFileNameWithoutExtension(name);
    }

    /** Replaces the characters file systems refuse with "_". */
    public static String sanitizeFileName(String name) {
        if (name == null) {
            return null;
        }
        // Backslash, slash, colon, star, question mark, quote, angle brackets, pipe, CR, LF and
        // tab each become "_": "a:b?.txt" becomes "a_b_.txt".
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
    }

    public static boolean isImageFile(String name) {
        // getFileExtension never gives null, so a null name or a name without an extension is
        // simply not an image.
        return IMAGE_EXTENSIONS.contains(getFileExtension(name).toLowerCase(Locale.ROOT));
    }

    public static boolean isImageFile(File file) {
        return file != null && isImageFile(file.getName());
    }

    public static String getMimeType(File file) {
        String ext = getFileExtension(file.getName()).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static File getFileByName(File[] files, String name) {
        if (files == null) {
            return null;
        }
        for (File f : files) {
            // The first exact, case-sensitive match wins. A null array or no match gives null, and
            // a null name never matches.
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    // ---- paths ----

    public static String getLocalInsertedPath(Context context, String type) {
        if (context == null) {
            return "";
        }
        // type is appended as it stands, so it needs a leading '/': "/video" gives
        // files/insertedfiles/video. A null context gives "".
        return context.getFilesDir().getAbsolutePath() + "/insertedfiles" + type;
    }

    public static String getConfigFilePath(Context context, String filename) {
        if (context == null) {
            return "";
        }
        // filename is appended right after "config": "/a.json" gives files/config/a.json, but
        // "a.json" gives files/configa.json.
        return context.getFilesDir().getAbsolutePath() + "/config" + filename;
    }

    public static String getVideoFilePath(Context context) {
        // Puts the file in files/insertedfiles/video with the extension mp4.
        return getVideoFilePath(context, getLocalInsertedPath(context, "/video"), "mp4");
    }

    /** A new unique file name with the given extension in dir (created when missing). */
    public static String getVideoFilePath(Context context, String dir, String extension) {
        // The name joins the current time in milliseconds, DeviceUUIDUtils.getUUID() and the
        // extension.
        String filename = System.currentTimeMillis() + DeviceUUIDUtils.getUUID() + "." + extension;
        if (TextUtils.isEmpty(dir)) {
            // With no dir, the bare file name is returned.
            return filename;
        }
        // If createFile fails for dir, the bare name is returned instead of a path inside it.
        if (createFile(dir)) {
            filename = dir + File.separator + filename;
        }
        return filename;
    }

    // ---- sizes ----

    /** Readable size such as "12.5MB". */
    public static String getSize(long size) {
        String[] sizeAndUnit = getSizeAndUnit(size);
        // Example: 13107200 bytes give "12.5MB".
        return sizeAndUnit[0] + sizeAndUnit[1];
    }

    /** The size as {number, unit}, e.g. {"1.5", "GB"}. */
    public static String[] getSizeAndUnit(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Negative sizes count as 0, which gives {"0", "B"}.
        double value = Math.max(size, 0);
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB: 1610612736 becomes
        // 1572864 KB, then 1536 MB, then 1.5 GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Keeps at most two decimals and drops trailing zeros, so 3.0 gives "3". The decimal
        // separator follows the default locale.
        return new String[]{new DecimalFormat("#.##").format(value), units[unit]};
    }

    public static long getFolderSize(File file) {
        // Null or missing gives 0 and a file gives its length; a folder gives the sum of all files
        // below it, with folders themselves adding nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static long getFileSize(Context context, Uri uri) {
        // file URIs are measured on disk; any other URI is asked for OpenableColumns.SIZE. uri
        // must not be null.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            // An empty cursor or a null size gives 0, so 0 also means unknown.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static boolean hasBigFileInFileList(List<String> paths, long max) {
        if (paths == null) {
            return false;
        }
        for (String path : paths) {
            // True as soon as one length exceeds max. Null entries are skipped, and a missing file
            // has length 0, so it never counts.
            if (path != null && new File(path).length() > max) {
                return true;
            }
        }
        return false;
    }

    /** Images over maxImage or other files over max are too big; no type means not too big. */
    public static boolean isOverFileSize(long size, String mimeType, long max, long maxImage) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Equal to the limit is allowed. Example: image/png with maxImage 10 MB and size 12 MB is
        // over; application/pdf is checked against max instead.
        return size > (mimeType.startsWith("image/") ? maxImage : max);
    }

    public static boolean diskSpaceNotEnough(Context context) {
        StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
        // Checks only the volume that holds the internal files folder.
        return statFs.getAvailableBytes() < MIN_FREE_SPACE;
    }

    // ---- media ----

    /** Media duration in milliseconds, 0 when unknown. */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The retriever reports milliseconds as text, and a missing key gives 0. A non-numeric
            // value throws NumberFormatException, which the RuntimeException catch turns into 0.
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            YXTLog.e(TAG, "getDuration failed: " + e.getMessage());
            return 0;
        } finally {
            // Runs on every path, and a failure here is ignored.
            releaseQuietly(retriever);
        }
    }

    /** Media duration of a file in milliseconds, 0 when unknown. */
    public static int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // An int holds at most 2147483647 ms, about 24.8 days; a longer value fails to parse
            // and gives 0.
            return d == null ? 0 : Integer.parseInt(d);
        } catch (RuntimeException e) {
            YXTLog.e(TAG, "getVideoDuration failed: " + e.getMessage());
            return 0;
        } finally {
            releaseQuietly(retriever);
        }
    }

    public static int getFileVideoDuration(String path) {
        // Same result as getVideoDuration.
        return getVideoDuration(path);
    }

    public static String fileToBase64(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // NO_WRAP puts the whole encoding on one line. An unreadable file gives "".
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } catch (IOException e) {
            YXTLog.e(TAG, "fileToBase64 failed: " + e.getMessage());
            return "";
        } finally {
            close(in);
        }
    }

    public static Bitmap fileToBitmap(File file) {
        // Decodes at full size; BitmapFactory gives null when the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Copies an image file into the shared Pictures album. */
    public static void saveImageToAlbum(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(file));
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A failed insert returns without copying.
        if (uri == null) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = context.getContentResolver().openOutputStream(uri);
            // Copies only when the provider gave an output stream.
            if (out != null) {
                copy(in, out);
            }
        } catch (IOException e) {
            YXTLog.e(TAG, "saveImageToAlbum failed: " + e.getMessage());
        } finally {
            close(in);
            close(out);
        }
    }

    // ---- system file picker ----

    public static void openSystemFileManager(Activity activity, String[] mimeTypes, int requestCode, String type) {
        // Single selection unless multiple is passed.
        openSystemFileManager(activity, mimeTypes, requestCode, type, false);
    }

    public static void openSystemFileManager(Activity activity, String[] mimeTypes, int requestCode, String type,
                                             boolean multiple) {
        // The chosen document URIs come back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(pickIntent(mimeTypes, type, multiple), requestCode);
    }

    public static void openSystemFileManager(Fragment fragment, String[] mimeTypes, int requestCode, String type) {
        openSystemFileManager(fragment, mimeTypes, requestCode, type, false);
    }

    public static void openSystemFileManager(Fragment fragment, String[] mimeTypes, int requestCode, String type,
                                             boolean multiple) {
        // The result comes back to the fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(pickIntent(mimeTypes, type, multiple), requestCode);
    }

    private static Intent pickIntent(String[] mimeTypes, String type, boolean multiple) {
        // ACTION_OPEN_DOCUMENT lets the user pick from document providers, and CATEGORY_OPENABLE
        // limits the choice to items that can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        // type is the main filter; mimeTypes, when given, adds several accepted types next to it.
        if (mimeTypes != null && mimeTypes.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }

    // ---- internals ----

    private static String getDisplayName(Context context, Uri uri) {
        // Asks the provider for DISPLAY_NAME. If it gives none, the name of the URI's last path
        // segment is used, then the current time in milliseconds.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        String last = uri.getLastPathSegment();
        // getLastPathSegment decodes the segment, so a segment "primary:Download/a.pdf" still
        // yields "a.pdf".
        return last == null ? String.valueOf(System.currentTimeMillis()) : getFileName(last);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Holds the whole stream in memory, so the heap needed grows with the file's size.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        copy(in, bos);
        return bos.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; closing either stream is left to the
        // caller.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            // Any exception from release is swallowed, so it cannot replace the method's result.
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // Close failures are ignored, and null is accepted, so callers can close streams
                // that were never opened.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
