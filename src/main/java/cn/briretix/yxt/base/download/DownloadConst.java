package cn.briretix.yxt.base.download;

import android.content.Context;

import cn.briretix.yxt.util.app.YxtAppUtil;

public class DownloadConst {

    public static final String LEGACY_DOWNLOAD_DIR_SUFFIX = "/下载资料";

    private DownloadConst() {
    }

    /**
     * Returns the current user's download directory.
     */
    public static String getUserDownloadDir(Context context) {
        return MyDownloadFileStorage.getUserDirectory(context);
    }

    /**
     * Returns the legacy download directory, or an empty string when no context is available.
     */
    @Deprecated
    public static String getFileDownloadDir() {
        Context context = YxtAppUtil.getContext();
        // Without an app context this returns an empty string, not a path, so callers have to
        // check for it.
        if (context == null) {
            return "";
        }
        // The result is the app's internal files directory followed by the suffix, for example
        // "<filesDir>/下载资料".
        return context.getFilesDir() + LEGACY_DOWNLOAD_DIR_SUFFIX;
    }
}
