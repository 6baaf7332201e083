/*
 * Marks a file for deletion once more than maxTimeMillis have passed since its last modification;
 * a missing file reports time 0 and so counts as old.
 */
package com.briretix.xlog.printer.file.clean;

import java.io.File;

/**
 * Deletes log files not modified for longer than maxTimeMillis.
 */
public class FileLastModifiedCleanStrategy implements CleanStrategy {

    private final long maxTimeMillis;

    public FileLastModifiedCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    @Override
    public boolean shouldClean(File file) {
        return System.currentTimeMillis() - file.lastModified() > maxTimeMillis;
    }
}
