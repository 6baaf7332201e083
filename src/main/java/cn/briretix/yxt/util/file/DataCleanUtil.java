package cn.briretix.yxt.util.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * Clears the app's cached and stored files.
 */
public class DataCleanUtil {

    /** Deletes the content of the external cache folder. */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File cache = context.getExternalCacheDir();
            if (cache != null) {
                FileUtils.deleteFile(cache.getAbsolutePath(), false);
            }
        }
    }

    /**
     * Deletes the app's files and external files, except the whitelisted paths (and their content). The caches stay:
     * the log-in screen keeps its saved accounts there.
     */
    public static void cleanFilesWithWhitelist(Context context, List<String> whiteList) {
        cleanExcept(context.getFilesDir(), whiteList);
        cleanExcept(context.getExternalFilesDir(null), whiteList);
    }

    /** Deletes the content of dir, keeping whitelisted paths and the folders above them. */
    private static void cleanExcept(File dir, List<String> whiteList) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String path = child.getAbsolutePath();
            boolean keep = false;
            boolean holdsKept = false;
            for (String white : whiteList) {
                if (path.equals(white) || path.startsWith(white + File.separator)) {
                    keep = true;
                } else if (white.startsWith(path + File.separator)) {
                    holdsKept = true;
                }
            }
            if (keep) {
                continue;
            }
            if (holdsKept) {
                cleanExcept(child, whiteList);
            } else if (child.isDirectory()) {
                FileUtils.deleteFolder(child);
            } else {
                child.delete();
            }
        }
    }
}
