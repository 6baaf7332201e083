package com.briretix.student.lib;

public class AppConfig {
    public static final String SPACE = " ";
    public static final String HTTP = "http";
    /**
     * Downloaded files; FileUtil keeps one folder per user below it.
     */
    public static final String FILE_DOWNLOAD_DIR =
            MainApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/download";
}
