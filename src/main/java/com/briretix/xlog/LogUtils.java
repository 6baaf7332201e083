package com.briretix.xlog;

import java.io.File;

public class LogUtils {

    /** Deletes the files (and sub folders) in folder, keeping the folder. */
    public static void clearFolderFiles(String folder) {
        if (folder == null) {
            return;
        }
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearFolderFiles(file.getPath());
            }
            file.delete();
        }
    }
}
